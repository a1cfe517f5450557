/*
 * Shows a scanned text result under a fixed title, reading it from the launch intent's "msg"
 * extra.
 */
package com.obrato.laoqiaotou.Zxing;

import android.view.View;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.widget.TitleView;

public class TextShowActivity extends BaseActivity {

    private TitleView mTitleView;
    private TextView mTvShow;

    @Override
    public int bindLayout() {
        return R.layout.activity_textshow;
    }

    @Override
    public void initView(View parentView) {
        mTitleView = (TitleView) parentView.findViewById(R.id.at_titleview);
        mTitleView.setTitle("扫描结果");
        mTvShow = (TextView) parentView.findViewById(R.id.at_tv_show);
        // Without extras the text view keeps its layout default, and a missing "msg" key yields
        // null text.
        if (getIntent().getExtras() != null) {
            mTvShow.setText(getIntent().getExtras().getString("msg"));
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
