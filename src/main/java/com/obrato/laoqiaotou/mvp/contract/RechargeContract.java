/*
 * Declares one request that takes an order number string and hands the resulting
 * GetWechatOrderModel to the view.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.GetWechatOrderModel;

public interface RechargeContract {
    interface View extends BaseView<Presenter> {
        void onGetWechatOrderDone(GetWechatOrderModel getWechatOrderModel);
    }

    interface Presenter extends BasePresenter {
        void getWechatOrder(String orderno);
    }
}
