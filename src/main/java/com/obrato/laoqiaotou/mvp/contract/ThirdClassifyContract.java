package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.ServicelistModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;

public interface ThirdClassifyContract {
    interface Presenter extends BasePresenter{

        void doServicelist(String region_id,String type_id, int page);//服务列表

        /**
         * Search filters by keywords where the list calls filter by type_id. Both return
         * ServicelistModel.
         */
        void doSearchServicelist(String region_id, String keywords, int page);//搜索服务

        void doShoplist(String region_id,String type_id, int page);//商圈列表
    }
    interface View extends BaseView<ThirdClassifyContract.Presenter>{

        void onServicelistSuccess(ServicelistModel jsonDataModel);//服务列表

        void onSearchServicelistSuccess(ServicelistModel jsonDataModel);//搜索服务

        void onShoplistSuccess(ShoplistModel jsonDataModel);//商圈列表
    }

}
