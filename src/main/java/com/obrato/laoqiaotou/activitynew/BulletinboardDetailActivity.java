/*
 * Shows one bulletin-board detail page in a WebView, with its title and target taken from the
 * launching Intent's extras. initView turns the "tag" extra into one of five detail endpoints and
 * appends the integer "msg" extra as the record id. When the activity is torn down, onDestroy
 * releases the WebView and then calls releaseAllWebViewCallback, which clears a static field
 * inside WebView's internals by reflection.
 */
package com.obrato.laoqiaotou.activitynew;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.widget.ProgressWebView;
import com.obrato.laoqiaotou.widget.TitleView;

import java.lang.reflect.Field;

/**
 * 光荣榜详情
 */

public class BulletinboardDetailActivity extends BaseActivity {
    @BindView(R.id.titleview)
    TitleView mTitleView;
    @BindView(R.id.webview)
    ProgressWebView mWebView;

    /**
     * Each constant ends with "=" so that the numeric id from the "msg" extra can be appended
     * directly.
     */
    private static final String HOME_DETAIL = "http://bulletin.example/home/Bulletinboard/getIndexAdDetail?index_ad_id=";
    private static final String PUBLICNOTICE_DETAIL = "http://bulletin.example/home/Bulletinboard/getPublicNoticeDetail?public_notice_id=";
    private static final String COMPANY_DETAIL = "http://bulletin.example/home/Bulletinboard/getCompanyDetail?cp_id=";
    private static final String GOVERMENT_DETAIL = "http://bulletin.example/home/Bulletinboard/getGovernmentDetail?gp_id=";
    private static final String FAMOUS_DETAIL = "http://bulletin.example/home/Bulletinboard/getFamousDetail?famous_id=";

    @Override
    public int bindLayout() {
        return R.layout.activity_common_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(View parentView) {
        // Without extras nothing is set up, so the page stays blank and keeps its default title.
        if (null != getIntent().getExtras()) {
            mTitleView.setTitle(getIntent().getExtras().getString("data"));
            WebSettings settings = mWebView.getSettings();
            // Caching is off, so each visit fetches the page fresh from the server.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setJavaScriptEnabled(true);
            WebChromeClient chromeClient = new WebChromeClient();
            mWebView.setWebChromeClient(chromeClient);
            // Bundle.getInt returns 0 for a missing key, and 0 matches no branch, so nothing is
            // loaded. For example, tag 2 with msg 15 (as CompanyPropagandaActivity sends) loads
            // COMPANY_DETAIL followed by "15".
            int type = getIntent().getExtras().getInt("tag");
            if (1 == type) {
                mWebView.loadUrl((String) TextUtils.concat(GOVERMENT_DETAIL, String.valueOf(getIntent().getExtras().getInt("msg"))));
            } else if (2 == type) {
                mWebView.loadUrl((String) TextUtils.concat(COMPANY_DETAIL, String.valueOf(getIntent().getExtras().getInt("msg"))));
            } else if (3 == type) {
                mWebView.loadUrl((String) TextUtils.concat(PUBLICNOTICE_DETAIL, String.valueOf(getIntent().getExtras().getInt("msg"))));
            } else if (4 == type) {
                mWebView.loadUrl((String) TextUtils.concat(HOME_DETAIL, String.valueOf(getIntent().getExtras().getInt("msg"))));
            } else if (5 == type) {
                mWebView.loadUrl((String) TextUtils.concat(FAMOUS_DETAIL, String.valueOf(getIntent().getExtras().getInt("msg"))));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is hidden and stripped of its children before destroy(), and the reflective
        // cleanup runs last, after the WebView is gone.
        mWebView.setVisibility(View.GONE);
        mWebView.removeAllViews();
        mWebView.destroy();
        releaseAllWebViewCallback();
    }

    /**
     * The field path depends on the platform version: below Jelly Bean it walks
     * WebView.mWebViewCore, then mBrowserFrame, then sConfigCallback; from Jelly Bean on it looks
     * up BrowserFrame.sConfigCallback directly. Either way the static field is set to null. Any
     * missing field or class, or any access failure, is caught and ignored, so the method does
     * nothing on platforms without these internals.
     */
    public void releaseAllWebViewCallback() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Field field = WebView.class.getDeclaredField("mWebViewCore");
                field = field.getType().getDeclaredField("mBrowserFrame");
                field = field.getType().getDeclaredField("sConfigCallback");
                field.setAccessible(true);
                field.set(null, null);
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            }
        } else {
            try {
                Field sConfigCallback = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
                if (sConfigCallback != null) {
                    sConfigCallback.setAccessible(true);
                    sConfigCallback.set(null, null);
                }
            } catch (NoSuchFieldException e) {
            } catch (ClassNotFoundException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
