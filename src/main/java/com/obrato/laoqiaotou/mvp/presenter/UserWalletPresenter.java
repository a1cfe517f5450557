/*
 * Handles wallet and coupon requests for a view that it holds directly and registers itself with
 * through setPresenter. Each of the four methods sends the caller's parameter map to its own fixed
 * endpoint through Network.getInstance().getRequestCall. On success it converts the CallResponse
 * with getResult into a typed model for a view callback. Three methods first show a loading
 * message read from R.string.loading and hide it on failure; userCouponList shows no loading
 * indicator. Failure text always goes to showMessage.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.contract.UserWalletContract;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.Network;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.CunponCountArrModel;
import com.obrato.laoqiaotou.mvp.model.UserCouponListModel;
import com.obrato.laoqiaotou.mvp.model.UserWalletModel;

import java.util.Map;

public class UserWalletPresenter implements UserWalletContract.Presenter {
    /**
     * Final, so the presenter keeps the view it was built with for its whole life, and each
     * callback reads this same reference.
     */
    @NonNull
    private final UserWalletContract.View mView;

    /**
     * The presenter registers itself with the view at construction, so the view can call the
     * request methods below.
     */
    public UserWalletPresenter(@NonNull UserWalletContract.View userWalletView) {
        mView = userWalletView;
        mView.setPresenter(this);

    }

    /**
     * Empty, so nothing is loaded on start. Requests happen only when one of the methods below is
     * called.
     */
    @Override
    public void start() {

    }

    @Override
    public void userWallet(Map<String, String> paramsMap) {

        // The loading text is read from getActivity()'s resources, so the view must return a live
        // Activity when this runs.
        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));

        Network.getInstance().getRequestCall("https://www.marketplace.example/api/user/userWallet", paramsMap, new DataSource.Callback<CallResponse>() {

            @Override
            public void onDataResponseFailed(String strRes) {
                // hideLoading is called here on failure only. The success branch hands over the
                // model without calling it.
                mView.showMessage(strRes);
                mView.hideLoading();
            }

            @Override
            public void onDataResponseSucceed(CallResponse model) {
                // getResult(UserWalletModel.class) turns the response into the typed model that
                // the view receives.
                mView.onUserWalletSuccess(model.getResult(UserWalletModel.class));
            }
        });
    }


    @Override
    public void userCouponList(Map<String, String> paramsMap) {

        // No loading message is shown for this request, so a failure only shows the message text.
        Network.getInstance().getRequestCall("https://www.marketplace.example/api/user/userCouponList", paramsMap, new DataSource.Callback<CallResponse>() {

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
            }

            @Override
            public void onDataResponseSucceed(CallResponse model) {
                mView.onUserCouponListSuccess(model.getResult(UserCouponListModel.class));
            }
        });
    }

    @Override
    public void cunponCountArr(Map<String, String> paramsMap) {

        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));

        // Same steps as userWallet, but the result is read as CunponCountArrModel.
        Network.getInstance().getRequestCall("https://www.marketplace.example/api/base/cunponCountArr", paramsMap, new DataSource.Callback<CallResponse>() {

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
                mView.hideLoading();
            }

            @Override
            public void onDataResponseSucceed(CallResponse model) {
                mView.onCunponCountArrSuccess(model.getResult(CunponCountArrModel.class));

            }
        });
    }


    @Override
    public void shopWallet(Map<String, String> paramsMap) {

        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));

        Network.getInstance().getRequestCall("https://www.marketplace.example/api/shop/shopWallet", paramsMap, new DataSource.Callback<CallResponse>() {

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
                mView.hideLoading();
            }

            @Override
            public void onDataResponseSucceed(CallResponse model) {
                // The shop wallet response is read as UserWalletModel, the same type as the user
                // wallet. It is delivered through onShopWalletSuccess instead.
                mView.onShopWalletSuccess(model.getResult(UserWalletModel.class));

            }
        });
    }
}
