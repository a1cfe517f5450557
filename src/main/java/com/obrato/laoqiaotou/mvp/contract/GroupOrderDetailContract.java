/*
 * Declares one request for a group order detail; it takes UserOfflineRecordsParams rather than a
 * params type of its own, and the view receives a GroupOrderDetailModel.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.GroupOrderDetailModel;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;

public interface GroupOrderDetailContract {
    interface View extends BaseContract.View<Presenter> {
        void onGroupOrderDetailDone(GroupOrderDetailModel groupOrderDetailModel);
    }

    interface Presenter extends BaseContract.Presenter {
        void getGroupOrderDetail(UserOfflineRecordsParams params);
    }
}
