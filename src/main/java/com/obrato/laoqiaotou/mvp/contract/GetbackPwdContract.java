/*
 * Declares the first step of password recovery: send an auth code through the given widgets, then
 * check the phone and code, which leads to a no-data success callback.
 */
package com.obrato.laoqiaotou.mvp.contract;

import android.widget.EditText;
import android.widget.TextView;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;

public interface GetbackPwdContract {
    interface View extends BaseView<Presenter> {
        void onNextStepSuccess();
    }

    interface Presenter extends BasePresenter {
        void doSendAuthCode(EditText editText, TextView textView);

        void doNextStep(String phone, String authCode);
    }
}
