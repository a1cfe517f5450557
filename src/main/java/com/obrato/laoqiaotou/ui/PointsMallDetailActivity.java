/*
 * Shows one points-mall item and lets the user exchange points for it. initView looks up the
 * views, creates the presenter and, if a login model exists, requests the item's detail using the
 * user id, the token and the intent's "tag" extra. The presenter replies through
 * onGoodsJiFenDetailDone, which fills the web view, the prices, the name and the picture.
 * widgetClick sends an exchange request built from the same three values; success shows
 * llResultOne, and any error hides it and shows a toast. onDestroy tears down the web view and
 * then clears a static WebView config callback by reflection.
 */
package com.obrato.laoqiaotou.ui;

import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.GoodsJiFenDetailContract;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenDetail;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenDetailParams;
import com.obrato.laoqiaotou.mvp.presenter.GoodsJiFenDetailPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.widget.ProgressWebView;
import com.obrato.laoqiaotou.widget.TitleView;

import java.lang.reflect.Field;

public class PointsMallDetailActivity extends BaseActivity implements GoodsJiFenDetailContract.View, View.OnClickListener {

    private TitleView mTitleView;
    ProgressWebView mWebView;
    ImageView ivPic;
    TextView tvPriceOne;
    TextView tvName;
    TextView tvPriceTwo;
    TextView tvOk;
    LinearLayout llResultOne;
    LinearLayout llResultTwo;
    private GoodsJiFenDetailContract.Presenter mPresenter;

    /**
     * Appended after the item's HTML so that every img is forced to full width, and the !important
     * overrides any width set in the markup.
     */
    private static final String CONTROL_IMG_CSS = "<style>\n" +
            "\timg{\n" +
            "\t\twidth: 100% !important;\n" +
            "\t}\n" +
            "</style>";

    @Override
    public int bindLayout() {
        return R.layout.activity_points_mall_detail;
    }

    @Override
    public void initView(View parentView) {
        mTitleView = parentView.findViewById(R.id.tv_title);
        mTitleView.setTitle(R.string.jfscxq);
        mWebView = parentView.findViewById(R.id.webview);
        ivPic = parentView.findViewById(R.id.iv_pic);
        tvPriceOne = parentView.findViewById(R.id.tv_price_one);
        tvPriceTwo = parentView.findViewById(R.id.tv_price_two);
        tvName = parentView.findViewById(R.id.tv_name);
        tvOk = parentView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        llResultOne = parentView.findViewById(R.id.ll_result_one);
        llResultTwo = parentView.findViewById(R.id.ll_result_two);
        llResultOne.setOnClickListener(this);
        llResultTwo.setOnClickListener(this);
        // The presenter must exist before initData runs, because initData calls it straight away.
        mPresenter = new GoodsJiFenDetailPresenter(this);
        initData();
    }

    /**
     * Does nothing when no one is logged in. It expects the intent to carry extras, and getInt
     * gives 0 when "tag" is absent. A non-numeric user id makes parseInt throw
     * NumberFormatException.
     */
    private void initData() {
        if (BaseApplication.getLoginModel() != null) {
            Integer tag = getIntent().getExtras().getInt("tag");
            GoodsJifenDetailParams params = new GoodsJifenDetailParams();
            params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
            params.setToken(BaseApplication.getLoginModel().getToken());
            params.setGj_id(tag);
            mPresenter.getGoodsJiFenDetailList(params);
        }

    }

    /**
     * Only tv_ok has a case, so clicks on the two result layouts fall through. This path has no
     * login check and assumes a login model is present.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.tv_ok:
                Integer tag = getIntent().getExtras().getInt("tag");
                GoodsJifenDetailParams params = new GoodsJifenDetailParams();
                params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
                params.setToken(BaseApplication.getLoginModel().getToken());
                params.setGj_id(tag);
                mPresenter.exchangeGoods(params);
                break;
        }
    }

    @Override
    public void onGoodsJiFenDetailDone(GoodsJifenDetail goodsJifenDetail) {
        // The page is filled only when the detail and its gj_details are both non-null, so
        // otherwise the screen stays empty; getGoodsarr() is assumed non-null.
        if(goodsJifenDetail!=null){
            if(goodsJifenDetail.getGoodsarr().getGj_details()!=null){
                WebSettings settings = mWebView.getSettings();
                // Caching is off so each visit renders fresh HTML, and JavaScript is enabled so
                // scripts in the details can run.
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                settings.setJavaScriptEnabled(true);
                mWebView.setWebChromeClient(new WebChromeClient());
                // With a null base URL the content is loaded as a data document, and the style
                // block sits after the item HTML.
                mWebView.loadDataWithBaseURL(null, (String) TextUtils.concat(goodsJifenDetail.getGoodsarr().getGj_details(),CONTROL_IMG_CSS), "text/html", "utf-8", null);

                // The original price gets a yuan sign and is struck through, while gj_price is
                // shown in tvPriceOne as it comes.
                tvPriceTwo.setText("￥"+goodsJifenDetail.getGoodsarr().getGj_original_price());
                // Strike-through is added to the existing paint flags, keeping the others.
                tvPriceTwo.getPaint().setFlags(tvPriceTwo.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvPriceOne.setText(goodsJifenDetail.getGoodsarr().getGj_price());
                tvName.setText(goodsJifenDetail.getGoodsarr().getGj_name());

                ViewGroup.LayoutParams layoutParams = ivPic.getLayoutParams();
                // The LayoutParams object is changed in place so the picture's height equals the
                // screen width, and this is done before Glide loads into the view.
                layoutParams.height= AppUtils.getScreenWidth(this);
                GlideUtils.loadViewHolder(this,goodsJifenDetail.getGoodsarr().getGj_pic(),ivPic);
            }

        }
    }

    /**
     * The response string is ignored, and success only reveals the first result panel.
     */
    @Override
    public void onExchangeGoodsDone(String s) {
        llResultOne.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String errorMsg) {
        // Any error hides the result panel again, so it never stays visible after a failed
        // exchange.
        llResultOne.setVisibility(View.GONE);
        toastUtils.show(errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(GoodsJiFenDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is hidden, emptied and destroyed before the static callback is cleared.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.removeAllViews();
            mWebView.destroy();

            releaseAllWebViewCallback();
        }
    }

    /**
     * Below Jelly Bean it walks from WebView's mWebViewCore field to the mBrowserFrame field's
     * type and then to sConfigCallback; on newer releases it loads BrowserFrame by name. In both
     * cases it nulls the static field, which takes a null target. Lookup or access failures are
     * caught and swallowed, so on platforms without these hidden fields the method does nothing.
     */
    public void releaseAllWebViewCallback() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Field field = WebView.class.getDeclaredField("mWebViewCore");
                field = field.getType().getDeclaredField("mBrowserFrame");
                field = field.getType().getDeclaredField("sConfigCallback");
                // setAccessible is needed because the field is not public.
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
