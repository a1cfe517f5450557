/*
 * Declares the points mall list request, taking GoodsJifenParams; the view receives a
 * PageListModel that wraps a list of GoodsJifenModel rather than the single model used by
 * GoodsJiFenListContract.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenModel;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenParams;

import java.util.List;

public interface PointsMallContract {
    interface View extends BaseContract.View<PointsMallContract.Presenter> {
        void onGetGoodsJifenListDone(PageListModel<List<GoodsJifenModel>> getGoodsJiFenListModel);
    }

    interface Presenter extends BaseContract.Presenter {
        void getGoodsJifenList(GoodsJifenParams params);
    }
}
