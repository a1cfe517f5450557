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

        /**
         * pager selects the page. The three ids are passed as Strings.
         */
        void doShopDongtai(String topid,String shopid, String typeid, int pager);//商圈动态

        void doTuiguangsd(String id);//推广动态:id是详情id

        void doSetOder(String ordertype,String types,String topid);

        /**
         * Binds the ConvenientBanner widget directly, so this presenter depends on that library's
         * view.
         */
        void initHeaderView(ConvenientBanner banner, ShopSnapServiceDetailModel shopModel);

        void doShopSnapServiceDetail(String shopid);//商铺快照服务详情

    }
    interface View extends BaseView<ShopDynamicContract.Presenter>{

        /**
         * Keep the callback name spelled as it is here, because implementations must match it
         * exactly.
         */
        void ondDoShopDongtaiSuccess(ShopDongtaiModel shopServiceModel);//商圈动态

        void onTuiguangsd(String str);//推广动态:id是详情id

        void onSetOderSuccess(String str);

        void onShopSnapServiceDetailSuccess(ShopSnapServiceDetailModel shopServiceModel);//商铺快照服务详情
    }

}
