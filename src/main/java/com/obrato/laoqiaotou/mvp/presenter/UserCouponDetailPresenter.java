/*
 * Drives the coupon detail screen. Each method sends the caller's parameter map to one endpoint
 * through Network.getInstance().getRequestCall with a CallResponse callback. On success, the
 * payload is converted with getResult into the model that method's view callback expects. Every
 * failure shows the message and hides loading. On success only the matching view callback runs,
 * and hideLoading is never called here on that path. No method adds keys to the map, so whatever
 * the caller puts in is what is passed on.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.contract.UserCouponDetailContract;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.Network;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.CouponReturnReasonModel;
import com.obrato.laoqiaotou.mvp.model.UserCouponDetailModel;
import com.obrato.laoqiaotou.mvp.model.UserShopCouponListModel;

import java.util.Map;

/**
 * Holds no state besides the view, so overlapping calls are not tracked or cancelled.
 */
public class UserCouponDetailPresenter implements UserCouponDetailContract.Presenter {
    @NonNull
    private final UserCouponDetailContract.View mView;

    /**
     * Registers with the view inside the constructor; the view is used immediately and must not be
     * null.
     */
    public UserCouponDetailPresenter(@NonNull UserCouponDetailContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Shows loading, then fetches the user's coupons for a shop; the result reaches the view as a
     * UserShopCouponListModel.
     */
    @Override
    public void userShopCouponList(Map<String, String> paramsMap) {
        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));
        Network.getInstance().getRequestCall("http://www.market-service.example/api/user/userShopCouponList", paramsMap, new DataSource.Callback<CallResponse>() {

            @Override
            public void onDataResponseFailed(String strRes) {
                // The message is shown before loading is hidden.
                mView.showMessage(strRes);
                mView.hideLoading();
            }

            @Override
            public void onDataResponseSucceed(CallResponse callResponse) {
                mView.onUserShopCouponListSuccess(callResponse.getResult(UserShopCouponListModel.class));
            }
        });
    }

    /**
     * Shows loading, then loads one coupon's detail, typed as UserCouponDetailModel.
     */
    @Override
    public void userCouponDetail(Map<String, String> paramsMap) {
        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));
        Network.getInstance().getRequestCall("http://www.market-service.example/api/user/userCouponDetail", paramsMap, new DataSource.Callback<CallResponse>() {

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
                mView.hideLoading();
            }

            @Override
            public void onDataResponseSucceed(CallResponse callResponse) {
                mView.onUserCouponDetailSuccess(callResponse.getResult(UserCouponDetailModel.class));
            }
        });
    }

    /**
     * Hits the same endpoint as userCouponDetail but skips showLoading and reports to
     * onRefreshUserCouponDetailSuccess. This lets the view handle a refresh apart from the first
     * load.
     */
    @Override
    public void refreshUserCouponDetail(Map<String, String> paramsMap) {
        Network.getInstance().getRequestCall("http://www.market-service.example/api/user/userCouponDetail", paramsMap, new DataSource.Callback<CallResponse>() {

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
                // hideLoading is still called on failure here, even though this method never shows
                // loading.
                mView.hideLoading();
            }

            @Override
            public void onDataResponseSucceed(CallResponse callResponse) {
                mView.onRefreshUserCouponDetailSuccess(callResponse.getResult(UserCouponDetailModel.class));
            }
        });
    }

    /**
     * Loads the list of reasons from the base endpoint, typed as CouponReturnReasonModel.
     */
    @Override
    public void couponReturnReason(Map<String, String> paramsMap) {
        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));
        Network.getInstance().getRequestCall("http://www.market-service.example/api/base/couponReturnReason", paramsMap, new DataSource.Callback<CallResponse>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
                mView.hideLoading();
            }

            @Override
            public void onDataResponseSucceed(CallResponse callResponse) {
                mView.onCouponReturnReasonSuccess(callResponse.getResult(CouponReturnReasonModel.class));
            }
        });
    }

    /**
     * Uses the couponning string for the loading text instead of the generic loading one.
     */
    @Override
    public void returnCoupou(Map<String, String> paramsMap) {
        mView.showLoading(mView.getActivity().getResources().getString(R.string.couponning));
        Network.getInstance().getRequestCall("http://www.market-service.example/api/user/returnCoupou", paramsMap, new DataSource.Callback<CallResponse>() {

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
                mView.hideLoading();
            }

            @Override
            public void onDataResponseSucceed(CallResponse callResponse) {
                // Success passes only the server's status reason text, not a typed model.
                mView.onReturnCoupouSuccess(callResponse.getStatusReson());
            }
        });
    }
}
