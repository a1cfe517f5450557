/*
 * Declares the home page exchange: loading home data for a location string, a platform red list
 * and an icon-visibility check, plus a helper that fills a banner from loaded home data.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleParams;
import com.obrato.laoqiaotou.mvp.model.HomeModel;
import com.obrato.laoqiaotou.mvp.model.IconIsShow;
import com.obrato.laoqiaotou.mvp.model.IndexPlatformredArrModel;

public interface HomePageContract {
    interface View extends BaseView<HomePageContract.Presenter> {
        void onDoHomeSuccess(HomeModel homeModel);

        void onIndexPlatformredArr(IndexPlatformredArrModel indexPlatformredArrModel);

        void onIconisshow(IconIsShow iconIsShow);
    }

    interface Presenter extends BasePresenter {
        /**
         * Takes both the banner widget and a HomeModel, so home data must already be at hand, such
         * as the model given to onDoHomeSuccess.
         */
        void initHeaderView(ConvenientBanner headerBanner, HomeModel homeModel);



        void doHome(String location);

        void getIndexPlatformredArr(ExchangeRuleParams params);

        void getIconisshow(IconIsShow iconIsShow);
    }
}
