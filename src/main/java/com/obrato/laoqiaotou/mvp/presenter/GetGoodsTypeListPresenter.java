/*
 * Forwards two list requests from the view to AccountHelper: a paged goods-type list and the
 * home-shop data. Each callback sends failure strings to showError and successful results to one
 * matching view method, unchanged.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.GetGoodsTypeListContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsTypeListModel;
import com.obrato.laoqiaotou.mvp.model.HomeShopModel;
import com.obrato.laoqiaotou.mvp.params.ActivityListParams;
import com.obrato.laoqiaotou.mvp.params.HomeParams;

import java.util.List;

public class GetGoodsTypeListPresenter extends BasePresenter<GetGoodsTypeListContract.View> implements
        GetGoodsTypeListContract.Presenter {

    /**
     * View cached once in the constructor, after super(view).
     */
    private GetGoodsTypeListContract.View mGetGoodsTypeListContractView;

    public GetGoodsTypeListPresenter(GetGoodsTypeListContract.View view) {
        super(view);
        mGetGoodsTypeListContractView = getView();
    }

    @Override
    public void getGoodsTypeList(ActivityListParams model) {
        // The paged wrapper is handed over whole to onGetGoodsTypeListDone.
        AccountHelper.getGoodsTypeList(model, new DataSource.Callback<PageListModel<List<GetGoodsTypeListModel>>>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mGetGoodsTypeListContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(PageListModel<List<GetGoodsTypeListModel>> listPageListModel) {
                mGetGoodsTypeListContractView.onGetGoodsTypeListDone(listPageListModel);
            }
        });
    }

    @Override
    public void getHome(HomeParams model) {

        // getHome calls AccountHelper.getHomeShop, and the HomeShopModel it returns goes to
        // onGetHomeDone.
        AccountHelper.getHomeShop(model, new DataSource.Callback<HomeShopModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mGetGoodsTypeListContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(HomeShopModel homeShopModel) {
                mGetGoodsTypeListContractView.onGetHomeDone(homeShopModel);
            }
        });
    }
}
