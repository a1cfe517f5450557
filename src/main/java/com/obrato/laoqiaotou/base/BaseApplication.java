/*
 * Sets up process-wide services when the app starts, and keeps session, location and other values
 * in static fields that every screen reaches through static getters and setters. Constructing the
 * object registers the share platform keys in an instance initializer. attachBaseContext then
 * installs MultiDex, and onCreate initializes, in order, preferences, the Glide tag id, a storage
 * folder, crash reporting, the video recorder, chat, hot patching, sharing and the local database.
 * The static fields last only as long as the process, so a value one screen sets stays visible to
 * all others until it is overwritten or the process ends.
 */
package com.obrato.laoqiaotou.base;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;

import com.bumptech.glide.request.target.ViewTarget;
import com.hyphenate.easeui.DB.ChatDBHelper;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.chatui.DemoHelper;
import com.obrato.laoqiaotou.mvp.model.LoginModel;
import com.obrato.laoqiaotou.mvp.model.LoginShopModel;
import com.obrato.laoqiaotou.utils.DemoDBManager;
import com.obrato.laoqiaotou.utils.PreferenceUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.loader.app.ApplicationLike;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

import mabeijianxi.camera.VCamera;
import mabeijianxi.camera.util.DeviceUtils;

public class BaseApplication extends Application {

    private static String goods_guige_details;
    public static final String ACTION_LOCATION_SUCCESSFUL = "action_location_successful";
    public static final String INTERNET_RECONNECTIONDED = "com.android.hrnet.action.INTERNET_RECONNECTIONDED";   //网络重连
    public static final String ACTION_PAY_SUCCESS = "com.android.hrnet.action.ACTION_PAY_SUCCESS";                       //支付成功
    public static final String ACTION_PAY_FAUILURE = "com.android.hrnet.action.ACTION_PAY_FAILURE";                     //支付失败
    public static final String ACTION_REDTISHI = "com.android.hrnet.action.ACTION_REDTISHI";    //要显示红点提示

    public static final String DATA = "data";
    public static final String DATA2 = "data2";
    public static final String MSG = "msg";
    public static final String TYPE = "type";
    public static final String TAG = "tag";
    public static final String CLIENT_ID = "client_id";
    /**
     * 分页
     */
    public static final int PAGE_SIZE = 10;

    /**
     * These static fields start null (loginStyle starts at 0) and hold whatever was last passed to
     * the matching setter; nothing here synchronizes access to them.
     */
    public static String serviceType;//服务类型
    public static String longitude;
    public static String latitude;
    public static String district;
    public static String city;
    public static String province;
    public static String adCode;
    /**
     * Null until setLoginModel is called, so readers have to handle the case where no login has
     * been stored.
     */
    public static LoginModel loginModel;
    /**
     * Created in onCreate after the chat SDK is initialized, unless a helper is already present.
     */
    public static ChatDBHelper chatDBHelper;//环信聊天记录
    /**
     * Assigned at the start of onCreate, so getInstance returns null before the application has
     * been created.
     */
    private static BaseApplication instance;
    public static int loginStyle;
    /**
     * Holds the loader object obtained in initTinkerPatch, and is read only there.
     */
    private ApplicationLike tinkerApplicationLike;
    /**
     * Starts as an empty string rather than null, so it can be concatenated or compared before any
     * nickname is set.
     */
    public static String currentUserNick = "";//环信当前用户的昵称
    public static LoginShopModel loginShopModel;

    //微信，QQ
    {
        //微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    public static String type_id;


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other init steps, so any of them that calls getInstance gets this object.
        instance = this;
        PreferenceUtils.init(this);
        // Glide stores its request under this custom tag id instead of the view's plain tag, which
        // leaves setTag free for other code on views that Glide loads into.
        ViewTarget.setTagId(R.id.glide_tag);
        createSDCardDir();

        //腾讯Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        initSmallVideo(this);

        // 初始化环信SDK,一定要先调用init()
        DemoHelper.getInstance().init(getApplicationContext());
        // The null check keeps an existing helper rather than replacing it, so a value set through
        // setChatDBHelper is not overwritten.
        if (chatDBHelper == null) {
            chatDBHelper = new ChatDBHelper(this);
        }
        initTinkerPatch();

        UMShareAPI.get( this );

        //创建本地数据库
        DemoDBManager.getInstance();
    }

    /**
     * 初始化微信补丁
     */
    private void initTinkerPatch() {
        // 我们可以从这里获得Tinker加载过程的信息
        tinkerApplicationLike = TinkerPatchApplicationLike.getTinkerPatchApplicationLike();

        // 初始化TinkerPatch SDK
        TinkerPatch.init(tinkerApplicationLike)
                .reflectPatchLibrary()
                .setPatchRollbackOnScreenOff(true)
                .setPatchRestartOnSrceenOff(true)
                .setFetchPatchIntervalByHours(1);

        // 每隔1个小时(通过setFetchPatchIntervalByHours设置)去访问后台是否有更新
        TinkerPatch.with().fetchPatchUpdateAndPollWithInterval();
    }

