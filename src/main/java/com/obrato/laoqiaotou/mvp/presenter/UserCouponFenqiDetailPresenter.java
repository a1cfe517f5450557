/*
 * Connects the coupon installment detail screen to AccountHelper through two requests, one to load
 * the detail and one to repay a coupon installment order. Each method forwards the caller's params
 * to its AccountHelper method and maps the DataSource.Callback outcome onto the view. Failure text
 * from either request goes to showError, and the parsed model goes to a callback specific to that
 * request. The view reference is read once in the constructor and shared by both callbacks.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.UserCouponFenqiDetailContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.CouponFenqiOrderModel;
import com.obrato.laoqiaotou.mvp.model.CouponFenqiOrderParams;
import com.obrato.laoqiaotou.mvp.model.UserCouponFenqiDetailModel;
import com.obrato.laoqiaotou.mvp.model.UserCouponFenqiDetailParams;

public class UserCouponFenqiDetailPresenter extends BasePresenter<UserCouponFenqiDetailContract.View> implements UserCouponFenqiDetailContract.Presenter{
    /**
     * Set from getView() right after super(view). Both anonymous callbacks read it when
     * AccountHelper reports back.
     */
    private UserCouponFenqiDetailContract.View mUserCouponFenqiDetailContract;

    public  UserCouponFenqiDetailPresenter(UserCouponFenqiDetailContract.View view){
        super(view);
        mUserCouponFenqiDetailContract = getView();
    }
    @Override
    public void getUserCouponFenqiDetail(UserCouponFenqiDetailParams model) {
        // The UserCouponFenqiDetailModel is handed to the view unchanged, and the presenter keeps
        // no copy of it.
        AccountHelper.getUserCouponFenqiDetail(model, new DataSource.Callback<UserCouponFenqiDetailModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mUserCouponFenqiDetailContract.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(UserCouponFenqiDetailModel userCouponFenqiDetailModel) {
                mUserCouponFenqiDetailContract.onUserCouponFenqiDetailDone(userCouponFenqiDetailModel);
            }
        });
    }

    @Override
    public void getRepayCouponFenqiOrder(CouponFenqiOrderParams params) {
        // Only the repay result is reported to the view. The presenter does not reload the detail
        // afterwards.
        AccountHelper.repayCouponFenqiOrder(params, new DataSource.Callback<CouponFenqiOrderModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mUserCouponFenqiDetailContract.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(CouponFenqiOrderModel couponFenqiOrderModel) {
                mUserCouponFenqiDetailContract.onRepayCouponFenqiOrderDone(couponFenqiOrderModel);
            }
        });
    }
}
