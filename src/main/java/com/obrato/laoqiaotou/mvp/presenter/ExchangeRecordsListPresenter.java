/*
 * Fetches exchange records through AccountHelper and routes the outcome to the view. Failure text
 * goes to showError and the ExchangeRecords result to onExchangeRecordsDone. The view is taken
 * from BasePresenter once, in the constructor.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.ExchangeRecordsContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.ExchangeRecords;
import com.obrato.laoqiaotou.mvp.model.ExchangeRecordsParams;

public class ExchangeRecordsListPresenter extends BasePresenter<ExchangeRecordsContract.View> implements ExchangeRecordsContract.Presenter {

    private ExchangeRecordsContract.View mExchangeRecordsContract;

    public ExchangeRecordsListPresenter(ExchangeRecordsContract.View view) {
        super(view);
        // Cached after super so the callback below can reach the view.
        mExchangeRecordsContract = getView();
    }

    @Override
    public void getExchangeRecordsList(ExchangeRecordsParams model) {
        // The params object is passed through untouched; this presenter adds no loader or
        // validation.
        AccountHelper.getExchangeRecordsList(model, new DataSource.Callback<ExchangeRecords>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mExchangeRecordsContract.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(ExchangeRecords exchangeRecords) {
                mExchangeRecordsContract.onExchangeRecordsDone(exchangeRecords);
            }
        });
    }
}
