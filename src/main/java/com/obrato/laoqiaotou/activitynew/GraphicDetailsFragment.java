/*
 * Shows a goods detail in a web view, either by loading a web address or by rendering the given
 * HTML.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseFragment;

/**
 * 商品图文详情：参数 "msg" 是商品的 goods_pic_details（HTML，或一张详情图的地址）
 */
public class GraphicDetailsFragment extends BaseFragment {

    /**
     * 图片宽度不超过屏幕
     */
    private static final String CONTROL_IMG_CSS = "<style>img{width: 100% !important;}</style>";

    private WebView mWebView;

    @Override
    public int bindLayout() {
        return R.layout.fragment_graphic_details;
    }

    @Override
    public void initView(View rootView) {
        mWebView = (WebView) rootView.findViewById(R.id.fgrd_webview);
    }

    @Override
    public void doBusiness(Context mContext) {
        // No arguments, or an empty msg, leaves the web view blank.
        String details = getArguments() == null ? null : getArguments().getString("msg");
        if (TextUtils.isEmpty(details)) {
            return;
        }
        // This is a prefix check, so both http and https addresses load as pages.
        if (details.startsWith("http")) {
            mWebView.loadUrl(details);
        } else {
            // The style is appended after the HTML so that all its images scale to the view width;
            // with a null base URL, relative links have no page address to resolve against.
            mWebView.loadDataWithBaseURL(null, details + CONTROL_IMG_CSS, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the web view along with the fragment's view.
        mWebView.destroy();
    }

    @Override
    public void widgetClick(View v) {

    }
}
