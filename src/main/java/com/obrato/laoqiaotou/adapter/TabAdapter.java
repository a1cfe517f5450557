/*
 * Serves pages from a list of fragments, with titles taken from a parallel title list.
 */
package com.obrato.laoqiaotou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：第 i 页是 list_fragment 的第 i 个，标题取 list_title 的第 i 个。
 */
public class TabAdapter extends FragmentPagerAdapter {
    private List<Fragment> list_fragment;
    private List<String> list_title;

    public TabAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_title = list_title;
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragments, not the titles.
        return list_fragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo reuses titles when there are fewer titles than fragments: with four fragments
        // and two titles, page 3 gets title 1. An empty title list makes it throw.
        return list_title.get(position % list_title.size());
    }
}
