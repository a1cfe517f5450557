/*
 * Declares coupon instalment repayment requests, one for the detail and one that places an order.
 * Each has its own params type, result model and view callback.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.CouponFenqiOrderModel;
import com.obrato.laoqiaotou.mvp.model.CouponFenqiOrderParams;
import com.obrato.laoqiaotou.mvp.model.UserCouponFenqiDetailModel;
import com.obrato.laoqiaotou.mvp.model.UserCouponFenqiDetailParams;

/**
 * 【描述】：优惠券分期还款订单
 */
public interface UserCouponFenqiDetailContract {
    interface Presenter extends BaseContract.Presenter{

        void getUserCouponFenqiDetail(UserCouponFenqiDetailParams model);//分期还款

        /**
         * Placing the order returns CouponFenqiOrderModel, separate from the detail model.
         */
        void getRepayCouponFenqiOrder(CouponFenqiOrderParams model);//下订单

    }

    interface View extends BaseContract.View<Presenter> {
        void onUserCouponFenqiDetailDone(UserCouponFenqiDetailModel model);//分期还款详情

        void onRepayCouponFenqiOrderDone(CouponFenqiOrderModel orderModel);//下订单
    }

}
