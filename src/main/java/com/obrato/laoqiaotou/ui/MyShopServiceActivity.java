/*
 * Shows the shop's service orders as four swipeable pages, one fragment per order state, under a
 * fixed tab strip. initView sets the title and calls initControls. initControls builds parallel
 * fragment and title lists, hands them to TabAdapter on the view pager, and links the tabs to the
 * pager. Each tab then gets a custom layout whose text and top icon come from the titles and
 * drawable arrays by position. A listener keeps the custom text's selected state and the pager
 * page in step with the chosen tab.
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
import com.obrato.laoqiaotou.fragment.OrderOngoingFragment;
import com.obrato.laoqiaotou.fragment.OrderToEvaluateFragment;
import com.obrato.laoqiaotou.fragment.OrderToUndertakeFragment;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MyShopServiceActivity extends BaseActivity {

    private TitleView tvTitle;

    private TabLayout tab_FindFragment_title;

    private ViewPager vp_FindFragment_pager;

    private OrderHasBeenCompletedFragment orderHasBeenCompletedFragment;
    private OrderOngoingFragment orderOngoingFragment;
    private OrderToEvaluateFragment orderToEvaluateFragment;
    private OrderToUndertakeFragment orderToUndertakeFragment;

    private FragmentPagerAdapter fAdapter;

    private List<Fragment> list_fragment;
    private List<String> list_title;

    /**
     * Indexed by tab position in the loop below and shown in the custom tab views, so its order
     * must match list_fragment.
     */
    private String titles[] = new String[]{"待承接","进行中","待评价", "已完成"};

    /**
     * Top icon for each tab, indexed like titles; both arrays need at least as many entries as the
     * adapter has pages, four here.
     */
    private int drawable[] = new int[]{ R.drawable.tab_order_two,  R.drawable.tab_order_three,
            R.drawable.tab_order_four, R.drawable.tab_order_five};


    @Override
    public int bindLayout() {
        return R.layout.activity_my_service;
    }

    @Override
    public void initView(View view) {
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.account_service);

        initControls();
    }

    @Override
    public void widgetClick(View v) {

    }

    private void initControls() {
        tab_FindFragment_title = (TabLayout) findViewById(R.id.tab_layout);
        vp_FindFragment_pager = (ViewPager) findViewById(R.id.vp_content);

        orderHasBeenCompletedFragment = new OrderHasBeenCompletedFragment();
        orderOngoingFragment = new OrderOngoingFragment();
        orderToEvaluateFragment = new OrderToEvaluateFragment();
        orderToUndertakeFragment = new OrderToUndertakeFragment();

        // Page order is to undertake, ongoing, to evaluate, completed; list_title below follows
        // the same order so the adapter pairs each page with its title.
        list_fragment = new ArrayList<>();
        list_fragment.add(orderToUndertakeFragment);
        list_fragment.add(orderOngoingFragment);
        list_fragment.add(orderToEvaluateFragment);
        list_fragment.add(orderHasBeenCompletedFragment);

        list_title = new ArrayList<>();
        list_title.add(getString(R.string.order_dcj));
        list_title.add(getString(R.string.order_jxz));
        list_title.add(getString(R.string.order_dpj));
        list_title.add(getString(R.string.order_ywc));

        tab_FindFragment_title.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager replaces these tabs when it runs, rebuilding the strip with one tab
        // per adapter page.
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(2)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(3)));

        fAdapter = new TabAdapter(getSupportFragmentManager(), list_fragment, list_title);
        vp_FindFragment_pager.setAdapter(fAdapter);

        // Must run after the adapter is set and before the loop, because the custom views are
        // attached to the tabs this call creates.
        tab_FindFragment_title.setupWithViewPager(vp_FindFragment_pager);
        for (int i = 0; i < fAdapter.getCount(); i++) {
            TabLayout.Tab tab = tab_FindFragment_title.getTabAt(i); //获得每个tab
            tab.setCustomView(R.layout.item_tab_layout); //为每个tab设置布局
            // Only the first tab starts in the selected style, matching the pager's initial page
            // 0.
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);//设置第一个tab的TextView是被选择的样式
            }
            TextView tab_text = (TextView) tab.getCustomView().findViewById(R.id.tab_text);//获得每个tab中的TextView
            tab_text.setText(titles[i]); //设置tab上的文字
            tab_text.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(drawable[i]), null, null);
        }

        //设置tab的监听事件
        tab_FindFragment_title.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Toggling the custom TextView's selected state keeps its styling in step with the
                // tab, and the pager then moves to the same position.
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
                vp_FindFragment_pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clears the previous tab's selected style so only one tab shows as selected.
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(false);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
