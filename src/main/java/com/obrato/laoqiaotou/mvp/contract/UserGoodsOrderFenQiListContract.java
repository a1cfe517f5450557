/*
 * Declares one request for a user's goods order Fenqi list that takes UserOfflineRecordsParams,
 * and a view callback that receives UserGoodsOrderFenqiListModel.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderFenqiListModel;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;

public interface UserGoodsOrderFenQiListContract {
    interface Presenter extends BaseContract.Presenter{

        void getUserGoodsOrderFenQiList(UserOfflineRecordsParams model);

    }

    interface View extends BaseContract.View<Presenter> {

        void onUserGoodsOrderFenQiList(UserGoodsOrderFenqiListModel model);
    }

}
