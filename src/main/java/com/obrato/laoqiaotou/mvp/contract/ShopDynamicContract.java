/*
 * Declares the shop-zone feed presenter. It offers a paged feed filtered by shop, type and region,
 * along with promotion, order placement and snapshot service detail requests. It also has a banner
 * setup step that the presenter performs itself.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.ShopDongtaiModel;
import com.obrato.laoqiaotou.mvp.model.ShopSnapServiceDetailModel;

/**
 * 【描述】：商圈动态
 */
public interface ShopDynamicContract {
    interface Presenter extends BasePresenter{

        void doShopDongtai(String s_id,String type_id, String region_id, int page);//商圈动态

        void doTuiguangsd(String id);//推广动态:id是详情id

        /**
         * The quantity is a String, so any numeric conversion happens before the call.
         */
        void doSetOder(String ss_id,String style,String num);

        /**
         * Takes the banner widget and a detail model directly, and no view callback is declared
         * for it.
         */
        void initHeaderView(ConvenientBanner banner, ShopSnapServiceDetailModel shopModel);

        void doShopSnapServiceDetail(String ssq_id);//商铺快照服务详情

    }
    interface View extends BaseView<ShopDynamicContract.Presenter>{

        void ondDoShopDongtaiSuccess(ShopDongtaiModel shopDongtaiModel);//商圈动态

        void onTuiguangsd(String str);//推广动态:id是详情id

        void onSetOderSuccess(String str);

        void onShopSnapServiceDetailSuccess(ShopSnapServiceDetailModel shopServiceModel);//商铺快照服务详情
    }

}
