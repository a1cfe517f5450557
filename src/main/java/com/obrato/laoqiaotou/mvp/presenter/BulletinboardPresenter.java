/*
 * Loads three paged lists for the bulletin board: government entries, companies and public
 * notices. Each method passes the same FamousParams type to its own AccountHelper call. That
 * call's callback hands the resulting PageListModel to a matching on...Done view method, and sends
 * any failure to the shared showError. The presenter stores only the view captured at construction
 * and never changes the lists.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.BulletinboardContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.CompanyListModel;
import com.obrato.laoqiaotou.mvp.model.GovernmentListModel;
import com.obrato.laoqiaotou.mvp.model.PublicNoticeListModel;
import com.obrato.laoqiaotou.mvp.params.FamousParams;

import java.util.List;

public class BulletinboardPresenter extends BasePresenter<BulletinboardContract.View> implements BulletinboardContract.Presenter {

    /**
     * Read once by an instance initializer after super(view) has run, then shared by all three
     * callbacks.
     */
    private BulletinboardContract.View mBulletinboardContractView = getView();

    public BulletinboardPresenter(BulletinboardContract.View view) {
        super(view);
    }

    @Override
    public void getGovernmentList(FamousParams model) {
        // The government list result is forwarded as delivered, with paging left to the view and
        // the params object.
        AccountHelper.getGovernmentList(model, new DataSource.Callback<PageListModel<List<GovernmentListModel>>>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mBulletinboardContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(PageListModel<List<GovernmentListModel>> listPageListModel) {
                mBulletinboardContractView.onGetGovernmentListDone(listPageListModel);
            }
        });
    }

    @Override
    public void getCompanyList(FamousParams model) {
        // The company list uses the same FamousParams input as the other two lists, so paging and
        // filtering are set entirely by the caller.
        AccountHelper.getCompanyList(model, new DataSource.Callback<PageListModel<List<CompanyListModel>>>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mBulletinboardContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(PageListModel<List<CompanyListModel>> listPageListModel) {
                mBulletinboardContractView.onGetCompanyListDone(listPageListModel);
            }
        });
    }

    @Override
    public void getPublicNoticeList(FamousParams model) {
        // Public notices follow the same route; only the model type and the view hook differ.
        AccountHelper.getPublicNoticeList(model, new DataSource.Callback<PageListModel<List<PublicNoticeListModel>>>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mBulletinboardContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(PageListModel<List<PublicNoticeListModel>> listPageListModel) {
                mBulletinboardContractView.onGetPublicNoticeListDone(listPageListModel);
            }
        });
    }

}
