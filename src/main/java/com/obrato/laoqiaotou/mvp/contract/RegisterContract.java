/*
 * Pairs a registration presenter with a view. The presenter takes the raw form strings and the
 * phone and code widgets, and the view's only callback reports a successful registration.
 */
package com.obrato.laoqiaotou.mvp.contract;

import android.widget.EditText;
import android.widget.TextView;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;

/**
 * 【描述】：注册
 */
public interface RegisterContract {
    interface Presenter extends BasePresenter{
        void doRegistered(String mobile,String authCode,String pwd,String repeatPwd);
        /**
         * Takes the widgets rather than their text, so the presenter reads the phone number and
         * changes the code label itself.
         */
        void doSendAuthCode(EditText etPhone, TextView tvAuthCode);
    }
    interface View extends BaseView<RegisterContract.Presenter>{
        void onRegisterSuccess();
    }
}
