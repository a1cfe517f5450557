package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.DemandListModel;

public interface MyNeedsContract {
    interface View extends BaseView<Presenter> {
        void ondGetDataSuccess(DemandListModel model);
    }

    interface Presenter extends BasePresenter {
        /**
         * Two leading Strings and four trailing ints, so a mismatched order still compiles.
         */
        void orderList1(String user_id, String keyword, int state, int page, int user_type, int is_rel);
    }
}
