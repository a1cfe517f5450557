/*
 * Fetches the list of goods orders paid in installments. getUserGoodsOrderFenQiList hands its
 * UserOfflineRecordsParams to AccountHelper.getUserGoodsOrderFenqiList. It relays failure text to
 * showError and the UserGoodsOrderFenqiListModel to onUserGoodsOrderFenQiList.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.UserGoodsOrderFenQiListContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderFenqiListModel;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;

public class UserGoodsOrderFenqiListPresenter extends BasePresenter<UserGoodsOrderFenQiListContract.View> implements UserGoodsOrderFenQiListContract.Presenter {
    /**
     * Cached from getView() in the constructor and read by both callbacks below.
     */
    private UserGoodsOrderFenQiListContract.View mUserGoodsOrderFenQiListContract;

    public UserGoodsOrderFenqiListPresenter(UserGoodsOrderFenQiListContract.View view){
        super(view);
        mUserGoodsOrderFenQiListContract = getView();
    }
    @Override
    public void getUserGoodsOrderFenQiList(UserOfflineRecordsParams model) {
        // The contract method is spelled FenQi and the helper method Fenqi. Each must be called
        // with its own spelling exactly as written.
        AccountHelper.getUserGoodsOrderFenqiList(model, new DataSource.Callback<UserGoodsOrderFenqiListModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mUserGoodsOrderFenQiListContract.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(UserGoodsOrderFenqiListModel userGoodsOrderFenqiListModel) {
                mUserGoodsOrderFenQiListContract.onUserGoodsOrderFenQiList(userGoodsOrderFenqiListModel);
            }
        });
    }
}
