/*
 * Account-security menu with three rows that open the password screens. On each resume it relabels
 * and shows or hides the rows. The choice depends on the login style and on whether the logged-in
 * user or shop already has a pay password.
 */
package com.obrato.laoqiaotou.ui;

import android.view.View;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

public class SafetyActivity extends BaseActivity {

    private TitleView tvTitle;
    private TextView tvPwdLogin;
    private TextView tvPwdSet;
    private TextView tvPwdXg;
    private View viewThree;

    @Override
    public int bindLayout() {
        return R.layout.activity_safety;
    }

    @Override
    public void initView(View parentView) {
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.account_safety);
        tvPwdLogin = (TextView) findViewById(R.id.tv_pwd_login);
        tvPwdSet = (TextView) findViewById(R.id.tv_pwd_set);
        tvPwdXg = (TextView) findViewById(R.id.tv_pwd_xg);
        viewThree = findViewById(R.id.as_view_three);

        tvPwdXg.setOnClickListener(this);
        tvPwdSet.setOnClickListener(this);
        tvPwdLogin.setOnClickListener(this);
    }

    /**
     * Runs on every return to the screen, so setting a pay password elsewhere updates the rows
     * when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Login style 1 reads the shop model and relabels the first row; any other style reads the
        // user model.
        if (BaseApplication.getLoginStyle() == 1) {
            tvPwdLogin.setText(R.string.safety_pay_pwd_shop);
            // With a pay password set, the second row becomes the change option and the third row
            // and its divider appear. Otherwise both are hidden.
            if (BaseApplication.getLoginShopModel() != null && BaseApplication.getLoginShopModel().is_set_pay_pwd()) {
                tvPwdSet.setText(R.string.safety_pay_pwd_xg);
                viewThree.setVisibility(View.VISIBLE);
                tvPwdXg.setVisibility(View.VISIBLE);
            } else {
                viewThree.setVisibility(View.GONE);
                tvPwdXg.setVisibility(View.GONE);
            }
        } else {
            // The same rule as above, applied to the user model; a null model counts as no pay
            // password.
            if (BaseApplication.getLoginModel() != null && BaseApplication.getLoginModel().is_set_pay_pwd()) {
                tvPwdSet.setText(R.string.safety_pay_pwd_xg);
                viewThree.setVisibility(View.VISIBLE);
                tvPwdXg.setVisibility(View.VISIBLE);
            } else {
                viewThree.setVisibility(View.GONE);
                tvPwdXg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        // Each row only opens its screen; no result is awaited, and onResume handles the refresh.
        switch (v.getId()) {
            case R.id.tv_pwd_login:
                IntentUtils.gotoActivity(this, ChangePasswordActivity.class);
                break;
            case R.id.tv_pwd_set:
                IntentUtils.gotoActivity(this, PaypwdActivity.class);
                break;
            case R.id.tv_pwd_xg:
                IntentUtils.gotoActivity(this, FindPasswordActivity.class);
                break;

        }
    }
}
