/*
 * Declares shop-detail requests for shop info, paged snapshot services, collecting and sharing,
 * each matched by a view callback. Ids are passed as strings and the page as an int.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.ShopDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShopSnapServiceModel;

/**
 * 【描述】：商铺详情
 */
public interface ShopDetailContract {
    interface Presenter extends BasePresenter{

        void doShopDetail(String id);//商铺信息

        void doShopSnapService(String s_id,int page);//商铺快照服务

        void doCollect(String style,String o_id);//收藏

        /**
         * Takes only the shop id, and its callback returns a plain String.
         */
        void doGetshopewm(String id);//分享
    }
    interface View extends BaseView<ShopDetailContract.Presenter>{
        void onShopDetailSuccess(ShopDetailModel jsonDataModel);//商铺信息

        void onShopSnapServiceSuccess(ShopSnapServiceModel jsonDataModel);

        /**
         * The collect result arrives as a bare int rather than a model.
         */
        void onCollectSuccess(int data);//收藏

        void onGetshopewmSuccess(String data);
    }

}
