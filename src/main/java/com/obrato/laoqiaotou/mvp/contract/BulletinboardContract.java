/*
 * Pairs three bulletin-board list requests with their callbacks; every request takes FamousParams,
 * and each result arrives as a PageListModel wrapping a List of its own model type.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.CompanyListModel;
import com.obrato.laoqiaotou.mvp.model.GovernmentListModel;
import com.obrato.laoqiaotou.mvp.model.PublicNoticeListModel;
import com.obrato.laoqiaotou.mvp.params.FamousParams;

import java.util.List;

public interface BulletinboardContract {
    /**
     * The three methods share one parameter type, so the same params object can be passed to any
     * of them.
     */
    interface Presenter extends BaseContract.Presenter {
        void getPublicNoticeList(FamousParams params);

        void getGovernmentList(FamousParams params);

        void getCompanyList(FamousParams params);
    }

    interface View extends BaseContract.View<Presenter> {
        void onGetPublicNoticeListDone(PageListModel<List<PublicNoticeListModel>> mList);

        void onGetGovernmentListDone(PageListModel<List<GovernmentListModel>> mList);

        void onGetCompanyListDone(PageListModel<List<CompanyListModel>> mList);
    }
}
