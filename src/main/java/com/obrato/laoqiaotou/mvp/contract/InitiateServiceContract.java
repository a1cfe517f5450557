/*
 * Declares one data request filtered by an integer pid and status; the view receives a plain list
 * of InitiateServiceTypeModel, not a paged wrapper.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.InitiateServiceTypeModel;

import java.util.List;

public interface InitiateServiceContract {
    interface View extends BaseView<Presenter>{
        void ondGetDataSuccess(List<InitiateServiceTypeModel> model);
    }
    interface Presenter extends BasePresenter{
        void doGetData(int pid,int status);
    }
}
