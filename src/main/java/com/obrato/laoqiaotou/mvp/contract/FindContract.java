/*
 * Declares the view and presenter for a password reset: send an auth code, then submit the phone,
 * code and two password entries, with one no-data success callback.
 */
package com.obrato.laoqiaotou.mvp.contract;

import android.widget.EditText;
import android.widget.TextView;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;

public interface FindContract {
    interface View extends BaseView<Presenter> {
        void onFindSuccess();
    }

    interface Presenter extends BasePresenter {
        /**
         * Receives the input and label widgets rather than strings.
         */
        void doSendAuthCode(EditText editText, TextView textView);

        void doFind(String phone, String authCode, String pwd, String repeatPwd);
    }
}
