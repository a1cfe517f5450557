/*
 * Declares login with a phone, a password and a user_type string; the view has two overloaded
 * onSuccess callbacks, one for a LoginModel and one for a LoginShopModel.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.LoginModel;
import com.obrato.laoqiaotou.mvp.model.LoginShopModel;

public interface LoginContract {
    interface View extends BaseView<Presenter> {
        void onSuccess(LoginModel user);
        void onSuccess(LoginShopModel user);
    }

    interface Presenter extends BasePresenter {
        void doLogin(String phone, String password, String user_type);
    }
}
