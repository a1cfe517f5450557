/*
 * Lets the user set a new password by entering a phone number, a verification code and the new
 * password twice. Clicks reach widgetClick, which hands the inputs to a FindPresenter. The
 * presenter reports back through the FindContract.View methods: it can show or hide a progress
 * HUD, show toast messages, and close the screen on success. initView must run before any click,
 * because it creates both mPresenter and mProgress.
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
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.FindContract;
import com.obrato.laoqiaotou.mvp.presenter.FindPresenter;
import com.obrato.laoqiaotou.widget.TitleView;

/**
 * 忘记密码
 */
public class FindPasswordActivity extends BaseActivity implements FindContract.View {

    private EditText mEtPhone,mEtAuthCode,mEtPwd,mEtPwdAgain;
    private TextView mTvSendAuthCode,mTvSure;
    private FindContract.Presenter mPresenter;
    private SVProgressHUD mProgress = null;
    private TitleView tvTitle;
    public static final String FIND_TASK_ID = "FIND_TASK_ID";//找回密码

    @Override
    public int bindLayout() {
        return R.layout.activity_find_password;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.safety_pay_pwd_zh);
        mEtPhone = (EditText) parentView.findViewById(R.id.ar_et_account);
        mTvSendAuthCode = (TextView) parentView.findViewById(R.id.ar_tv_send_auth_code);
        mEtAuthCode = (EditText) parentView.findViewById(R.id.ar_et_auth_code);
        mEtPwd = (EditText) parentView.findViewById(R.id.ar_et_pwd);
        mEtPwdAgain = (EditText) parentView.findViewById(R.id.ar_et_pwd_again);
        mTvSure = (TextView) parentView.findViewById(R.id.tv_ok);
        // The presenter gets FIND_TASK_ID and this view. setPresenter can later replace the
        // presenter that is created here.
        mPresenter = new FindPresenter(FIND_TASK_ID,this);
        mTvSendAuthCode.setOnClickListener(this);
        mTvSure.setOnClickListener(this);

        // Login styles 0 and 1 are handled the same way: the phone number is filled from the login
        // model and locked. For any other style the field stays empty and can be edited.
        if(BaseApplication.getLoginStyle() == 0){
            mEtPhone.setText(BaseApplication.getLoginModel().getMobile());
            mEtPhone.setEnabled(false);
        }else if(BaseApplication.getLoginStyle() == 1){
            mEtPhone.setText(BaseApplication.getLoginModel().getMobile());
            mEtPhone.setEnabled(false);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.ar_tv_send_auth_code:
                //发送验证码
                mPresenter.doSendAuthCode(mEtPhone,mTvSendAuthCode);
                break;
            case R.id.tv_ok:
                //确定
                mPresenter.doFind(mEtPhone.getText().toString().trim(),
                        mEtAuthCode.getText().toString().trim(),
                        mEtPwd.getText().toString().trim(),
                        mEtPwdAgain.getText().toString().trim());
                break;
            case R.id.ar_tv_back:
                finish();
                break;
        }
    }

    @Override
    public void setPresenter(FindContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        // The isShowing check means hideLoading does nothing when no HUD is on screen, so calling
        // it twice is harmless.
        if(mProgress.isShowing()){
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onFindSuccess() {
        // Success simply closes the screen without setting any result for the caller.
        finish();
    }
}
