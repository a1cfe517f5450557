/*
 * Runs the shopping-cart checkout: it loads the confirmation list and creates the goods order
 * through AccountHelper. Failures go to the view's showError and results go to the matching done
 * callback. Neither call shows or hides a loading indicator.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.ShopCarContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.CreateGoodsOrderModel;
import com.obrato.laoqiaotou.mvp.model.GetConfirmOrderListModel;
import com.obrato.laoqiaotou.mvp.params.CreateGoodsOrderParams;
import com.obrato.laoqiaotou.mvp.params.GetGoodsDetailParams;

public class ShopCarPresenter extends BasePresenter<ShopCarContract.View> implements ShopCarContract.Presenter {
    /**
     * Cached from BasePresenter.getView once in the constructor; both requests report to it.
     */
    private ShopCarContract.View mShopCarContractView;

    public ShopCarPresenter(ShopCarContract.View view) {
        super(view);
        mShopCarContractView = getView();
    }

    @Override
    public void getConfirmOrderList(GetGoodsDetailParams mParams) {
        AccountHelper.getConfirmOrderList(mParams, new DataSource.Callback<GetConfirmOrderListModel>() {

            @Override
            public void onDataResponseFailed(String strRes) {
                mShopCarContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(GetConfirmOrderListModel model) {
                mShopCarContractView.onGetConfirmOrderListDone(model);
            }
        });
    }

    @Override
    public void getCreateGoodsOrder(CreateGoodsOrderParams params) {

        AccountHelper.createGoodsOrder(params, new DataSource.Callback<CreateGoodsOrderModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mShopCarContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(CreateGoodsOrderModel model) {
                mShopCarContractView.onCreateGoodsOrderDone(model);
            }
        });
    }
}
