/*
 * Declares a presenter that loads shop details and acts on a favourite. Both requests take the
 * same FamousParams type.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.GetShopDetailModel;
import com.obrato.laoqiaotou.mvp.params.FamousParams;

/**
 * 【描述】：商家中心
 */
public interface ShopContract {
    interface Presenter extends BaseContract.Presenter{
        void getShopDetail(FamousParams model);
        void doFavorAct(FamousParams model);
    }

    interface View extends BaseContract.View<Presenter> {
        void onGetShopDetailDone(GetShopDetailModel model);
        /**
         * The favourite result is a plain string rather than a model.
         */
        void onDoFavorActDone(String str);
    }
}
