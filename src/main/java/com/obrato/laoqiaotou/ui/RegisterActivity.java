/*
 * Registration screen that only gathers input and forwards it to RegisterPresenter. The presenter,
 * built with this activity as its view, reports back through showLoading, hideLoading, showMessage
 * and onRegisterSuccess.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.RegisterContract;
import com.obrato.laoqiaotou.mvp.presenter.RegisterPresenter;

public class RegisterActivity extends BaseActivity implements RegisterContract.View {

    /**
     * Passed to the presenter as its task identifier.
     */
    public static final String REGISTER_TASK_ID = "REGISTER_TASK_ID";
    private TextView mTvBack;
    private EditText mEtPhone;
    private TextView mTvSendAuthCode;
    private EditText mEtAuthCode;
    private EditText mEtPwd;
    private EditText mEtPwdAgain;
    private TextView mTvRegister;
    private RegisterContract.Presenter mPresenter;
    private SVProgressHUD mProgress = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(View parentView) {

        mProgress = new SVProgressHUD(this);
        mTvBack = (TextView) parentView.findViewById(R.id.ar_tv_back);
        mEtPhone = (EditText) parentView.findViewById(R.id.ar_et_account);
        mTvSendAuthCode = (TextView) parentView.findViewById(R.id.ar_tv_send_auth_code);
        mEtAuthCode = (EditText) parentView.findViewById(R.id.ar_et_auth_code);
        mEtPwd = (EditText) parentView.findViewById(R.id.ar_et_pwd);
        mEtPwdAgain = (EditText) parentView.findViewById(R.id.ar_et_pwd_again);
        mTvRegister = (TextView) parentView.findViewById(R.id.ar_tv_register);

        mTvBack.setOnClickListener(this);
        mTvSendAuthCode.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);

        // Created once here. setPresenter ignores its argument, so this instance stays in use for
        // the whole screen.
        mPresenter = new RegisterPresenter(REGISTER_TASK_ID,this);
    }

    @Override
    public void widgetClick(View v) {
        switch(v.getId()){
            case R.id.ar_tv_send_auth_code:
                // Passes the widgets themselves, so the presenter can read the phone number and
                // update the send button.
                mPresenter.doSendAuthCode(mEtPhone,mTvSendAuthCode);
                break;
            case R.id.ar_tv_back:
                finish();
                break;
            case R.id.ar_tv_register:
                // Passes the four values trimmed, in the order phone, code, password, repeat.
                // Matching and validation are left to the presenter.
                mPresenter.doRegistered(mEtPhone.getText().toString().trim(),
                        mEtAuthCode.getText().toString().trim(),
                        mEtPwd.getText().toString().trim(),mEtPwdAgain.getText().toString().trim());
                break;

        }
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        // Checking isShowing first lets hideLoading be called even when no HUD is up.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message,Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onRegisterSuccess() {
        // A successful registration simply closes the screen and returns to whatever launched it.
        finish();
    }
}
