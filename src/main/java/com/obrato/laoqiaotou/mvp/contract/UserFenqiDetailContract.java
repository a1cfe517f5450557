/*
 * Declares an instalment repayment detail request and an order request, both taking
 * UserOfflineRecordsParams. Their view callbacks return the detail model and the repayment order
 * model.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.RepayFenqiOrderModel;
import com.obrato.laoqiaotou.mvp.model.UserFenqiDetailModel;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;

public interface UserFenqiDetailContract {
    interface Presenter extends BaseContract.Presenter{

        void getUserFenqiDetail(UserOfflineRecordsParams model);//分期还款
        /**
         * Uses the same params type as the detail request, so one object can serve both calls.
         */
        void repayFenqiOrder(UserOfflineRecordsParams model);//下订单

    }

    interface View extends BaseContract.View<Presenter> {
        void onUserFenqiDetail(UserFenqiDetailModel model);//分期还款详情
        void onRepayFenqiOrder(RepayFenqiOrderModel orderModel);//下订单
    }
}
