/*
 * Presenter for a wallet screen. It registers itself with its view when constructed. Each request
 * method then sends the caller's parameter map through the shared Network singleton to one shop
 * endpoint. The parsed result or the failure text goes back to the view through a
 * DataSource.Callback, so it arrives later rather than as a return value.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.contract.ShopWalletContract;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.Network;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ShopCouponListModel;
import com.obrato.laoqiaotou.mvp.model.ShopUserCounponListModel;

import java.util.Map;

/**
 * 我的钱包
 */

public class ShopWalletPresenter implements ShopWalletContract.Presenter {
    @NonNull
    private final ShopWalletContract.View mView;

    public ShopWalletPresenter(@NonNull ShopWalletContract.View shopWalletView) {
        this.mView = shopWalletView;
        // Registering here lets the view hold this presenter as soon as it exists; apart from the
        // view reference, the presenter keeps no state.
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void shopCouponList(Map<String, String> map) {
        Network.getInstance().getRequestCall("http://www.market-service.example/api/shop/shopCouponList", map, new DataSource.Callback<CallResponse>() {
            @Override
            public void onDataResponseSucceed(CallResponse response) {
                // The response result is mapped to ShopCouponListModel before it reaches the view;
                // this request shows no loading message first.
                mView.onShopCouponListSuccess(response.getResult(ShopCouponListModel.class));
            }

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
            }
        });
    }

    @Override
    public void shopUserCounponList(Map<String, String> map) {
        // The loading text is read from resources through the view's activity, so the view must be
        // attached to an activity when this is called.
        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));
        Network.getInstance().getRequestCall("http://www.market-service.example/api/shop/shopUserCounponList", map, new DataSource.Callback<CallResponse>() {
            @Override
            public void onDataResponseSucceed(CallResponse response) {
                // The result is mapped to ShopUserCounponListModel; failures only show the message
                // text.
                mView.onShopUserCounponListSuccess(response.getResult(ShopUserCounponListModel.class));
            }

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
            }
        });
    }
}
