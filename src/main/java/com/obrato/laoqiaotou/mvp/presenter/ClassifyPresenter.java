/*
 * Fetches category lists, service and coupon details, toggles favourites and buys coupons by
 * posting form maps through NetworkUtils, then passes the parsed results to a
 * ClassifyContract.View. Each request method follows the same sequence: show a loading indicator,
 * build the parameter map, post it, and in the asynchronous callback hide the loading and parse a
 * CallResponse. A status of 1 leads to the view's matching success callback; any other status
 * shows the server's status reason. The two header methods copy a detail model's picture array
 * into the shared imageUrls list and pass it to initBanner, which sets up a ConvenientBanner with
 * one LocalImageHolderView per page. The constructor registers the presenter with its view, so the
 * view must be ready to receive it at construction time.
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
import com.bigkoo.convenientbanner.holder.Holder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ClassifyContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.CouponDetailModel;
import com.obrato.laoqiaotou.mvp.model.GetTypeModel;
import com.obrato.laoqiaotou.mvp.model.OrdernoModel;
import com.obrato.laoqiaotou.mvp.model.ShopCouponDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailNewModel;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Listens to user actions from the UI, retrieves the data and updates
 * the UI as required.
 */

public class ClassifyPresenter implements ClassifyContract.Presenter {

    /**
     * Null marks a new task, as read by isNewTask; it is never reassigned after construction.
     */
    @Nullable
    private String mTaskId;

    /**
     * Receives every loading, message and success callback from the requests below.
     */
    @NonNull
    private final ClassifyContract.View mClassifyView;

    /**
     * Calling setPresenter here means the view holds its presenter before any request method can
     * run.
     */
    public ClassifyPresenter(@Nullable String taskId, @NonNull ClassifyContract.View classifyView) {
        mTaskId = taskId;
        mClassifyView = classifyView;
        mClassifyView.setPresenter(this);
    }

    @Override
    public void start() {
        if (!isNewTask()) {
        }
    }

    /**
     * True only when the presenter was built without a task id.
     */
    private boolean isNewTask() {
        return mTaskId == null;
    }

