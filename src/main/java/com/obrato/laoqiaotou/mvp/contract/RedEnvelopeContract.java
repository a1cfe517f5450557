/*
 * Declares three requests that all take ExchangeRuleParams: a platform red model, an advertisement
 * list and a platform red list, each delivered to its own view callback.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.AdvertisementArrModel;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleParams;
import com.obrato.laoqiaotou.mvp.model.IndexPlatformredArrModel;
import com.obrato.laoqiaotou.mvp.model.PlatformRedModel;

public interface RedEnvelopeContract {
    interface View extends BaseContract.View<Presenter> {
        void onPlatformRed(PlatformRedModel platformRedModel);

        void onIndexPlatformredArr(IndexPlatformredArrModel indexPlatformredArrModel);

        void onAdvertisementArr(AdvertisementArrModel advertisementArrModel);
    }

    interface Presenter extends BaseContract.Presenter {
        /**
         * getPlatformRed and getIndexPlatformredArr match those in RedDetailContract and
         * HomePageContract.
         */
        void getPlatformRed(ExchangeRuleParams params);

        void getAdvertisementArr(ExchangeRuleParams params);

        void getIndexPlatformredArr(ExchangeRuleParams params);
    }
}
