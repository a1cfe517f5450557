/*
 * Declares one refund request whose parameter is a GetUserGoodsOrderListBModel rather than a
 * params class; the view gets only a result string.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.GetUserGoodsOrderListBModel;

public interface RefundGoodsContract {
    interface View extends BaseContract.View<Presenter> {
        void onRefundGoodsDone(String str);
    }

    interface Presenter extends BaseContract.Presenter {
        void getRefundGoods(GetUserGoodsOrderListBModel params);
    }
}
