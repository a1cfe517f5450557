/*
 * Declares the goods detail exchange: six presenter requests, each with a View callback of
 * matching name, covering detail, comments, styles, confirm-order data, favoriting and adding to
 * the cart.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.GetConfirmOrderListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsCommentListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsDetailModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsStyleModel;
import com.obrato.laoqiaotou.mvp.params.FamousParams;
import com.obrato.laoqiaotou.mvp.params.GetGoodsDetailParams;

public interface GetGoodsDetailContract {
    interface View extends BaseContract.View<Presenter> {
        void onGetGoodsDetailDone(GetGoodsDetailModel getGoodsDetailModel);

        void onGetGoodsCommentListDone(GetGoodsCommentListModel getGoodsCommentListModel);

        void onGetConfirmOrderListDone(GetConfirmOrderListModel getConfirmOrderListModel);

        /**
         * Favor and add-to-cart results come back as plain strings, while the other callbacks get
         * typed models.
         */
        void onDoFavorActDone(String str);

        void onAddCartDone(String str);

        void onGetGoodsStyleDone(GetGoodsStyleModel getGoodsStyleModel);
    }

    interface Presenter extends BaseContract.Presenter {
        void getGoodsDetail(GetGoodsDetailParams params);

        void getGoodsCommentList(GetGoodsDetailParams params);

        void getConfirmOrderList(GetGoodsDetailParams params);

        /**
         * Unlike the other requests here, the favor request takes FamousParams, not
         * GetGoodsDetailParams.
         */
        void doFavorAct(FamousParams params);

        void addCart(GetGoodsDetailParams params);

        void getGoodsStyle(GetGoodsDetailParams params);
    }
}
