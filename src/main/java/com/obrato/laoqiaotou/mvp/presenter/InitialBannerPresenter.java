/*
 * Requests the initial banner list through AccountHelper and forwards the outcome to the view. A
 * failure string goes to showError, and a parsed InitialBannerListModel goes to onInitialBanner.
 * The view comes from BasePresenter.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.InitialBannerContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.InitialBannerListModel;

public class InitialBannerPresenter extends BasePresenter<InitialBannerContract.View> implements InitialBannerContract.Presenter {
    private InitialBannerContract.View mInitialBannerContractView;

    public InitialBannerPresenter(InitialBannerContract.View view) {
        super(view);
        // getView is read once, after super has stored the view, and the callbacks below use this
        // cached reference.
        mInitialBannerContractView = getView();
    }

    @Override
    public void getInitialBanner() {
        // The request itself is built and sent by AccountHelper, and this presenter only routes
        // the two callback outcomes.
        AccountHelper.getInitialBannerList(new DataSource.Callback<InitialBannerListModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mInitialBannerContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(InitialBannerListModel initialBannerListModel) {
                mInitialBannerContractView.onInitialBanner(initialBannerListModel);
            }
        });
    }
}
