/*
 * Shows four demand lists as tabs over a ViewPager, one fragment per status, in a fixed order.
 * After the TabLayout is linked to the pager, each tab is given a custom view that holds an icon
 * above a text label. The text's selected state is switched by hand in the tab listener, which
 * also moves the pager when a tab is chosen.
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
import com.obrato.laoqiaotou.fragment.DemandHasBeenCompletedFragment;
import com.obrato.laoqiaotou.fragment.DemandNotPayingFragment;
import com.obrato.laoqiaotou.fragment.DemandOngoingFragment;
import com.obrato.laoqiaotou.fragment.DemandToUndertakeFragment;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MyDemandActivity extends BaseActivity {
    private TabLayout tab_FindFragment_title;
    private ViewPager vp_FindFragment_pager;
    private FragmentPagerAdapter fAdapter;
    private List<String> list_title;
    private DemandHasBeenCompletedFragment demandHasBeenCompletedFragment;
    private DemandNotPayingFragment demandNotPayingFragment;
    private DemandOngoingFragment demandOngoingFragment;
    private DemandToUndertakeFragment demandToUndertakeFragment;
    private List<Fragment> list_fragment;
    private TitleView tvTitle;
    /**
     * Indexed by tab position in the customisation loop; this text replaces the adapter's title in
     * each custom view.
     */
    private String[] titles = {"未付款", "待承接", "进行中", "已完成"};
    /**
     * Icons by tab position; the loop reads this array and titles for each of the adapter's pages,
     * so both need at least four entries.
     */
    private int[] drawable = {R.drawable.tab_order_one, R.drawable.tab_order_two, R.drawable.tab_order_three, R.drawable.tab_order_five};

    @Override
    public int bindLayout() {
        return R.layout.activity_my_service;
    }

    @Override
    public void initView(View parentView) {
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.account_demand);
        initControls();
    }

    @Override
    public void widgetClick(View v) {

    }

    //初始化控件
    private void initControls() {
        tab_FindFragment_title = (TabLayout) findViewById(R.id.tab_layout);
        vp_FindFragment_pager = (ViewPager) findViewById(R.id.vp_content);
        demandHasBeenCompletedFragment = new DemandHasBeenCompletedFragment();
        demandNotPayingFragment = new DemandNotPayingFragment();
        demandOngoingFragment = new DemandOngoingFragment();
        demandToUndertakeFragment = new DemandToUndertakeFragment();
        /**初始化ViewPager*/
        list_fragment = new ArrayList<>();
        // Positions 0 to 3 are set by this order, and list_title, titles and drawable follow the
        // same order.
        list_fragment.add(demandNotPayingFragment);
        list_fragment.add(demandToUndertakeFragment);
        list_fragment.add(demandOngoingFragment);
        list_fragment.add(demandHasBeenCompletedFragment);
        list_title = new ArrayList<>();
        list_title.add(getString(R.string.order_wfk));
        list_title.add(getString(R.string.order_dcj));
        list_title.add(getString(R.string.order_jxz));
        list_title.add(getString(R.string.order_ywc));

        tab_FindFragment_title.setTabMode(TabLayout.MODE_FIXED);
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(2)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(3)));

        fAdapter = new TabAdapter(getSupportFragmentManager(), list_fragment, list_title);
        vp_FindFragment_pager.setAdapter(fAdapter);

        // Linking rebuilds the tab set from the adapter, so the custom views below have to be set
        // afterwards or they would be replaced.
        tab_FindFragment_title.setupWithViewPager(vp_FindFragment_pager);

        for (int i = 0; i < fAdapter.getCount(); i++) {
            TabLayout.Tab tab = tab_FindFragment_title.getTabAt(i);
            tab.setCustomView(R.layout.item_tab_layout);

            // The first tab starts selected, but its custom view did not exist when it was
            // selected, so its text is marked selected by hand here.
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
            }
            TextView textView = (TextView) tab.getCustomView()
                    .findViewById(R.id.tab_text);
            textView.setText(titles[i]);
            // Puts the icon above the text, in the top compound-drawable slot.
            textView.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(drawable[i]), null, null);

        }

        tab_FindFragment_title.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Marks the custom text selected so that its selected look applies, then moves the
                // pager to the same position.
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
                vp_FindFragment_pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clears the selected state on the tab being left, so only one tab's text shows as
                // selected.
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
