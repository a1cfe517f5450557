/*
 * Declares one list request that passes user_id and token explicitly, along with status, page,
 * page_size and type, and returns a DemandListModel to the view.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.DemandListModel;

public interface MyNeedsContract {
    interface View extends BaseView<Presenter> {
        void ondGetDataSuccess(DemandListModel model);
    }

    interface Presenter extends BasePresenter {
        void orderList1(String user_id, String token, int user_order_status, int page, int page_size, int type);
    }
}
