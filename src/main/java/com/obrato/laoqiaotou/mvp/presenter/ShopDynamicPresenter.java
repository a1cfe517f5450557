/*
 * Drives a shop dynamic list screen: it loads pages of items, loads one service detail, fills a
 * looping image banner from that detail, and sends order and tuiguangsd requests. Every request
 * shows the view's loading indicator, posts a form through NetworkUtils, hides the indicator in
 * onError and onResponse, and treats a CallResponse with status 1 as success. Two fields carry
 * state between calls. mShopDongtaiRequest numbers list requests so only the newest reply is
 * delivered, and imageUrls holds the banner pictures that initHeaderView fills and
 * LocalImageHolderView reads by position.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ShopDynamicContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ShopDongtaiModel;
import com.obrato.laoqiaotou.mvp.model.ShopSnapServiceDetailModel;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 商家动态详情--商家动态
 */

public class ShopDynamicPresenter implements ShopDynamicContract.Presenter {
    @Nullable
    private String mTaskId;
    @NonNull
    private final ShopDynamicContract.View mShopDynamicView;
    /**
     * Banner picture list shared by initHeaderView, initBanner and LocalImageHolderView; it keeps
     * its old contents when a detail arrives with no pictures.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /** Counts doShopDongtai calls; only the reply to the latest one reaches the view. */
    private int mShopDongtaiRequest;

