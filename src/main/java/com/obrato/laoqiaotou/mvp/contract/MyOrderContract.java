/*
 * Declares the goods order screens: an order list driven by BalanceManageParams, and four
 * per-order requests for info, cancel, refund and result info, all taking ApplyIdentityAuthParams.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.OrderResultInfoModel;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderInfoModel;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListModel;
import com.obrato.laoqiaotou.mvp.params.ApplyIdentityAuthParams;
import com.obrato.laoqiaotou.mvp.params.BalanceManageParams;

import java.util.List;

public interface MyOrderContract {
    interface View extends BaseContract.View<MyOrderContract.Presenter> {
        /**
         * The order list arrives wrapped in a PageListModel; info and result info get typed
         * models, while cancel and refund report only a string.
         */
        void onGetUserGoodsOrderListDone(PageListModel<List<UserGoodsOrderListModel>> userGoodsOrderList);

        void onGetUserGoodsOrderInfoDone(UserGoodsOrderInfoModel userGoodsOrderInfoModel);

        void onCancelGoodsOrderDone(String str);

        void onRefundGoodsDone(String str);

        void onGetOrderResultInfoDone(OrderResultInfoModel orderResultInfoModel);
    }

    interface Presenter extends BaseContract.Presenter {
        void getUserGoodsOrderList(BalanceManageParams params);

        void getUserGoodsOrderInfo(ApplyIdentityAuthParams params);

        void cancelGoodsOrder(ApplyIdentityAuthParams params);

        void refundGoods(ApplyIdentityAuthParams params);

        void getOrderResultInfo(ApplyIdentityAuthParams params);
    }
}
