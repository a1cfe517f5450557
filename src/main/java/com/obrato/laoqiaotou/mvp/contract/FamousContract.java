/*
 * Pairs a view and a presenter for two requests that both take a FamousParams object: one for a
 * type list and one for a list of entries.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.FamousListModel;
import com.obrato.laoqiaotou.mvp.model.FamousTypeListModel;
import com.obrato.laoqiaotou.mvp.params.FamousParams;

import java.util.List;

public interface FamousContract {
    interface View extends BaseContract.View<Presenter> {
        void onGetFamousTypeListDone(FamousTypeListModel famousTypeListModel);

        /**
         * The list result arrives wrapped in a PageListModel rather than as a bare list.
         */
        void onGetFamousListDone(PageListModel<List<FamousListModel>> famousListModel);
    }

    interface Presenter extends BaseContract.Presenter {
        void getFamousTypeList(FamousParams params);

        void getFamousList(FamousParams params);
    }
}
