/*
 * Declares one order detail request and a confirm-receipt action, each with a view callback. The
 * detail request takes GetUserGoodsOrderInfoModel, the same type its callback returns.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.GetUserGoodsOrderInfoModel;
import com.obrato.laoqiaotou.mvp.params.UserGoodsOrderParams;

public interface UserGoodsOrderInfoContract {

    interface Presenter extends BaseContract.Presenter{

        void getUserGoodsOrderInfo(GetUserGoodsOrderInfoModel model);
        /**
         * Shares confirmReceipt and its string result with UserGoodsOrderContract.
         */
        void confirmReceipt(UserGoodsOrderParams model);

    }

    interface View extends BaseContract.View<Presenter> {
        void onUserGoodsOrderInfoDone(GetUserGoodsOrderInfoModel model);
        void onconfirmReceiptDone(String str);
    }

}
