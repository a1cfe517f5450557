/*
 * Declares three search requests: hot keywords, shops and goods. Each request has its own view
 * callback, and every result comes wrapped in a PageListModel list.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsListModel;
import com.obrato.laoqiaotou.mvp.model.GetSearchHotListModel;
import com.obrato.laoqiaotou.mvp.model.GetShopListModel;
import com.obrato.laoqiaotou.mvp.params.GoodsListParams;

import java.util.List;

/**
 * 【描述】：搜索
 */
public interface SearchContract {
    interface Presenter extends BaseContract.Presenter{
        void getSearchHotList();
        /**
         * Shops and goods take the same GoodsListParams type, so one filled params object can
         * serve either request.
         */
        void getShopList(GoodsListParams model);
        void getGoodsList(GoodsListParams model);
    }

    interface View extends BaseContract.View<Presenter> {
        void onGetSearchHotListDone(PageListModel<List<GetSearchHotListModel>> model);
        /**
         * The element type is the nested list class of GetShopListModel, not the model itself.
         */
        void onGetShopListDone(PageListModel<List<GetShopListModel.list>> model);
        void onGetGoodsListDone(PageListModel<List<GetGoodsListModel.list>> model);
    }
}
