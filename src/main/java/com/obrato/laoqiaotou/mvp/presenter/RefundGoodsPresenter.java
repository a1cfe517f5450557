/*
 * Submits a goods refund through AccountHelper.refundGoods, using a GetUserGoodsOrderListBModel as
 * the request parameters. It passes a failure string to showError and a success string to
 * onRefundGoodsDone.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.RefundGoodsContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.GetUserGoodsOrderListBModel;

public class RefundGoodsPresenter extends BasePresenter<RefundGoodsContract.View> implements RefundGoodsContract.Presenter{

    /**
     * Set from getView() after the base constructor receives the view.
     */
    private RefundGoodsContract.View mRefundGoodsContractView;

    public RefundGoodsPresenter(RefundGoodsContract.View refundGoodsContractView) {
        super(refundGoodsContractView);
        mRefundGoodsContractView = getView();
    }

    @Override
    public void getRefundGoods(GetUserGoodsOrderListBModel params) {
        // The callback is typed String, so the success value reaches the view as raw text and is
        // not parsed at this layer.
        AccountHelper.refundGoods(params, new DataSource.Callback<String>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mRefundGoodsContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String s) {
                mRefundGoodsContractView.onRefundGoodsDone(s);
            }
        });
    }
}
