/*
 * Presenter whose five request methods send coupon parameter, service edit, coupon add, service
 * send and image upload requests through the Network singleton. Each method shows a loading
 * message first, then posts the caller's map to its own endpoint. On success it passes the parsed
 * result to the matching view callback. On failure it shows the error text and hides the loading
 * message. Apart from the view reference it keeps no state, so the methods impose no order on each
 * other.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.contract.StartServiceContract;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.Network;
import com.obrato.laoqiaotou.mvp.model.AddCouponModel;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.CouponParameterModel;
import com.obrato.laoqiaotou.mvp.model.EditServiceNewModel;
import com.obrato.laoqiaotou.mvp.model.ImagePickerModel;

import java.util.Map;

public class StartServicePresenter implements StartServiceContract.Presenter {
    @NonNull
    private final StartServiceContract.View mView;

    public StartServicePresenter(@NonNull StartServiceContract.View startServiceView) {
        this.mView = startServiceView;
        // Registering here means the view can call back into this presenter as soon as
        // construction finishes.
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void couponParameter(Map<String, String> map) {
        // The loading text comes from resources via the view's activity, so the view must be
        // attached to an activity before any request method runs.
        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));
        Network.getInstance().getRequestCall("http://www.market-service.example/api/base/couponParameter", map, new DataSource.Callback<CallResponse>() {
            @Override
            public void onDataResponseSucceed(CallResponse response) {
                // The result is mapped to CouponParameterModel; success handlers here do not call
                // hideLoading.
                mView.onCouponParameterSuccess(response.getResult(CouponParameterModel.class));
            }

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
                // Hiding after the message clears the indicator shown before the request; in this
                // presenter only the failure handlers call hideLoading.
                mView.hideLoading();
            }
        });
    }

    @Override
    public void editservice1(Map<String, String> map) {
        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));
        Network.getInstance().getRequestCall("http://www.market-service.example/api/shop/editservice1", map, new DataSource.Callback<CallResponse>() {
            @Override
            public void onDataResponseSucceed(CallResponse response) {
                // The response result is mapped to EditServiceNewModel for the view.
                mView.onEditservice1Success(response.getResult(EditServiceNewModel.class));
            }

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
                mView.hideLoading();
            }
        });
    }

    @Override
    public void addCoupon(Map<String, String> map) {
        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));
        Network.getInstance().getRequestCall("http://www.market-service.example/api/shop/addCoupon", map, new DataSource.Callback<CallResponse>() {
            @Override
            public void onDataResponseSucceed(CallResponse response) {
                // The response result is mapped to AddCouponModel for the view.
                mView.onAddCouponSuccess(response.getResult(AddCouponModel.class));
            }

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
                mView.hideLoading();
            }
        });
    }

    @Override
    public void sentService1(Map<String, String> map) {
        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));
        Network.getInstance().getRequestCall("http://www.market-service.example/api/shop/sentService1", map, new DataSource.Callback<CallResponse>() {
            @Override
            public void onDataResponseSucceed(CallResponse response) {
                // No model is parsed for this request: the view receives the server's status
                // reason text from the response instead.
                mView.onSentService1Success(response.getStatusReson());
            }

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
                mView.hideLoading();
            }
        });
    }

    @Override
    public void uploadImage(Map<String, String> map) {
        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));
        Network.getInstance().getRequestCall("http://www.market-service.example/api/base/uploadImage", map, new DataSource.Callback<CallResponse>() {
            @Override
            public void onDataResponseSucceed(CallResponse response) {
                // The result is read as a list under the key "list", with each entry mapped to
                // ImagePickerModel rather than to a single object.
                mView.onUploadImageSuccess(response.getResultList("list", ImagePickerModel.class));
            }

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
                mView.hideLoading();
            }
        });
    }
}
