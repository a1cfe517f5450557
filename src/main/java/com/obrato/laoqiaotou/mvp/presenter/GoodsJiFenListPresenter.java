/*
 * Fetches the points-goods list through AccountHelper and hands either the parsed model or the
 * failure text to the view taken from BasePresenter.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.GoodsJiFenListContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenModel;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenParams;

public class GoodsJiFenListPresenter extends BasePresenter<GoodsJiFenListContract.View> implements
        GoodsJiFenListContract.Presenter {
    private GoodsJiFenListContract.View mGoodsJiFenListContractView;

    public GoodsJiFenListPresenter(GoodsJiFenListContract.View view) {
        super(view);
        // Taken after super(view) so the base class has already stored the view.
        mGoodsJiFenListContractView = this.getView();
    }

    @Override
    public void getGoodsJiFenListList(GoodsJifenParams mGoodsJifenParams) {
        // The params object goes through unchecked, so paging or filter values are whatever the
        // caller set; the method itself returns nothing and results come only through the
        // callback.
        AccountHelper.getGoodsJifenList(mGoodsJifenParams, new DataSource.Callback<GoodsJifenModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mGoodsJiFenListContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(GoodsJifenModel mGoodsJifenModel) {
                mGoodsJiFenListContractView.onGoodsJiFenListDone(mGoodsJifenModel);
            }
        });
    }
}
