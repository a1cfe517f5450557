/*
 * Fetches the red record list for an ExchangeRuleParams through
 * AccountHelper.getUserPlatformRedList. It forwards a failure string to showError, or the
 * UserPlatformRedListModel to onRedRecord.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.RedRecordContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleParams;
import com.obrato.laoqiaotou.mvp.model.UserPlatformRedListModel;

public class RedRecordPresenter extends BasePresenter<com.obrato.laoqiaotou.mvp.contract.RedRecordContract.View> implements RedRecordContract.Presenter {

    /**
     * Set from getView() after the base constructor receives the view.
     */
    private RedRecordContract.View mRedRecordContractView;

    public RedRecordPresenter(RedRecordContract.View redRecordContractView) {
        super(redRecordContractView);
        mRedRecordContractView = getView();
    }

    @Override
    public void getRedRecord(ExchangeRuleParams params) {
        // The contract method is named getRedRecord, but the helper call is
        // getUserPlatformRedList. The view learns the outcome only through onRedRecord or
        // showError.
        AccountHelper.getUserPlatformRedList(params, new DataSource.Callback<UserPlatformRedListModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mRedRecordContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(UserPlatformRedListModel userPlatformRedListModel) {
                mRedRecordContractView.onRedRecord(userPlatformRedListModel);
            }
        });
    }
}
