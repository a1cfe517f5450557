/*
 * Shows a reason text taken from the MyActivityListModel passed under the "msg" extra, and lets
 * the user go on to ApplicationRegistrationActivity with the same extras. If there are no extras
 * or no model, the reason view keeps its layout text.
 */
package com.obrato.laoqiaotou.activitynew;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.model.MyActivityListModel;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

public class ViewReasonActivity extends BaseActivity {
    private MyActivityListModel mMyActivityListModel;
    @BindView(R.id.titleview)
    TitleView mTitleView;
    @BindView(R.id.avr_tv_reason)
    TextView mTvReason;
    @BindView(R.id.avr_tv_cxsq)
    TextView mTvCxsq;

    @Override
    public int bindLayout() {
        return R.layout.activity_view_reason;
    }

    @Override
    public void initView(View parentView) {
        mTitleView.setTitle(R.string.sbyy);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMyActivityListModel = (MyActivityListModel) bundle.getSerializable("msg");
            if (mMyActivityListModel != null) {
                mTvReason.setText(mMyActivityListModel.getAsu_reason());
            }
        }
        // The activity itself is the click listener; widgetClick below dispatches on the view id.
        mTvCxsq.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.avr_tv_cxsq:
                // The incoming extras, including "msg", are handed on unchanged; they may be null
                // when the screen was opened without any.
                IntentUtils.gotoActivity(this, ApplicationRegistrationActivity.class, getIntent().getExtras());
                break;
        }
    }
}
