/*
 * Lists the calls behind category and shop-service screens, each with a success callback: types,
 * old and new service detail, coupon detail, coupon purchase and collecting. initHeaderView and
 * initHeaderView2 take a ConvenientBanner widget from the view together with
 * ShopServiceDetailModel or ShopServiceDetailNewModel, so banner setup is handed to the presenter.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.CouponDetailModel;
import com.obrato.laoqiaotou.mvp.model.GetTypeModel;
import com.obrato.laoqiaotou.mvp.model.OrdernoModel;
import com.obrato.laoqiaotou.mvp.model.ShopCouponDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailNewModel;

public interface ClassifyContract {

    interface Presenter extends BasePresenter {
        void doGetType(String pid, String status, String region_id);

        void doShopServiceDetail(String s_id);

        void couponDetail(String couponId);

        void shopCouponDetail(String coupon_id);

        /**
         * Sends a coupon id and num as strings; the answer arrives as the OrdernoModel passed to
         * onBuyCouponSuccess.
         */
        void buyCoupon(String coupon_id, String num);

        void initHeaderView(ConvenientBanner mHeaderBanner, ShopServiceDetailModel model);

        /**
         * doCollect and onCollectSuccess have the same signatures as in ChangePwdContract.
         */
        void doCollect(String style, String o_id);//收藏店铺

        void doShopServiceDetailNew(String ss_id, String user_id);//新店铺详情

        void initHeaderView2(ConvenientBanner mHeaderBanner, ShopServiceDetailNewModel model);//设置banner点击事件

    }

    interface View extends BaseView<Presenter> {
        void onGetTypeSuccess(GetTypeModel model);

        void onShopServiceDetailSuccess(ShopServiceDetailModel model);

        void onShopServiceDetailNewSuccess(ShopServiceDetailNewModel model);

        void onCouponDetailSuccess(CouponDetailModel model);

        void onShopCouponDetailSuccess(ShopCouponDetailModel model);

        void onSetOderSuccess(String errMsg);

        void onBuyCouponSuccess(OrdernoModel model);

        void onCollectSuccess(int collectCount);

    }
}
