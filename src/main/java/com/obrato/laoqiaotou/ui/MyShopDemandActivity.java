/*
 * Builds a two-page tabbed screen for a merchant's demand orders. Fragment and title lists are
 * paired by index and given to TabAdapter, and the tab strip mirrors the pager. It reuses the
 * layout of the other order tab screens.
 */
package com.obrato.laoqiaotou.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.TabAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.fragment.DemandHasBeenCompletedShopFragment;
import com.obrato.laoqiaotou.fragment.DemandOngoingShopFragment;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的雇主（商家的需求订单）：分为进行中、已完成两页。
 */
public class MyShopDemandActivity extends BaseActivity {

    private TitleView tvTitle;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_service;
    }

    @Override
    public void initView(View parentView) {
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        // The title comes from a string resource, unlike the hard-coded titles on the sibling
        // screens.
        tvTitle.setTitle(R.string.my_gz);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.vp_content);

        List<Fragment> list_fragment = new ArrayList<>();
        // Index 0 pairs with the first title and index 1 with the second; reordering one list
        // without the other mislabels the tabs.
        list_fragment.add(new DemandOngoingShopFragment());
        list_fragment.add(new DemandHasBeenCompletedShopFragment());
        List<String> list_title = new ArrayList<>();
        list_title.add(getString(R.string.order_jxz));
        list_title.add(getString(R.string.order_ywc));

        // Fixed mode splits the width evenly between the two tabs.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), list_fragment, list_title));
        // Tabs are created from the adapter set on the line before.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void widgetClick(View v) {

    }
}
