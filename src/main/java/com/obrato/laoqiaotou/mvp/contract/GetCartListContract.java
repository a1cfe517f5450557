/*
 * Declares cart operations between view and presenter: listing, deleting and editing cart items
 * with ShopCartParams, and fetching a confirm-order list with goods-detail params.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetCartListModel;
import com.obrato.laoqiaotou.mvp.model.GetConfirmOrderListModel;
import com.obrato.laoqiaotou.mvp.params.GetGoodsDetailParams;
import com.obrato.laoqiaotou.mvp.params.ShopCartParams;

import java.util.List;

public interface GetCartListContract {
    interface View extends BaseContract.View<Presenter> {
        void onGetCartListDone(PageListModel<List<GetCartListModel>> getCartListModel);

        void onGetConfirmOrderListDone(GetConfirmOrderListModel getConfirmOrderListModel);

        /**
         * Delete and edit results reach the view as a plain string rather than a model.
         */
        void onDelCartDone(String str);

        void onEditCartDone(String str);
    }

    interface Presenter extends BaseContract.Presenter {
        void getCartList(ShopCartParams params);

        /**
         * Shares GetGoodsDetailParams and the confirm-order model with the goods detail contract.
         */
        void getConfirmOrderList(GetGoodsDetailParams params);

        void delCart(ShopCartParams params);

        void editCart(ShopCartParams params);
    }
}
