/*
 * Pairs the presenter call that publishes a request with the view callback that receives its order
 * number.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;

/**
 * 我想找: submits the user's service request.
 */
public interface WantMarkContract {

    interface Presenter extends BasePresenter {
        /**
         * All twelve values travel as strings, so the caller must format numbers such as price
         * itself.
         */
        void doSentUserService(String us_id, String type, String type_id, String title, String detail, String contact,
                               String mobile, String region_id, String address, String starttime, String endtime,
                               String price);//发布需求
    }

    interface View extends BaseView<Presenter> {
        void onSentUserServiceSuccess(String orderno);//发布需求 回调
    }
}
