package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.ServiceManageModel;

/**
 * 【描述】：商圈服务管理
 */
public interface ServiceManageContract {
    interface Presenter extends BasePresenter{

        void doServicemanage();//商圈服务管理
        void doDelqservice(String id);//删除今日抢购
        void doDelservice(String id);//删除服务
        /**
         * status is a String; this interface does not fix which values it accepts.
         */
        void doOperateqservice(String status, String ssq_id);//关闭/开启  今日抢购
        void doOperateservice(String status, String ss_id);//关闭/开启 服务
    }
    interface View extends BaseView<ServiceManageContract.Presenter>{

        void onServicemanage(ServiceManageModel model);//商圈服务管理

        /**
         * These success callbacks carry no data, so showing the updated list needs a new
         * doServicemanage call.
         */
        void onDoDelqserviceSuccess();//删除今日抢购

        void onDelserviceSuccess();//删除服务

        void onOperateqserviceSuccess();//修改 关闭/开启 今日抢购

        void onOperateserviceSuccess();//修改 关闭/开启 服务
    }

}
