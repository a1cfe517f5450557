/*
 * Posts a shop id, a type id and, when a shop login exists, its token as a form to the shop-type
 * endpoint, then reports back to the bound view. A loading indicator is shown before the request
 * and hidden in both the error and the response callback. A status of 1 hands the result, read as
 * GetTypeModel, to the view; any other status shows the server's reason, and a body that parses to
 * null shows a fixed fallback text.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ShopClassifyContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.GetTypeModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ShopClassifyPresenter implements ShopClassifyContract.Presenter{

    @Nullable
    private String mTaskId;

    @NonNull
    private final ShopClassifyContract.View mShopClassifyView;

    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * The constructor registers itself with the view, so the view holds its presenter as soon as
     * this object exists; a null task id makes isNewTask return true.
     */
    public ShopClassifyPresenter(@Nullable String taskId, @NonNull ShopClassifyContract.View ShopClassifyView) {
        mTaskId = taskId;
        mShopClassifyView = ShopClassifyView;
        mShopClassifyView.setPresenter(this);
    }


    @Override
    public void start() {
        if(!isNewTask()){

        }
    }

    private boolean isNewTask() {
        return mTaskId == null;
    }


    @Override
    public void doGetShopType(String s_id, String type_id) {
        // An empty or null shop id sends nothing and leaves the loading indicator untouched;
        // type_id is not checked and is posted as given.
        if(!TextUtils.isEmpty(s_id)){
            mShopClassifyView.showLoading(mShopClassifyView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("s_id",s_id);
            paramsMap.put("type_id",type_id);
            if(BaseApplication.getLoginShopModel()!=null){
                paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            }
            // the token is left out of the log
            Map<String, String> logMap = new HashMap<>(paramsMap);
            // A copy is edited so that paramsMap, which is the map actually posted, still carries
            // the token.
            logMap.remove("token");
            LogUtils.e(BaseActivity.TAG,logMap.toString());
            NetworkUtils.postForm("https://www.shopapp.example/api/shop/getShopType", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure only hides the indicator; no message reaches the
                            // view.
                            mShopClassifyView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG,response);
                                mShopClassifyView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    mShopClassifyView.onGetShopType(callResponse.getResult(GetTypeModel.class));
                                }else {
                                    mShopClassifyView.showMessage(callResponse != null ? callResponse.getStatusReson() : "加载失败");
                                }
                            }catch (Exception e){
                                // Any exception while parsing or inside the view callbacks is
                                // logged and swallowed, so the user sees no message.
                                LogUtils.e(BaseActivity.TAG,e.toString());
                            }
                        }
                    });
        }
    }
}