    /******************************************************
     * 创建缓存地址
     ******************************************************/
    /**
     * 创建SDcard卡缓存地址
     */
    public void createSDCardDir() {
        // Does nothing unless external storage is mounted, and the boolean result of mkdirs is
        // ignored.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            // For example, an external storage root of /storage/emulated/0 gives the folder
            // /storage/emulated/0/LaoQiaoTou.
            String path = sdcardDir.getPath() + "/LaoQiaoTou";
            File path1 = new File(path);
            if (!path1.exists()) {
                // 若不存在，创建目录，可以在应用启动的时候创建
                path1.mkdirs();
            }
        }
    }

    /**
     * Static, so it can run with any Context; onCreate passes the application itself.
     */
    public static void initSmallVideo(Context context) {
        // 设置拍摄视频缓存路径
        File dcim = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (DeviceUtils.isZte()) {
            if (dcim.exists()) {
                VCamera.setVideoCachePath(dcim + "/LaoQiaoTou/");
            } else {
                // When DeviceUtils.isZte() is true and DCIM does not exist, the /sdcard/ segment
                // of the path is swapped for /sdcard-ext/, so /sdcard/DCIM becomes
                // /sdcard-ext/DCIM/LaoQiaoTou/; a path without /sdcard/ is left unchanged.
                VCamera.setVideoCachePath(dcim.getPath().replace("/sdcard/",
                        "/sdcard-ext/")
                        + "/LaoQiaoTou/");
            }
        } else {
            // Concatenating the File uses its path string, so a DCIM folder at
            // /storage/emulated/0/DCIM gives /storage/emulated/0/DCIM/LaoQiaoTou/; the SDK is
            // initialized only after this path and debug mode are set.
            VCamera.setVideoCachePath(dcim + "/LaoQiaoTou/");
        }
        // 开启log输出,ffmpeg输出到logcat
        VCamera.setDebugMode(true);
        // 初始化拍摄SDK，必须
        VCamera.initialize(context);
    }

    /**
     * Runs before onCreate, so MultiDex is installed before onCreate needs any class from a
     * secondary dex file.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * These accessors read and write the static fields directly, with no copying or checking, so
     * each setter call is seen by every later caller of the matching getter.
     */
    public static ChatDBHelper getChatDBHelper() {
        return chatDBHelper;
    }

    public static void setChatDBHelper(ChatDBHelper chatDBHelper) {
        BaseApplication.chatDBHelper = chatDBHelper;
    }

    public static String getServiceType() {
        return serviceType;
    }

    public static void setServiceType(String serviceType) {
        BaseApplication.serviceType = serviceType;
    }

    public static String getLongitude() {
        return longitude;
    }

    public static void setLongitude(String longitude) {
        BaseApplication.longitude = longitude;
    }

    public static String getLatitude() {
        return latitude;
    }

    public static void setLatitude(String latitude) {
        BaseApplication.latitude = latitude;
    }

    public static LoginModel getLoginModel() {
        return loginModel;
    }

    public static void setLoginModel(LoginModel loginModel) {
        BaseApplication.loginModel = loginModel;

    }

    public static String getDistrict() {
        return district;
    }

    public static void setDistrict(String district) {
        BaseApplication.district = district;
    }

    public static String getCity() {
        return city;
    }

    public static void setCity(String city) {
        BaseApplication.city = city;
    }

    public static String getProvince() {
        return province;
    }

    public static void setProvince(String province) {
        BaseApplication.province = province;
    }

    public static String getAdCode() {
        return adCode;
    }

    public static void setAdCode(String adCode) {
        BaseApplication.adCode = adCode;
    }

    public static int getLoginStyle() {
        return loginStyle;
    }

    public static void setLoginStyle(int loginStyle) {
        BaseApplication.loginStyle = loginStyle;
    }

    public static LoginShopModel getLoginShopModel() {
        return loginShopModel;
    }

    public static void setLoginShopModel(LoginShopModel loginShopModel) {
        BaseApplication.loginShopModel = loginShopModel;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Replaces the object that getInstance returns; onCreate has already assigned it, so a call
     * here overrides that value.
     */
    public static void setInstance(BaseApplication instance) {
        BaseApplication.instance = instance;
    }


    public static String getType_id() {
        return type_id;
    }

    public static void setType_id(String type_id) {
        BaseApplication.type_id = type_id;
    }

    public static String getGoods_guige_details() {
        return goods_guige_details;
    }

    public static void setGoods_guige_details(String goods_guige_details) {
        BaseApplication.goods_guige_details = goods_guige_details;
    }
}
