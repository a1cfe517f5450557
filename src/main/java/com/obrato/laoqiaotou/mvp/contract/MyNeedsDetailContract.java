/*
 * Declares five presenter requests, each taking a raw string-to-string map of parameters instead
 * of a typed params object, with one success callback per request on the view.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.DemandDetailModel;
import com.obrato.laoqiaotou.mvp.model.DemandListModel;

import java.util.Map;

public interface MyNeedsDetailContract {
    interface View extends BaseView<Presenter> {
        /**
         * The list callback reuses DemandListModel and both detail callbacks take
         * DemandDetailModel; the two remaining actions report only a message string.
         */
        void ondOrderList1Success(DemandListModel model);

        void onOrderDetailSuccess(DemandDetailModel model);

        void onOrderDetailShopSuccess(DemandDetailModel model);

        void onUserorderSuSuccess(String msg);

        void onUserorderCl1Success(String msg);
    }

    interface Presenter extends BasePresenter {
        void orderList1(Map<String, String> params);

        void orderDetail(Map<String, String> params);

        void orderDetailShop(Map<String, String> params);

        void userorderSu(Map<String, String> params);

        void userorderCl1(Map<String, String> params);
    }
}
