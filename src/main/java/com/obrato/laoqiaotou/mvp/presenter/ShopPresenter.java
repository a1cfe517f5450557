/*
 * Asks AccountHelper for a shop's detail and for the doFavorAct call, both driven by a
 * FamousParams, and forwards each outcome to the view: failure text goes to showError, results go
 * to onGetShopDetailDone or onDoFavorActDone.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.ShopContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.GetShopDetailModel;
import com.obrato.laoqiaotou.mvp.params.FamousParams;

/**
 * 商家
 */

public class ShopPresenter extends BasePresenter<ShopContract.View> implements ShopContract.Presenter {
    /**
     * Field initializers run after the BasePresenter constructor returns, so this captures
     * whatever getView() yields once super has stored the view; it is never refreshed afterwards.
     */
    private ShopContract.View mShopContractView = getView();

    public ShopPresenter(ShopContract.View shopContractView) {
        super(shopContractView);
    }

    @Override
    public void getShopDetail(FamousParams model) {
        AccountHelper.getShopDetail(model, new DataSource.Callback<GetShopDetailModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mShopContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(GetShopDetailModel shopDetailModel) {
                mShopContractView.onGetShopDetailDone(shopDetailModel);
            }
        });
    }

    @Override
    public void doFavorAct(FamousParams model) {
        AccountHelper.doFavorAct(model, new DataSource.Callback<String>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mShopContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String response) {
                mShopContractView.onDoFavorActDone(response);
            }
        });
    }
}
