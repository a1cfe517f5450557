/*
 * Puts a thin horizontal ProgressBar on top of the WebView, fed by an internal chrome client
 * installed at construction. setWebChromeClient is overridden to store the caller's client instead
 * of replacing the internal one, and each callback of the internal client passes on to it;
 * callbacks that decide an outcome fall back to the default behaviour when no client is stored.
 */
package com.obrato.laoqiaotou.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 带加载进度条的 WebView：顶部细进度条随页面加载前进，加载完成后隐藏。
 * A WebChromeClient set by the screen still gets the progress and title calls, its script
 * dialogs, file chooser and permission prompts.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {
    private ProgressBar mProgressBar;
    private WebChromeClient mClient;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // 3 dp tall, rounded; AbsoluteLayout params at x 0, y 0 pin it to the top left of the page
        // view.
        int height = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        addView(mProgressBar, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        // super is called so the override below does not store the internal client as the
        // caller's.
        super.setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // The caller's client never reaches the WebView directly; passing null ends the forwarding
        // and restores the defaults.
        mClient = client;
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; any later progress below 100 shows it again, e.g. when another
            // page starts loading.
            if (newProgress >= 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
            // The caller's client hears the progress after the bar has been updated.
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

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The delegate's result is returned as is: true means the handling client has taken
            // the dialog and must confirm or cancel the JsResult.
            return mClient != null ? mClient.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return mClient != null ? mClient.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return mClient != null ? mClient.onJsPrompt(view, url, message, defaultValue, result) : super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return mClient != null ? mClient.onShowFileChooser(view, filePathCallback, fileChooserParams) : super.onShowFileChooser(view, filePathCallback, fileChooserParams);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // A PermissionRequest must be granted or denied by some handler; without a caller's
            // client the default one handles it.
            if (mClient != null) {
                mClient.onPermissionRequest(request);
            } else {
                super.onPermissionRequest(request);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (mClient != null) {
                mClient.onGeolocationPermissionsShowPrompt(origin, callback);
            } else {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }
    }
}
