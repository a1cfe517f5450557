/*
 * Declares two order requests behind the cart, fetching the confirm-order list and creating a
 * goods order. Each request has its own view callback and typed result model.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.CreateGoodsOrderModel;
import com.obrato.laoqiaotou.mvp.model.GetConfirmOrderListModel;
import com.obrato.laoqiaotou.mvp.params.CreateGoodsOrderParams;
import com.obrato.laoqiaotou.mvp.params.GetGoodsDetailParams;

/**
 * 【描述】：购物车
 */
public interface ShopCarContract {
    interface Presenter extends BaseContract.Presenter{
        /**
         * Takes GetGoodsDetailParams rather than a type made only for this request.
         */
        void getConfirmOrderList(GetGoodsDetailParams model);
        void getCreateGoodsOrder(CreateGoodsOrderParams model);
    }

    interface View extends BaseContract.View<Presenter> {
        void onGetConfirmOrderListDone(GetConfirmOrderListModel model);
        void onCreateGoodsOrderDone(CreateGoodsOrderModel model);
    }
}
