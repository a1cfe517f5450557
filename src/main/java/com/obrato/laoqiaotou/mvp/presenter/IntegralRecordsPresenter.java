/*
 * Fetches a user's integral records for the given UserIntegralRecordsParams through
 * AccountHelper.getUserIntegralRecordsList. It passes a failure string to showError, or the
 * UserIntegralRecords result to onIntegralRecordsDone. The view reference is cached from
 * BasePresenter once the super constructor has run.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.IntegralRecordsContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.UserIntegralRecords;
import com.obrato.laoqiaotou.mvp.model.UserIntegralRecordsParams;

public class IntegralRecordsPresenter extends BasePresenter<IntegralRecordsContract.View> implements IntegralRecordsContract.Presenter {
    private IntegralRecordsContract.View mIntegralRecordsContract;

    public IntegralRecordsPresenter(IntegralRecordsContract.View view) {
        super(view);
        mIntegralRecordsContract = getView();
    }

    @Override
    public void getIntegralRecords(UserIntegralRecordsParams model) {
        // The params object is handed to AccountHelper unchanged, and the presenter adds no fields
        // of its own.
        AccountHelper.getUserIntegralRecordsList(model, new DataSource.Callback<UserIntegralRecords>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mIntegralRecordsContract.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(UserIntegralRecords userIntegralRecords) {
                mIntegralRecordsContract.onIntegralRecordsDone(userIntegralRecords);
            }
        });
    }
}
