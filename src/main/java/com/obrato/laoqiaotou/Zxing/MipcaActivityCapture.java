/*
 * Offers a titled scan screen whose handleDecode hands a scanned string on and then closes the
 * screen.
 */
package com.obrato.laoqiaotou.Zxing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

/**
 * 扫一扫。这里没有摄像头和解码器：界面只说明无法扫描。
 * 扫描结果交给 handleDecode：打开者用 BaseActivity.TAG 传来自己的类名时，结果以同名 tag 的
 * EventBusModel 发回（msg 为结果）；没有 TAG 时用 TextShowActivity 显示结果。
 */
public class MipcaActivityCapture extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView(View parentView) {
        TitleView titleView = (TitleView) parentView.findViewById(R.id.acp_titleview);
        titleView.setTitle("扫一扫");
    }

    /**
     * 处理扫描得到的文字
     */
    public void handleDecode(String resultString) {
        // Reads the opener's tag only when the intent carries extras; with no extras, or with an
        // empty tag, the result goes to the text screen instead of the event bus.
        String tag = getIntent().getExtras() == null ? null : getIntent().getExtras().getString(BaseActivity.TAG);
        if (!TextUtils.isEmpty(tag)) {
            EventBusModel eventBusModel = new EventBusModel();
            eventBusModel.setTag(tag);
            eventBusModel.setMsg(resultString);
            EventBusUtils.sendEvent(eventBusModel);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("msg", resultString);
            IntentUtils.gotoActivity(this, TextShowActivity.class, bundle);
        }
        // Finishes on both branches, so the scan screen does not stay open once the result has
        // been handed to an event subscriber or to the newly opened text screen.
        finish();
    }

    @Override
    public void widgetClick(View v) {

    }
}