    public ShopDynamicPresenter(@Nullable String taskId, @NonNull ShopDynamicContract.View shopDynamicView) {
        mTaskId = taskId;
        mShopDynamicView = shopDynamicView;
        // Registers this presenter with the view as soon as it is built.
        mShopDynamicView.setPresenter(this);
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
     * Filters by s_id, type_id and region_id with 20 items per page; the three ids go into the
     * form map as given, without an emptiness check.
     */
    @Override
    public void doShopDongtai(String s_id, String type_id, String region_id, int page) {
        // Pre-increment gives each call its own number: if call 1 is still pending when call 2
        // starts, the counter is 2, so call 1's reply compares 1 against 2 and is dropped.
        final int request = ++mShopDongtaiRequest;
        mShopDynamicView.showLoading(mShopDynamicView.getActivity().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("s_id", s_id);
        paramsMap.put("type_id", type_id);
        paramsMap.put("region_id", region_id);
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size", String.valueOf(20));
        LogUtils.e(BaseActivity.TAG, paramsMap.toString());
        NetworkUtils.postForm("http://www.shopapp.example/api/base/shopDongtai", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mShopDynamicView.hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.e(BaseActivity.TAG, response);
                    mShopDynamicView.hideLoading();
                    // A later call (a refresh or resume while a page was pending) replaces this
                    // one, so its reply is dropped instead of filling the list for another page.
                    if (request != mShopDongtaiRequest) {
                        return;
                    }
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        mShopDynamicView.ondDoShopDongtaiSuccess(callResponse.getResult(ShopDongtaiModel.class));
                    } else {
                        // If parsing yields null, a fixed fallback text is shown in place of the
                        // server's status text.
                        mShopDynamicView.showMessage(callResponse != null ? callResponse.getStatusReson() : "加载失败");
                    }
                } catch (Exception e) {
                    LogUtils.e(BaseActivity.TAG, e.toString());
                }
            }
        });
    }

    @Override
    public void doShopSnapServiceDetail(String ssq_id) {
        // An empty ssq_id sends nothing and shows no indicator; on success the parsed
        // ShopSnapServiceDetailModel goes to the view.
        if (!TextUtils.isEmpty(ssq_id)) {
            mShopDynamicView.showLoading(mShopDynamicView.getActivity().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("ssq_id", ssq_id);
            LogUtils.e(BaseActivity.TAG, paramsMap.toString());
            NetworkUtils.postForm("http://www.shopapp.example/api/base/shopSnapServiceDetail", paramsMap).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mShopDynamicView.hideLoading();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogUtils.e(BaseActivity.TAG, response);
                        mShopDynamicView.hideLoading();
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        if (callResponse != null && 1 == callResponse.getStatus()) {
                            mShopDynamicView.onShopSnapServiceDetailSuccess(callResponse.getResult(ShopSnapServiceDetailModel.class));
                        } else {
                            mShopDynamicView.showMessage(callResponse != null ? callResponse.getStatusReson() : "加载失败");
                        }
                    } catch (Exception e) {
                        LogUtils.e(BaseActivity.TAG, e.toString());
                    }
                }
            });
        }
    }

    /********
     * 初始化banner
     ********/
    @Override
    public void initHeaderView(ConvenientBanner mBanner, ShopSnapServiceDetailModel model) {
        //Mbanner轮播图
        // getServicearr() and its picarr must not be null; an empty array leaves imageUrls as it was.
        if (model.getServicearr().getPicarr().length != 0) {
            // Clearing before copying means the banner shows only this model's pictures, with no
            // duplicates from an earlier call.
            imageUrls.clear();
            for (String imageurl : model.getServicearr().getPicarr()) {
                imageUrls.add(imageurl);
            }
        }
        // When the new model had no pictures, the earlier list is kept and the banner is rebuilt
        // with it; only a list that was never filled skips initBanner.
        if (imageUrls.size() != 0) {
            initBanner(mBanner, imageUrls);
        }
    }

    @Override
    public void doSetOder(String ss_id, String style, String num) {
        // style and num are passed through unchanged, and user_id and token are added only when a
        // login model exists. An empty ss_id does nothing. The indicator uses the grabing text in
        // place of the usual loading text.
        if (!TextUtils.isEmpty(ss_id)) {
            mShopDynamicView.showLoading(mShopDynamicView.getActivity().getString(R.string.grabing));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("ss_id", ss_id);
            paramsMap.put("style", style);
            paramsMap.put("num", num);
            if (BaseApplication.getLoginModel() != null) {
                paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            }
            LogUtils.e(BaseActivity.TAG, paramsMap.toString());
            NetworkUtils.postForm("https://www.shopapp.example/api/user/setOrder", paramsMap).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mShopDynamicView.hideLoading();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogUtils.e(BaseActivity.TAG, response);
                        mShopDynamicView.hideLoading();
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        if (callResponse != null && 1 == callResponse.getStatus()) {
                            // onSetOderSuccess gets a real id only when the result JSON has a
                            // non-empty so_id; a non-success status calls it with an empty string,
                            // which is therefore the failure signal, and a success without so_id
                            // gives no callback.
                            JSONObject resultJson = JSON.parseObject(callResponse.getResult());
                            if (resultJson != null) {
                                String so_id = resultJson.getString("so_id");
                                if (!TextUtils.isEmpty(so_id)) {
                                    mShopDynamicView.onSetOderSuccess(so_id);
                                }
                            }
                        } else {
                            mShopDynamicView.onSetOderSuccess("");
                        }
                    } catch (Exception e) {
                        LogUtils.e(BaseActivity.TAG, e.toString());
                    }
                }
            });
        }
    }

    /**
     * Same flow as the tuiguangsd call in the detail presenter: it needs a non-empty sd_id, adds
     * the logged-in shop's s_id and token when present, and reports a non-empty orderno on success
     * or an empty string on a non-success status.
     */
    @Override
    public void doTuiguangsd(String sd_id) {
        if (!TextUtils.isEmpty(sd_id)) {
            mShopDynamicView.showLoading(mShopDynamicView.getActivity().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("sd_id", sd_id);
            if (BaseApplication.getLoginShopModel() != null) {
                paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            }
            LogUtils.e(BaseActivity.TAG, paramsMap.toString());
            NetworkUtils.postForm("https://www.shopapp.example/api/shop/tuiguangsd", paramsMap).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mShopDynamicView.hideLoading();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogUtils.e(BaseActivity.TAG, response);
                        mShopDynamicView.hideLoading();
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        if (callResponse != null && 1 == callResponse.getStatus()) {

                            JSONObject resultJson = JSON.parseObject(callResponse.getResult());
                            if (resultJson != null) {
                                String orderno = resultJson.getString("orderno");
                                if (!TextUtils.isEmpty(orderno)) {
                                    mShopDynamicView.onTuiguangsd(orderno);
                                }
                            }

                        } else {
                            mShopDynamicView.onTuiguangsd("");
                        }
                    } catch (Exception e) {
                        LogUtils.e(BaseActivity.TAG, e.toString());
                    }
                }
            });
        }
    }

    /**
     * The holder factory builds a new LocalImageHolderView for each page, the two-image indicator
     * is centred, pages auto-turn every 2000 ms and looping is enabled. The list given is the
     * imageUrls field itself, so the page count follows its size.
     */
    private void initBanner(ConvenientBanner mBanner, ArrayList<String> imageUrls) {
        mBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, imageUrls)
                .setPageIndicator(new int[]{R.mipmap.ic_circle_default, R.mipmap.ic_circle_pressec})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(2000)
                .setCanLoop(true);      //设置可以循环播放
    }

    /********
     * 需要准备的用来展示的网络图片
     */
    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        /**
         * Set by createView and read by UpdateUI, so UpdateUI relies on createView having run
         * first for this holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Reads the picture from the outer imageUrls at position, not from data; the two agree
            // because initBanner gave the banner that same list.
            GlideUtils.loadViewHolder(context, imageUrls.get(position), imageView);
        }
    }
}
