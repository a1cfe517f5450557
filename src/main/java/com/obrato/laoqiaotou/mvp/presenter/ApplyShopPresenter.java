/*
 * Passes shop-application requests from the view to AccountHelper and routes each outcome back.
 * Any failure goes to showError. Submitting reports success as a String, while loading the shop
 * base data returns an ApplyShopModel.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.ApplyShopContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.ApplyShopModel;

public class ApplyShopPresenter extends BasePresenter<ApplyShopContract.View> implements ApplyShopContract.Presenter {

    /**
     * Captured by an instance initializer that runs after super(view), and used by both callbacks.
     */
    private ApplyShopContract.View mApplyShopContractView = getView();

    public ApplyShopPresenter(ApplyShopContract.View view) {
        super(view);
    }

    @Override
    public void getApplyShop(ApplyShopModel applyShopModel) {
        // Submits the filled-in ApplyShopModel. On success the view gets only the response String.
        AccountHelper.applyShop(applyShopModel, new DataSource.Callback<String>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mApplyShopContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String s) {
                mApplyShopContractView.onApplyShopDone(s);
            }
        });
    }

    @Override
    public void getShopBase(ApplyShopModel applyShopModel) {
        // The same ApplyShopModel type serves as the request and as the parsed reply handed to
        // onShopBaseDone.
        AccountHelper.getShopBase(applyShopModel, new DataSource.Callback<ApplyShopModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mApplyShopContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(ApplyShopModel applyShopModel) {
                mApplyShopContractView.onShopBaseDone(applyShopModel);
            }
        });
    }
}
