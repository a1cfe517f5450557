/*
 * Shows the browsing history as two swipeable tabs, one for service providers and one for
 * services. initView creates both fragments, adds them to mFragments in the same order as mTitles,
 * and hands both to a TabLayoutAdapter on the ViewPager. setupWithViewPager then links the tabs to
 * the pages.
 */
package com.obrato.laoqiaotou.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.TabLayoutAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.fragment.ServiceFragment;
import com.obrato.laoqiaotou.fragment.ServiceProviderFragment;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;

/**
 * 浏览足迹
 */

public class BrowserFootActivity extends BaseActivity {

    TitleView mTitleView;

    TabLayout mTabLayout;
    ViewPager mViewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Index 0 and 1 must stay in the same order as the fragments added to mFragments.
     */
    private final String[] mTitles = {"服务商", "服务"};


    private ServiceProviderFragment oneFragment;//服务商
    private ServiceFragment twoFragment;//服务
    private TabLayoutAdapter mTabAdapter = null;

    @Override
    public int bindLayout() {

        return R.layout.activity_browser_foot;
    }

    @Override
    public void initView(View parentView) {
        mTitleView = (TitleView) findViewById(R.id.titleview);
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpage);

        mTitleView.setTitle(R.string.llzj);
        oneFragment = new ServiceProviderFragment();
        twoFragment = new ServiceFragment();

        mFragments.add(oneFragment);
        mFragments.add(twoFragment);

        // Fixed mode spreads the tabs evenly across the width.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitles[1]));

        mTabAdapter = new TabLayoutAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mTabAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the two
        // tabs added above.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void widgetClick(View v) {

    }
}
