/*
 * Fetches platform red detail data for an ExchangeRuleParams through AccountHelper.getPlatformRed.
 * Its callback sends a failure string to showError and a PlatformRedModel to onPlatformRed.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.RedDetailContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleParams;
import com.obrato.laoqiaotou.mvp.model.PlatformRedModel;

public class RedDetailPresenter extends BasePresenter<com.obrato.laoqiaotou.mvp.contract.RedDetailContract.View> implements RedDetailContract.Presenter {

    /**
     * Set from getView() after the base constructor receives the view, so both callbacks use the
     * view BasePresenter holds.
     */
    private RedDetailContract.View mRedDetailContractView;

    public RedDetailPresenter(RedDetailContract.View redDetailContractView) {
        super(redDetailContractView);
        mRedDetailContractView = getView();
    }

    @Override
    public void getPlatformRed(ExchangeRuleParams params) {
        // Nothing here shows or hides a loading indicator, so any progress display belongs to the
        // view.
        AccountHelper.getPlatformRed(params, new DataSource.Callback<PlatformRedModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mRedDetailContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(PlatformRedModel platformRedModel) {
                mRedDetailContractView.onPlatformRed(platformRedModel);
            }
        });
    }
}
