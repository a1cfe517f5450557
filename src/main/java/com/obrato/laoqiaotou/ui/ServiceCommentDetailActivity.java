/*
 * Shows comment details on one screen with two radio buttons that switch between an all-comments
 * fragment and a screenshot-comments fragment in one container. Each fragment is created and added
 * with a tag the first time its tab is chosen. After that, tabs are switched by hiding and showing
 * fragments rather than replacing them, so a fragment and its state persist while hidden. Both
 * fragments get the "msg" string from the launching intent's extras as an argument.
 */
package com.obrato.laoqiaotou.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.fragment.AllCommentDetailFragment;
import com.obrato.laoqiaotou.fragment.ScreenshotCommentDetailFragment;
import com.obrato.laoqiaotou.widget.TitleView;

public class ServiceCommentDetailActivity extends BaseActivity {

    private FragmentManager mFragmentManager;
    /**
     * A button's position in this array is the index passed to switchFragments: 0 is all comments
     * and 1 is screenshots.
     */
    private static final int[] mRbGroups = {
            R.id.asd_rb_all_comment,
            R.id.asd_rb_screenshots,
    };

    private AllCommentDetailFragment mAllCommentFragment;
    private ScreenshotCommentDetailFragment mScreenshotCommentFragment;
    private View mParentView;
    private TitleView mTitleView;
    /**
     * One Bundle is shared as the arguments of both fragments, and each creation writes the same
     * "msg" key into it again.
     */
    private Bundle bundle = null;
    @Override
    public int bindLayout() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        mParentView = view;
        mTitleView = (TitleView) view.findViewById(R.id.titleview);
        //设置标题
        mTitleView.setTitle(R.string.comment);
        mFragmentManager = getSupportFragmentManager();
        // Looking fragments up by tag picks up those the framework restored after recreation, so
        // switchFragments shows them instead of adding duplicates.
        mAllCommentFragment = (AllCommentDetailFragment) mFragmentManager.findFragmentByTag("all_comment");
        mScreenshotCommentFragment = (ScreenshotCommentDetailFragment) mFragmentManager.findFragmentByTag("screenshot_comment");
        for (int i = 0; i < mRbGroups.length; i++) {
            view.findViewById(mRbGroups[i]).setOnClickListener(new OnRadioClickListener());
        }
        // The first call creates and adds the all-comments fragment unless it was restored. changeView then hides it and
        // shows it again, so it ends up visible.
        switchFragments(0);
        changeView(0);
    }

    @Override
    public void widgetClick(View v) {

    }

    class OnRadioClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Checks the clicked button and unchecks the other by hand, so the buttons act as one
            // group; only the clicked index triggers a switch.
            for (int i = 0; i < mRbGroups.length; i++) {
                if (view.getId() == (mRbGroups[i])) {
                    ((RadioButton) view).setChecked(true);
                    switchFragments(i);
                } else {
                    ((RadioButton) mParentView.findViewById(mRbGroups[i])).setChecked(false);
                }
            }
        }
    }
    private void changeView(int index) {
        for (int i = 0; i < mRbGroups.length; i++) {
            if(i == index){
                ((RadioButton) mParentView.findViewById(mRbGroups[i])).setChecked(true);
                switchFragments(i);
            }else {
                ((RadioButton) mParentView.findViewById(mRbGroups[i])).setChecked(false);
            }
        }
    }

    /**
     * Hides every existing fragment, then adds or shows the chosen one in the same transaction, so
     * only that one stays visible; an index other than 0 or 1 leaves both hidden.
     */
    private void switchFragments(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0://全部评论
                if (mAllCommentFragment == null) {
                    mAllCommentFragment = new AllCommentDetailFragment();
                    // getExtras() must be non-null here, so the launching intent has to carry
                    // extras.
                    bundle.putString("msg",getIntent().getExtras().getString("msg"));
                    mAllCommentFragment.setArguments(bundle);
                    transaction.add(R.id.atc_fl_replace, mAllCommentFragment, "all_comment");
                } else {
                    transaction.show(mAllCommentFragment);
                }
                break;
            case 1:
                if (mScreenshotCommentFragment == null) {
                    mScreenshotCommentFragment = new ScreenshotCommentDetailFragment();
                    bundle.putString("msg",getIntent().getExtras().getString("msg"));
                    mScreenshotCommentFragment.setArguments(bundle);
                    transaction.add(R.id.atc_fl_replace, mScreenshotCommentFragment, "screenshot_comment");
                } else {
                    transaction.show(mScreenshotCommentFragment);
                }
                break;
        }
        // Commits even if the activity state was already saved, where commit() would throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * A fragment that has not been created yet is null and is skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mAllCommentFragment != null) {
            transaction.hide(mAllCommentFragment);
        }
        if (mScreenshotCommentFragment != null) {
            transaction.hide(mScreenshotCommentFragment);
        }
    }

}
