/*
 * Shows HTML passed in the intent inside a ProgressWebView, loading it as a string rather than
 * from a URL, and destroys the web view when the activity ends.
 */
package com.obrato.laoqiaotou.ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.widget.ProgressWebView;
import com.obrato.laoqiaotou.widget.TitleView;

/**
 * 关于我们：extra "data" 是标题，"data2" 是服务器给的 HTML 内容
 */
public class AboutWebActivity extends BaseActivity {

    private ProgressWebView mWebView;

    /**
     * 图片宽度不超过屏幕
     */
    private static final String CONTROL_IMG_CSS = "<style>img{width: 100% !important;}</style>";

    @Override
    public int bindLayout() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void initView(View parentView) {
        TitleView titleView = (TitleView) parentView.findViewById(R.id.titleview);
        mWebView = (ProgressWebView) parentView.findViewById(R.id.webview);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Without extras both the title and the page stay blank; with extras but an empty "data2",
        // only the title is set.
        if (getIntent().getExtras() != null) {
            titleView.setTitle(getIntent().getExtras().getString("data"));
            String html = getIntent().getExtras().getString("data2");
            if (!TextUtils.isEmpty(html)) {
                // The style tag is appended after the server HTML, so the image rule follows the
                // content; the mime type and charset are given explicitly because the page comes
                // from a string.
                mWebView.loadDataWithBaseURL(null, html + CONTROL_IMG_CSS, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    @Override
    public void widgetClick(View v) {

    }
}
