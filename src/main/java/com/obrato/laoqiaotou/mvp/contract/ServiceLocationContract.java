package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.ConfirmPageModel;

/**
 * 服务地点填写: loads the confirm page, submits the service order and deletes a history address.
 */
public interface ServiceLocationContract {

    interface Presenter extends BasePresenter {
        void doConfirmPage(String ss_id);//确认页面

        void doConfirmAct(String ss_id, String ssq_id, String num, String style, String contact, String mobile,
                          String area, String address, String request, String starttime, String endtime);//提交订单

        void doDelAddressAct(String address_id);//删除历史地址
    }

    interface View extends BaseView<Presenter> {
        void onConfirmPageSuccess(ConfirmPageModel confirmPageModel);//确认页面 回调

        void onConfirmActSuccess(String orderNo);//提交订单 回调

        void onDelAddressActSuccess();//删除历史地址 回调
    }
}
