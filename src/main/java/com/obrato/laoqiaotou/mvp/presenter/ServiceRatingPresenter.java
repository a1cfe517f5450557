/*
 * Backs the rating screen: it posts a rating, uploads images and handles a scanned user QR code.
 * Each call goes through the Network singleton with a parameter map built by the caller. The
 * DataSource.Callback decides success or failure. A failure shows the message and hides loading.
 * On success only the view's matching callback runs; this class does not hide the loading
 * indicator there.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.contract.ServiceRatingContract;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.Network;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ImagePickerModel;

import java.util.Map;

public class ServiceRatingPresenter implements ServiceRatingContract.Presenter {
    @NonNull
    private final ServiceRatingContract.View mView;

    /**
     * Registers itself with the view once the final view field is set.
     */
    public ServiceRatingPresenter(@NonNull ServiceRatingContract.View serviceRatingView) {
        mView = serviceRatingView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void couponPj(Map<String, String> params) {
        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));
        Network.getInstance().getRequestCall("http://www.service-app.example/api/user/couponPj", params, new DataSource.Callback<CallResponse>() {

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
                mView.hideLoading();
            }

            @Override
            public void onDataResponseSucceed(CallResponse callResponse) {
                mView.onCouponPjSuccess(callResponse.getStatusReson());
            }
        });
    }

    @Override
    public void uploadImage(Map<String, String> params) {
        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));
        Network.getInstance().getRequestCall("http://www.service-app.example/api/base/uploadImage", params, new DataSource.Callback<CallResponse>() {

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
                mView.hideLoading();
            }

            @Override
            public void onDataResponseSucceed(CallResponse callResponse) {
                mView.onUploadImageSuccess(callResponse.getResultList("list", ImagePickerModel.class));
            }
        });
    }

    @Override
    public void saoyisaoUserQrcode(Map<String, String> params) {
        mView.showLoading(mView.getActivity().getResources().getString(R.string.dealing));
        Network.getInstance().getRequestCall("http://www.service-app.example/api/shop/saoyisaoUserQrcode", params, new DataSource.Callback<CallResponse>() {

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
                mView.hideLoading();
            }

            @Override
            public void onDataResponseSucceed(CallResponse callResponse) {
                mView.onSaoyisaoUserQrcodeSuccess(callResponse.getStatusReson());
            }
        });
    }
}
