package com.obrato.laoqiaotou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 带加载进度条的 WebView：顶部细进度条随页面加载前进，加载完成后隐藏。
 * A WebChromeClient set by the screen still gets the progress and title calls.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {
    private ProgressBar mProgressBar;
    private WebChromeClient mClient;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        int height = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        addView(mProgressBar, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        super.setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        mClient = client;
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress >= 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
            if (mClient != null) {
                mClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mClient != null) {
                mClient.onReceivedTitle(view, title);
            }
        }
    }
}
