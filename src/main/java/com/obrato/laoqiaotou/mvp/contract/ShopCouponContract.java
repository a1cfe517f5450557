/*
 * Declares two requests, a shop coupon list and a favourable order. Each has its own params type
 * and its own view callback.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.FavourableOrderModel;
import com.obrato.laoqiaotou.mvp.model.FavourableOrderModelParams;
import com.obrato.laoqiaotou.mvp.model.ShopCouponModel;
import com.obrato.laoqiaotou.mvp.model.ShopCouponModelParams;

public interface ShopCouponContract {

    interface Presenter extends BaseContract.Presenter{

        void getShopCouponList(ShopCouponModelParams params);

        void getFavourableOrder(FavourableOrderModelParams params);

    }

    interface View extends BaseContract.View<Presenter> {

        void onShopCouponDone(ShopCouponModel model);

        /**
         * The order result arrives as FavourableOrderModel, separate from the coupon list model.
         */
        void onFavourableDone(FavourableOrderModel model);
    }


}
