/*
 * Lets a shop either publish a notice or edit its "jianjie" text on one screen, chosen by the int
 * extra under TAG. The value 0 is notice mode and any other value is edit mode; the mode changes
 * only the title, the hint and the request sent. On submit the trimmed text must be non-blank and
 * a logged-in shop model must exist. The text is then posted as a form with the shop's s_id and
 * token. A notice success shows the server's message and sends a broadcast while the screen stays
 * open; an edit success also posts an event with the new text and closes the screen.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SendNoticeActivity extends BaseActivity {

    private TitleView tvTitle;
    private TextView tvOk;
    private EditText edContent;
    @Override
    public int bindLayout() {
        // Reuses the feedback layout, and initView looks up the views by id.
        return R.layout.activity_feedback;
    }

    @Override
    public void initView(View parentView) {
        tvTitle = (TitleView)this.findViewById(R.id.tv_title);
        tvOk = (TextView)this.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        edContent = (EditText)this.findViewById(R.id.ed_content);
        // Without extras the title and hint stay as the layout defines them. Bundle.getInt returns
        // 0 when the key is absent, which selects notice mode.
        if (this.getIntent().getExtras() != null)
        {
           int type = this.getIntent().getExtras().getInt(TAG);
            if (type == 0){
                tvTitle.setTitle(R.string.shop_announcement_send);
                edContent.setHint(R.string.send_notice_hint);
            }else{
                tvTitle.setTitle(R.string.xgjj);
                edContent.setHint(R.string.xgjj_hint);
            }

        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.tv_ok:
                // Reads TAG again so the mode matches initView. Missing extras mean notice
                // mode.
                if (this.getIntent().getIntExtra(TAG, 0) == 0){
                 if (TextUtils.isEmpty(edContent.getText().toString().trim())){
                     toastUtils.show(R.string.send_notice_hint);
                     return;
                 }
                    // With no logged-in shop the tap does nothing and shows nothing.
                    if (BaseApplication.getLoginShopModel() != null){
                        sendDate();
                    }

                    return;
                }
                if (TextUtils.isEmpty(edContent.getText().toString().trim())){
                    toastUtils.show(R.string.xgjj_hint);
                    return;
                }
                if (BaseApplication.getLoginShopModel() != null){
                    editShopJianjie();
                }
                break;
        }
    }

    /**
     * Posts the untrimmed text under "jianjie", while the success event below carries the trimmed
     * text.
     */
    private void editShopJianjie(){
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("s_id",BaseApplication.getLoginShopModel().getS_id());
        paramsMap.put("token",BaseApplication.getLoginShopModel().getToken());
        paramsMap.put("jianjie",edContent.getText().toString());
        NetworkUtils.postForm("https://www.shopapp.example/api/shop/editShopJianjie",paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Failure only hides the progress dialog; no message is shown.
                AppUtils.dismissSvProgressHud(mProgress);
            }

            @Override
            public void onResponse(String response, int i) {
                AppUtils.dismissSvProgressHud(mProgress);
                try {
                    // Status 1 means success. Any exception during parsing or handling is caught
                    // and ignored, and the screen stays as it is.
                    CallResponse bean = JSON.parseObject(response,CallResponse.class);
                    if (bean != null && 1 == bean.getStatus()){
                        toastUtils.show(bean.getStatusReson(), Toast.LENGTH_SHORT);
                        EventBusModel bus = new EventBusModel();
                        // Receivers match on the tag "SendNoticeActivity" and read the new text
                        // from data.
                        bus.setTag(SendNoticeActivity.class.getSimpleName().toString());
                        bus.setData(edContent.getText().toString().trim());
                        EventBusUtils.sendEvent(bus);
                        // The screen closes only after a success, so otherwise the entered text
                        // stays for another try.
                        finish();
                    }else{
                        toastUtils.show(bean.getStatusReson(), Toast.LENGTH_SHORT);
                    }

                }catch (Exception e){
                }
            }
        });
    }

    /**
     * Same request shape as editShopJianjie, with the text under "notice".
     */
    public void sendDate() {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("s_id",BaseApplication.getLoginShopModel().getS_id());
        paramsMap.put("token",BaseApplication.getLoginShopModel().getToken());
        paramsMap.put("notice",edContent.getText().toString());
        NetworkUtils.postForm("https://www.shopapp.example/api/shop/pubNotice",paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Guarded so that an already dismissed dialog is not dismissed again.
                if (mProgress.isShowing())
                    mProgress.dismiss();
            }

            @Override
            public void onResponse(String response, int i) {
                if (mProgress.isShowing())
                    mProgress.dismiss();
                try {
                    CallResponse bean = JSON.parseObject(response,CallResponse.class);
                    if (bean != null && 1 == bean.getStatus()){
                        toastUtils.show(bean.getStatusReson(), Toast.LENGTH_SHORT);
                        // The broadcast carries only its action and no extras. Unlike the edit
                        // path, this screen does not finish after success.
                        Intent intent = new Intent();
                        intent.setAction("com.android.hrnet.action.ACTION_REFRESH");
                        sendBroadcast(intent);
                    }else{
                        toastUtils.show(bean.getStatusReson(), Toast.LENGTH_SHORT);
                    }

                }catch (Exception e){
                }

            }
        });
    }
}
