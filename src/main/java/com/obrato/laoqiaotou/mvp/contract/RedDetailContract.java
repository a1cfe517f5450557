/*
 * Declares one platform red request taking ExchangeRuleParams; the view receives a
 * PlatformRedModel, as with the same call in RedEnvelopeContract.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleParams;
import com.obrato.laoqiaotou.mvp.model.PlatformRedModel;

public interface RedDetailContract {
    interface View extends BaseContract.View<Presenter> {
        void onPlatformRed(PlatformRedModel platformRedModel);
    }

    interface Presenter extends BaseContract.Presenter {
        void getPlatformRed(ExchangeRuleParams params);
    }
}
