/*
 * Local celebrity directory: it loads the list of celebrity types for the current region and shows
 * one tab per type. initView asks the presenter for the types only when a region adcode is known.
 * onGetFamousTypeListDone creates a FamousFragment for each type id, uses the type names as
 * titles, and connects the SlidingTabLayout to the ViewPager.
 */
package com.obrato.laoqiaotou.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.flyco.tablayout.SlidingTabLayout;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.TabLayoutAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.fragment.FamousFragment;
import com.obrato.laoqiaotou.mvp.contract.FamousContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.FamousListModel;
import com.obrato.laoqiaotou.mvp.model.FamousTypeListModel;
import com.obrato.laoqiaotou.mvp.params.FamousParams;
import com.obrato.laoqiaotou.mvp.presenter.FamousPresenter;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 本地名人录
 */
public class LocalCelebrityActivity extends BaseActivity implements FamousContract.View {
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private FamousContract.Presenter mPresenter;
    /**
     * Pages for the ViewPager, in the same order as the type titles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_local_celebrity;
    }

    @Override
    public void initView(View parentView) {
        TitleView mTitleView = parentView.findViewById(R.id.titleview);
        mTabLayout = parentView.findViewById(R.id.alc_tablayout);
        mViewPager = parentView.findViewById(R.id.alc_viewpager);
        mTitleView.setTitle(R.string.bdmrl);
        mPresenter = new FamousPresenter(this);
        FamousParams params = new FamousParams();
        // With an empty adcode no request is made, and the screen stays empty with no tabs.
        if (!TextUtils.isEmpty(BaseApplication.getAdCode())) {
            params.setRegion_id(BaseApplication.getAdCode());
            mPresenter.getFamousTypeList(params);
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onGetFamousTypeListDone(FamousTypeListModel famousTypeListModel) {
        // An empty type list is ignored, and no adapter is set.
        if (famousTypeListModel != null && famousTypeListModel.getList().size() > 0) {
            List<FamousTypeListModel.list> famousTypeListModelList = famousTypeListModel.getList();
            String[] mTitles = new String[famousTypeListModelList.size()];

            for (int i = 0; i < famousTypeListModelList.size(); i++) {
                mTitles[i] = famousTypeListModelList.get(i).getFtype_name();
                // Each fragment is created for a single type id. Title i and fragment i come from
                // the same list entry.
                FamousFragment fragment = FamousFragment.getInstance(famousTypeListModelList.get(i).getFtype_id());
                mFragments.add(fragment);
            }

            TabLayoutAdapter mTabAdapter = new TabLayoutAdapter(getSupportFragmentManager(), mFragments, mTitles);
            mViewPager.setAdapter(mTabAdapter);
            // This must come after setAdapter, because the tab strip is built from the pager's
            // adapter.
            mTabLayout.setViewPager(mViewPager);
        }
    }

    @Override
    public void onGetFamousListDone(PageListModel<List<FamousListModel>> listPageListModel) {

    }

    @Override
    public void showError(String str) {
        toastUtils.show(str, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(FamousContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
