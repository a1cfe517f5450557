/*
 * Lets a logged-in user send free-text feedback. Tapping confirm posts the user id, token and
 * entered text, shows a progress overlay until the reply or error, and toasts the server's status
 * message.
 */
package com.obrato.laoqiaotou.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FeedbackActivity extends BaseActivity {

    private TitleView tvTitle;
    private TextView tvOk;
    private EditText edContent;
    /**
     * Progress overlay, created in `initView` before any send can use it.
     */
    private SVProgressHUD mProgress = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView(View view) {
        mProgress = new SVProgressHUD(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.set_fk);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        edContent = findViewById(R.id.ed_content);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Sends only with a logged-in user and at least one character typed. Whitespace
                // counts, so a single space is sent, while an empty field does nothing and shows
                // no message.
                if (BaseApplication.getLoginModel() != null && edContent.getText().toString().length() > 0) {
                    sendDate();
                }
                break;
        }
    }

    /**
     * Relies on the login model being non-null, which the check in `widgetClick` ensures before
     * calling.
     */
    public void sendDate(){

        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("content", edContent.getText().toString());
        NetworkUtils.postForm("https://www.app-server.example/api/user/addfeedback", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if(mProgress.isShowing()){
                    mProgress.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The overlay closes before parsing, so it is gone even if the reply cannot be
                // parsed.
                if(mProgress.isShowing()){
                    mProgress.dismiss();
                }
                try{
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // The server's reason text is toasted whether or not the status is 1, and the
                    // input field keeps its text either way.
                    if (callResponse != null && 1 == callResponse.getStatus()){
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                }catch (Exception e){

                }
            }
        });
    }

}
