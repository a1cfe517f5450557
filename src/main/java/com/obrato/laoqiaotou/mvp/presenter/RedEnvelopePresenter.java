/*
 * Loads three separate pieces of data for the red envelope screen: advertisements, the index list
 * of platform reds, and one platform red. Each goes through its own AccountHelper call, and all
 * three take the same ExchangeRuleParams type. Each call has its own callback, which sends a
 * failure string to the shared showError and a result to the matching view method. Nothing here
 * orders the requests or their replies relative to each other.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.RedEnvelopeContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.AdvertisementArrModel;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleParams;
import com.obrato.laoqiaotou.mvp.model.IndexPlatformredArrModel;
import com.obrato.laoqiaotou.mvp.model.PlatformRedModel;

public class RedEnvelopePresenter extends BasePresenter<RedEnvelopeContract.View> implements RedEnvelopeContract.Presenter {

    /**
     * Set from getView() after the base constructor receives the view. Every callback below writes
     * to it.
     */
    private RedEnvelopeContract.View mRedEnvelopeContractView;

    public RedEnvelopePresenter(RedEnvelopeContract.View redEnvelopeContractView) {
        super(redEnvelopeContractView);
        mRedEnvelopeContractView = getView();
    }

    @Override
    public void getAdvertisementArr(ExchangeRuleParams params) {
        // The AdvertisementArrModel is passed to onAdvertisementArr unchanged, and no loading
        // state is touched.
        AccountHelper.getAdvertisementArr(params, new DataSource.Callback<AdvertisementArrModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mRedEnvelopeContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(AdvertisementArrModel advertisementArrModel) {
                mRedEnvelopeContractView.onAdvertisementArr(advertisementArrModel);
            }
        });
    }

    @Override
    public void getIndexPlatformredArr(ExchangeRuleParams params) {
        // The helper and view names spell it "Platformred" in lower case, unlike the single-item
        // call below.
        AccountHelper.getIndexPlatformredArr(params, new DataSource.Callback<IndexPlatformredArrModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mRedEnvelopeContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(IndexPlatformredArrModel platformredArrModel) {
                mRedEnvelopeContractView.onIndexPlatformredArr(platformredArrModel);
            }
        });
    }

    @Override
    public void getPlatformRed(ExchangeRuleParams params) {
        // This is the same helper call RedDetailPresenter.getPlatformRed makes, but the result
        // goes to this view's onPlatformRed.
        AccountHelper.getPlatformRed(params, new DataSource.Callback<PlatformRedModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mRedEnvelopeContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(PlatformRedModel platformRedModel) {
                mRedEnvelopeContractView.onPlatformRed(platformRedModel);
            }
        });
    }
}
