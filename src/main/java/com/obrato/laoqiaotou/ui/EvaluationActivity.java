/*
 * Lets a user give a service order a star rating and a written comment, optionally anonymous, and
 * posts it as a form. initView sets a default of five stars and registers the submit button.
 * widgetClick refuses empty text before sendData builds the request. Only a reply with status 1
 * triggers the refresh signals and closes the page. Every other outcome leaves the user on the
 * page.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.config.URLConfig;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.RatingBar;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 服务订单评价：extra "data" 为服务订单 so_id。评价成功后发出 ACTION_REFRESH（广播刷新服务订单列表，
 * 事件关闭服务订单详情）并关闭本页。
 */
public class EvaluationActivity extends BaseActivity {

    private TitleView mTitleView;
    private RatingBar mRbStar;
    private EditText mEtContent;
    private CheckBox mCbAnonymous;
    private TextView mTvSubmit;

    @Override
    public int bindLayout() {
        return R.layout.activity_evaluation;
    }

    @Override
    public void initView(View parentView) {
        mTitleView = (TitleView) findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.pj);
        mRbStar = (RatingBar) findViewById(R.id.ae_rb_star);
        mEtContent = (EditText) findViewById(R.id.ae_et_content);
        mCbAnonymous = (CheckBox) findViewById(R.id.ae_cb_anonymous);
        mTvSubmit = (TextView) findViewById(R.id.ae_tv_submit);
        // Defaults to five stars, so submitting without touching the bar sends "5".
        mRbStar.setStar(5);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ae_tv_submit:
                // Text is trimmed first, so input of only spaces shows the hint toast and nothing
                // is sent.
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    toastUtils.show(getString(R.string.input_comment_hint), Toast.LENGTH_SHORT);
                } else {
                    sendData();
                }
                break;
        }
    }

    /**
     * 提交评价
     */
    private void sendData() {
        // The progress dialog shown here is dismissed in both the error and the response
        // callbacks.
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        // The login model is used without a null check, so this page relies on a logged-in user.
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        // The order id comes from the "data" extra; with no extras bundle this line throws before
        // any request is made.
        paramsMap.put("so_id", getIntent().getExtras().getString("data"));
        // Sent under the key "start"; the float star value is cast to int, so 4.5 becomes "4".
        paramsMap.put("start", String.valueOf((int) mRbStar.getStar()));
        paramsMap.put("content", mEtContent.getText().toString().trim());
        // Service comments show the nickname only when is_name is 1 (ServiceCommentDetailAdapter).
        paramsMap.put("is_name", mCbAnonymous.isChecked() ? "0" : "1");
        NetworkUtils.postForm(URLConfig.URL_ORDERPJ, paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only the dialog is hidden; no message is shown.
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
                try {
                    // Any exception while parsing or handling the reply is caught and ignored, so
                    // the page simply stays open.
                    CallResponse result = JSON.parseObject(response, CallResponse.class);
                    // The server's reason text is toasted whatever the status is.
                    toastUtils.show(result.getStatusReson(), Toast.LENGTH_SHORT);
                    if (1 == result.getStatus()) {
                        Intent intent = new Intent();
                        // The same action string goes out both as a system broadcast and as an
                        // EventBus event, so listeners of either kind are reached.
                        intent.setAction("com.android.hrnet.action.ACTION_REFRESH");
                        sendBroadcast(intent);
                        EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REFRESH");
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
