/*
 * Backs a shop dynamic detail screen: it loads one page of detail for sd_id, publishes a comment,
 * sends the tuiguangsd request, and builds a grid of picture cells that open a full-screen pager.
 * Each network method shows the view's loading indicator, posts a form through NetworkUtils, and
 * hides the indicator in both onError and onResponse. A reply counts as success only when the
 * parsed CallResponse has status 1, and its result then goes to the matching view callback. The
 * urlString field is the only state reused across calls, and it is refilled each time a picture is
 * tapped.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ShopDynamicDetailContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ShopDongtaiDetailModel;
import com.obrato.laoqiaotou.ui.ImagePagerActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.FlowLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 商家动态详情
 */

public class ShopDynamicDetailPresenter implements ShopDynamicDetailContract.Presenter {
    /**
     * Set once by the constructor; only isNewTask reads it.
     */
    @Nullable
    private String mTaskId;
    @NonNull
    private final ShopDynamicDetailContract.View mShopDynamicDetailView;
    /**
     * Reused buffer that imageBrower refills on every tap; it is an ArrayList so it can go into
     * the Bundle as a Serializable.
     */
    private ArrayList<String> urlString = new ArrayList<>();

    public ShopDynamicDetailPresenter(@Nullable String taskId, @NonNull ShopDynamicDetailContract.View shopDynamicDetailView) {
        mTaskId = taskId;
        mShopDynamicDetailView = shopDynamicDetailView;
        // Registers this presenter with the view as soon as it is built, so the view can call back
        // into it once the constructor returns.
        mShopDynamicDetailView.setPresenter(this);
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
     * Builds the log text from a HashMap copy with the token entry removed, so the token value
     * stays out of the log while the original map, which is still posted, keeps it. A map without
     * a token prints unchanged.
     */
    private static String withoutToken(Map<String, String> params) {
        Map<String, String> copy = new HashMap<>(params);
        copy.remove("token");
        return copy.toString();
    }

    /**
     * Always asks for 20 items per page; page is sent as passed, with no check. Exceptions thrown
     * while parsing or inside the view callbacks are caught and only logged, so the view then gets
     * neither a success call nor a message, though the indicator was already hidden.
     */
    @Override
    public void doShopDongtaiDetail(String sd_id, int page) {
        mShopDynamicDetailView.showLoading(mShopDynamicDetailView.getActivity().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sd_id", sd_id);
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size", String.valueOf(20));
        LogUtils.e(BaseActivity.TAG, paramsMap.toString());
        NetworkUtils.postForm("http://www.shopapp.example/api/base/shopDongtaiDetail", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mShopDynamicDetailView.hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.e(BaseActivity.TAG, response);
                    mShopDynamicDetailView.hideLoading();
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // Status 1 is the only success value; any other status shows the server's
                    // status text instead.
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        mShopDynamicDetailView.onShopDongtaiDetailSuccess(callResponse.getResult(ShopDongtaiDetailModel.class));
                    } else {
                        mShopDynamicDetailView.showMessage(callResponse.getStatusReson());
                    }
                } catch (Exception e) {
                    LogUtils.e(BaseActivity.TAG, e.toString());
                }
            }
        });
    }

    /**
     * Blank or whitespace-only input shows the comment hint and sends nothing. user_id and token
     * come from the logged-in user and are left out entirely when no login model exists. re_id is
     * added only when non-empty, so null and empty give the same request.
     */
    @Override
    public void doPubCommunity(String sd_id, String re_id, EditText etPub) {
        // The emptiness check and the content sent both read the trimmed text.
        if (TextUtils.isEmpty(etPub.getText().toString().trim())) {
            mShopDynamicDetailView.showMessage(mShopDynamicDetailView.getActivity().getResources().getString(R.string.input_comment_hint));
        } else {
            mShopDynamicDetailView.showLoading(mShopDynamicDetailView.getActivity().getString(R.string.app_loading));
            Map<String, String> paramsMap = new HashMap<>();
            if(BaseApplication.getLoginModel()!=null) {
                paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            }
            paramsMap.put("sd_id", sd_id);
            if (!TextUtils.isEmpty(re_id)) {
                paramsMap.put("re_id", re_id);
            }
            paramsMap.put("content", etPub.getText().toString().trim());
            LogUtils.e(BaseActivity.TAG, withoutToken(paramsMap));
            NetworkUtils.postForm("https://www.shopapp.example/api/user/pubDongtai", paramsMap).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mShopDynamicDetailView.hideLoading();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogUtils.e(BaseActivity.TAG, response);
                        mShopDynamicDetailView.hideLoading();
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        if (callResponse != null && 1 == callResponse.getStatus()) {
                            // On success the server's status text is shown first, then
                            // onPubCommunity notifies the view; the EditText is not cleared here.
                            mShopDynamicDetailView.showMessage(callResponse.getStatusReson());
                            mShopDynamicDetailView.onPubCommunity();
                        } else {
                            mShopDynamicDetailView.showMessage(callResponse.getStatusReson());
                        }
                    } catch (Exception e) {
                        LogUtils.e(BaseActivity.TAG, e.toString());
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the given FlowLayout with one cell per picture path through updateNowTags.
     */
    @Override
    public void doInitHeaderImage(FlowLayout flFooterLayout, String[] picArray) {
        updateNowTags(flFooterLayout, picArray);
    }

    /**
     * Uses the logged-in shop's s_id and token when a shop login exists. An empty sd_id does
     * nothing, not even the loading indicator.
     */
    @Override
    public void doTuiguangsd(String sd_id) {
        if (!TextUtils.isEmpty(sd_id)) {
            mShopDynamicDetailView.showLoading(mShopDynamicDetailView.getActivity().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("sd_id", sd_id);
            if (BaseApplication.getLoginShopModel() != null) {
                paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            }
            LogUtils.e(BaseActivity.TAG, withoutToken(paramsMap));
            NetworkUtils.postForm("https://www.shopapp.example/api/shop/tuiguangsd", paramsMap).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mShopDynamicDetailView.hideLoading();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogUtils.e(BaseActivity.TAG, response);
                        mShopDynamicDetailView.hideLoading();
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        if (callResponse != null && 1 == callResponse.getStatus()) {

                            // The result string is parsed as a JSON object, and only a non-empty
                            // orderno reaches the view; a success reply without one produces no
                            // callback, while a non-success status calls onTuiguangsd with an
                            // empty string.
                            JSONObject resultJson = JSON.parseObject(callResponse.getResult());
                            if (resultJson != null) {
                                String orderno = resultJson.getString("orderno");
                                if (!TextUtils.isEmpty(orderno)) {
                                    mShopDynamicDetailView.onTuiguangsd(orderno);
                                }
                            }

                        } else {
                            mShopDynamicDetailView.onTuiguangsd("");
                        }
                    } catch (Exception e) {
                        LogUtils.e(BaseActivity.TAG, e.toString());
                    }
                }
            });
        }
    }

    /**
     * Clears the group first, so calling it again replaces the grid instead of appending; an empty
     * array leaves it empty. Each cell gets its index and the whole array so a tap can open the
     * pager at that picture.
     */
    private void updateNowTags(ViewGroup vgTags, String[] picarr) {
        vgTags.removeAllViews();
        for (int i = 0; i < picarr.length; i++) {
            String pic = picarr[i];
            addView(vgTags, pic, i, picarr);
        }
    }

    private ImageView addView(ViewGroup vg, String pic, final int position, final String[] picarr) {
        final int padding = mShopDynamicDetailView.getActivity().getResources().getDimensionPixelSize(R.dimen.padding_small);
        // The wrapper's onTouchEvent always returns true, so touches that reach it are consumed
        // there instead of passing on to its parents; taps on the ImageView still reach the click
        // listener set below.
        LinearLayout llPage = new LinearLayout(mShopDynamicDetailView.getActivity()) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return true;
            }
        };
        llPage.setOrientation(LinearLayout.VERTICAL);//垂直排序
        llPage.setGravity(Gravity.CENTER);
        //动态添加ImageView
        ImageView imageView = new ImageView(mShopDynamicDetailView.getActivity(), null);
        DisplayMetrics dm = new DisplayMetrics();
        mShopDynamicDetailView.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Three cells fit across the screen width minus AppUtils.dp2px(35, ...): on a 1080 px wide
        // display where that call returns 105, each side is (1080 - 105) / 3 = 325 px. Integer
        // division drops any remainder.
        int size = (dm.widthPixels - AppUtils.dp2px(35, mShopDynamicDetailView.getActivity())) / 3;
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(size, size);
        // No left margin; the small padding goes on top, right and bottom.
        mlp.setMargins(0, padding, padding, padding);
        imageView.setLayoutParams(mlp);
        // The tag keeps the picture path on the view itself.
        imageView.setTag(pic);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        GlideUtils.loadViewHolder(mShopDynamicDetailView.getActivity(), pic, imageView);
        llPage.addView(imageView);
        vg.addView(llPage);
        // position and picarr are final, so the listener captures this cell's index and the full
        // array.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageBrower(position, picarr);
            }
        });
        return imageView;
    }

    /**
     * 打开图片查看器
     *
     * @param position
     * @param picarr
     */
    private void imageBrower(int position, String[] picarr) {
        Bundle bundle = new Bundle();
        // Clearing first means the list holds only this array's pictures, never those from an
        // earlier tap; ImagePagerActivity then starts with the list under image_urls and the
        // tapped index under image_index.
        urlString.clear();
        for (String arr : picarr){
            urlString.add(arr);
        }
        bundle.putSerializable("image_urls", urlString);
        bundle.putInt("image_index", position);
        IntentUtils.gotoActivity(mShopDynamicDetailView.getActivity(), ImagePagerActivity.class, bundle);
    }
}
