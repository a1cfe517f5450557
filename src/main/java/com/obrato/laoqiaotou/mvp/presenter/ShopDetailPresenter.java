/*
 * Loads shop data for a detail screen through four form POSTs: the shop detail, a page of its
 * services, an ewm string, and a collect request. Each request method returns at once without
 * sending when its id argument is empty; otherwise it shows the loading indicator, builds a
 * parameter map from its arguments and from location or login values held by BaseApplication, and
 * posts it. Each callback hides the indicator, then passes the parsed result to a view method when
 * status is 1 or shows the server's reason. Exceptions inside a response callback are logged and
 * dropped, and network errors only hide the indicator.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ShopDetailContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ShopDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShopSnapServiceModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ShopDetailPresenter implements ShopDetailContract.Presenter{

    /**
     * Read only by isNewTask, which is true when this is null.
     */
    @Nullable
    private String mTaskId;

    @NonNull
    private final ShopDetailContract.View mShopDetailView;


    /**
     * Binds itself to the view at construction, so the view can call the request methods once this
     * constructor returns.
     */
    public ShopDetailPresenter(@Nullable String taskId, @NonNull ShopDetailContract.View shopDetailView) {
        mTaskId = taskId;
        mShopDetailView = shopDetailView;
        mShopDetailView.setPresenter(this);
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
    public void doShopDetail(String s_id) {
        if(!TextUtils.isEmpty(s_id)){
            mShopDetailView.showLoading(mShopDetailView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("s_id",s_id);
            // Coordinates are sent only as a pair; if either getter returns null, both are left
            // out and no location reaches the server.
            if(BaseApplication.getLongitude()!=null&&BaseApplication.getLatitude()!=null){
                paramsMap.put("longitude",BaseApplication.getLongitude());
                paramsMap.put("latitude",BaseApplication.getLatitude());
            }
            // user_id is added only for a logged-in user; unlike doCollect, no token is sent here.
            if(BaseApplication.getLoginModel()!=null){
                paramsMap.put("user_id",BaseApplication.getLoginModel().getUser_id());
            }
            LogUtils.e(BaseActivity.TAG,paramsMap.toString());
            NetworkUtils.postForm("http://www.shopapp.example/api/base/shopDetail", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mShopDetailView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG,response);
                                mShopDetailView.hideLoading();
                                // For example, a body with status 1 reaches onShopDetailSuccess
                                // with its result read as ShopDetailModel; status 0 shows
                                // getStatusReson, and a body that parses to null shows the fixed
                                // fallback text.
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    mShopDetailView.onShopDetailSuccess(callResponse.getResult(ShopDetailModel.class));
                                }else {
                                    mShopDetailView.showMessage(callResponse != null ? callResponse.getStatusReson() : "加载失败");
                                }
                            }catch (Exception e){
                                // Catching here also covers view callbacks that throw, so such
                                // errors appear only in the log.
                                LogUtils.e(BaseActivity.TAG,e.toString());
                            }
                        }
                    });
        }
    }

    /**
     * Requests one page of the shop's services; page is sent as given, with no check on its range.
     */
    @Override
    public void doShopSnapService(String s_id,int page) {
        if(!TextUtils.isEmpty(s_id)){
            mShopDetailView.showLoading(mShopDetailView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("s_id",s_id);
            if(BaseApplication.getLongitude()!=null&&BaseApplication.getLatitude()!=null){
                paramsMap.put("longitude",BaseApplication.getLongitude());
                paramsMap.put("latitude",BaseApplication.getLatitude());
            }
            paramsMap.put("page",String.valueOf(page));
            // Page size is fixed, so a call with page 3 posts page=3 and page_size=20; the caller
            // only chooses the page.
            paramsMap.put("page_size",String.valueOf(20));
            LogUtils.e(BaseActivity.TAG,paramsMap.toString());
            NetworkUtils.postForm("http://www.shopapp.example/api/base/shopSnapService", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Network errors end the same way as in the other requests: the
                            // indicator is hidden and no message is shown.
                            mShopDetailView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG,response);
                                mShopDetailView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    // Only status 1 reaches onShopSnapServiceSuccess, with the
                                    // result read as ShopSnapServiceModel; other statuses show the
                                    // server's reason.
                                    mShopDetailView.onShopSnapServiceSuccess(callResponse.getResult(ShopSnapServiceModel.class));
                                }else {
                                    mShopDetailView.showMessage(callResponse.getStatusReson());
                                }
                            }catch (Exception e){
                                LogUtils.e(BaseActivity.TAG,e.toString());
                            }
                        }
                    });
        }
    }

    /**
     * Sends only s_id, with no location or login values, and expects a result object holding an
     * ewm field.
     */
    @Override
    public void doGetshopewm(String s_id) {
        if(!TextUtils.isEmpty(s_id)){
            mShopDetailView.showLoading(mShopDetailView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("s_id",s_id);
            LogUtils.e(BaseActivity.TAG,paramsMap.toString());
            NetworkUtils.postForm("http://www.shopapp.example/api/base/getshopewm", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mShopDetailView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG,response);
                                mShopDetailView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    // Here the result is read as a raw JSON object instead of a
                                    // model class, since only its ewm string is needed.
                                    JSONObject jsonObject = JSON.parseObject(callResponse.getResult());
                                    if(jsonObject!=null){
                                        String ewm = jsonObject.getString("ewm");
                                        // An empty or missing ewm ends the call quietly: the
                                        // indicator is already hidden and the view gets neither a
                                        // success call nor a message.
                                        if(!TextUtils.isEmpty(ewm)){
                                            mShopDetailView.onGetshopewmSuccess(ewm);
                                        }
                                    }
                                }else {
                                    mShopDetailView.showMessage(callResponse.getStatusReson());
                                }
                            }catch (Exception e){
                                LogUtils.e(BaseActivity.TAG,e.toString());
                            }
                        }
                    });
        }
    }

    @Override
    public void doCollect(String style, String o_id) {
        // Only o_id is checked; style is posted as given.
        if(!TextUtils.isEmpty(o_id)){
            mShopDetailView.showLoading(mShopDetailView.getActivity().getResources().getString(R.string.loading));
            Map<String, String> paramsMap = new HashMap<>();
            // user_id and token are sent together only when a login model exists, so a logged-out
            // call posts just style and o_id.
            if(BaseApplication.getLoginModel()!=null){
                paramsMap.put("user_id",BaseApplication.getLoginModel().getUser_id());
                paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            }
            paramsMap.put("style",style);
            paramsMap.put("o_id",o_id);
            // the token is left out of the log
            Map<String, String> logMap = new HashMap<>(paramsMap);
            // Removing from a copy keeps the token in paramsMap for the real request.
            logMap.remove("token");
            LogUtils.e(BaseActivity.TAG,logMap.toString());
            NetworkUtils.postForm("https://www.shopapp.example/api/user/collect", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mShopDetailView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // Here the indicator is hidden before logging, the reverse of the
                                // other callbacks; either order leaves the same visible result.
                                mShopDetailView.hideLoading();
                                LogUtils.e(BaseActivity.TAG,response);
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    JSONObject jsonObject = JSON.parseObject(callResponse.getResult());
                                    if(jsonObject!=null){
                                        String is_collect = jsonObject.getString("is_collect");
                                        if(!TextUtils.isEmpty(is_collect)){
                                            // is_collect arrives as a string and is parsed to an
                                            // int; for example "1" calls onCollectSuccess(1),
                                            // while a non-numeric value throws
                                            // NumberFormatException, which the catch below logs
                                            // without telling the view.
                                            mShopDetailView.onCollectSuccess(Integer.parseInt(is_collect));
                                        }
                                    }
                                }else {
                                    mShopDetailView.showMessage(callResponse.getStatusReson());
                                }
                            }catch (Exception e){
                                LogUtils.e(BaseActivity.TAG,e.toString());
                            }
                        }
                    });
        }
    }

}
