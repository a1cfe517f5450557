/*
 * Edits the withdrawal bank account. The form may be prefilled from a BindBankModel passed as JSON
 * in the "data" extra. The bank is picked in BankListActivity and the branch region in
 * RegionAddressActivity, and both choices come back as broadcasts handled in onReceive. bankId and
 * regionId keep the chosen ids until save. The title's right icon checks the form, then saveDate
 * posts it to the user or shop endpoint and closes with RESULT_OK when the server returns status
 * 1.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.BankListModel;
import com.obrato.laoqiaotou.mvp.model.BindBankModel;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的提款账户
 */

public class BindBankActivity extends BaseActivity {

    private TitleView tvTitle;
    private TextView tvBank;//银行
    private TextView tvBankName;//开户银行
    private EditText edCard;//银行卡号
    private EditText edDetails;//银行详细开户地址
    private EditText edName;//姓名
    private EditText edPhone;//银行绑定的手机号
    private SVProgressHUD mProgress;
    /**
     * Last bank received from the bank picker broadcast.
     */
    private BankListModel bankListModel;
    /**
     * Starts as the prefilled model's bank_id and is replaced whenever a bank is picked; sent as
     * bank_id.
     */
    private String bankId;
    /**
     * Set only by the address broadcast; saveDate sends it only when it is not empty.
     */
    private String regionId;
    private BindBankModel bankModel;

    @Override
    public int bindLayout() {
        return R.layout.activity_bind_bank;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.account_bank);
        tvTitle.setRightIvImg(R.mipmap.ic_ok);
        tvTitle.setRightIvVisible();

        tvBank = (TextView) findViewById(R.id.tv_bank);
        tvBankName = (TextView) findViewById(R.id.tv_bank_name);
        // widgetClick handles the tv_bank_name id by opening the region picker.
        tvBankName.setOnClickListener(this);
        edCard = (EditText) findViewById(R.id.ed_card);
        edDetails = (EditText) findViewById(R.id.ed_details);
        edName = (EditText) findViewById(R.id.ed_name);
        edPhone = (EditText) findViewById(R.id.ed_phone);

        tvBank.setOnClickListener(this);
        tvTitle.setRightIvAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five values must be non-empty; the text is not trimmed here, so a field
                // holding only spaces passes.
                if (TextUtils.isEmpty(edName.getText().toString()) || TextUtils.isEmpty(edPhone.getText().toString())
                        || TextUtils.isEmpty(edDetails.getText().toString()) || TextUtils.isEmpty(edCard.getText().toString())
                        || TextUtils.isEmpty(tvBank.getText().toString())) {
                    toastUtils.show("数据不完整", Toast.LENGTH_SHORT);
                    return;
                }
                // Saving needs a user login model to be present; saveDate then chooses user or
                // shop parameters by login style.
                if (BaseApplication.getLoginModel() != null) {
                    saveDate();
                }
            }
        });

        // Registered before either picker can be opened, so their reply broadcasts reach
        // onReceive.
        registerReceiver("com.android.hrnet.action.ACTION_BANK_DATA");
        registerReceiver("com.android.hrnet.action.ACTION_ADDRESS_DATA");
        // If parsing yields null, the form keeps the layout's contents and bankId stays null.
        bankModel = JSON.parseObject(getIntent().getStringExtra("data"), BindBankModel.class);
        if (bankModel != null) {
            bankId = bankModel.getBank_id();
            edCard.setText(bankModel.getBankcard());
            if (bankModel.getReal_name() != null) {
                edName.setText(bankModel.getReal_name());
            }
            // The model's bankname fills the branch field tvBankName; tvBank is not prefilled
            // here.
            tvBankName.setText(bankModel.getBankname());
            if (bankModel.getBankzone() != null) {
                edDetails.setText(bankModel.getBankzone());
            }
            if (bankModel.getTel() != null) {
                edPhone.setText(bankModel.getTel());
            }
        }

    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The bank broadcast carries a BankListModel as JSON under "data"; the address broadcast
        // carries display text under "msg" and the region id under "data".
        if ("com.android.hrnet.action.ACTION_BANK_DATA".equals(intent.getAction())) {
            bankListModel = JSON.parseObject(intent.getStringExtra("data"), BankListModel.class);
            if (bankListModel != null) {
                tvBank.setText(bankListModel.getName());
                bankId = bankListModel.getBank_id();
            }
        } else if ("com.android.hrnet.action.ACTION_ADDRESS_DATA".equals(intent.getAction())) {
            tvBankName.setText(intent.getStringExtra("msg"));
            regionId = intent.getStringExtra("data");
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bank:
                IntentUtils.gotoActivity(this, BankListActivity.class);
                break;
            case R.id.tv_bank_name:
                IntentUtils.gotoActivity(this, RegionAddressActivity.class);
                break;
        }
    }

    public void saveDate() {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        String url;
        // Style 0 sends user_id and the user token to the user endpoint; any other style sends
        // s_id and the shop token to the shop endpoint.
        if (BaseApplication.getLoginStyle() == 0) {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            url = "http://www.demo-shop.example/api/user/changeBank";
        } else {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            url = "http://www.demo-shop.example/api/shop/changeBank";
        }
        paramsMap.put("bank_id", bankId);
        // Without a region picked on this screen, region_id is left out of the request entirely.
        if (!TextUtils.isEmpty(regionId)) {
            paramsMap.put("region_id", regionId);
        }
        paramsMap.put("bankcard", edCard.getText().toString());
        paramsMap.put("real_name", edName.getText().toString());
        paramsMap.put("bankzone", edDetails.getText().toString());
        paramsMap.put("bankname", tvBankName.getText().toString());
        paramsMap.put("tel", edPhone.getText().toString());
        NetworkUtils.postForm(url, paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only closes the HUD; no message is shown and the form
                        // stays open.
                        if (mProgress.isShowing())
                            mProgress.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgress.isShowing()) mProgress.dismiss();
                        try {
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                                // Lets a caller that started this screen for a result know the
                                // account was saved.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                // A null parse result or any other status shows the server's
                                // reason, or a generic save-failed text if nothing was parsed.
                                toastUtils.show(callResponse != null ? callResponse.getStatusReson() : "保存失败", Toast.LENGTH_SHORT);
                            }
                        } catch (Exception ex) {
                            toastUtils.show("保存失败", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }
}
