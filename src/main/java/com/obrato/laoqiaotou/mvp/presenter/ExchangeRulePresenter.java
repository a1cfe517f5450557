/*
 * Requests the exchange rule through AccountHelper and passes the outcome to the view. The
 * helper's failure text goes to showError and the parsed ExchangeRuleModel to onExchangeRuleDone.
 * The view is cached from BasePresenter when the presenter is built.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.ExchangeRuleContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleModel;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleParams;

public class ExchangeRulePresenter extends BasePresenter<ExchangeRuleContract.View> implements ExchangeRuleContract.Presenter {

    private ExchangeRuleContract.View mExchangeRuleContract;

    public ExchangeRulePresenter(ExchangeRuleContract.View view) {
        super(view);
        // Taken from the base class right after super stores it.
        mExchangeRuleContract = getView();
    }

    @Override
    public void getExchangeRule(ExchangeRuleParams model) {
        // The params go to the helper unchanged; no loader or input check happens here.
        AccountHelper.getExchangeRule(model, new DataSource.Callback<ExchangeRuleModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mExchangeRuleContract.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(ExchangeRuleModel exchangeRuleModel) {
                mExchangeRuleContract.onExchangeRuleDone(exchangeRuleModel);
            }
        });
    }
}
