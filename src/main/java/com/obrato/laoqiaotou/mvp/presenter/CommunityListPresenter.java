/*
 * Loads community posts, service comment details and banners for a list screen. The first two
 * build a form, post it via NetworkUtils and parse the fastjson reply into CallResponse, counting
 * status 1 as success. The banner call goes through AccountHelper with a DataSource callback
 * instead. Each posting method does nothing at all, no loader included, when its required id is
 * empty. The view is bound in the constructor, registers this presenter, and receives every result
 * and message.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.CommunityListContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.CommunityBannerlist;
import com.obrato.laoqiaotou.mvp.model.CommunityListModel;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleParams;
import com.obrato.laoqiaotou.mvp.model.ServiceCommentDetailModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CommunityListPresenter implements CommunityListContract.Presenter {

    /**
     * Optional id from construction; null means a new task to isNewTask.
     */
    @Nullable
    private String mTaskId;
    @NonNull
    private final CommunityListContract.View mCommunityListView;

    public CommunityListPresenter(@Nullable String taskId, @NonNull CommunityListContract.View communityListView) {
        mTaskId = taskId;
        mCommunityListView = communityListView;

        // Registration makes the presenter available to the view right after construction.
        mCommunityListView.setPresenter(this);
    }


    @Override
    public void start() {
        if (!isNewTask()) {
        }
    }

    private boolean isNewTask() {
        return mTaskId == null;
    }


    @Override
    public void doCommunityList(String region_id, String cotype_id, int page) {
        // A null or empty region_id means no loader, no request and no callback, so the view hears
        // nothing.
        if (!TextUtils.isEmpty(region_id)) {
            mCommunityListView.showLoading(mCommunityListView.getActivity().getString(R.string.loading));

            Map<String, String> paramsMap = new HashMap<>();
            // Login fields are sent only when a login model exists.
            if (BaseApplication.getLoginModel() != null) {
                paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            }
            paramsMap.put("region_id", region_id);
            // cotype_id is optional; when empty the key is omitted rather than sent blank.
            if (!TextUtils.isEmpty(cotype_id)) {
                paramsMap.put("cotype_id", cotype_id);
            }
            paramsMap.put("page", String.valueOf(page));
            // Fixed page size of 20; page=2 posts page=2 and page_size=20 as strings.
            paramsMap.put("page_size", String.valueOf(20));

            // the token is kept out of the log
            Map<String, String> logParams = new HashMap<>(paramsMap);
            // Stripping the copy keeps the token in paramsMap, which is what gets posted.
            logParams.remove("token");
            LogUtils.e(BaseActivity.TAG, logParams.toString());
            NetworkUtils.postForm("http://www.market.example/api/comment/communityList", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure only hides the loader; no message is shown.
                            mCommunityListView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Any exception while parsing or in the view callback is logged, after
                            // the loader has already been hidden.
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mCommunityListView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    // getResult converts the result into a CommunityListModel for
                                    // the view.
                                    mCommunityListView.onCommunityListSuccess(callResponse.getResult(CommunityListModel.class));
                                } else {
                                    // A reply that parses to null shows the fixed fallback text;
                                    // any other non-1 status shows the server's reason.
                                    mCommunityListView.showMessage(callResponse != null ? callResponse.getStatusReson() : "数据解析失败");
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }
                        }
                    });
        }
    }

    @Override
    public void doServiceCommentDetail(String ss_id, String is_pic, int page) {
        // Same guard as the list request: an empty ss_id skips everything.
        if (!TextUtils.isEmpty(ss_id)) {
            mCommunityListView.showLoading(mCommunityListView.getActivity().getString(R.string.loading));

            Map<String, String> paramsMap = new HashMap<>();
            // No user_id or token is sent here, so the whole map is logged as it is.
            paramsMap.put("ss_id", ss_id);
            paramsMap.put("is_pic", is_pic);
            paramsMap.put("page", String.valueOf(page));
            paramsMap.put("page_size", String.valueOf(20));

            LogUtils.e(BaseActivity.TAG, paramsMap.toString());
            NetworkUtils.postForm("http://www.market.example/api/base/serviceCommentDetail", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mCommunityListView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mCommunityListView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    // The result is converted to a ServiceCommentDetailModel
                                    // before reaching the view.
                                    mCommunityListView.onServiceCommentDetailSuccess(callResponse.getResult(ServiceCommentDetailModel.class));
                                } else {
                                    // Same fallback rule: null parse gives the fixed text,
                                    // otherwise the server's reason.
                                    mCommunityListView.showMessage(callResponse != null ? callResponse.getStatusReson() : "数据解析失败");
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }
                        }
                    });
        }
    }

    @Override
    public void doCommunityBannerlist(ExchangeRuleParams model) {
        // No loader is shown for banners; the helper's failure text goes to showMessage and its
        // parsed banner list to onCommunityBannerlist.
        AccountHelper.getCommunityBannerlist(model, new DataSource.Callback<CommunityBannerlist>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mCommunityListView.showMessage(strRes);
            }

            @Override
            public void onDataResponseSucceed(CommunityBannerlist communityBannerlist) {
                mCommunityListView.onCommunityBannerlist(communityBannerlist);
            }
        });
    }
}
