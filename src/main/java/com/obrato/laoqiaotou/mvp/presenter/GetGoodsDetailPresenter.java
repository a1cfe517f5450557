/*
 * Forwards goods-detail actions from the view to AccountHelper and delivers each result back.
 * Every method passes its params object unchanged and supplies a DataSource.Callback: failures
 * call showError with the returned string, successes call the single view method that matches the
 * request. The presenter imposes no order among the requests and keeps no state between them
 * beyond the view reference taken at construction.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.GetGoodsDetailContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.GetConfirmOrderListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsCommentListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsDetailModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsStyleModel;
import com.obrato.laoqiaotou.mvp.params.FamousParams;
import com.obrato.laoqiaotou.mvp.params.GetGoodsDetailParams;

public class GetGoodsDetailPresenter extends BasePresenter<GetGoodsDetailContract.View> implements
        GetGoodsDetailContract.Presenter {

    /**
     * Cached view used by all six callbacks.
     */
    private GetGoodsDetailContract.View mGetGoodsDetailContractView;

    public GetGoodsDetailPresenter(GetGoodsDetailContract.View view) {
        super(view);
        // Taken after super(view) so BasePresenter already holds the view returned here.
        mGetGoodsDetailContractView = getView();
    }

    @Override
    public void getGoodsDetail(GetGoodsDetailParams params) {

        // Delivers the parsed detail model straight to onGetGoodsDetailDone.
        AccountHelper.getGoodsDetail(params, new DataSource.Callback<GetGoodsDetailModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mGetGoodsDetailContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(GetGoodsDetailModel model) {
                mGetGoodsDetailContractView.onGetGoodsDetailDone(model);
            }
        });
    }

    @Override
    public void getGoodsStyle(GetGoodsDetailParams params) {

        // Takes the same GetGoodsDetailParams type as the detail request; the style model goes to
        // onGetGoodsStyleDone.
        AccountHelper.getGoodsStyle(params, new DataSource.Callback<GetGoodsStyleModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mGetGoodsDetailContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(GetGoodsStyleModel model) {
                mGetGoodsDetailContractView.onGetGoodsStyleDone(model);
            }
        });
    }

    @Override
    public void getGoodsCommentList(GetGoodsDetailParams params) {

        // The comment list arrives as one GetGoodsCommentListModel, not a paged wrapper.
        AccountHelper.getGoodsCommentList(params, new DataSource.Callback<GetGoodsCommentListModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mGetGoodsDetailContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(GetGoodsCommentListModel model) {
                mGetGoodsDetailContractView.onGetGoodsCommentListDone(model);
            }
        });
    }

    @Override
    public void doFavorAct(FamousParams params) {

        // Unlike the other methods this one takes FamousParams; success yields a string passed to
        // onDoFavorActDone.
        AccountHelper.doFavorAct(params, new DataSource.Callback<String>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mGetGoodsDetailContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String response) {
                mGetGoodsDetailContractView.onDoFavorActDone(response);
            }
        });
    }

    @Override
    public void addCart(GetGoodsDetailParams params) {

        // Success yields a string passed unchanged to onAddCartDone.
        AccountHelper.addCart(params, new DataSource.Callback<String>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mGetGoodsDetailContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String response) {
                mGetGoodsDetailContractView.onAddCartDone(response);
            }
        });
    }

    @Override
    public void getConfirmOrderList(GetGoodsDetailParams params) {

        // Confirm-order data is fetched from the same params type used for the detail request.
        AccountHelper.getConfirmOrderList(params, new DataSource.Callback<GetConfirmOrderListModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mGetGoodsDetailContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(GetConfirmOrderListModel model) {
                mGetGoodsDetailContractView.onGetConfirmOrderListDone(model);
            }
        });
    }
}
