/*
 * Opens a lottery web page in a progress web view. The URL is built from two int extras and the
 * logged-in user's id. JavaScript is enabled and caching is off, so each visit loads fresh, and
 * the web view is destroyed along with the activity.
 */
package com.obrato.laoqiaotou.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.widget.ProgressWebView;
import com.obrato.laoqiaotou.widget.TitleView;

/**
 * 平台红包抽奖网页：extra "data" 是平台红包 pred_id（int），"msg" 是抽奖类型（int，红包详情传 1）
 */
public class LotteryWebActivity extends BaseActivity {

    /**
     * Placeholders are filled in order: red packet id (%d), lottery type (%d), user id (%s). The
     * first two must be ints or format throws.
     */
    private static final String LOTTERY_URL = "http://share.example/home/Index/choujiang?pred_id=%d&type=%d&user_id=%s";

    private ProgressWebView mWebView;

    @Override
    public int bindLayout() {
        return R.layout.activity_common_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(View parentView) {
        TitleView titleView = (TitleView) parentView.findViewById(R.id.titleview);
        titleView.setTitle("抽奖");
        mWebView = (ProgressWebView) parentView.findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // With no extras nothing is loaded and the page stays blank. If the extras lack a key,
        // getInt supplies 0.
        if (getIntent().getExtras() != null) {
            // Without a login the user id part is an empty string rather than "null".
            String userId = BaseApplication.getLoginModel() == null ? "" : BaseApplication.getLoginModel().getUser_id();
            mWebView.loadUrl(String.format(LOTTERY_URL, getIntent().getExtras().getInt("data"),
                    getIntent().getExtras().getInt("msg"), userId));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the web view's resources once the activity is torn down.
        mWebView.destroy();
    }

    @Override
    public void widgetClick(View v) {

    }
}
