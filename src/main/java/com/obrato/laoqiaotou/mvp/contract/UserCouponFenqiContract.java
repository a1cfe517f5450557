/*
 * Declares one request, getUserCouponFenqiList, that takes UserOfflineRecordsParams, and one view
 * callback that receives UserCouponFenModel. The same params type is used by other contracts.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.UserCouponFenModel;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;

public interface UserCouponFenqiContract {
    interface Presenter extends BaseContract.Presenter{

        void getUserCouponFenqiList(UserOfflineRecordsParams model);

    }

    interface View extends BaseContract.View<Presenter> {

        void onUserCouponFenqiListDone(UserCouponFenModel model);
    }
}
