/*
 * Drives the installment detail screen with two requests that take the same parameter type,
 * UserOfflineRecordsParams. getUserFenqiDetail fetches the detail and repayFenqiOrder submits a
 * repayment. Each forwards its params to the matching AccountHelper method. Error text goes to
 * showError, and the parsed model goes to onUserFenqiDetail or onRepayFenqiOrder.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.UserFenqiDetailContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.RepayFenqiOrderModel;
import com.obrato.laoqiaotou.mvp.model.UserFenqiDetailModel;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;

public class UserFenqiDetailPresenter extends BasePresenter<UserFenqiDetailContract.View> implements UserFenqiDetailContract.Presenter {
    /**
     * Taken from getView() once after super(view), and shared by the callbacks of both requests.
     */
    private UserFenqiDetailContract.View mUserFenqiDetailContract;

    public UserFenqiDetailPresenter(UserFenqiDetailContract.View view){
        super(view);
        mUserFenqiDetailContract=getView();
    }
    @Override
    public void getUserFenqiDetail(UserOfflineRecordsParams model) {
        // Failures from this request and from repayFenqiOrder both go to showError, so the view
        // cannot tell from that call alone which request failed.
        AccountHelper.getUserFenqiDetail(model, new DataSource.Callback<UserFenqiDetailModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mUserFenqiDetailContract.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(UserFenqiDetailModel userFenqiDetailModel) {
                mUserFenqiDetailContract.onUserFenqiDetail(userFenqiDetailModel);
            }
        });
    }

    @Override
    public void repayFenqiOrder(UserOfflineRecordsParams model) {
        // Only the RepayFenqiOrderModel is reported. The presenter does not fetch the detail again
        // after a repayment.
        AccountHelper.repayFenqiOrder(model, new DataSource.Callback<RepayFenqiOrderModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mUserFenqiDetailContract.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(RepayFenqiOrderModel repayFenqiOrderModel) {
                mUserFenqiDetailContract.onRepayFenqiOrder(repayFenqiOrderModel);
            }
        });
    }
}
