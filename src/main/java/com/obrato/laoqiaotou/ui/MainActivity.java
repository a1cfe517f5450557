/*
 * Runs the customer-side main screen: a RadioGroup picks which of four fragments the
 * WidgetFragmentTabHost shows, and shop accounts get an icon that switches to MainShopActivity.
 * initView wires the tabs, starts push registration and a location fix when needed, and asks the
 * server whether a newer app version exists. String events arrive on the main thread through
 * EventBus. "action_location_successful" triggers a login from cached credentials, and onSuccess
 * then calls redtishi. redtishi posts its result back as an EventBusModel, which fills
 * redtishiModel. setFindDrawableTop reads that field after every tab change, so the Find icon
 * reflects both the current tab and the red flag.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.fragment.ClassifyFragment;
import com.obrato.laoqiaotou.fragment.FindFragment;
import com.obrato.laoqiaotou.fragment.HomePageFragment;
import com.obrato.laoqiaotou.fragment.MineFragment;
import com.obrato.laoqiaotou.mvp.contract.LoginContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.LoginModel;
import com.obrato.laoqiaotou.mvp.model.LoginShopModel;
import com.obrato.laoqiaotou.mvp.model.RedtishiModel;
import com.obrato.laoqiaotou.mvp.model.UpVersion;
import com.obrato.laoqiaotou.mvp.presenter.LoginPresenter;
import com.obrato.laoqiaotou.service.PushIntentService;
import com.obrato.laoqiaotou.utils.AmapLocationUtils;
import com.obrato.laoqiaotou.utils.CacheHelper;
import com.obrato.laoqiaotou.utils.EaseLogin;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.UploadPopWindow;
import com.obrato.laoqiaotou.widget.WidgetFragmentTabHost;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import mabeijianxi.camera.util.Log;

import okhttp3.Call;

/**
 * @desc 主页面，包含首页、分类、发现、我的
 */

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        AMapLocationListener, LoginContract.View {
    /**
     * Tab order matters: index i becomes the tab tagged String.valueOf(i), and getChildAt(i) on
     * the RadioGroup assumes the radio buttons follow the same 0..3 order.
     */
    private Class[] fragments = new Class[]{HomePageFragment.class, ClassifyFragment.class, FindFragment.class, MineFragment.class};
    private WidgetFragmentTabHost mFragmentTabHost;
    private RadioGroup mRadioGroups;
    /**
     * Shown only while a shop account is logged in and the badge result has getShangjia equal to
     * 1.
     */
    private View mRedPoint;
    /**
     * Switch icon that leads to MainShopActivity; onResume and onSuccess show it only for shop
     * accounts.
     */
    private ImageView ivLogin;
    public static final String LOGIN_TASK_ID = "LOGIN_TASK_ID";

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //定位参数配置
    private AMapLocationClientOption locationOption = null;
    private LoginContract.Presenter mPresenter;
    private  RadioButton mRbFind;
    /**
     * Filled from the display metrics in initView; both stay 0 until the first initView runs.
     */
    public static int HEIGHT;
    public static int WIDTH;
    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(View parentView) {
        // The push SDK is initialized and its intent service registered only when no login model
        // exists at startup.
        if (BaseApplication.getLoginModel() == null) {
            /**
             * 初始化个推
             */
            PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
            /**
             * 个推注册接收服务
             */
            PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);
        }
        EventBusUtils.registerEventBus(this);
        mRedPoint = parentView.findViewById(R.id.am_view_red_point);
        mFragmentTabHost = (WidgetFragmentTabHost) parentView.findViewById(R.id.tabhost);
        mRadioGroups = (RadioGroup) parentView.findViewById(R.id.am_radiogroup);
        mRbFind= (RadioButton)mRadioGroups.findViewById(R.id.am_rb_find);
        // setup must run before addTab; fragments are placed into the am_fl_replace container.
        mFragmentTabHost.setup(this, getSupportFragmentManager(), R.id.am_fl_replace);
        for (int i = 0; i < fragments.length; i++) {
            TabHost.TabSpec spec = mFragmentTabHost.newTabSpec(String.valueOf(i)).setIndicator(
                    String.valueOf(i));
            mFragmentTabHost.addTab(spec, fragments[i], null);
        }
        // The listener is attached before child 0 is checked, so that check runs onCheckedChanged
        // and sets the initial Find icon through setFindDrawableTop.
        mRadioGroups.setOnCheckedChangeListener(this);
        mFragmentTabHost.setCurrentTab(0);
        ((RadioButton) mRadioGroups.getChildAt(0)).setChecked(true);
        // setPresenter may later replace this instance.
        mPresenter = new LoginPresenter(LOGIN_TASK_ID, this);
        // 初始化定位
        if (TextUtils.isEmpty(BaseApplication.getAdCode())) {
            initLocation();
        }
        ivLogin = (ImageView)findViewById(R.id.iv_login);
        ivLogin.setOnClickListener(this);
        ivLogin.setBackground(getResources().getDrawable( R.mipmap.ic_sjms));

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        HEIGHT = dm.heightPixels;
        WIDTH = dm.widthPixels;
        // Fires the version check once per initView; any popup appears asynchronously.
        getUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Style 0 marks customer mode; MainShopActivity sets 1 in its own onResume.
        BaseApplication.setLoginStyle(0);
        // With no login model the icon keeps whatever visibility it already had.
        if(BaseApplication.getLoginModel()!=null) {
            if (BaseApplication.getLoginModel().is_shop()) {

                ivLogin.setVisibility(View.VISIBLE);
            } else {
                ivLogin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化定位配置
     */
    private void initLocation() {
        // Each call creates a fresh client, so callers that restart location destroy the old one
        // first.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        locationOption = AmapLocationUtils.getDefaultOption();
        mLocationClient.setLocationOption(locationOption);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // Stopping keeps the client, so destroyLocation can still release it later.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        if (null != mLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mLocationClient.onDestroy();
            // Clearing the references makes a second destroyLocation call, for example in
            // onDestroy after a reconnection restart, a no-op.
            mLocationClient = null;
            locationOption = null;
        }
    }
    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.iv_login:
                // Switching needs a login model; style 1 is set before this activity is finished.
                if(BaseApplication.getLoginModel()!=null) {
                    BaseApplication.setLoginStyle(1);
                    IntentUtils.gotoActivityAndFinish(this, MainShopActivity.class);
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(String stringEvent) {
        super.onEventMainThread(stringEvent);
        // Returning home drops badge data, reselects tab 0, and hides the switch icon if nobody is
        // logged in.
        if (TextUtils.equals(stringEvent, "com.android.hrnet.action.ACTION_SHOW_HOMEFRAGMENT")) {
            redtishiModel=null;
            ((RadioButton) mRadioGroups.getChildAt(0)).setChecked(true);
            if(BaseApplication.getLoginModel()==null){
                ivLogin.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(stringEvent, "com.android.hrnet.action.ACTION_LOGIN_SUCCESS")) {
            ((RadioButton) mRadioGroups.getChildAt(3)).setChecked(true);
            // Set explicitly because the checked-change handler for Mine only switches tabs when a
            // login model exists.
            mFragmentTabHost.setCurrentTab(3);
        } else if(TextUtils.equals("com.android.hrnet.action.INTERNET_RECONNECTIONDED",stringEvent)){
            // After reconnection the location client is rebuilt only while the ad code is still
            // missing.
            if(TextUtils.isEmpty(BaseApplication.getAdCode())){
                destroyLocation();
                initLocation();
            }
        }else if(TextUtils.equals("action_location_successful",stringEvent)){
            // Auto-login runs only when logged out and a cached username exists; type "0" is the
            // first step, and onSuccess may follow with type "1".
            if(BaseApplication.getLoginModel() == null && !TextUtils.isEmpty(CacheHelper.readObject(this, "username", String.class))) {
                mPresenter.doLogin(CacheHelper.readObject(this, "username", String.class), CacheHelper.readObject(this, "password", String.class), String.valueOf(0));
            }
        }else if(TextUtils.equals("com.android.hrnet.action.ACTION_REDTISHI",stringEvent)){
            redtishi();
        }
    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        // The payload is cast to RedtishiModel, which redtishi places in every event with this
        // tag.
        if(eventBusModel!=null&&TextUtils.equals("com.android.hrnet.action.ACTION_REDTISHI",eventBusModel.getTag())){
            redtishiModel=(RedtishiModel)eventBusModel.getObject();
            // The red point needs all three: a login model, a shop account and getShangjia equal
            // to 1.
            if(BaseApplication.getLoginModel()!=null&&BaseApplication.getLoginModel().is_shop()&&redtishiModel.getShangjia()==1){
                mRedPoint.setVisibility(View.VISIBLE);
            }else{
                mRedPoint.setVisibility(View.GONE);
            }
            // Icon choice, by flag and tab: with getFaxian 1 on tab 2 the icon is
            // ic_find_default_red, on other tabs ic_find_pressed_red; without it, ic_find_pressed
            // on tab 2 and ic_find_default elsewhere.
            if(redtishiModel.getFaxian()==1){
                if(mFragmentTabHost.getCurrentTab()==2) {
                    setDrawableTop(R.mipmap.ic_find_default_red);//发现red
                }else{
                    setDrawableTop(R.mipmap.ic_find_pressed_red);
                }
            }else{
                if(mFragmentTabHost.getCurrentTab()==2) {
                    setDrawableTop(R.mipmap.ic_find_pressed);//发现
                }else{
                    setDrawableTop(R.mipmap.ic_find_default);//发现
                }
            }



        }
    }
    /**
     * setCompoundDrawables draws with the drawable's existing bounds, so bounds are set to its
     * minimum size first.
     */
    private void setDrawableTop( int drawable) {
        //通过图片的ID获取要修改的图片对象，设置图片的大小，通过textView的setCompoundDrawables方法来更新图片
        Drawable drawable_up = ContextCompat.getDrawable(this,drawable);
        drawable_up.setBounds(0,0,drawable_up.getMinimumWidth(),drawable_up.getMinimumHeight());
        mRbFind.setCompoundDrawables(null,drawable_up,null,null);
    }
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long mBackKyeTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=10000 shows the toast and stores 10000; a press at 11500 (gap
            // 1500) exits, while one at 12500 (gap 2500) shows the toast again.
            if (System.currentTimeMillis() - mBackKyeTime > 2000) {
                mBackKyeTime = System.currentTimeMillis();
                toastUtils.show(R.string.app_exit);
                return true;
            } else {
                // The task goes to the background, the activity finishes, and then the process is
                // terminated.
                moveTaskToBack(false);
                finish();
                System.exit(0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegisterEventBus(this);
        destroyLocation();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every branch refreshes the Find icon afterwards because its drawable depends on which
        // tab is current.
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
                // Logged out: open login and re-check the radio of the still-current tab, so the
                // selection visibly reverts; that re-check fires this listener again for the
                // previous id.
                if (BaseApplication.getLoginModel() == null) {
                    IntentUtils.gotoActivity(this, LoginActivity.class);
                    ((RadioButton) mRadioGroups.getChildAt(mFragmentTabHost.getCurrentTab())).setChecked(true);
                }else{
                    // The MineFragment event is sent before the tab switch.
                    EventBusUtils.sendEvent(MineFragment.class.getSimpleName().toString());
                    mFragmentTabHost.setCurrentTab( 3);
                }
                setFindDrawableTop();
                break;
        }
    }

    /**
     * Result by tab and badge: tab 2 gives ic_find_default_red when getFaxian is 1 and
     * ic_find_pressed otherwise; other tabs give ic_find_pressed_red when getFaxian is 1 and
     * ic_find_default otherwise. A null redtishiModel counts as no flag.
     */
    private void setFindDrawableTop(){
        if(mFragmentTabHost.getCurrentTab()==2) {
            if(redtishiModel!=null) {
                if (redtishiModel.getFaxian() == 1) {
                    setDrawableTop(R.mipmap.ic_find_default_red);//发现red
                } else {
                    setDrawableTop(R.mipmap.ic_find_pressed);
                }
            }else{
                if(mFragmentTabHost.getCurrentTab()==2) {
                    setDrawableTop(R.mipmap.ic_find_pressed);
                }else{
                    setDrawableTop(R.mipmap.ic_find_default);
                }
            }
        }else{
            if(redtishiModel!=null) {
                if (redtishiModel.getFaxian() == 1) {
                    setDrawableTop(R.mipmap.ic_find_pressed_red);
                }else{
                    setDrawableTop(R.mipmap.ic_find_default);
                }

            }else{
                if(mFragmentTabHost.getCurrentTab()==2) {
                    setDrawableTop(R.mipmap.ic_find_pressed);
                }else{
                    setDrawableTop(R.mipmap.ic_find_default);
                }
            }
        }
    }

    /**
     * 位置改变时回调
     *
     * @param amapLocation 位置信息
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // After the fix is passed to getLocationStr, updates stop, so each startLocation is
        // handled once here.
        AmapLocationUtils.getLocationStr(amapLocation);
        stopLocation();
    }

    @Override
    public void onSuccess(LoginModel loginModel) {
        // Stored globally first, because the checks below and redtishi read it back from
        // BaseApplication.
        BaseApplication.setLoginModel(loginModel);
        if(BaseApplication.getLoginModel().is_shop()){
            ivLogin.setVisibility(View.VISIBLE);
            // Shop accounts log in a second time with type "1" using the same cached credentials;
            // that result arrives in onSuccess(LoginShopModel).
            mPresenter.doLogin(CacheHelper.readObject(this, "username", String.class), CacheHelper.readObject(this, "password", String.class),String.valueOf(1));
        } else {
            ivLogin.setVisibility(View.GONE);
        }
        // Badge flags are refreshed for the new user before EaseLogin.login runs.
        redtishi();
        EaseLogin.login();
    }

    @Override
    public void onSuccess(LoginShopModel loginModel) {
        BaseApplication.setLoginShopModel(loginModel);
    }

    /**
     * Loading and message callbacks are left empty, so login progress and errors show nothing on
     * this screen.
     */
    @Override
    public void showLoading(String tag) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }


    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Builds form parameters for the badge request. Logged out, it clears badge state and still
     * posts, with only region_id if present. A successful response is posted as an EventBusModel
     * tagged ACTION_REDTISHI, which onEventMainThread(EventBusModel) consumes. Network errors are
     * ignored.
     */
    protected void redtishi() {
        Map<String, String> params = new HashMap<>();
        if (BaseApplication.getLoginModel() != null) {
            params.put("user_id", BaseApplication.getLoginModel().getUser_id());
            params.put("token", BaseApplication.getLoginModel().getToken());
        }else{
            redtishiModel=null;
            mRedPoint.setVisibility(View.GONE);
            setFindDrawableTopDefault();
            EventBusUtils.sendEvent(HomePageFragment.class.getSimpleName().toString());
        }
        // Only null is skipped, so an empty ad code is still sent.
        if (BaseApplication.getAdCode() != null) {
            params.put("region_id", BaseApplication.getAdCode());
        }
        // Logs the parameter keys only, not the token value.
        Log.e(MainActivity.TAG, params.keySet().toString());
        NetworkUtils.postForm("https://www.app-server.example/api/base/redtishi", params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // Only status 1 counts as success; any other status leaves the current badge
                    // state unchanged.
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        LogUtils.e(MainActivity.TAG, response);
                        // This local shadows the field; the field is set only when the event is
                        // delivered.
                        RedtishiModel redtishiModel = callResponse.getResult(RedtishiModel.class);
                        if (redtishiModel != null) {
                            EventBusModel eventBusModel=new EventBusModel();
                            eventBusModel.setObject(redtishiModel);
                            eventBusModel.setTag("com.android.hrnet.action.ACTION_REDTISHI");
                            EventBusUtils.sendEvent(eventBusModel);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are logged together with the raw response.
                    LogUtils.e(MainActivity.TAG, "redtishi response: " + response + " " + e);
                }
            }
        });
    }

    /**
     * Chooses the plain icon for the current tab and ignores badge data.
     */
    private void setFindDrawableTopDefault(){
            if(mFragmentTabHost.getCurrentTab()==2) {
                setDrawableTop(R.mipmap.ic_find_pressed);
            }else{
                setDrawableTop(R.mipmap.ic_find_default);
            }
    }
    /**
     * Null means no badge data; it is read by setFindDrawableTop and reset by redtishi and the
     * home event.
     */
    private RedtishiModel redtishiModel;
    /**
     * 获取最新app版本
     */
    protected void getUp() {
        // The request sends type "1", and only a response whose type is 1 can show a popup.
        Map<String, String> send = new HashMap<>();
        send.put("type", "1");
        NetworkUtils.postForm("https://www.app-server.example/api/app/getAppInfo", send).execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.e(MainActivity.TAG, response);
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);

                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        UpVersion upVersion = callResponse.getResult(UpVersion.class);
                        if (upVersion != null&&upVersion.getType()==1) {
                            try {
                                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                // Versions are compared as strings, so any difference, older or
                                // newer, shows the popup.
                                if (!upVersion.getVerson().equals(pInfo.versionName)) {
                                    UploadPopWindow uploadPopWindow = new UploadPopWindow(MainActivity.this, upVersion);
                                    // The popup is centred on the am_ll_parent view.
                                    uploadPopWindow.showAtLocation((View) findViewById(R.id.am_ll_parent), Gravity.CENTER, 0, 0);
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
