/*
 * Shows the user's service orders as five fragments in a ViewPager behind a fixed TabLayout:
 * unpaid, to undertake, ongoing, to evaluate and completed. initView sets the title and then calls
 * initControls. initControls builds the fragments and tab titles in matching order, attaches a
 * TabAdapter and links the tabs to the pager. It then gives each tab a custom view showing an
 * entry from titles and an icon from drawable. A selection listener toggles the selected state of
 * each tab's text and moves the pager to the chosen tab.
 */
package com.obrato.laoqiaotou.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.TabAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.fragment.OrderHasBeenCompletedFragment;
import com.obrato.laoqiaotou.fragment.OrderNotPayingFragment;
import com.obrato.laoqiaotou.fragment.OrderOngoingFragment;
import com.obrato.laoqiaotou.fragment.OrderToEvaluateFragment;
import com.obrato.laoqiaotou.fragment.OrderToUndertakeFragment;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的服务
 */
public class MyServiceActivity extends BaseActivity {

    private TitleView tvTitle;

    private TabLayout tab_FindFragment_title;
    private ViewPager vp_FindFragment_pager;
    private FragmentPagerAdapter fAdapter;
    private OrderNotPayingFragment orderNotPayingFragment;//未付款
    private OrderToUndertakeFragment orderToUndertakeFragment;//待承接
    private OrderOngoingFragment orderOngoingFragment;//进行中
    private OrderToEvaluateFragment orderToEvaluateFragment;//待评价
    private OrderHasBeenCompletedFragment orderHasBeenCompletedFragment;//已完成
    private List<Fragment> list_fragment;
    private List<String> list_title;
    /**
     * Indexed by tab position in initControls, so titles and drawable must have at least as many
     * entries as the adapter has pages (five) and must follow the fragment order.
     */
    private String[] titles = {"未付款","待承接","进行中","待评价","已完成"};
    private int[] drawable = {R.drawable.tab_order_one,R.drawable.tab_order_two,R.drawable.tab_order_three,R.drawable.tab_order_four,R.drawable.tab_order_five};

    @Override
    public int bindLayout() {
        return R.layout.activity_my_service;
    }

    @Override
    public void initView(View parentView) {
        tvTitle = (TitleView)findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.account_service);
        initControls();
    }

    @Override
    public void widgetClick(View v) {

    }

    private void initControls(){
        tab_FindFragment_title = (TabLayout) findViewById(R.id.tab_layout);
        vp_FindFragment_pager = (ViewPager) findViewById(R.id.vp_content);
        orderNotPayingFragment = new OrderNotPayingFragment();
        orderToUndertakeFragment = new OrderToUndertakeFragment();
        orderOngoingFragment = new OrderOngoingFragment();
        orderToEvaluateFragment = new OrderToEvaluateFragment();
        orderHasBeenCompletedFragment = new OrderHasBeenCompletedFragment();
        list_fragment = new ArrayList<>();
        list_fragment.add(orderNotPayingFragment);
        list_fragment.add(orderToUndertakeFragment);
        list_fragment.add(orderOngoingFragment);
        list_fragment.add(orderToEvaluateFragment);
        list_fragment.add(orderHasBeenCompletedFragment);

        list_title = new ArrayList<>();
        // Added in the same order as list_fragment, because both lists go to TabAdapter together
        // and tab i is meant to show fragment i.
        list_title.add(getString(R.string.order_wfk));
        list_title.add(getString(R.string.order_dcj));
        list_title.add(getString(R.string.order_jxz));
        list_title.add(getString(R.string.order_dpj));
        list_title.add(getString(R.string.order_ywc));

        tab_FindFragment_title.setTabMode(TabLayout.MODE_FIXED);

        // 为TabLayout添加tab名称
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(2)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(3)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(4)));

        fAdapter = new TabAdapter(getSupportFragmentManager(), list_fragment, list_title);
        //viewpager加载adapter
        vp_FindFragment_pager.setAdapter(fAdapter);
        //TabLayout加载viewpager
        tab_FindFragment_title.setupWithViewPager(vp_FindFragment_pager);

        // Runs after setupWithViewPager, which removes the tabs added above and rebuilds them from
        // the adapter. Custom views are therefore set on the rebuilt tabs, and their visible text
        // comes from titles rather than list_title.
        for (int i = 0; i < fAdapter.getCount(); i++) {
            TabLayout.Tab tab = tab_FindFragment_title.getTabAt(i);
            tab.setCustomView(R.layout.item_tab_layout);
            // The first tab's text is marked selected by hand because the listener below is
            // registered later and is not called for the initial selection.
            if (i==0){
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
            }
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            textView.setText(titles[i]);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, MyServiceActivity.this.getResources().getDrawable(this.drawable[i]), null, null);
        }

        // Keeps the custom text's selected state in step with the tab, which lets the item layout
        // restyle itself, and moves the pager to the selected tab's position.
        tab_FindFragment_title.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
                vp_FindFragment_pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //当tab已经被选中后，再次被点击会调用到这里
            }
        });
    }
}
