/*
 * Declares two requests: a goods type list driven by ActivityListParams and a home shop model
 * driven by HomeParams.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsTypeListModel;
import com.obrato.laoqiaotou.mvp.model.HomeShopModel;
import com.obrato.laoqiaotou.mvp.params.ActivityListParams;
import com.obrato.laoqiaotou.mvp.params.HomeParams;

import java.util.List;

public interface GetGoodsTypeListContract {
    interface View extends BaseContract.View<Presenter> {
        /**
         * The type list arrives wrapped in a PageListModel, unlike the home result, which is a
         * single model.
         */
        void onGetGoodsTypeListDone(PageListModel<List<GetGoodsTypeListModel>> pageListListModel);

        void onGetHomeDone(HomeShopModel homeShopModel);
    }

    interface Presenter extends BaseContract.Presenter {
        void getGoodsTypeList(ActivityListParams params);

        void getHome(HomeParams params);
    }
}
