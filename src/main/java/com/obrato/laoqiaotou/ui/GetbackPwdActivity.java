/*
 * First step of password recovery: the user enters an account and a verification code. The
 * presenter sends the code and checks the next step, and this view shows a progress HUD and toasts
 * when asked. When the presenter calls onNextStepSuccess, the entered account and code are put in
 * a Bundle under "msg" and "data" and passed to ChangePwdActivity.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.GetbackPwdContract;
import com.obrato.laoqiaotou.mvp.presenter.GetbackPwdPresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

/**
 * @Description:找回密码第一步，发送验证码
 */
public class GetbackPwdActivity extends BaseActivity implements GetbackPwdContract.View{
    private EditText mEtNumber;
    private EditText mEtAuthCode;
    private TextView mTvSendAuthCode;
    private TextView mTvNextStep;
    private SVProgressHUD mProgress;
    private TitleView mTitleView;
    private GetbackPwdContract.Presenter mPresenter;
    public static final String GETBACKPWD_TASK_ID = "GETBACKPWD_TASK_ID";
    /**
     * Created in initView and filled only in onNextStepSuccess, so initView must run before
     * success is reported.
     */
    private Bundle bundle = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_getback_pwd;
    }

    @Override
    public void initView(View parentView) {
        bundle = new Bundle();
        mProgress = new SVProgressHUD(this);
        mTitleView = parentView.findViewById(R.id.agp_titleview);
        mTitleView.setTitle(getResources().getString(R.string.getback_pwd));

        mEtNumber = parentView.findViewById(R.id.agp_et_account);
        mEtAuthCode = parentView.findViewById(R.id.agp_et_auth_code);
        mTvSendAuthCode = parentView.findViewById(R.id.agp_tv_send_auth_code);
        mTvNextStep = parentView.findViewById(R.id.agp_tv_next_step);

        // The activity itself is the click listener for both buttons. widgetClick tells them apart
        // by view id.
        mTvSendAuthCode.setOnClickListener(this);
        mTvNextStep.setOnClickListener(this);

        // The presenter is built with the task id and this view, so its callbacks come back to the
        // methods below.
        mPresenter = new GetbackPwdPresenter(GETBACKPWD_TASK_ID, this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            //发送验证码
            case R.id.agp_tv_send_auth_code:
                // The EditText and TextView are passed themselves rather than their text, so the
                // presenter reads the number and works on the send button directly.
                mPresenter.doSendAuthCode(mEtNumber, mTvSendAuthCode);
                break;
            //下一步
            case R.id.agp_tv_next_step:
                // Both values are trimmed, so leading and trailing spaces never reach the
                // presenter.
                mPresenter.doNextStep(mEtNumber.getText().toString().trim(), mEtAuthCode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onNextStepSuccess() {
        // The fields are read again at success time, so any edit made while the request was
        // running is what gets forwarded. The account goes under "msg" and the code under "data".
        bundle.putString("msg",mEtNumber.getText().toString().trim());
        bundle.putString("data", mEtAuthCode.getText().toString().trim());
        IntentUtils.gotoActivityAndFinish(this, ChangePwdActivity.class, bundle);
    }

    @Override
    public void setPresenter(GetbackPwdContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        // The check makes hideLoading harmless when no HUD is showing.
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
}