    /**
     * 获取分类列表
     */
    @Override
    public void doGetType(String pid, String status, String region_id) {
        // A null or empty region_id returns before the spinner is shown, so nothing is left
        // loading and no request is sent; pid and status are put into the map as given, even when
        // null.
        if (TextUtils.isEmpty(region_id)) {
            return;
        }
        // The loading text comes from the activity's resources, so getActivity must return a live
        // activity whenever a request starts.
        mClassifyView.showLoading(mClassifyView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pid", pid);
        paramsMap.put("status", status);
        paramsMap.put("region_id", region_id);
        LogUtils.e(BaseActivity.TAG, paramsMap.toString());
        String url = "http://www.shop.example/api/base/getType";
        // The post is asynchronous: this method returns at once, and the callbacks below run later
        // when the response or failure arrives.
        NetworkUtils.postForm(url, paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport failure this method both hides the loading and shows the
                        // exception text to the user.
                        mClassifyView.hideLoading();
                        mClassifyView.showMessage(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            // Loading is hidden before parsing, so the spinner clears even when
                            // parsing throws into the catch block.
                            mClassifyView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            // Only status 1 counts as success; if the body parses to null, the
                            // fixed fallback text is shown instead of a status reason.
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                // getResult deserializes the result field into GetTypeModel before
                                // it is handed to the view.
                                mClassifyView.onGetTypeSuccess(callResponse.getResult(GetTypeModel.class));
                            } else {
                                mClassifyView.showMessage(callResponse != null ? callResponse.getStatusReson() : "请求失败");
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                            mClassifyView.showMessage(e.toString());
                        }
                    }
                });
    }

    /**
     * 服务详情
     */
    @Override
    public void doShopServiceDetail(String ss_id) {
        // An empty ss_id returns early without showing loading or sending anything.
        if (TextUtils.isEmpty(ss_id)) {
            return;
        }
        mClassifyView.showLoading(mClassifyView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("ss_id", ss_id);
        LogUtils.e(BaseActivity.TAG, paramsMap.toString());
        String url = "http://www.shop.example/api/base/shopServiceDetail";
        NetworkUtils.postForm(url, paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures here only hide the loading; the user sees no message.
                        mClassifyView.hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            mClassifyView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                mClassifyView.onShopServiceDetailSuccess(callResponse.getResult(ShopServiceDetailModel.class));
                            } else {
                                mClassifyView.showMessage(callResponse.getStatusReson());
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });
    }


    /**
     * Each call replaces imageUrls with a fresh list, so pictures from an earlier model never
     * carry over; the model, its servicearr and its picarr must be non-null. For example, a picarr
     * of three URLs produces a three-page banner.
     */
    @Override
    public void initHeaderView(ConvenientBanner banner, ShopServiceDetailModel model) {
        imageUrls = new ArrayList<>();
        if (model.getServicearr().getPicarr().length != 0) {
            for (String string : model.getServicearr().getPicarr()) {
                imageUrls.add(string);
            }
        }
        // The banner is only configured when at least one URL exists, so an empty picture array
        // leaves the banner as it was.
        if (imageUrls.size() != 0) {
            initBanner(banner, imageUrls);
        }
    }

    /**
     * Shared by both header methods; whichever one runs last owns the list that the banner pages
     * use.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * 收藏
     */
    @Override
    public void doCollect(String style, String o_id) {
        // An empty o_id returns early; style is sent unchecked.
        if (TextUtils.isEmpty(o_id)) {
            return;
        }
        mClassifyView.showLoading(mClassifyView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        // user_id and token are added only when a user login exists; otherwise the request goes
        // out with just style and o_id.
        if (BaseApplication.getLoginModel() != null) {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        }
        paramsMap.put("style", style);
        paramsMap.put("o_id", o_id);
        // only the keys are logged, the token stays out of the log
        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
        String url = "https://www.shop.example/api/user/collect";
        NetworkUtils.postForm(url, paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mClassifyView.hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            mClassifyView.hideLoading();
                            LogUtils.e(BaseActivity.TAG, response);
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                // The result is parsed as a raw JSON object because only its
                                // is_collect field is needed.
                                JSONObject resultJson = JSON.parseObject(callResponse.getResult());
                                if (resultJson != null) {
                                    String is_collect = resultJson.getString("is_collect");
                                    // A missing or empty is_collect means no callback, although
                                    // loading is already hidden; a non-numeric value makes
                                    // parseInt throw into the catch. For example, "1" leads to
                                    // onCollectSuccess(1).
                                    if (!TextUtils.isEmpty(is_collect)) {
                                        mClassifyView.onCollectSuccess(Integer.parseInt(is_collect));
                                    }
                                }
                            } else {
                                mClassifyView.showMessage(callResponse.getStatusReson());
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });
    }

    /**
     * 服务详情 newProduct
     */
    @Override
    public void doShopServiceDetailNew(String ss_id, String user_id) {
        // ss_id is required; an empty value sends nothing.
        if (TextUtils.isEmpty(ss_id)) {
            return;
        }
        mClassifyView.showLoading(mClassifyView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("ss_id", ss_id);
        // The user_id argument is sent only while a login model exists. For example, user_id "42"
        // while logged out sends ss_id alone.
        if (BaseApplication.getLoginModel() != null) {
            paramsMap.put("user_id", user_id);
        }
        LogUtils.e(BaseActivity.TAG, paramsMap.toString());
        // This endpoint's result is typed as ShopServiceDetailNewModel and goes to
        // onShopServiceDetailNewSuccess.
        String url = "http://www.shop.example/api/base/shopServiceDetail1";
        NetworkUtils.postForm(url, paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mClassifyView.hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            mClassifyView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                mClassifyView.onShopServiceDetailNewSuccess(callResponse.getResult(ShopServiceDetailNewModel.class));
                            } else {
                                mClassifyView.showMessage(callResponse.getStatusReson());
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });
    }

    @Override
    public void initHeaderView2(ConvenientBanner banner, ShopServiceDetailNewModel model) {
        // Like initHeaderView, this method rebuilds the shared list from the new model's picarr,
        // so the same non-null requirements and empty-array behaviour apply.
        imageUrls = new ArrayList<>();
        if (model.getServicearr().getPicarr().length != 0) {
            for (String string : model.getServicearr().getPicarr()) {
                imageUrls.add(string);
            }
        }

        if (imageUrls.size() != 0) {
            initBanner(banner, imageUrls);
        }
    }

    /**
     * 优惠券详情
     */
    @Override
    public void couponDetail(String coupon_id) {
        // coupon_id is not checked, so loading always shows and the request is always sent.
        mClassifyView.showLoading(mClassifyView.getActivity().getResources().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("coupon_id", coupon_id);
        LogUtils.e(BaseActivity.TAG, paramsMap.toString());
        String url = "http://www.shop.example/api/base/couponDetail";
        NetworkUtils.postForm(url, paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mClassifyView.hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            mClassifyView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                mClassifyView.onCouponDetailSuccess(callResponse.getResult(CouponDetailModel.class));
                            } else {
                                mClassifyView.showMessage(callResponse.getStatusReson());
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });
    }

    @Override
    public void buyCoupon(String coupon_id, String num) {
        // The loading text here uses the ordering string; coupon_id and num are passed through as
        // given strings, with user credentials added when logged in.
        mClassifyView.showLoading(mClassifyView.getActivity().getString(R.string.ordering));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("coupon_id", coupon_id);
        paramsMap.put("num", num);
        if (BaseApplication.getLoginModel() != null) {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        }
        // only the keys are logged, the token stays out of the log
        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
        String url = "https://www.shop.example/api/user/buyCoupon";
        NetworkUtils.postForm(url, paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mClassifyView.hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            mClassifyView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                // A successful purchase result is typed as OrdernoModel and handed
                                // to onBuyCouponSuccess.
                                mClassifyView.onBuyCouponSuccess(callResponse.getResult(OrdernoModel.class));
                            } else {
                                mClassifyView.showMessage(callResponse.getStatusReson());
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });
    }

    /**
     * 商家优惠券
     *
     * @param coupon_id
     */
    @Override
    public void shopCouponDetail(String coupon_id) {
        mClassifyView.showLoading(mClassifyView.getActivity().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("coupon_id", coupon_id);
        // This method uses the shop login from getLoginShopModel (s_id and token) rather than the
        // user login.
        if (BaseApplication.getLoginShopModel() != null) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        }
        // only the keys are logged, the token stays out of the log
        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
        String url = "https://www.shop.example/api/shop/shopCouponDetail";
        NetworkUtils.postForm(url, paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mClassifyView.hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            mClassifyView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                mClassifyView.onShopCouponDetailSuccess(
                                        callResponse.getResult(ShopCouponDetailModel.class));
                            } else {
                                mClassifyView.showMessage(callResponse.getStatusReson());
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });
    }

    /**
     * The holder factory creates a new LocalImageHolderView for each page, so every page owns its
     * own ImageView. startTurning(2000) advances pages every 2000 ms, and setCanLoop(true) lets
     * paging wrap from the last page back to the first.
     */
    private void initBanner(ConvenientBanner mBanner, ArrayList<String> imageUrls) {
        mBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, imageUrls)
                .setPageIndicator(new int[]{R.mipmap.ic_circle_default, R.mipmap.ic_circle_pressec})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(2000)
                .setCanLoop(true);
    }

    /**
     * createView builds an ImageView and stores it in the field, and UpdateUI loads the URL into
     * that same field, so UpdateUI depends on createView having run first on the same instance.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // CENTER draws the image at its own size in the middle of the view without scaling.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            GlideUtils.loadViewHolder(context, data, imageView);
        }
    }

}
