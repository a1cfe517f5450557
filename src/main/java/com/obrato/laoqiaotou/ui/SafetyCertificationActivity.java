/*
 * Shows whether the account has passed bank-card and phone verification. It fetches authPage on
 * start and again whenever either verification screen returns RESULT_OK. A verified item has its
 * label replaced with "已认证" in the accent colour.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.AuthPageModel;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SafetyCertificationActivity extends BaseActivity {

    /**
     * Shared by both verification screens, so either returning successfully triggers the same
     * reload.
     */
    private static final int REQUEST_CODE = 10;
    private TitleView tvTitle;
    private LinearLayout llCard;
    private LinearLayout llPhone;
    private TextView tvCard;
    private TextView tvPhone;


    @Override
    public int bindLayout() {
        return R.layout.activity_safety_certification;
    }

    @Override
    public void initView(View parentView) {
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.account_certification);
        tvCard = (TextView) findViewById(R.id.tv_card);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        llPhone = (LinearLayout) findViewById(R.id.ll_phone);
        llCard = (LinearLayout) findViewById(R.id.ll_card);

        llPhone.setOnClickListener(this);
        llCard.setOnClickListener(this);
        // Initial status load, made before any verification screen has been opened.
        getDate();

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone:
                IntentUtils.gotoActivityForResult(this, PhoneCertificationActivity.class, REQUEST_CODE);
                break;
            case R.id.ll_card:
                IntentUtils.gotoActivityForResult(this, BindBankActivity.class, REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed verification leaves the labels as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            getDate();
        }
    }

    public void getDate() {
        Map<String, String> paramsMap = new HashMap<>();
        // Without a login model the request is posted with no parameters.
        if (BaseApplication.getLoginModel() != null) {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        }
        NetworkUtils.postForm("https://www.app-server.example/api/user/authPage",paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Logs the raw response body before parsing.
                    LogUtils.e(TAG,response);
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // Status 1 means success; any other status or a parse failure changes nothing
                    // on screen.
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        AuthPageModel authPageModel = callResponse.getResult(AuthPageModel.class);
                        if (authPageModel != null) {
                            // Labels are only ever set to verified; a false flag never changes a
                            // label back.
                            if (authPageModel.is_bank()) {
                                tvCard.setText("已认证");
                                tvCard.setTextColor(getResources().getColor(R.color.color_ff6839));
                            }
                            if (authPageModel.is_mobile()) {
                                tvPhone.setText("已认证");
                                tvPhone.setTextColor(getResources().getColor(R.color.color_ff6839));
                            }
                        }
                    }

                } catch (Exception e) {
                }
            }
        });
    }

}
