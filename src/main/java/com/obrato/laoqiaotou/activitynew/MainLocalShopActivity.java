/*
 * Hosts the hometown-shopping home screen: four fragments live in a WidgetFragmentTabHost, and a
 * RadioGroup of bottom buttons drives which one is shown. Tab indexes 0 to 3 follow the order of
 * the fragments array, and several places assume the radio children are in that same order.
 * EventBus messages, registered in initView and unregistered in onDestroy, switch to the mine tab
 * after login and carry badge flags. The latest flags are kept in redtishiModel so that
 * setFindDrawableTop can repaint the find button's icon on every later tab change.
 */
package com.obrato.laoqiaotou.activitynew;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.fragment.ClassifyFragment;
import com.obrato.laoqiaotou.fragment.FindFragment;
import com.obrato.laoqiaotou.fragment.MineFragment;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.RedtishiModel;
import com.obrato.laoqiaotou.ui.LoginActivity;
import com.obrato.laoqiaotou.ui.MainShopActivity;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.WidgetFragmentTabHost;

/**
 * 回乡购物的主页面
 */
public class MainLocalShopActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup mRadioGroups;
    /**
     * Array position is the tab index; tab 2 is treated as the find tab and tab 3 as the mine tab
     * throughout.
     */
    private Class[] fragments = {HomeLocalShopFragment.class, ClassifyFragment.class, FindFragment.class, MineFragment.class};
    private WidgetFragmentTabHost mFragmentTabHost;
    private View mRedPoint;
    private RedtishiModel redtishiModel;
    private RadioButton mRbFind;
    private ImageView ivLogin;

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(View parentView) {
        // Must run before any event is posted so the onEventMainThread overloads receive it.
        EventBusUtils.registerEventBus(this);
        mRedPoint = parentView.findViewById(R.id.am_view_red_point);
        mFragmentTabHost = (WidgetFragmentTabHost) parentView.findViewById(R.id.tabhost);
        mRadioGroups = (RadioGroup) parentView.findViewById(R.id.am_radiogroup);
        mRbFind = (RadioButton) mRadioGroups.findViewById(R.id.am_rb_find);
        ///添加fragment
        mFragmentTabHost.setup(this, getSupportFragmentManager(), R.id.am_fl_replace);
        // Each tab uses its index as both tag and indicator text, so tabs are addressed by number
        // elsewhere.
        for (int i = 0; i < fragments.length; i++) {
            TabHost.TabSpec spec = mFragmentTabHost.newTabSpec(String.valueOf(i)).setIndicator(String.valueOf(i));
            mFragmentTabHost.addTab(spec, fragments[i], null);

        }

        // Registered before child 0 is checked, so that check can run onCheckedChanged, which
        // selects tab 0 and paints the find icon.
        mRadioGroups.setOnCheckedChangeListener(this);
        mFragmentTabHost.setCurrentTab(0);
        ((RadioButton) mRadioGroups.getChildAt(0)).setChecked(true);

        ivLogin = (ImageView) findViewById(R.id.iv_login);
        ivLogin.setOnClickListener(this);
        ivLogin.setBackground(getResources().getDrawable(R.mipmap.ic_sjms));

    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login:
                // The login style is stored before leaving, and this activity is finished rather
                // than kept on the stack.
                BaseApplication.setLoginStyle(1);
                IntentUtils.gotoActivityAndFinish(this, MainShopActivity.class);
                break;
        }
    }


    @Override
    public void onEventMainThread(String message) {
        super.onEventMainThread(message);
        // Checking button 3 lets onCheckedChanged run the mine branch; the explicit setCurrentTab
        // also selects tab 3 directly.
        if (TextUtils.equals(message, "com.android.hrnet.action.ACTION_LOGIN_SUCCESS")) {
            //切换到我的界面
            ((RadioButton) mRadioGroups.getChildAt(3)).setChecked(true);
            mFragmentTabHost.setCurrentTab(3);
        }
    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        if (eventBusModel != null) {
            if (TextUtils.equals("com.android.hrnet.action.ACTION_REDTISHI", eventBusModel.getTag())) {
                // Kept so that setFindDrawableTop can reuse the last flags when the user changes
                // tabs later.
                redtishiModel = (RedtishiModel) eventBusModel.getObject();
                // The red point shows only when the logged-in user is a shop and shangjia equals
                // 1; any other value hides it.
                if (BaseApplication.getLoginModel().is_shop() && redtishiModel.getShangjia() == 1) {
                    mRedPoint.setVisibility(View.VISIBLE);
                } else {
                    mRedPoint.setVisibility(View.GONE);
                }
                // A faxian value of 1 picks a red icon variant. Which variant is used depends on
                // whether tab 2 is showing.
                if (redtishiModel.getFaxian() == 1) {
                    if (mFragmentTabHost.getCurrentTab() == 2) {
                        setDrawableTop(R.mipmap.ic_find_default_red);
                    } else {
                        setDrawableTop(R.mipmap.ic_find_pressed_red);
                    }
                } else {
                    if (mFragmentTabHost.getCurrentTab() == 2) {
                        setDrawableTop(R.mipmap.ic_find_pressed);
                    } else {
                        setDrawableTop(R.mipmap.ic_find_default);
                    }
                }
            }
        }
    }

    /**
     * Swaps only the top compound drawable of the find button and clears the other three sides.
     */
    private void setDrawableTop(int drawable) {
        Drawable drawable_up = ContextCompat.getDrawable(this, drawable);
        // setCompoundDrawables needs explicit bounds; here they come from the drawable's minimum
        // size.
        drawable_up.setBounds(0, 0, drawable_up.getMinimumWidth(), drawable_up.getMinimumHeight());
        mRbFind.setCompoundDrawables(null, drawable_up, null, null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegisterEventBus(this);
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.am_rb_homepage:
                mFragmentTabHost.setCurrentTab(0);
                setFindDrawableTop();
                break;
            case R.id.am_rb_shop:
                mFragmentTabHost.setCurrentTab(1);
                setFindDrawableTop();
                break;
            case R.id.am_rb_find:
                mFragmentTabHost.setCurrentTab(2);
                setFindDrawableTop();
                break;
            case R.id.am_rb_mine:
                // A null login model means no user is signed in, so the mine tab opens the login
                // screen instead of switching.
                if (BaseApplication.getLoginModel() == null) {
                    // The button matching the current tab is re-checked so the selection falls
                    // back to the visible tab; this relies on child order matching tab order.
                    IntentUtils.gotoActivity(this, LoginActivity.class);
                    ((RadioButton) mRadioGroups.getChildAt(mFragmentTabHost.getCurrentTab())).setChecked(true);
                } else {
                    // The MineFragment class's simple name is posted as an event before its tab is
                    // shown.
                    EventBusUtils.sendEvent(MineFragment.class.getSimpleName().toString());
                    mFragmentTabHost.setCurrentTab(3);
                }
                setFindDrawableTop();
                break;
        }

    }

    /**
     * Picks the find icon from the current tab and the last badge flags. On tab 2 with faxian 1 it
     * uses ic_find_default_red; on tab 0 with faxian 1 it uses ic_find_pressed_red. With no flags
     * yet received, it uses pressed on tab 2 and default elsewhere.
     */
    private void setFindDrawableTop() {
        if (mFragmentTabHost.getCurrentTab() == 2) {
            if (redtishiModel != null) {
                if (redtishiModel.getFaxian() == 1) {
                    setDrawableTop(R.mipmap.ic_find_default_red);
                } else {
                    setDrawableTop(R.mipmap.ic_find_pressed);
                }
            } else {
                if (mFragmentTabHost.getCurrentTab() == 2) {
                    setDrawableTop(R.mipmap.ic_find_pressed);
                } else {
                    setDrawableTop(R.mipmap.ic_find_default);
                }
            }
        } else {
            if (redtishiModel != null) {
                if (redtishiModel.getFaxian() == 1) {
                    setDrawableTop(R.mipmap.ic_find_pressed_red);
                } else {
                    setDrawableTop(R.mipmap.ic_find_default);
                }
            } else {
                if (mFragmentTabHost.getCurrentTab() == 2) {
                    setDrawableTop(R.mipmap.ic_find_pressed);
                } else {
                    setDrawableTop(R.mipmap.ic_find_default);
                }
            }
        }

    }
}
