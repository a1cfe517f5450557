/*
 * Hosts an order detail fragment below a title bar and passes the activity's extras through
 * unchanged as the fragment's arguments.
 */
package com.obrato.laoqiaotou.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.fragment.OrderDetailFragment;
import com.obrato.laoqiaotou.widget.TitleView;

/**
 * 订单详情：承载 OrderDetailFragment，订单列表传来的 extras（"msg" 订单 goc_id、"tag" 列表页、"type"）原样作为其参数。
 */
public class OrderDetailActivity extends BaseActivity {

    private TitleView mTitleView;

    @Override
    public int bindLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView(View parentView) {
        mTitleView = (TitleView) findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.ddxq);
        // A fragment restored by the system is kept, so it is not added twice.
        if (getSupportFragmentManager().findFragmentById(R.id.aod_fl_replace) == null) {
            Fragment fragment = new OrderDetailFragment();
            // Reuses the same bundle, so the fragment reads exactly the keys the caller sent; with
            // no extras its arguments are null.
            fragment.setArguments(getIntent().getExtras());
            // Uses add rather than replace; the null check above keeps a restored fragment from
            // being stacked twice.
            getSupportFragmentManager().beginTransaction().add(R.id.aod_fl_replace, fragment).commit();
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
