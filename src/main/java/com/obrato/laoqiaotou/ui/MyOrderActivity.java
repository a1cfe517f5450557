/*
 * A menu with two entries, service and demand, each routed by login style at click time: style 0
 * opens the user screens and style 1 opens the shop screens. Any other style makes both entries do
 * nothing. For shop logins the demand entry is relabelled with my_gz.
 */
package com.obrato.laoqiaotou.ui;

import android.view.View;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

/**
 * 我的订单
 */

public class MyOrderActivity extends BaseActivity {

    private TitleView tvTitle;
    private TextView tvService,tvDemand;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView(View view) {
        tvTitle = (TitleView)findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.account_order);
        tvService =  (TextView)findViewById(R.id.tv_service);
        tvDemand =  (TextView)findViewById(R.id.tv_demand);

        tvService.setOnClickListener(this);
        tvDemand.setOnClickListener(this);

        // Only the label changes here; where a style-1 click goes is decided in widgetClick.
        if (BaseApplication.getLoginStyle()==1){
            tvDemand.setText(R.string.my_gz);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.tv_service:
                // Login style is read again on each click, so the target follows the login current
                // at that moment.
                if (BaseApplication.getLoginStyle()==0) {
                    IntentUtils.gotoActivity(this, MyServiceActivity.class);
                } else if (BaseApplication.getLoginStyle()==1){
                    IntentUtils.gotoActivity(this, MyShopServiceActivity.class);
                }
                break;
            case R.id.tv_demand:
                if (BaseApplication.getLoginStyle()==0) {
                    IntentUtils.gotoActivity(this, MyDemandActivity.class);
                } else if (BaseApplication.getLoginStyle()==1){
                    IntentUtils.gotoActivity(this, MyShopDemandActivity.class);
                }
                break;
        }
    }
}
