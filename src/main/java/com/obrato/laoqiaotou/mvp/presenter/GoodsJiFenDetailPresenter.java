/*
 * Loads the detail of one points-goods item and submits an exchange for it, each through
 * AccountHelper with a callback that forwards to the view. Both methods use the view captured in
 * the constructor: failure text goes to showError, and success data goes to the matching done
 * method. Neither method checks its parameters or shows a loading state.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.GoodsJiFenDetailContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenDetail;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenDetailParams;

public class GoodsJiFenDetailPresenter extends BasePresenter<GoodsJiFenDetailContract.View> implements
        GoodsJiFenDetailContract.Presenter {
    private GoodsJiFenDetailContract.View mGoodsJiFenDetailContractView;

    public GoodsJiFenDetailPresenter(GoodsJiFenDetailContract.View view) {
        super(view);
        // Read from BasePresenter only after super(view) has stored it, and kept for the
        // presenter's whole life.
        mGoodsJiFenDetailContractView = this.getView();
    }

    @Override
    public void getGoodsJiFenDetailList(GoodsJifenDetailParams mGoodsJifenDetailParams) {
        // The parameter object is passed through unchanged; the detail arrives only through this
        // callback.
        AccountHelper.getGoodsJifenDetail(mGoodsJifenDetailParams, new DataSource.Callback<GoodsJifenDetail>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mGoodsJiFenDetailContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(GoodsJifenDetail mGoodsJifenDetail) {
                mGoodsJiFenDetailContractView.onGoodsJiFenDetailDone(mGoodsJifenDetail);
            }
        });
    }

    @Override
    public void exchangeGoods(GoodsJifenDetailParams mGoodsJifenDetailParams) {
        // The success payload is a plain message string, handed unchanged to onExchangeGoodsDone.
        AccountHelper.exchangeGoods(mGoodsJifenDetailParams, new DataSource.Callback<String>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mGoodsJiFenDetailContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String msg) {
                mGoodsJiFenDetailContractView.onExchangeGoodsDone(msg);
            }
        });
    }
}
