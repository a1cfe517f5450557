/*
 * Serves the goods order detail screen: getUserGoodsOrderInfo loads the order and confirmReceipt
 * marks it received. Both forward their argument to AccountHelper and send any failure text to
 * showError. The detail request uses GetUserGoodsOrderInfoModel for both the request and the
 * result. confirmReceipt returns a plain String, which is passed to onconfirmReceiptDone.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.UserGoodsOrderInfoContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.GetUserGoodsOrderInfoModel;
import com.obrato.laoqiaotou.mvp.params.UserGoodsOrderParams;

public class UserGoodsOrderInfoPresenter extends BasePresenter<UserGoodsOrderInfoContract.View> implements UserGoodsOrderInfoContract.Presenter {

    /**
     * Set once from getView() in the constructor.
     */
    private UserGoodsOrderInfoContract.View mUserGoodsOrderInfoView;

    public UserGoodsOrderInfoPresenter(UserGoodsOrderInfoContract.View view){
        super(view);
        mUserGoodsOrderInfoView = getView();
    }
    @Override
    public void getUserGoodsOrderInfo(GetUserGoodsOrderInfoModel model) {
        // The callback's parameter is also named model and shadows the method argument, so the
        // view receives the response object, not the request.
        AccountHelper.getUserGoodsOrderInfo(model, new DataSource.Callback<GetUserGoodsOrderInfoModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mUserGoodsOrderInfoView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(GetUserGoodsOrderInfoModel model) {
                mUserGoodsOrderInfoView.onUserGoodsOrderInfoDone(model);
            }
        });
    }

    @Override
    public void confirmReceipt(UserGoodsOrderParams params) {
        // This uses the same AccountHelper call and view callback name as confirmReceipt in
        // UserGoodsOrderPresenter, so both screens get the same kind of String result.
        AccountHelper.confirmReceipt(params, new DataSource.Callback<String>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mUserGoodsOrderInfoView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String s) {
                mUserGoodsOrderInfoView.onconfirmReceiptDone(s);
            }
        });
    }
}
