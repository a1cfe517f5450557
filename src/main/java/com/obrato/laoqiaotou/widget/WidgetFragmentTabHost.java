package com.obrato.laoqiaotou.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

/**
 * 首页底部标签的宿主：每个标签对应一个 Fragment，切换标签时把它放进 setup 给出的容器。
 * The tab strip itself stays hidden (the screens switch tabs from their own RadioGroup with
 * setCurrentTab). The container may lie anywhere in the activity's layout: the fragment manager
 * finds it by id. The tab left is hidden, not detached: its fragment keeps its view and its EventBus
 * registration, as HomePageFragment needs to open the shop a scan from the discover tab names.
 */
public class WidgetFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private TabInfo mLastTab;

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * TabHost needs some content view for each tab; the real content is the fragment.
     */
    static class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public WidgetFragmentTabHost(Context context) {
        super(context, null);
    }

    public WidgetFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        ensureHierarchy(context);
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        setOnTabChangedListener(this);
        if (getId() == View.NO_ID) {
            setId(android.R.id.tabhost);
        }
    }

    /**
     * TabHost.setup() needs a TabWidget and a tab content FrameLayout under the ids android
     * gives them; hidden ones are added when the layout has none.
     */
    private void ensureHierarchy(Context context) {
        if (findViewById(android.R.id.tabs) == null) {
            TabWidget tabWidget = new TabWidget(context);
            tabWidget.setId(android.R.id.tabs);
            tabWidget.setOrientation(TabWidget.HORIZONTAL);
            tabWidget.setVisibility(View.GONE);
            addView(tabWidget, new FrameLayout.LayoutParams(0, 0));
        }
        if (findViewById(android.R.id.tabcontent) == null) {
            FrameLayout tabContent = new FrameLayout(context);
            tabContent.setId(android.R.id.tabcontent);
            tabContent.setVisibility(View.GONE);
            addView(tabContent, new FrameLayout.LayoutParams(0, 0));
        }
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new DummyTabFactory(mContext));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);
        // After a restore the fragment may already be there: keep it, hidden until chosen.
        info.fragment = mFragmentManager.findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isHidden()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.hide(info.fragment);
            ft.commit();
        }
        mTabs.add(info);
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = null;
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        if (newTab == null || mLastTab == newTab) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.hide(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        mLastTab = newTab;
        ft.commit();
    }
}
