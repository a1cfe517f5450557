package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.OrderListModel;

public interface MyServiceContract {
    interface View extends BaseView<Presenter> {
        void ondGetDataSuccess(OrderListModel model);
    }

    interface Presenter extends BasePresenter {
        /**
         * All three are ints, so page, pageSize and category_id must go in this order.
         */
        void doGetData(int page, int pageSize, int category_id);
    }
}
