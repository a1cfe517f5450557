/*
 * Declares saved-coupon detail requests: loading and refreshing the detail, returning a coupon,
 * fetching return reasons and listing more shop coupons, all taking string maps. Loading and
 * refreshing have separate callbacks that carry the same UserCouponDetailModel type, which lets
 * the view tell the two apart.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.CouponReturnReasonModel;
import com.obrato.laoqiaotou.mvp.model.UserCouponDetailModel;
import com.obrato.laoqiaotou.mvp.model.UserShopCouponListModel;

import java.util.Map;

/**
 * 【描述】：已保存优惠券详情
 */
public interface UserCouponDetailContract {
    interface Presenter extends BasePresenter{
        void userCouponDetail(Map<String,String> maps);//保存优惠券详情

        void refreshUserCouponDetail(Map<String,String> maps);//刷新优惠券详情

        /**
         * The coupon return result is a plain string.
         */
        void returnCoupou(Map<String,String> maps);//退券
        /**
         * The reasons come back as CouponReturnReasonModel through their own callback.
         */
        void couponReturnReason(Map<String,String> maps);//退券原因

        void userShopCouponList(Map<String,String> maps);//更多优惠券

    }
    interface View extends BaseView<UserCouponDetailContract.Presenter>{

        void onUserCouponDetailSuccess(UserCouponDetailModel couponDetailModel);

        void onRefreshUserCouponDetailSuccess(UserCouponDetailModel couponDetailModel);

        void onReturnCoupouSuccess(String str);//退券

        void onCouponReturnReasonSuccess(CouponReturnReasonModel jsonDataModel);//退券原因

        void onUserShopCouponListSuccess(UserShopCouponListModel userShopCouponListModel);
    }


}
