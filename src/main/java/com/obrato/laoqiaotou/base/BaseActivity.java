/*
 * Serves as the base for app screens: onCreate inflates the subclass's layout, registers the
 * activity with the event bus, binds views, creates a toast helper and progress dialog, then hands
 * the root view to initView. Clicks that arrive through onClick are throttled by fastClick before
 * they reach widgetClick. The event bus registration made in onCreate is undone in onDestroy. A
 * single BroadcastReceiver passes each broadcast registered through registerReceiver(String) to
 * the overridable onReceive hook.
 */
package com.obrato.laoqiaotou.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /*BroadCast相加Action*/

    public static final String ACTION_LOGIN_SUCCESS = "com.android.hrnet.action.ACTION_LOGIN_SUCCESS";                   //登录成功
    public static final String ACTION_PAY_SUCCESS = "com.android.hrnet.action.ACTION_PAY_SUCCESS";                       //支付成功
    /**
     * The string here spells ACTION_PAY_FAUILURE, while BaseApplication.ACTION_PAY_FAUILURE holds
     * a string ending in ACTION_PAY_FAILURE, so an IntentFilter built from one of these constants
     * does not match an Intent built from the other; ACTION_PAY_SUCCESS holds the same string in
     * both classes.
     */
    public static final String ACTION_PAY_FAUILURE = "com.android.hrnet.action.ACTION_PAY_FAUILURE";                     //支付失败
    public static final String ACTION_SHOW_HOMEFRAGMENT = "com.android.hrnet.action.ACTION_SHOW_HOMEFRAGMENT";           //显示首页
    public static final String ACTION_CHOOSE_AREA = "com.android.hrnet.action.ACTION_CHOOSE_AREA";                       //选择地区
    public static final String ACTION_CHOOSE_CLASSIFY = "com.android.hrnet.action.ACTION_CHOOSE_CLASSIFY";              //选择分类
    public static final String ACTION_BANK_DATA = "com.android.hrnet.action.ACTION_BANK_DATA";                          //接受银行卡数据
    public static final String ACTION_INITIATE_DATA = "com.android.hrnet.action.ACTION_INITIATE_DATA";
    public static final String ACTION_SERVER_DATA = "com.android.hrnet.action.ACTION_SERVER_DATA";
    public static final String ACTION_ADDRESS_DATA = "com.android.hrnet.action.ACTION_ADDRESS_DATA";                    //接收地址数据
    public static final String ACTION_DATA = "com.android.hrnet.action.ACTION_DATA";
    public static final String ACTION_REFRESH = "com.android.hrnet.action.ACTION_REFRESH";                              //刷新
    public static final String ACTION_DELETE_DATA = "com.android.hrnet.action.ACTION_DELETE_DATA";
    public static final String ACTION_PASSWORD = "com.android.hrnet.action.ACTION_PASSWORD";

    public static final String MSG = "msg";
    public static final String DATA = "data";
    /**
     * Unlike MSG and DATA, TAG and PARAMS are not final, so any class can reassign them, and every
     * reader of BaseActivity then sees the new value.
     */
    public static String TAG = "LaoQiaoTou";
    public static String PARAMS = "params";

    //视图根布局
    private View mContextView = null;

    //按钮快速点击
    long lastClick = 0;

    //吐司工具类
    protected ToastUtils toastUtils = null;
    //加载框
    protected SVProgressHUD mProgress = null;

    protected HashMap<String, String> paramsMap = new HashMap<>();

    /**
     * 子类实现进行页面布局 xml文件的绑定
     *
     * @return 布局文件
     */
    public abstract int bindLayout();

    /**
     * 在setContentView()方法后，子类进行初始化控件等操作
     */
    public abstract void initView(View rootView);

    /**
     * 控件的点击事件在此方法中处理
     *
     * @param v 通过v.getId()获得控件
     */
    public abstract void widgetClick(View v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception anywhere from inflation through initView is only printed and onCreate
        // returns normally, so the steps after the failing one are skipped and toastUtils or
        // mProgress may stay null.
        try {
            mContextView = LayoutInflater.from(this).inflate(bindLayout(), null);
            setContentView(mContextView);
            // Paired with the unregister call in onDestroy; if inflation or setContentView throws
            // first, this registration never happens.
            EventBusUtils.registerEventBus(this);
            // ButterKnife.bind(this) looks up views in the activity's content, so it has to come
            // after setContentView.
            ButterKnife.bind(this);
            this.toastUtils = new ToastUtils(this);
            this.mProgress = new SVProgressHUD(this);
            initView(mContextView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        if (fastClick()) {
            widgetClick(v);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers the case where onCreate threw before toastUtils was assigned.
        if (null != toastUtils) {
            toastUtils.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegisterEventBus(this);
    }

    /**
     * 按钮快速双击判定
     *
     * @return true：允许点击，false：禁止点击
     */
    private boolean fastClick() {
        boolean enableClick = true;
        // A click is refused when 500 ms or less have passed since the last accepted click, and
        // refused clicks leave lastClick unchanged. For example, after a click accepted at 1000
        // ms, a click at 1500 ms is refused because the difference is exactly 500. A click at 1501
        // ms is accepted and becomes the new reference. The first click passes because lastClick
        // starts at 0.
        if (System.currentTimeMillis() - lastClick <= 500) {
            enableClick = false;
        } else {
            lastClick = System.currentTimeMillis();
        }
        return enableClick;
    }

    /**
     * Declared final so that every subclass closes with the same exit animation; the transition is
     * set right after super.finish(), which is where Android applies it.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.exit_enter, R.anim.exit_exit);
    }

    @Subscribe
    public void onEventMainThread(String o) {
        //子类重写这个方法，并添加@Subscribe注解即可接收事件
    }

    @Subscribe
    public void onEventMainThread(EventBusModel eventBusModel) {
        //子类重写这个方法，并添加@Subscribe注解即可接收事件
    }

    /**
     * Created as a field initializer, so it exists before onCreate; it keeps a reference to this
     * activity through BaseActivity.this.
     */
    protected BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // 收到广播后转交给BaseActivity.onReceive(Context context, Intent intent)方法
        @Override
        public void onReceive(Context context, Intent intent) {

            BaseActivity.this.onReceive(context, intent);

        }
    };

    /**
     * Empty by default; Android delivers these broadcasts on the main thread, so overrides can
     * touch views directly.
     */
    protected void onReceive(Context context, Intent intent) {

    }

    // 注册广播
    protected void registerReceiver(String action) {
        // 创建一个广播IntentFilter
        IntentFilter filter = new IntentFilter(action);
        // 注册一个广播， 当有广播时，mReceiver会接收到该广播
        registerReceiver(mReceiver, filter);
    }

    // 注销广播
    protected void unregisterReceiver() {
        // Android throws IllegalArgumentException if mReceiver is not currently registered, so
        // this call must follow a registerReceiver(String) call.
        unregisterReceiver(mReceiver);
    }

}
