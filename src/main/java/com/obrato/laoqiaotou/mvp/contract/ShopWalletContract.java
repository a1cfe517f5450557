/*
 * Declares two merchant wallet coupon lists, one for all coupons and one for used coupons. Both
 * are requested with string maps, and each returns a typed model to its own view callback.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.ShopCouponListModel;
import com.obrato.laoqiaotou.mvp.model.ShopUserCounponListModel;

import java.util.Map;

/**
 *【描述】：商家钱包
 */
public interface ShopWalletContract {

    interface Presenter extends BasePresenter{
        void shopCouponList(Map<String,String> maps);//商家优惠卷列表
        
        /**
         * Uses the same map-of-strings form as the full list, so callers build both requests the
         * same way.
         */
        void shopUserCounponList(Map<String,String> maps);//商家已使用优惠卷列表
    }
    interface View extends BaseView<ShopWalletContract.Presenter>{

        void onShopCouponListSuccess(ShopCouponListModel shopCouponListModel);

        void onShopUserCounponListSuccess(ShopUserCounponListModel shopUserCounponListModel);

    }
}
