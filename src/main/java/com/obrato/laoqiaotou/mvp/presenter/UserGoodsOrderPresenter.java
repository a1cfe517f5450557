/*
 * Backs the goods order list screen with three requests, all taking UserGoodsOrderParams: loading
 * the list, cancelling an order and confirming receipt. Each forwards its params to AccountHelper
 * and turns the callback into a view call. Error text goes to showError, and the result goes to a
 * method specific to that request. Cancel and confirm only report their String result and do not
 * reload the list, so any refresh must come from the view.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.UserGoodsOrderContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListAModel;
import com.obrato.laoqiaotou.mvp.params.UserGoodsOrderParams;

public class UserGoodsOrderPresenter extends BasePresenter<UserGoodsOrderContract.View> implements UserGoodsOrderContract.Presenter{
    /**
     * View captured from getView() in the constructor and used by all three callbacks.
     */
    private UserGoodsOrderContract.View mUserGoodsOrderContractView;

    public UserGoodsOrderPresenter(UserGoodsOrderContract.View view){
        super(view);
        mUserGoodsOrderContractView = getView();
    }
    @Override
    public void getUserGoodsOrderList(UserGoodsOrderParams params) {
        // The helper method here is UserGoodsOrderList, with no get prefix. The
        // UserGoodsOrderListAModel result reaches the view unchanged.
        AccountHelper.UserGoodsOrderList(params, new DataSource.Callback<UserGoodsOrderListAModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mUserGoodsOrderContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(UserGoodsOrderListAModel listModel) {
                mUserGoodsOrderContractView.onUserGoodsOrderListDone(listModel);
            }
        });
    }

    @Override
    public void cancleGoodsOrder(UserGoodsOrderParams params) {
        // A successful cancel passes its String through as is. A failure uses the same showError
        // as the other two requests.
        AccountHelper.cancleGoodsOrder(params, new DataSource.Callback<String>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mUserGoodsOrderContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String s) {
                mUserGoodsOrderContractView.onCancleGoodsOrderDone(s);
            }
        });
    }

    @Override
    public void confirmReceipt(UserGoodsOrderParams params) {
        AccountHelper.confirmReceipt(params, new DataSource.Callback<String>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mUserGoodsOrderContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String s) {
                mUserGoodsOrderContractView.onconfirmReceiptDone(s);
            }
        });
    }
}
