/*
 * Declares three presenter calls keyed by a string id, for type detail, service requirement and an
 * employment action, each with its own success callback on the view.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.GetTypeDetailModel;
import com.obrato.laoqiaotou.mvp.model.ServiceRequireModel;

public interface GetTypeDetailContract {
    interface View extends BaseView<Presenter>{
        void onGetTypeDetailSuccess(GetTypeDetailModel model);
        void onServiceRequireSuccess(ServiceRequireModel model);
        /**
         * The employment callback carries no data.
         */
        void onEmployedSuccess();
    }
    interface Presenter extends BasePresenter {
        void doGetTypeDetail(String id);
        void doServiceRequire(String id);
        void doEmployed(String id);
    }
}
