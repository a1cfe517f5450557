/*
 * Holds a read-only rating bar, a score text and two radio tabs, each showing one of two
 * comment-list children in a shared frame. The same argument Bundle goes to both children, so each
 * reads the goods id "msg" from it. The score arrives through EventBus from the gc_is_img 0 list
 * when it loads its first page; it is matched by tag and shown on the bar and as sized text.
 * switchFragments hides every existing child and then adds or shows the chosen one, reusing
 * children found by class-name tag.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.widget.RatingBar;

public class GoodsDetailsCFragment extends BaseFragment {
    RatingBar mRatingBar;
    TextView mTvPinfen;
    /**
     * The index here is the switchFragments position: 0 is GoodsDetailsCAFragment and 1 is
     * GoodsDetailsCBFragment.
     */
    private static final int[] mRbGroups = new int[]{R.id.asd_rb_all_comment, R.id.asd_rb_screenshots};
    private View mParentView;
    private FragmentManager mFragmentManager;
    private GoodsDetailsCAFragment goodsDetailsCAFragment;
    private GoodsDetailsCBFragment goodsDetailsCBFragment;

    /**
     * The Bundle becomes this fragment's arguments and is passed as-is to both children, so it
     * must hold the int goods id under "msg".
     */
    public static GoodsDetailsCFragment getInstance(Bundle b) {
        GoodsDetailsCFragment fragment = new GoodsDetailsCFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_goods_detailc;
    }

    @Override
    public void initView(View v) {
        mRatingBar = (RatingBar) v.findViewById(R.id.item_shop_comment_rb_star);
        mTvPinfen = (TextView) v.findViewById(R.id.fgd_tv_pinfen);
        mParentView = v;
        // Looking children up by tag reuses ones restored by the framework instead of adding
        // duplicates.
        mFragmentManager = getChildFragmentManager();
        goodsDetailsCAFragment = (GoodsDetailsCAFragment) mFragmentManager.findFragmentByTag(GoodsDetailsCAFragment.class.getName());
        goodsDetailsCBFragment = (GoodsDetailsCBFragment) mFragmentManager.findFragmentByTag(GoodsDetailsCBFragment.class.getName());
        for (int i = 0; i < mRbGroups.length; i++) {
            v.findViewById(mRbGroups[i]).setOnClickListener(new OnRadioClickListener());
        }
        // switchFragments(0) adds the first child, and changeView(0) calls it again, which hides
        // both children and shows that same child; the net result is one visible child.
        switchFragments(0);
        changeView(0);
        mRatingBar.setmClickable(false);

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void onEventMainThread(EventBusModel event) {
        super.onEventMainThread(event);
        // Only events tagged with GoodsDetailsCAFragment's simple name are handled; any other tag
        // is ignored.
        if (TextUtils.equals(GoodsDetailsCAFragment.class.getSimpleName().toString(),
                event.getTag())) {
            // The data is parsed as a double, turned back into a string and parsed as a float, so
            // "4.5" gives 4.5f; non-numeric data makes parseDouble throw NumberFormatException.
            float star = Float.parseFloat(String.valueOf(Double.parseDouble(event.getData())));
            mRatingBar.setStar(star);
            // The text is the data followed by "分". All characters but the last get 45 px and the
            // last gets 30 px; for "4.5" the text "4.5分" has length 4, so chars 0–3 are 45 px and
            // char 3–4 is 30 px.
            SpannableString msp = new SpannableString(TextUtils.concat(event.getData(), "分"));
            msp.setSpan(new AbsoluteSizeSpan(45), 0, msp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new AbsoluteSizeSpan(30), msp.length() - 1, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvPinfen.setText(msp, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Checks the button at which, unchecks the other and switches to that child once.
     */
    private void changeView(int which) {
        for (int i = 0; i < mRbGroups.length; i++) {
            if (i == which) {
                ((RadioButton) mParentView.findViewById(mRbGroups[i])).setChecked(true);
                switchFragments(i);
            } else {
                ((RadioButton) mParentView.findViewById(mRbGroups[i])).setChecked(false);
            }
        }
    }

    /**
     * Matches the clicked id against mRbGroups, checks that button, unchecks the other and
     * switches to the matching child.
     */
    class OnRadioClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < mRbGroups.length; i++) {
                if (v.getId() == mRbGroups[i]) {
                    ((RadioButton) v).setChecked(true);
                    switchFragments(i);
                } else {
                    ((RadioButton) mParentView.findViewById(mRbGroups[i])).setChecked(false);
                }
            }
        }
    }

    /**
     * A single transaction hides all existing children, then adds the chosen one on first use or
     * shows it; positions other than 0 and 1 just hide both.
     */
    private void switchFragments(int position) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        hideFragments(ft);
        switch (position) {
            case 0:
                if (goodsDetailsCAFragment == null) {
                    goodsDetailsCAFragment = new GoodsDetailsCAFragment();
                    goodsDetailsCAFragment.setArguments(getArguments());
                    ft.add(R.id.atc_fl_replace, goodsDetailsCAFragment, GoodsDetailsCAFragment.class.getName());
                } else {
                    ft.show(goodsDetailsCAFragment);
                }
                break;

            case 1:
                if (goodsDetailsCBFragment == null) {
                    goodsDetailsCBFragment = new GoodsDetailsCBFragment();
                    goodsDetailsCBFragment.setArguments(getArguments());
                    ft.add(R.id.atc_fl_replace, goodsDetailsCBFragment, GoodsDetailsCBFragment.class.getName());
                } else {
                    ft.show(goodsDetailsCBFragment);
                }
                break;
        }
        // The change commits even after the state has been saved, so it may not survive a restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Only children that already exist are hidden; a null one has not been added yet.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (goodsDetailsCBFragment != null) {
            ft.hide(goodsDetailsCBFragment);
        }
        if (goodsDetailsCAFragment != null) {
            ft.hide(goodsDetailsCAFragment);
        }
    }
}
