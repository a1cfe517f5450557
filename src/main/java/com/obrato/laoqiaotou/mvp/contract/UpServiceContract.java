package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.EditqserviceModel;
import com.obrato.laoqiaotou.mvp.model.ShopServiceModel;
import com.obrato.laoqiaotou.mvp.model.ShopSnapServiceModel;

/**
 * 【描述】：上传服务
 */
public interface UpServiceContract {

    interface Presenter extends BasePresenter{
        void doShopSnapService(int pager);//服务管理 快照服务
        /**
         * doUpservice and doEditqserviceAct take the same five String fields. q_price is a String,
         * so any number formatting must happen before the call.
         */
        void doUpservice(String ss_id,String starttime,String endtime,String q_sum,String q_price);//快照服务上传服务
        void doShopservice(int pager);//线下服务管理  上架服务
        void doEditqservice(String id);//上线更新服务 回显
        void doEditqserviceAct(String ssq_id,String starttime,String endtime,String q_sum,String q_price);//上线更新服务 保存
    }
    interface View extends BaseView<UpServiceContract.Presenter>{
        void onShopSnapServiceSuccess(ShopSnapServiceModel shopServiceModel);//服务管理 快照服务
        /**
         * The upload and save callbacks carry no data.
         */
        void onUpserviceSuccess();//快照服务上传服务
        void onShopserviceSuccess(ShopServiceModel shopServiceModel);//线下服务管理  上架服务
        void onEditqserviceSuccess(EditqserviceModel editqServiceModel);//上线更新服务 回显
        void onEditqserviceActSuccess();//上线更新服务 保存
    }

}
