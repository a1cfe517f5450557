/*
 * Shows the user's demand orders in four fixed tabs, one fragment per status. A fragment list and
 * a title list are built in parallel and given to TabAdapter. The tab strip is then tied to the
 * pager, so both lists must keep the same length and order or tabs get the wrong labels.
 */
package com.obrato.laoqiaotou.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.TabAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.fragment.MyNeedsFourFragment;
import com.obrato.laoqiaotou.fragment.MyNeedsOneFragment;
import com.obrato.laoqiaotou.fragment.MyNeedsThreeFragment;
import com.obrato.laoqiaotou.fragment.MyNeedsTwoFragment;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 需求订单：用户发布的需求，按状态 1 到 4 分为四页（未付款、待承接、进行中、已完成）。
 */
public class MyNeedsActivity extends BaseActivity {

    private TitleView tvTitle;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public int bindLayout() {
        // Shares its layout with the other order tab screens: a title view, a tab strip and a
        // pager.
        return R.layout.activity_my_service;
    }

    @Override
    public void initView(View parentView) {
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle("需求订单");
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.vp_content);

        // Page i shows status i + 1; fragments and titles are paired by index.
        List<Fragment> list_fragment = new ArrayList<>();
        list_fragment.add(new MyNeedsOneFragment());
        list_fragment.add(new MyNeedsTwoFragment());
        list_fragment.add(new MyNeedsThreeFragment());
        list_fragment.add(new MyNeedsFourFragment());
        List<String> list_title = new ArrayList<>();
        list_title.add(getString(R.string.order_wfk));
        list_title.add(getString(R.string.order_dcj));
        list_title.add(getString(R.string.order_jxz));
        list_title.add(getString(R.string.order_ywc));

        // Fixed mode fits all four tabs into the screen width with no scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The fragment manager given here owns the four fragments.
        mViewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), list_fragment, list_title));
        // The tab strip builds its tabs from the pager's adapter, which was set just above.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void widgetClick(View v) {

    }
}
