/*
 * Reuses SendPictureActivity's pick, upload and publish flow and overrides three hooks. The tag
 * views are hidden and never loaded, only content is required, and sendData posts with user
 * credentials to another endpoint.
 */
package com.obrato.laoqiaotou.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.config.URLConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布活动心得（图片）：extra "msg" 是活动 id（int）；不选标签，图片上传后发布为图片心得（ax_type 1）
 */
public class SendPictureTwoActivity extends SendPictureActivity {

    @Override
    protected void initType(View parentView) {
        // getData is not called, so the tag list stays empty and no tag id is sent.
        parentView.findViewById(R.id.asp_tv_type).setVisibility(View.GONE);
        parentView.findViewById(R.id.asp_rv_type).setVisibility(View.GONE);
    }

    @Override
    protected boolean checkInput() {
        if (TextUtils.isEmpty(edContent.getText().toString())) {
            toastUtils.show("请输入内容", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    @Override
    protected void sendData(String pics) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("region_id", BaseApplication.getAdCode());
        // Read as an int and sent as text; Bundle.getInt gives 0 when "msg" is absent.
        paramsMap.put("activity_id", String.valueOf(getIntent().getExtras().getInt("msg")));
        paramsMap.put("ax_type", "1");
        paramsMap.put("ax_content", edContent.getText().toString());
        // Receives the whole comma-joined path list; no cover is derived.
        paramsMap.put("ax_pic", pics);
        publish(URLConfig.URL_ACTIVITYXINDE, paramsMap);
    }
}
