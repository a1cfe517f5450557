/*
 * Loads the type list and the paged entry list for the famous screen, both through AccountHelper
 * with DataSource callbacks. Failures from either request go to the same showError, while each
 * success has its own done callback. The view is cached from BasePresenter at construction and
 * shared by both requests.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.FamousContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.FamousListModel;
import com.obrato.laoqiaotou.mvp.model.FamousTypeListModel;
import com.obrato.laoqiaotou.mvp.params.FamousParams;

import java.util.List;

public class FamousPresenter extends BasePresenter<FamousContract.View> implements FamousContract.Presenter {

    private FamousContract.View mFamousContractView;

    public FamousPresenter(FamousContract.View view) {
        super(view);
        // Cached once after super so both callbacks use the same view.
        mFamousContractView = getView();
    }

    @Override
    public void getFamousTypeList(FamousParams params) {
        // The same FamousParams type drives both requests; here the reply arrives as a
        // FamousTypeListModel.
        AccountHelper.getFamousTypeList(params, new DataSource.Callback<FamousTypeListModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mFamousContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(FamousTypeListModel model) {
                mFamousContractView.onGetFamousTypeListDone(model);
            }
        });
    }

    @Override
    public void getFamousList(FamousParams params) {
        // Success delivers a PageListModel wrapping the list of entries, passed to the view as is.
        AccountHelper.getFamousList(params, new DataSource.Callback<PageListModel<List<FamousListModel>>>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mFamousContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(PageListModel<List<FamousListModel>> listPageListModel) {
                mFamousContractView.onGetFamousListDone(listPageListModel);
            }
        });
    }
}
