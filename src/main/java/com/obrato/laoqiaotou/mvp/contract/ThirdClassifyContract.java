package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.ServicelistModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;

public interface ThirdClassifyContract {
    interface Presenter extends BasePresenter{

        /**
         * key and pager together select one filtered page.
         */
        void doServicelist(String typeid,String key, int pager);//服务列表

        /**
         * Search filters by topid where the list calls filter by typeid. Both return
         * ServicelistModel.
         */
        void doSearchServicelist(String topid, String key, int pager);//搜索服务

        void doShoplist(String typeid,String key, int pager);//商圈列表
    }
    interface View extends BaseView<ThirdClassifyContract.Presenter>{

        void onServicelistSuccess(ServicelistModel jsonDataModel);//服务列表

        void onSearchServicelistSuccess(ServicelistModel jsonDataModel);//搜索服务

        void onShoplistSuccess(ShoplistModel jsonDataModel);//商圈列表
    }

}
