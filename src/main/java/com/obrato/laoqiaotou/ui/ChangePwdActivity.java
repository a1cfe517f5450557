/*
 * Password-change screen. When the done button is tapped, it sends the two trimmed new-password
 * fields and two values from the launching intent's extras to a presenter. The presenter answers
 * through this view's callbacks: loading and messages appear as a progress indicator and toasts,
 * and a successful change closes the screen.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.ChangePwdContract;
import com.obrato.laoqiaotou.mvp.model.DarenModel;
import com.obrato.laoqiaotou.mvp.presenter.ChangePwdPresenter;
import com.obrato.laoqiaotou.widget.TitleView;

public class ChangePwdActivity extends BaseActivity implements ChangePwdContract.View {

    private ChangePwdContract.Presenter mPresenter;
    /**
     * Identifier passed to the presenter's constructor in initView.
     */
    public static final String CHANGEPWD_TASK_ID = "CHANGE_TASK_ID";
    private SVProgressHUD mProgress;
    private TitleView mTitleView;
    private EditText mEtNewPwd;
    private EditText mEtRenewPwd;
    private TextView mTvDone;
    /**
     * Sent as the last argument of every doChangePwd call; this screen always uses "0".
     */
    private static final String LOGIN_STYLE = "0";//登录方式

    @Override
    public int bindLayout() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        mTitleView = (TitleView) parentView.findViewById(R.id.acp_titleview);
        mTitleView.setTitle(R.string.change_pwd);
        mEtNewPwd = (EditText) parentView.findViewById(R.id.acp_et_new_pwd);
        mEtRenewPwd = (EditText) parentView.findViewById(R.id.acp_et_new_pwd_again);
        mTvDone = (TextView) parentView.findViewById(R.id.acp_tv_done);
        // The activity itself is registered as the done button's click listener.
        mTvDone.setOnClickListener(this);
        // Created after all views are found, so callbacks from the presenter can use them;
        // setPresenter can later replace this instance.
        mPresenter = new ChangePwdPresenter(CHANGEPWD_TASK_ID,this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.acp_tv_done:
                // The request goes out only when the extras exist and both "msg" and "data" are
                // non-empty. Otherwise the tap does nothing and shows no message. Any check that
                // the two password fields match is left to the presenter.
                if (getIntent().getExtras() != null
                        && !TextUtils.isEmpty(getIntent().getExtras().getString("msg"))
                        && !TextUtils.isEmpty(getIntent().getExtras().getString("data"))) {
                    mPresenter.doChangePwd(getIntent().getExtras().getString("msg"),
                            getIntent().getExtras().getString("data"), mEtNewPwd.getText().toString().trim(),
                            mEtRenewPwd.getText().toString().trim(), LOGIN_STYLE);
                }
                break;

        }
    }

    @Override
    public void onChangeSuccess() {
        // A successful change just closes the screen; there is no result intent.
        finish();
    }

    /**
     * Required by the contract; nothing to do on this screen.
     */
    @Override
    public void onDarenSuccess(DarenModel model) {
        // 不适用此功能
    }

    @Override
    public void onCollectSuccess(int is_collect) {
        // 不适用此功能
    }

    @Override
    public void setPresenter(ChangePwdContract.Presenter presenter) {
        // Overwrites the presenter built in initView.
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        // Dismissing only while showing makes repeated hideLoading calls harmless.
        if (mProgress.isShowing()) {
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
