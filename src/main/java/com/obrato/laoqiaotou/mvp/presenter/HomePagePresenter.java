/*
 * Supplies the home screen. It fetches the home payload and two smaller data sets, and turns the
 * banner list into an auto-scrolling, looping image carousel whose taps open a shop page or a
 * link. doHome posts a form itself and unwraps the result into a HomeModel; the other two fetches
 * go through AccountHelper callbacks. initHeaderView stores a HomeModel and its picture URLs in
 * fields that onItemClick and LocalImageHolderView later read, so clicks and image loads rely on
 * that call having run first.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.HomePageContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleParams;
import com.obrato.laoqiaotou.mvp.model.HomeModel;
import com.obrato.laoqiaotou.mvp.model.IconIsShow;
import com.obrato.laoqiaotou.mvp.model.IndexPlatformredArrModel;
import com.obrato.laoqiaotou.ui.ShopDetailNewActivity;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomePagePresenter implements HomePageContract.Presenter, OnItemClickListener {

    @NonNull
    private final HomePageContract.View mHomePageView;

    @Nullable
    private String mTaskId;

    /**
     * The list is shared: initHeaderView refills it, the same object is handed to the banner as
     * its pages, and LocalImageHolderView reads from it by position.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Set in initHeaderView. onItemClick indexes its banner list by page position, which matches
     * imageUrls because both come from that list in the same order.
     */
    private HomeModel mHomeModel;

    public HomePagePresenter(@Nullable String taskId, @NonNull HomePageContract.View homePageView) {
        mTaskId = taskId;
        mHomePageView = homePageView;
        mHomePageView.setPresenter(this);

    }

    @Override
    public void start() {
        if (!isNewTask()) {

        }
    }

    private boolean isNewTask() {
        return mTaskId == null;
    }

    /**
     * 获取首页数据
     *
     * @param region_id
     */
    @Override
    public void doHome(String region_id) {
        String url = "http://www.shop-server.example/api/base/home";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("region_id", region_id);
        // User id and token are added only when a login model exists, so a logged-out request
        // carries only region_id.
        if (BaseApplication.getLoginModel() != null) {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        }

        // 日志中不输出token
        Map<String, String> logParams = new HashMap<>(paramsMap);
        logParams.remove("token");
        LogUtils.e(BaseActivity.TAG, logParams.toString());

        NetworkUtils.postForm(url, paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The raw exception text is shown to the user.
                mHomePageView.showMessage(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.e(BaseActivity.TAG, response);

                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // Status 1 unwraps the result as a HomeModel; any other status shows the
                    // server's reason.
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        mHomePageView.onDoHomeSuccess(callResponse.getResult(HomeModel.class));
                    } else {
                        mHomePageView.showMessage(callResponse.getStatusReson());
                    }
                } catch (Exception e) {
                    // Parse or view exceptions are logged and their text is shown.
                    LogUtils.e(BaseActivity.TAG, e.toString());
                    mHomePageView.showMessage(e.toString());
                }
            }
        });

    }

    @Override
    public void getIndexPlatformredArr(ExchangeRuleParams exchangeRuleParams) {
        // Forwards the failure text or the parsed model straight to the view.
        AccountHelper.getIndexPlatformredArr(exchangeRuleParams, new DataSource.Callback<IndexPlatformredArrModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mHomePageView.showMessage(strRes);
            }

            @Override
            public void onDataResponseSucceed(IndexPlatformredArrModel data) {
                mHomePageView.onIndexPlatformredArr(data);
            }
        });
    }

    /**
     * 初始化头部数据
     *
     * @param mBanner
     * @param mHomeModel
     */
    @Override
    public void initHeaderView(ConvenientBanner mBanner, HomeModel mHomeModel) {

        // Clearing first makes repeated calls replace the URLs rather than append them; a second
        // load with 3 banners leaves 3 entries, not 6.
        imageUrls.clear();
        this.mHomeModel = mHomeModel;
        if (mHomeModel.getBannerlist().size() != 0) {
            for (HomeModel.bannerlist bannerListModel : mHomeModel.getBannerlist()) {
                imageUrls.add(bannerListModel.getPic());
            }
        }
        // The banner is configured only when there is at least one picture; with none, its pages
        // are left as they were.
        if (imageUrls.size() != 0) {
            initBanner(mBanner, imageUrls);
        }
    }

    @Override
    public void getIconisshow(IconIsShow iconIsShow) {
        // The IconIsShow object is both the request parameters and the success result type.
        AccountHelper.iconisshow(iconIsShow, new DataSource.Callback<IconIsShow>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mHomePageView.showMessage(strRes);
            }

            @Override
            public void onDataResponseSucceed(IconIsShow data) {
                mHomePageView.onIconisshow(data);
            }
        });
    }

    /**
     * 初始化banner
     *
     * @param mBanner
     * @param imageUrls
     */
    private void initBanner(ConvenientBanner mBanner, ArrayList<String> imageUrls) {
        // Each page gets a fresh LocalImageHolderView, and the page list is the shared imageUrls.
        mBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, imageUrls)
                .setPageIndicator(new int[]{R.mipmap.ic_circle_default, R.mipmap.ic_circle_pressec})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)

                .startTurning(3000)

                //设置点击监听事件
                .setOnItemClickListener(this)

                .setCanLoop(true);
    }

    @Override
    public void onItemClick(int position) {
        // Any s_id other than the string "0" opens ShopDetailNewActivity with the id under "msg"
        // and "1" under "data"; an s_id of "0" falls to the link branch.
        if (!TextUtils.equals(String.valueOf(0), mHomeModel.getBannerlist().get(position).getS_id())) {
            Bundle bundle = new Bundle();
            bundle.putString("msg", mHomeModel.getBannerlist().get(position).getS_id());
            bundle.putString("data", "1");
            IntentUtils.gotoActivity(mHomePageView.getActivity(), ShopDetailNewActivity.class, bundle);
        } else {
            // An empty URL does nothing. A non-empty one is sent as an ACTION_VIEW intent, so the
            // system chooses the app that opens it.
            if (!TextUtils.isEmpty(mHomeModel.getBannerlist().get(position).getUrl())) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(mHomeModel.getBannerlist().get(position).getUrl());
                intent.setData(content_url);
                mHomePageView.getActivity().startActivity(intent);
            }
        }

    }


    /**
     * banner图片
     */
    public class LocalImageHolderView implements Holder<String> {
        /**
         * One ImageView per holder, created in createView and reused by each UpdateUI call.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // CENTER shows the image at its own size in the middle of the page, without scaling.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // A position past the end of the list skips loading, for example after the list has
            // been refilled with fewer URLs.
            if (imageUrls.size() > position) {
                GlideUtils.loadViewHolder(context, imageUrls.get(position), imageView);
            }

        }
    }
}
