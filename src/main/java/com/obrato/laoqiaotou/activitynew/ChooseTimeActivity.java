/*
 * Lets the user pick a date and returns it to the caller as a zero-padded string.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.Locale;

/**
 * 选择活动开始日期：确定后以 RESULT_OK 返回，extra "msg" 为 yyyy-MM-dd
 */
public class ChooseTimeActivity extends BaseActivity {

    private DatePicker mDatePicker;

    @Override
    public int bindLayout() {
        return R.layout.activity_choose_time;
    }

    @Override
    public void initView(View parentView) {
        TitleView titleView = (TitleView) parentView.findViewById(R.id.act_titleview);
        titleView.setTitle("选择时间");
        mDatePicker = (DatePicker) parentView.findViewById(R.id.act_datepicker);
        // This activity itself is the click listener for the confirm text.
        parentView.findViewById(R.id.act_tv_sure).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.act_tv_sure:
                Intent intent = new Intent();
                // DatePicker months start at 0, hence the +1; with month index 0 and day 5 the
                // string ends in -01-05. The fixed locale keeps the digits ASCII.
                intent.putExtra("msg", String.format(Locale.CHINA, "%04d-%02d-%02d", mDatePicker.getYear(),
                        mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth()));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
