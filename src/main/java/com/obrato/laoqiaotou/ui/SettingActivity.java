/*
 * Settings screen that shows the installed version under the logo and turns each tapped row into
 * an action: sharing, an update check, feedback, the contact or about text, or logging out.
 * initView registers this activity as the click listener on every row, and widgetClick picks the
 * action from the clicked view's id. The networked actions post a form through NetworkUtils, and
 * their StringCallback parses the JSON reply with fastjson into a CallResponse. Only a status of 1
 * is treated as success.
 */
package com.obrato.laoqiaotou.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.AboutModel;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.UpVersion;
import com.obrato.laoqiaotou.utils.CacheHelper;
import com.obrato.laoqiaotou.utils.EaseLoginUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.utils.UmShare;
import com.obrato.laoqiaotou.widget.TitleView;
import com.obrato.laoqiaotou.widget.UpdateManager;
import com.obrato.laoqiaotou.widget.UploadPopWindow;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {

    private TextView tvUpdate;
    /**
     * Set by getAppInfo during initView. If the package lookup throws, it stays null and the logo
     * text ends in the literal "null".
     */
    private String versionName;
    private UpdateManager mUpdateManager;
    private TextView tvCache;
    private TextView tvFeedback;
    private TextView tvContact;
    private TextView tvAbout;
    private TextView tvLogo;
    private TextView mTvExit;
    private TextView tvShare;
    private TitleView tvTitle;

    @Override
    public int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(View parentView) {
        tvTitle= (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.set_title);
        tvLogo = (TextView) findViewById(R.id.tv_logo);
        tvUpdate = (TextView) findViewById(R.id.tv_update);
        tvCache = (TextView) findViewById(R.id.tv_cache);
        tvFeedback = (TextView) findViewById(R.id.tv_feedback);
        tvContact = (TextView) findViewById(R.id.tv_contact);
        tvAbout = (TextView) findViewById(R.id.tv_about);
        tvShare = (TextView) findViewById(R.id.tv_share);
        mTvExit = (TextView) findViewById(R.id.as_tv_exit);

        // Every row uses the activity itself as its listener, so each tap goes through
        // widgetClick. tvLogo and tvTitle get no listener.
        tvFeedback.setOnClickListener(SettingActivity.this);
        tvUpdate.setOnClickListener(SettingActivity.this);
        mTvExit.setOnClickListener(SettingActivity.this);
        tvContact.setOnClickListener(SettingActivity.this);
        tvAbout.setOnClickListener(SettingActivity.this);
        tvShare.setOnClickListener(SettingActivity.this);
        tvCache.setOnClickListener(SettingActivity.this);

        // This call must come before the next line because it is what assigns versionName. Its
        // returned summary string is discarded here.
        getAppInfo();
        tvLogo.setText("老桥头" + " 版本" +  versionName);
    }



    @Override
    public void widgetClick(View v) {
        // Dispatches on the id of the row that was tapped. Ids with no case fall through to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.tv_share:
                // Shares a fixed title, message and download link through UmShare.
                UmShare.Share(this,"老桥头", "我发现一款很实用的App，快来下载注册吧！", "http://app.example/download/");
                break;

            case R.id.tv_update:
                getUp();
                break;

            case R.id.tv_cache:
                toastUtils.show("清理成功!", Toast.LENGTH_SHORT);
                break;

            case R.id.tv_feedback:
                IntentUtils.gotoActivity(SettingActivity.this, FeedbackActivity.class);
                break;

            case R.id.tv_contact:
                // Contact and about use the same request and differ only in the type code sent,
                // "1" or "2".
                about("1");
                break;

            case R.id.tv_about:
                about("2");
                break;

            case R.id.as_tv_exit:
                logOut();
                break;

            default:
                break;
        }
    }

    /**
     * Reads this package's PackageInfo twice: once to store versionName in the field and once for
     * versionCode. It returns a summary such as "p   1.2  3" for package p, version 1.2, code 3.
     * Any exception is swallowed and null is returned, leaving versionName untouched.
     */
    private String getAppInfo() {
        try {
            String pkName = this.getPackageName();
            versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
            int versionCode = this.getPackageManager().getPackageInfo(pkName, 0).versionCode;
            return pkName + "   " + versionName + "  " + versionCode;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Posts type=1 to the app-info endpoint and decides from the reply whether to offer an update.
     */
    protected void getUp() {
        Map<String, String> send = new HashMap<>();
        send.put("type", "1");

        NetworkUtils.postForm("http://www.app.example/api/app/getAppInfo", send).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                SettingActivity.this.toastUtils.show("网络异常，请稍后重试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // A null parse result or any status other than 1 goes to the else branch,
                    // which reports the app as up to date rather than as an error.
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        UpVersion version = callResponse.getResult(UpVersion.class);
                        // Only a result whose type is 1 is acted on. Any other type shows nothing
                        // at all.
                        if (version != null && version.getType() == 1) {
                            if (version != null) {
                                try {
                                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                    // This is a plain string inequality, not an ordering, so a
                                    // server version of 1.0 against an installed 1.1 still shows
                                    // the popup. A null getVerson would throw into the outer catch
                                    // and give the request-failed toast.
                                    if (!version.getVerson().equals(pInfo.versionName)) {
                                        UploadPopWindow uploadPopWindow = new UploadPopWindow(SettingActivity.this, version);
                                        // The popup is centred over the ll_main view of this
                                        // layout.
                                        uploadPopWindow.showAtLocation((View) findViewById(R.id.ll_main), Gravity.CENTER, 0, 0);
                                    } else {
                                        SettingActivity.this.toastUtils.show("目前版本已是最新版本", Toast.LENGTH_SHORT);
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    } else {
                        SettingActivity.this.toastUtils.show("目前版本已是最新版本", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    // Any parse or runtime exception while handling the reply lands here.
                    SettingActivity.this.toastUtils.show("请求失败", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Posts the type code, and on status 1 with a non-null result opens AboutWebActivity with the
     * title under "data" and the content under "data2". A bad status, a null result or an
     * exception gives no feedback; only a network error shows a toast.
     */
    protected void about(String type) {
        Map<String, String> send = new HashMap<>();
        send.put("type", type);
        NetworkUtils.postForm("http://www.app.example/api/base/about", send).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                SettingActivity.this.toastUtils.show("网络异常，请稍后重试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null) {
                        if (1 == callResponse.getStatus()) {
                            AboutModel aboutModel = callResponse.getResult(AboutModel.class);
                            if (aboutModel != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("data", aboutModel.getTitle());
                                bundle.putString("data2", aboutModel.getContent());
                                IntentUtils.gotoActivity(SettingActivity.this, AboutWebActivity.class, bundle);

                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Asks for confirmation first. Only the positive button changes any state, and the negative
     * one just closes the dialog.
     */
    private void logOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.sure_exit_account).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Clears the in-memory user model and its cached username and password, then does
                // the same for the shop account's model and keys.
                BaseApplication.setLoginModel(null);
                CacheHelper.removeObject(SettingActivity.this, "username");
                CacheHelper.removeObject(SettingActivity.this, "password");

                BaseApplication.setLoginShopModel(null);
                CacheHelper.removeObject(SettingActivity.this, "username_shop");
                CacheHelper.removeObject(SettingActivity.this, "password_shop");

                // After the local state is cleared, logs out through EaseLoginUtils and posts the
                // action string through EventBusUtils.
                EaseLoginUtils.logout();
                EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REDTISHI");

                // Runs last so that LoginActivity opens only after all the session data is gone;
                // this screen is finished at the same time.
                IntentUtils.gotoActivityAndFinish(SettingActivity.this, LoginActivity.class);
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
