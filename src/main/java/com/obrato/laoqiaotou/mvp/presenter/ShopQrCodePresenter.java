/*
 * Requests getShopskewm data from AccountHelper with a ShopskewmParams and passes the resulting
 * ShopskewmMdoel to onShopskewmDone, or the failure text to showError.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.ShopQrCodeContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.ShopskewmMdoel;
import com.obrato.laoqiaotou.mvp.model.ShopskewmParams;

public class ShopQrCodePresenter extends BasePresenter<ShopQrCodeContract.View> implements ShopQrCodeContract.Presenter {
    /**
     * Filled from getView() only after the BasePresenter constructor has run, and kept for every
     * later callback.
     */
    private ShopQrCodeContract.View mShopQrCodeContractView = getView();

    public ShopQrCodePresenter(ShopQrCodeContract.View shopQrCodeContractView) {
        super(shopQrCodeContractView);
    }

    @Override
    public void getShopskewm(ShopskewmParams model) {
        AccountHelper.getShopskewm(model, new DataSource.Callback<ShopskewmMdoel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mShopQrCodeContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(ShopskewmMdoel shopskewmMdoel) {
                mShopQrCodeContractView.onShopskewmDone(shopskewmMdoel);
            }
        });
    }
}
