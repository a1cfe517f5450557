/*
 * Pairs one request for the exchange rule, built from ExchangeRuleParams, with the callback that
 * receives the ExchangeRuleModel.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleModel;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleParams;

public interface ExchangeRuleContract {
    interface Presenter extends BaseContract.Presenter{
        //兑换规则
        void getExchangeRule(ExchangeRuleParams params);
    }

    interface View extends BaseContract.View<Presenter> {
        //兑换规则通过
        void onExchangeRuleDone(ExchangeRuleModel data);
    }
}
