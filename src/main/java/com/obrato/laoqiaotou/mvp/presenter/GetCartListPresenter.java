/*
 * Forwards shopping-cart requests from the view to AccountHelper and routes each result back to
 * it. Each method passes its params object unchanged and supplies a DataSource.Callback whose
 * failure path calls showError with the returned string and whose success path calls one matching
 * view method. The presenter keeps no state beyond the view reference taken from BasePresenter at
 * construction.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.GetCartListContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetCartListModel;
import com.obrato.laoqiaotou.mvp.model.GetConfirmOrderListModel;
import com.obrato.laoqiaotou.mvp.params.GetGoodsDetailParams;
import com.obrato.laoqiaotou.mvp.params.ShopCartParams;

import java.util.List;

public class GetCartListPresenter extends BasePresenter<GetCartListContract.View> implements
        GetCartListContract.Presenter {

    /**
     * Cached copy of the view so the anonymous callbacks can reach it without calling getView each
     * time.
     */
    private GetCartListContract.View mGetCartListContractView;

    public GetCartListPresenter(GetCartListContract.View view) {
        super(view);
        // Read after super(view) so the base class already holds the view that getView returns.
        mGetCartListContractView = getView();
    }

    @Override
    public void getCartList(ShopCartParams model) {

        // The whole paged wrapper is handed to the view without unwrapping its list.
        AccountHelper.getCartList(model, new DataSource.Callback<PageListModel<List<GetCartListModel>>>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mGetCartListContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(PageListModel<List<GetCartListModel>> listPageListModel) {
                mGetCartListContractView.onGetCartListDone(listPageListModel);
            }
        });
    }

    @Override
    public void editCart(ShopCartParams model) {

        // Success yields a plain string that is passed to onEditCartDone untouched.
        AccountHelper.editCart(model, new DataSource.Callback<String>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mGetCartListContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String s) {
                mGetCartListContractView.onEditCartDone(s);
            }
        });
    }

    @Override
    public void delCart(ShopCartParams model) {

        // Same shape as editCart, but success goes to onDelCartDone.
        AccountHelper.delCart(model, new DataSource.Callback<String>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mGetCartListContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String s) {
                mGetCartListContractView.onDelCartDone(s);
            }
        });
    }

    @Override
    public void getConfirmOrderList(GetGoodsDetailParams params) {

        // Uses the same AccountHelper call as the goods-detail presenter; here the confirm-order
        // model goes to this cart view.
        AccountHelper.getConfirmOrderList(params, new DataSource.Callback<GetConfirmOrderListModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mGetCartListContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(GetConfirmOrderListModel model) {
                mGetCartListContractView.onGetConfirmOrderListDone(model);
            }
        });
    }
}
