/*
 * Declares one data request filtered by integer status and type with a page number; the view
 * receives an OrderListModel.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.OrderListModel;

public interface MyServiceContract {
    interface View extends BaseView<Presenter> {
        void ondGetDataSuccess(OrderListModel model);
    }

    interface Presenter extends BasePresenter {
        void doGetData(int status, int type, int page);
    }
}
