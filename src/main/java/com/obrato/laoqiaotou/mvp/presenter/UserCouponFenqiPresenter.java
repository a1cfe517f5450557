/*
 * Loads the user's coupon installment list. getUserCouponFenqiList passes its
 * UserOfflineRecordsParams to AccountHelper, then sends failure text to showError or the
 * UserCouponFenModel to onUserCouponFenqiListDone.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.UserCouponFenqiContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.UserCouponFenModel;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;

public class UserCouponFenqiPresenter extends BasePresenter<UserCouponFenqiContract.View> implements UserCouponFenqiContract.Presenter{
    /**
     * Cached from getView() in the constructor and used by both result callbacks.
     */
    private UserCouponFenqiContract.View mUserCouponFenqiContract;

    public UserCouponFenqiPresenter(UserCouponFenqiContract.View view){
        super(view);
        mUserCouponFenqiContract = getView();
    }
    @Override
    public void getUserCouponFenqiList(UserOfflineRecordsParams model) {
        // Each call builds a new callback and stores nothing, so every request reports to the view
        // on its own.
        AccountHelper.getUserCouponFenqiList(model, new DataSource.Callback<UserCouponFenModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mUserCouponFenqiContract.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(UserCouponFenModel userCouponFenModel) {
                mUserCouponFenqiContract.onUserCouponFenqiListDone(userCouponFenModel);
            }
        });
    }
}
