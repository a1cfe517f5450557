/*
 * Forwards order list, detail, cancel, refund and result queries to AccountHelper and reports each
 * outcome on the view. The view is read once from BasePresenter in the constructor and kept in
 * mMyOrderContractView. Most calls use their own anonymous callback. The order detail call passes
 * the presenter itself, which is why the class implements DataSource.Callback for
 * UserGoodsOrderInfoModel. Every failure path ends in showError with the text it was given.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.MyOrderContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.OrderResultInfoModel;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderInfoModel;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListModel;
import com.obrato.laoqiaotou.mvp.params.ApplyIdentityAuthParams;
import com.obrato.laoqiaotou.mvp.params.BalanceManageParams;

import java.util.List;

/**
 * 我的订单
 */
public class MyOrderPresenter extends BasePresenter<MyOrderContract.View> implements MyOrderContract.Presenter, DataSource.Callback<UserGoodsOrderInfoModel> {

    private MyOrderContract.View mMyOrderContractView;

    public MyOrderPresenter(MyOrderContract.View view) {
        super(view);
        // Every callback in this class reaches the view through this field.
        mMyOrderContractView = getView();
    }

    @Override
    public void getUserGoodsOrderList(BalanceManageParams model) {
        AccountHelper.getUserGoodsOrderList(model, new DataSource.Callback<PageListModel<List<UserGoodsOrderListModel>>>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mMyOrderContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(PageListModel<List<UserGoodsOrderListModel>> listPageListModel) {
                mMyOrderContractView.onGetUserGoodsOrderListDone(listPageListModel);
            }
        });
    }

    @Override
    public void getUserGoodsOrderInfo(ApplyIdentityAuthParams model) {
        // The presenter is the callback here, so the reply lands in onDataResponseSucceed or
        // onDataResponseFailed at the bottom of the class.
        AccountHelper.getUserGoodsOrderInfo(model, this);
    }

    @Override
    public void cancelGoodsOrder(ApplyIdentityAuthParams model) {
        AccountHelper.cancelGoodsOrder(model, new DataSource.Callback<String>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mMyOrderContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String response) {
                // Cancel and refund return plain response strings, which are passed to the view
                // unchanged.
                mMyOrderContractView.onCancelGoodsOrderDone(response);
            }
        });
    }

    @Override
    public void refundGoods(ApplyIdentityAuthParams model) {
        AccountHelper.refundGoods(model, new DataSource.Callback<String>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mMyOrderContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String response) {
                mMyOrderContractView.onRefundGoodsDone(response);
            }
        });
    }

    @Override
    public void getOrderResultInfo(ApplyIdentityAuthParams model) {
        AccountHelper.getOrderResultInfo(model, new DataSource.Callback<OrderResultInfoModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mMyOrderContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(OrderResultInfoModel model) {
                mMyOrderContractView.onGetOrderResultInfoDone(model);
            }
        });
    }

    /**
     * Only getUserGoodsOrderInfo reaches this method; the other calls have their own anonymous
     * callbacks.
     */
    @Override
    public void onDataResponseSucceed(UserGoodsOrderInfoModel userGoodsOrderInfoModel) {
        mMyOrderContractView.onGetUserGoodsOrderInfoDone(userGoodsOrderInfoModel);
    }

    /**
     * Likewise reached only by the order detail call; its failure text goes to showError like the
     * rest.
     */
    @Override
    public void onDataResponseFailed(String strRes) {
        mMyOrderContractView.showError(strRes);
    }
}
