/*
 * Declares a goods order list request plus cancel and confirm-receipt actions, all taking
 * UserGoodsOrderParams. The list returns a model, while the two actions report plain strings.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListAModel;
import com.obrato.laoqiaotou.mvp.params.UserGoodsOrderParams;

public interface UserGoodsOrderContract {

    interface Presenter extends BaseContract.Presenter{

        void getUserGoodsOrderList(UserGoodsOrderParams model);
        void cancleGoodsOrder(UserGoodsOrderParams model);
        void confirmReceipt(UserGoodsOrderParams model);

    }

    interface View extends BaseContract.View<Presenter> {
        void onUserGoodsOrderListDone(UserGoodsOrderListAModel model);
        void onCancleGoodsOrderDone(String str);
        void onconfirmReceiptDone(String str);
    }

}
