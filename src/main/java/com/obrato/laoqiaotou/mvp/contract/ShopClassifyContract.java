/*
 * Declares one request for a shop-zone classification list, keyed by s_id and type_id strings. Its
 * view callback receives the list as GetTypeModel.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.GetTypeModel;

/**
 * 【描述】：商圈分类
 */
public interface ShopClassifyContract {
    interface Presenter extends BasePresenter{
        void doGetShopType(String s_id,String type_id);//商圈分类
    }
    interface View extends BaseView<ShopClassifyContract.Presenter>{
        void onGetShopType(GetTypeModel model);//商圈分类
    }

}
