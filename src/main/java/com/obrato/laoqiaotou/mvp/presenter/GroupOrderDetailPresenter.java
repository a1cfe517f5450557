/*
 * Requests the detail of one group order and routes the reply to the view: failure text goes to
 * showError, and the parsed model goes to onGroupOrderDetailDone. The request reuses the parameter
 * type named for user offline records, passed unchanged to AccountHelper.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.GroupOrderDetailContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.GroupOrderDetailModel;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;

public class GroupOrderDetailPresenter extends BasePresenter<GroupOrderDetailContract.View> implements
        GroupOrderDetailContract.Presenter {
    private GroupOrderDetailContract.View mGroupOrderDetailContractView;

    public GroupOrderDetailPresenter(GroupOrderDetailContract.View view) {
        super(view);
        // Read once after super(view) stores it in BasePresenter.
        mGroupOrderDetailContractView = this.getView();
    }

    @Override
    public void getGroupOrderDetail(UserOfflineRecordsParams mUserOfflineRecordsParams) {
        // The method returns nothing; the result reaches the view only through this callback.
        AccountHelper.getGroupOrderDetail(mUserOfflineRecordsParams, new DataSource.Callback<GroupOrderDetailModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mGroupOrderDetailContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(GroupOrderDetailModel mGroupOrderDetailModel) {
                mGroupOrderDetailContractView.onGroupOrderDetailDone(mGroupOrderDetailModel);
            }
        });
    }
}
