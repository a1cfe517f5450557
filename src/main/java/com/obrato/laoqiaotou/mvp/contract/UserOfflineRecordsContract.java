/*
 * Pairs a view and presenter for offline records, so a presenter request made with a params object
 * ends in a view callback carrying the model.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsModel;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;

public interface UserOfflineRecordsContract {
    /**
     * View
     */
    interface View extends BaseContract.View<UserOfflineRecordsContract.Presenter> {
        /**
         * Receives the list model for a request made through getUserOfflineRecordsList.
         */
        void onUserOfflineRecordsListDone(UserOfflineRecordsModel model);
    }

    /**
     * Presenter
     */
    interface Presenter extends BaseContract.Presenter {
        void getUserOfflineRecordsList(UserOfflineRecordsParams userOfflineRecordsParams);
    }
}
