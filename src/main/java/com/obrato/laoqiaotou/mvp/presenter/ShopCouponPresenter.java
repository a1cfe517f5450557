/*
 * Forwards coupon-list and favourable-order requests to AccountHelper and routes each callback to
 * the view. Failures go to showError with the returned text, and successes go to onShopCouponDone
 * or onFavourableDone with the parsed model. No state is kept beyond the view reference.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.ShopCouponContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.FavourableOrderModel;
import com.obrato.laoqiaotou.mvp.model.FavourableOrderModelParams;
import com.obrato.laoqiaotou.mvp.model.ShopCouponModel;
import com.obrato.laoqiaotou.mvp.model.ShopCouponModelParams;

public class ShopCouponPresenter extends BasePresenter<ShopCouponContract.View> implements ShopCouponContract.Presenter {

    private ShopCouponContract.View mShopCouponContract;

    public ShopCouponPresenter(ShopCouponContract.View view) {
        super(view);
        // The view is read once, after the base constructor has received it, and this reference is
        // reused by every callback below.
        mShopCouponContract = getView();
    }

    @Override
    public void getShopCouponList(ShopCouponModelParams model) {
        AccountHelper.getShopCouponList(model, new DataSource.Callback<ShopCouponModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mShopCouponContract.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(ShopCouponModel shopCouponModel) {
                mShopCouponContract.onShopCouponDone(shopCouponModel);
            }
        });
    }

    @Override
    public void getFavourableOrder(FavourableOrderModelParams model) {
        // Although the method is named getFavourableOrder, it calls creatFavourableOrder, so each
        // call goes through AccountHelper's order-creation method.
        AccountHelper.creatFavourableOrder(model, new DataSource.Callback<FavourableOrderModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mShopCouponContract.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(FavourableOrderModel favourableOrderModel) {
                mShopCouponContract.onFavourableDone(favourableOrderModel);
            }
        });
    }

}
