/*
 * Community hub with two tabs, "my posts" and "replies to me", each backed by its own fragment in
 * a ViewPager, plus a title-bar button for posting. Pressing the button asks the presenter for
 * comment types. A non-empty result is passed as a Serializable "msg" extra to the publishing
 * screen; an empty one shows an init-failed toast. onCommentTypeSuccess is the only success
 * callback that acts; onCommentManageSuccess and onPubCommentSuccess are empty.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.TabAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.fragment.CommunityOneFragment;
import com.obrato.laoqiaotou.fragment.CommunityTwoFragment;
import com.obrato.laoqiaotou.mvp.contract.CommentManageContract;
import com.obrato.laoqiaotou.mvp.model.CommentManageModel;
import com.obrato.laoqiaotou.mvp.model.CommunityListModel;
import com.obrato.laoqiaotou.mvp.presenter.CommentManagePresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 社区
 */

public class CommunityActivity extends BaseActivity implements CommentManageContract.View {
    private static final String TASK_ID = "COMMUNITY_TASK_ID";

    private TitleView tvTitle;
    private TabLayout tab_FindFragment_title;
    private ViewPager vp_FindFragment_pager;
    private FragmentPagerAdapter fAdapter;
    private CommunityOneFragment communityOneFragment;
    private CommunityTwoFragment communityTwoFragment;
    private SVProgressHUD mProgress;
    private CommentManageContract.Presenter mPresenter;

    //存放fragment
    private List<Fragment> list_fragment;
    //存放标题
    private List<String> list_title;
    /**
     * One bundle reused for every launch of the publishing screen; each press overwrites its "msg"
     * entry.
     */
    private Bundle bundle;

    @Override
    public int bindLayout() {
        return R.layout.activity_transaction_details;
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        mProgress = new SVProgressHUD(CommunityActivity.this);
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.account_community);

        // Created before the title button is wired, so the button's listener always has a
        // presenter to call.
        mPresenter = new CommentManagePresenter(TASK_ID, this);

        tvTitle.setRightTvVisible();
        // Tapping the right-hand text only requests the types; navigation happens later in
        // onCommentTypeSuccess.
        tvTitle.setRightTextAndBg("发帖", R.mipmap.ic_bg_posting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.doCommentType();
            }
        });

        initControls();

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 初始化控件
     */
    private void initControls() {
        tab_FindFragment_title = (TabLayout) findViewById(R.id.tab_layout);
        vp_FindFragment_pager = (ViewPager) findViewById(R.id.vp_content);
        communityOneFragment = new CommunityOneFragment();
        communityTwoFragment = new CommunityTwoFragment();


        // Fragments and titles are index-aligned: position 0 is my posts, position 1 is replies,
        // and TabAdapter receives both lists.
        list_fragment = new ArrayList<>();
        list_fragment.add(communityOneFragment);
        list_fragment.add(communityTwoFragment);

        list_title = new ArrayList<>();
        list_title.add("我的帖子");
        list_title.add("回复我的");

        tab_FindFragment_title.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager below removes these manually added tabs and rebuilds the tab row from
        // the adapter.
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));


//为FragmentPagerAdapter设置数据
        fAdapter = new TabAdapter(getSupportFragmentManager(), list_fragment, list_title);

//绑定适配器
        vp_FindFragment_pager.setAdapter(fAdapter);

//TabLayout加载viewpager
        tab_FindFragment_title.setupWithViewPager(vp_FindFragment_pager);

    }

    @Override
    public void onCommentManageSuccess(CommentManageModel commentManageModel) {
    }

    @Override
    public void onCommentTypeSuccess(List<CommunityListModel.typeList> typeLists) {
        if (typeLists.size() > 0) {
            // The cast only succeeds if the presenter's list implementation is Serializable, such
            // as ArrayList.
            bundle.putSerializable("msg", (Serializable) typeLists);
            IntentUtils.gotoActivity(CommunityActivity.this, PubCommunityActivity.class, bundle);
        } else {
            // An empty type list cannot feed the publishing screen, so the user gets a failure
            // toast instead.
            toastUtils.show(R.string.init_failed);
        }
    }

    @Override
    public void onPubCommentSuccess() {

    }

    @Override
    public void setPresenter(CommentManageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String msg) {
        mProgress.showWithStatus(msg);
    }

    @Override
    public void hideLoading() {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        // No null check on toastUtils here, unlike the comment detail screen.
        toastUtils.show(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


}
