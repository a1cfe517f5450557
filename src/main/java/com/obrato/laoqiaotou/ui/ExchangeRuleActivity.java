/*
 * Shows the exchange rules as HTML in a WebView. On creation it builds a request from the
 * logged-in user's id, token and region code and hands it to the presenter. The presenter answers
 * through `onExchangeRuleDone` with the rule content or through `showError` with a message. The
 * HTML is rendered with a stylesheet appended, and on destroy the WebView is torn down and a
 * static WebView callback is cleared by reflection.
 */
package com.obrato.laoqiaotou.ui;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ExchangeRuleContract;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleModel;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleParams;
import com.obrato.laoqiaotou.mvp.presenter.ExchangeRulePresenter;
import com.obrato.laoqiaotou.widget.ProgressWebView;
import com.obrato.laoqiaotou.widget.TitleView;

import java.lang.reflect.Field;

public class ExchangeRuleActivity extends BaseActivity implements ExchangeRuleContract.View,View.OnClickListener {

    ProgressWebView mWebView;
    private TitleView tvTitle;
    private ExchangeRuleContract.Presenter mPresenter;
    /**
     * Makes every image in the rule HTML take the full content width; `!important` overrides
     * widths set inline in that HTML.
     */
    private static final String CONTROL_IMG_CSS ="<style>\n\timg{\n\t\twidth: 100% !important;\n\t}\n</style>";

    @Override
    public int bindLayout() {
        return R.layout.activity_exchange_rule;
    }

    @Override
    public void initView(View view) {
        tvTitle = view.findViewById(R.id.titleview);
        tvTitle.setTitle(R.string.dhgz);
        mWebView = view.findViewById(R.id.webview);
        // Presenter created with this view; `setPresenter` can later replace it.
        mPresenter = new ExchangeRulePresenter(this);
        initData();
    }

    private void initData() {
        // Without a logged-in user no request is made and the page stays empty.
        if (null!=BaseApplication.getLoginModel()){
            ExchangeRuleParams params = new ExchangeRuleParams();
            // User id and region code must be decimal strings, since `Integer.parseInt` throws
            // `NumberFormatException` otherwise.
            params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
            params.setToken(BaseApplication.getLoginModel().getToken());
            params.setRegion_id(Integer.parseInt(BaseApplication.getAdCode()));

            mPresenter.getExchangeRule(params);

        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void showError(String text) {
        toastUtils.show(text, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(ExchangeRuleContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onExchangeRuleDone(ExchangeRuleModel model) {
        if (null!=model){
            WebSettings webSettings = mWebView.getSettings();

            // Resources are always fetched from the network rather than from the WebView cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            webSettings.setJavaScriptEnabled(true);

            mWebView.setWebChromeClient(new WebChromeClient());

            // The rule HTML and the stylesheet are joined, cast back to String since concat
            // returns a CharSequence, and loaded with a null base URL as UTF-8 text/html.
            mWebView.loadDataWithBaseURL(null,
                    (String) TextUtils.concat(model.getRulearr().getExchange_rule_content(),
                            CONTROL_IMG_CSS), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mWebView){
            // The view is hidden and emptied before `destroy` so nothing draws or holds child
            // views afterwards.
            mWebView.setVisibility(View.GONE);
            mWebView.removeAllViews();
            mWebView.destroy();
            //释放全局的一些WebView的静态回调
            releaseAllWebViewCallback();
        }

    }

    /**
     * Clears the static `sConfigCallback` on `BrowserFrame` by reflection, passing null as the
     * target because the field is static. Before Jelly Bean the class is reached through
     * `WebView`'s `mWebViewCore` and its `mBrowserFrame` field types; later it is looked up by
     * name. A missing field or class, or denied access, is swallowed, so the call then does
     * nothing.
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
}
