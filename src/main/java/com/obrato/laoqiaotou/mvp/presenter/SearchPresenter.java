/*
 * Drives the search screen through three AccountHelper queries: hot search terms, a goods list and
 * a shop list. The goods and shop queries both take GoodsListParams. Each result arrives wrapped
 * in a PageListModel and goes unchanged to its own view callback. Every failure string goes to the
 * one showError, so the view cannot tell from the error path which query failed.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.SearchContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsListModel;
import com.obrato.laoqiaotou.mvp.model.GetSearchHotListModel;
import com.obrato.laoqiaotou.mvp.model.GetShopListModel;
import com.obrato.laoqiaotou.mvp.params.GoodsListParams;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    /**
     * Set from getView() after the base constructor receives the view. All three callbacks write
     * to it.
     */
    private SearchContract.View mSearchContractView;

    public SearchPresenter(SearchContract.View searchContractView) {
        super(searchContractView);
        mSearchContractView = getView();
    }

    @Override
    public void getSearchHotList() {
        // This query takes no parameters, so every call asks for the same hot list.
        AccountHelper.getSearchHotList(new DataSource.Callback<PageListModel<List<GetSearchHotListModel>>>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mSearchContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(PageListModel<List<GetSearchHotListModel>> listPageListModel) {
                mSearchContractView.onGetSearchHotListDone(listPageListModel);
            }
        });
    }

    @Override
    public void getGoodsList(GoodsListParams params) {
        // The element type is the nested GetGoodsListModel.list class, so the page holds those
        // rows, not whole GetGoodsListModel objects.
        AccountHelper.getGoodsList(params, new DataSource.Callback<PageListModel<List<GetGoodsListModel.list>>>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mSearchContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(PageListModel<List<GetGoodsListModel.list>> listPageListModel) {
                mSearchContractView.onGetGoodsListDone(listPageListModel);
            }
        });
    }

    @Override
    public void getShopList(GoodsListParams params) {
        // The shop query reuses GoodsListParams, so one params object can feed both the goods and
        // shop searches.
        AccountHelper.getShopList(params, new DataSource.Callback<PageListModel<List<GetShopListModel.list>>>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mSearchContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(PageListModel<List<GetShopListModel.list>> listPageListModel) {
                mSearchContractView.onGetShopListDone(listPageListModel);
            }
        });
    }
}
