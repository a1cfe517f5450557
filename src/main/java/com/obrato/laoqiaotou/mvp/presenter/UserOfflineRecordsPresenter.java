/*
 * Loads the user's offline records list. getUserOfflineRecordsList passes its
 * UserOfflineRecordsParams to AccountHelper.getUserOfflineRecordsList, then reports the failure
 * text through showError or the UserOfflineRecordsModel through onUserOfflineRecordsListDone.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.UserOfflineRecordsContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsModel;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;

public class UserOfflineRecordsPresenter extends BasePresenter<UserOfflineRecordsContract.View> implements UserOfflineRecordsContract.Presenter{
    /**
     * Cached from getView() in the constructor, so the callbacks do not look the view up again.
     */
    private UserOfflineRecordsContract.View mUserOfflineRecordsContract;


    public UserOfflineRecordsPresenter(UserOfflineRecordsContract.View view){
        super(view);
        mUserOfflineRecordsContract = getView();
    }
    @Override
    public void getUserOfflineRecordsList(UserOfflineRecordsParams model) {
        // A new callback is created per call and nothing is stored, so overlapping calls each
        // report to the view independently.
        AccountHelper.getUserOfflineRecordsList(model, new DataSource.Callback<UserOfflineRecordsModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mUserOfflineRecordsContract.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(UserOfflineRecordsModel userOfflineRecordsModel) {
                mUserOfflineRecordsContract.onUserOfflineRecordsListDone(userOfflineRecordsModel);
            }
        });
    }
}
