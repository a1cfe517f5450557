/*
 * Signs in either an ordinary user (mode 0) or a merchant (mode 1), with the mode taken from the
 * launching intent's int extra "data". A tap on the login button hands the trimmed account,
 * password and mode to the presenter, which reports back through one of the two onSuccess
 * overloads. A user account flagged as a shop triggers a second, merchant-type login, so both
 * overloads can run in turn. Every return to the foreground wipes both cached logins first.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.LoginContract;
import com.obrato.laoqiaotou.mvp.model.LoginModel;
import com.obrato.laoqiaotou.mvp.model.LoginShopModel;
import com.obrato.laoqiaotou.mvp.presenter.LoginPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.CacheHelper;
import com.obrato.laoqiaotou.utils.EaseLogin;
import com.obrato.laoqiaotou.utils.EaseLoginUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    /**
     * Task id handed to the presenter at construction.
     */
    public static final String LOGIN_TASK_ID = "LOGIN_TASK_ID";
    private ImageView mIvRegister;
    private TextView mTvLogin;
    private TextView mTvForgetPwd;
    private EditText mEtUserName;
    private EditText mEtUserPwd;
    private SVProgressHUD mProgress;

    private LoginContract.Presenter mPresenter;

    private ImageView mIvLogOut;
    private TextView tvLogo;
    /**
     * Set once in initView from the intent. It picks the title and hint, decides whether closing
     * sends the home-fragment event, and is sent to the server as the login type ("0" or "1").
     */
    private int LOGIN_STYLE = 0;

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        //找到控件
        mIvLogOut = (ImageView) parentView.findViewById(R.id.al_iv_log_out);
        mEtUserName = (EditText) parentView.findViewById(R.id.al_et_account);
        mEtUserPwd = (EditText) parentView.findViewById(R.id.al_et_pwd);
        mTvForgetPwd = (TextView) parentView.findViewById(R.id.al_tv_forget_pwd);
        mTvLogin = (TextView) parentView.findViewById(R.id.al_tv_login);
        mIvRegister = (ImageView) parentView.findViewById(R.id.al_iv_register);
        tvLogo = (TextView) findViewById(R.id.tv_logo);

        mIvLogOut.setOnClickListener(this);
        mTvForgetPwd.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mIvRegister.setOnClickListener(this);

        // Created here so it exists before any click. setPresenter can later replace it.
        mPresenter = new LoginPresenter(LOGIN_TASK_ID, this);

        //1商户0用户
        LOGIN_STYLE = getIntent().getIntExtra("data", 0);
        // Only merchant mode changes the title and hint and hides the register button; any other
        // value keeps the user layout.
        if (LOGIN_STYLE==1) {
            tvLogo.setText(R.string.merchant_management);
            mEtUserName.setHint(R.string.input_shop_name);
            mIvRegister.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //清除已保存的用户和商户登录状态
        BaseApplication.setLoginModel(null);
        CacheHelper.removeObject(this, "username");
        CacheHelper.removeObject(this, "password");
        BaseApplication.setLoginShopModel(null);
        CacheHelper.removeObject(this, "username_shop");
        CacheHelper.removeObject(this, "password_shop");
        EaseLoginUtils.logout();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.al_iv_log_out:
                // Mirrors the back-key handling in onKeyDown: in user mode the home fragment is
                // asked to show before the screen closes.
                if (LOGIN_STYLE==0) {
                    EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_SHOW_HOMEFRAGMENT");
                }
                LoginActivity.this.finish();
                break;
            case R.id.al_tv_forget_pwd:
                IntentUtils.gotoActivity(LoginActivity.this, GetbackPwdActivity.class);
                break;
            case R.id.al_tv_login:
                // Both fields are trimmed, so leading or trailing spaces never reach the server.
                if (mPresenter != null)
                    mPresenter.doLogin(mEtUserName.getText().toString().trim(), mEtUserPwd.getText().toString().trim(), String.valueOf(LOGIN_STYLE));
                break;
            case R.id.al_iv_register:
                IntentUtils.gotoActivity(LoginActivity.this, RegisterActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        // Guarded so that a second call, or one made without showLoading, does nothing.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onSuccess(LoginModel model) {
        // Caches the credentials under the user keys that onResume removes, stores the model, then
        // sends two events and starts EaseLogin, in that order.
        BaseApplication.setLoginStyle(0);
        CacheHelper.writeObject(this, "username", mEtUserName.getText().toString().trim());
        CacheHelper.writeObject(this, "password", mEtUserPwd.getText().toString().trim());
        BaseApplication.setLoginModel(model);
        EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REDTISHI");
        EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_LOGIN_SUCCESS");
        EaseLogin.login();
        // For a shop account the screen stays open and repeats the login with type "1" using the
        // same field contents. Only the non-shop branch finishes here.
        if (model.is_shop()) {
            mPresenter.doLogin(mEtUserName.getText().toString().trim(), mEtUserPwd.getText().toString().trim(), "1");
        } else {
            // Opens MainActivity only when the extras hold a String under "data". The int extra
            // read in initView does not match this check, so that caller just finishes.
            if (getIntent().getExtras()!=null&&getIntent().getExtras().getString("data")!=null){
                IntentUtils.gotoActivityAndFinish(LoginActivity.this,MainActivity.class);
            }else {
                finish();
            }
        }
    }

    @Override
    public void onSuccess(LoginShopModel model) {
        // Uses separate merchant cache keys. Only the login-success event is sent here, with no
        // red-dot event and no EaseLogin call.
        CacheHelper.writeObject(this, "username_shop", mEtUserName.getText().toString().trim());
        CacheHelper.writeObject(this, "password_shop", mEtUserPwd.getText().toString().trim());
        BaseApplication.setLoginShopModel(model);
        EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_LOGIN_SUCCESS");
        if (getIntent().getExtras()!=null&&getIntent().getExtras().getString("data")!=null){
            IntentUtils.gotoActivityAndFinish(LoginActivity.this,MainActivity.class);
        }else {
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and super is not called, so the default back handling never runs. All
        // other keys fall through to the superclass.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (LOGIN_STYLE==0) {
                EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_SHOW_HOMEFRAGMENT");
            }
            LoginActivity.this.finish();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard, which may still be open from the input fields.
        AppUtils.closeKeyboardWithoudView(this);
    }


}
