/*
 * Runs the merchant-side main screen, reusing activity_main with four shop fragments chosen
 * through the same RadioGroup. onResume marks login style 1. The switch icon sets style 0 and
 * opens MainActivity with a bundle whose type is 1, finishing this activity. The back key sends
 * the task to the background instead of finishing.
 */
package com.obrato.laoqiaotou.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.fragment.FindShopNewFragment;
import com.obrato.laoqiaotou.fragment.HomePageShopFragment;
import com.obrato.laoqiaotou.fragment.MineShopFragment;
import com.obrato.laoqiaotou.fragment.ShopClassifyFragment;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.WidgetFragmentTabHost;

/**
 * @desc 商家主页面，包含首页、分类、发现、我的
 */
public class MainShopActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    /**
     * Order must match the radio buttons, since tab i is selected by the i-th case in
     * onCheckedChanged.
     */
    private Class[] fragments = new Class[]{HomePageShopFragment.class, ShopClassifyFragment.class, FindShopNewFragment.class, MineShopFragment.class};
    private WidgetFragmentTabHost mFragmentTabHost;
    private RadioGroup mRadioGroups;
    private ImageView ivLogin;

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(View parentView) {
        mFragmentTabHost = (WidgetFragmentTabHost) parentView.findViewById(R.id.tabhost);
        mRadioGroups = (RadioGroup) parentView.findViewById(R.id.am_radiogroup);
        mFragmentTabHost.setup(this, getSupportFragmentManager(), R.id.am_fl_replace);
        for (int i = 0; i < fragments.length; i++) {
            TabHost.TabSpec spec = mFragmentTabHost.newTabSpec(String.valueOf(i)).setIndicator(
                    String.valueOf(i));
            mFragmentTabHost.addTab(spec, fragments[i], null);
        }
        mRadioGroups.setOnCheckedChangeListener(this);
        mFragmentTabHost.setCurrentTab(0);
        ((RadioButton) mRadioGroups.getChildAt(0)).setChecked(true);
        ivLogin = (ImageView)findViewById(R.id.iv_login);
        ivLogin.setOnClickListener(this);
        // Same icon view as the customer screen, with a different image.
        ivLogin.setBackground(getResources().getDrawable( R.mipmap.ic_yhms));
    }

    @Override
    protected void onResume() {
        super.onResume();
       // Style 1 marks shop mode on every resume.
       BaseApplication.setLoginStyle(1);
        if(BaseApplication.getLoginModel()!=null) {
            if (BaseApplication.getLoginModel().is_shop()) {
                ivLogin.setVisibility(View.VISIBLE);
            } else {
                ivLogin.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.iv_login:
                BaseApplication.setLoginStyle(0);
                // The int "type" = 1 travels to MainActivity through IntentUtils.
                Bundle bundle=new Bundle();
                bundle.putInt("type",1);
                IntentUtils.gotoActivityAndFinish(this, MainActivity.class,bundle);
                break;
        }
    }

    @Override
    public void onEventMainThread(String stringEvent) {
        super.onEventMainThread(stringEvent);
        // Checking the first radio fires onCheckedChanged, which shows tab 0.
        if (TextUtils.equals(stringEvent, "com.android.hrnet.action.ACTION_SHOW_HOMEFRAGMENT")) {
            ((RadioButton) mRadioGroups.getChildAt(0)).setChecked(true);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The activity stays alive; there is no double-press exit as in MainActivity.
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegisterEventBus(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unlike the customer screen, every tab, Mine included, opens without a login check or
        // icon update.
        switch (checkedId) {
            case R.id.am_rb_homepage:
                mFragmentTabHost.setCurrentTab(0);
                break;
            case R.id.am_rb_shop:
                mFragmentTabHost.setCurrentTab(1);
                break;
            case R.id.am_rb_find:
                mFragmentTabHost.setCurrentTab(2);
                break;
            case R.id.am_rb_mine:
                mFragmentTabHost.setCurrentTab(3);
                break;
        }
    }
}
