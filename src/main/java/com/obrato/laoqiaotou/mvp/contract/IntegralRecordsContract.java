/*
 * Declares one request for a user's integral records, taking UserIntegralRecordsParams; the view
 * receives the whole UserIntegralRecords model in a single callback.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.UserIntegralRecords;
import com.obrato.laoqiaotou.mvp.model.UserIntegralRecordsParams;

public interface IntegralRecordsContract {
    interface View extends BaseContract.View<Presenter> {
        void onIntegralRecordsDone(UserIntegralRecords userIntegralRecords);
    }

    interface Presenter extends BaseContract.Presenter {
        void getIntegralRecords(UserIntegralRecordsParams params);
    }
}
