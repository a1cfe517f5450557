/*
 * Fetches the shop zone list for a ShopZoneModelParams through AccountHelper.getShopZoneList. It
 * forwards a failure string to showError, or the ShopZoneModel to onShopZoneListDone.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.SearchShopZoneContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.ShopZoneModel;
import com.obrato.laoqiaotou.mvp.model.ShopZoneModelParams;

public class SearchShopZoneListPresenter extends BasePresenter<SearchShopZoneContract.View> implements SearchShopZoneContract.Presenter {

    /**
     * Despite the name, this holds the view returned by getView() after the base constructor
     * receives it, not a contract object.
     */
    private SearchShopZoneContract.View mSearchShopZoneContract;

    public SearchShopZoneListPresenter(SearchShopZoneContract.View searchShopZoneContract) {
        super(searchShopZoneContract);
        mSearchShopZoneContract = getView();
    }

    @Override
    public void getShopZoneList(ShopZoneModelParams params) {
        // No loading state is shown or hidden here, so the view handles any progress display
        // itself.
        AccountHelper.getShopZoneList(params, new DataSource.Callback<ShopZoneModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mSearchShopZoneContract.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(ShopZoneModel shopZoneModel) {
                mSearchShopZoneContract.onShopZoneListDone(shopZoneModel);
            }
        });
    }
}
