/*
 * Declares one points goods request taking GoodsJifenParams that delivers a single GoodsJifenModel
 * to the view, not a paged list as PointsMallContract does.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenModel;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenParams;

public interface GoodsJiFenListContract {
    interface View extends BaseContract.View<Presenter> {
        void onGoodsJiFenListDone(GoodsJifenModel goodsJifenModelModel);
    }

    interface Presenter extends BaseContract.Presenter {
        void getGoodsJiFenListList(GoodsJifenParams params);
    }
}
