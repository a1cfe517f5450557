/*
 * Sends the requests behind one order's detail screen and returns each reply to the view. Every
 * public method shows a loading message from string resources, then passes the caller's map
 * unchanged to the shared Network singleton with a fixed endpoint. A failure's text goes to
 * showMessage, and a success goes to a matching method on the view. The two detail calls parse a
 * DemandDetailModel and the list call parses a DemandListModel, while cancel and complete pass on
 * only the server's status reason text. The view is the only state, and the presenter attaches
 * itself to it when it is built.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.contract.MyNeedsDetailContract;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.Network;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.DemandDetailModel;
import com.obrato.laoqiaotou.mvp.model.DemandListModel;

import java.util.Map;

/**
 * @className：MyNeedsDetailPresenter.java
 */
public class MyNeedsDetailPresenter implements MyNeedsDetailContract.Presenter {

    @NonNull
    private final MyNeedsDetailContract.View mView;

    /**
     * Registers this presenter with the view at once, so the view can call back into it as soon as
     * construction ends.
     */
    public MyNeedsDetailPresenter(@NonNull MyNeedsDetailContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    /**
     * 开始
     */
    @Override
    public void start() {
    }

    /** 订单详情 */
    @Override
    public void orderDetail(Map<String, String> paramsMap) {
        // No login fields are added here, so the request carries only what the caller put into
        // paramsMap.
        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));
        Network.getInstance().getRequestCall( "http://www.service-platform.example/api/user/orderDetail", paramsMap, new DataSource.Callback<CallResponse>() {

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
            }

            @Override
            public void onDataResponseSucceed(CallResponse callResponse) {
                // This is the buyer-side detail; orderDetailShop below parses the same
                // DemandDetailModel type from the shop endpoint.
                mView.onOrderDetailSuccess(callResponse.getResult(DemandDetailModel.class) );
            }
        });
    }

    /** 买家取消订单 */
    @Override
    public void userorderCl1(Map<String, String> requestParams) {
        mView.showLoading(mView.getActivity().getResources().getString(R.string.canceling));
        Network.getInstance().getRequestCall("http://www.service-platform.example/api/user/userorderCl1", requestParams, new DataSource.Callback<CallResponse>() {

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
            }

            @Override
            public void onDataResponseSucceed(CallResponse callResponse) {
                // A successful cancel returns no model, only the server's status reason text,
                // which the view receives as it is.
                mView.onUserorderCl1Success(callResponse.getStatusReson());
            }
        });
    }

    /** 卖家订单列表 */
    @Override
    public void orderList1(Map<String, String> paramsMap) {
        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));
        Network.getInstance().getRequestCall("http://www.service-platform.example/api/shop/orderList1", paramsMap, new DataSource.Callback<CallResponse>() {

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
            }

            @Override
            public void onDataResponseSucceed(CallResponse callResponse) {
                // Reads from the shop orderList1 endpoint and gives the page to
                // ondOrderList1Success as a DemandListModel.
                mView.ondOrderList1Success(callResponse.getResult(DemandListModel.class));
            }
        });
    }

    /** 实现商铺订单详情 */
    @Override
    public void orderDetailShop(Map<String, String> paramsMap) {
        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));
        Network.getInstance().getRequestCall("http://www.service-platform.example/api/shop/orderDetail", paramsMap, new DataSource.Callback<CallResponse>() {

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
            }

            @Override
            public void onDataResponseSucceed(CallResponse callResponse) {
                mView.onOrderDetailShopSuccess(callResponse.getResult(DemandDetailModel.class));
            }
        });
    }

    /** 完成订单 */
    @Override
    public void userorderSu(Map<String, String> paramsMap) {
        mView.showLoading(mView.getActivity().getResources().getString(R.string.loading));
        Network.getInstance().getRequestCall("http://www.service-platform.example/api/user/userorderSu", paramsMap, new DataSource.Callback<CallResponse>() {

            @Override
            public void onDataResponseFailed(String strRes) {
                mView.showMessage(strRes);
            }

            @Override
            public void onDataResponseSucceed(CallResponse callResponse) {
                mView.onUserorderSuSuccess(callResponse.getStatusReson());
            }
        });
    }
}
