/*
 * Declares a single parameterless request whose InitialBannerListModel result reaches the view
 * through onInitialBanner.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.InitialBannerListModel;

public interface InitialBannerContract {
    interface View extends BaseContract.View<Presenter> {
        void onInitialBanner(InitialBannerListModel initialBannerListModel);
    }

    interface Presenter extends BaseContract.Presenter {
        void getInitialBanner();
    }
}
