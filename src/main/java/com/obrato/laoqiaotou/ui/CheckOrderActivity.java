/*
 * Order centre with five status tabs: to pay, to ship, to receive, finished and returns. Each tab
 * has one fragment, and all of them share one container. A tab switch builds one transaction that
 * hides every existing fragment, then shows the chosen one or adds it the first time. On init,
 * fragments are looked up by their class-name tag, so instances the fragment manager restored are
 * reused instead of added again. The int extra "tag" picks the starting tab, and taps on the five
 * radio buttons change it later.
 */
package com.obrato.laoqiaotou.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.BindView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.fragment.OrderCenterFiveFragment;
import com.obrato.laoqiaotou.fragment.OrderCenterFourFragment;
import com.obrato.laoqiaotou.fragment.OrderCenterOneFragment;
import com.obrato.laoqiaotou.fragment.OrderCenterThreeFragment;
import com.obrato.laoqiaotou.fragment.OrderCenterTwoFragment;
import com.obrato.laoqiaotou.widget.BadgeView;
import com.obrato.laoqiaotou.widget.TitleView;

/**
 * 查看订单
 */

public class CheckOrderActivity extends BaseActivity {
    /**
     * Filled by CheckOrderActivity_ViewBinding; the fields stay package-visible so that class can
     * assign them.
     */
    @BindView(R.id.titleview)
    TitleView mTitleView;
    // 待付款个数
    @BindView(R.id.apo_btn_one)
    Button mBtnOne;
    // 待发货个数
    @BindView(R.id.apo_btn_two)
    Button mBtnTwo;
    // 待收货个数
    @BindView(R.id.apo_btn_three)
    Button mBtnThree;
    // 已完成个数
    @BindView(R.id.apo_btn_four)
    Button mBtnFour;
    // 退货个数
    @BindView(R.id.apo_btn_five)
    Button mBtnFive;

    /**
     * Used for the tag lookups and for every tab-switch transaction.
     */
    private FragmentManager mFragmentManager;

    /**
     * Each badge wraps one of the count buttons above.
     */
    private BadgeView mBVOne;
    private BadgeView mBVTwo;
    private BadgeView mBVThree;
    private BadgeView mBVFour;
    private BadgeView mBVFive;

    /**
     * Passed as arguments only to the first tab's fragment, when it is created.
     */
    private Bundle bundle;
    /**
     * Each fragment field stays null until its tab is first shown or a restored instance is found
     * by tag.
     */
    private OrderCenterOneFragment oneFragment;
    private OrderCenterTwoFragment twoFragment;
    private OrderCenterThreeFragment threeFragment;
    private OrderCenterFourFragment fourFragment;
    private OrderCenterFiveFragment fiveFragment;

    // 订单状态选项
    private static final int[] mRbGroups = new int[]{R.id.imfln_rb_dfk,
            R.id.imfln_rb_dfh,
            R.id.imfln_rb_dsh,
            R.id.imfln_rb_ywc,
            R.id.imfln_rb_th};

    @Override
    public int bindLayout() {
        return R.layout.activity_check_order;
    }

    @Override
    public void initView(View parentView) {
        mTitleView.setTitle(R.string.wddd);

        mBVOne = new BadgeView(this, mBtnOne);
        mBVTwo = new BadgeView(this, mBtnTwo);
        mBVThree = new BadgeView(this, mBtnThree);
        mBVFour = new BadgeView(this, mBtnFour);
        mBVFive = new BadgeView(this, mBtnFive);

        mFragmentManager = getSupportFragmentManager();
        // Tags equal the class names used in the add calls of switchFragments, so a fragment
        // restored after recreation is found here.
        oneFragment = (OrderCenterOneFragment) mFragmentManager.findFragmentByTag(OrderCenterOneFragment.class.getName());
        twoFragment = (OrderCenterTwoFragment) mFragmentManager.findFragmentByTag(OrderCenterTwoFragment.class.getName());
        threeFragment = (OrderCenterThreeFragment) mFragmentManager.findFragmentByTag(OrderCenterThreeFragment.class.getName());
        fourFragment = (OrderCenterFourFragment) mFragmentManager.findFragmentByTag(OrderCenterFourFragment.class.getName());
        fiveFragment = (OrderCenterFiveFragment) mFragmentManager.findFragmentByTag(OrderCenterFiveFragment.class.getName());
        // 设置点击事件
        for (int i = 0; i < mRbGroups.length; i++) {
            // The index in mRbGroups is the same index switchFragments uses, e.g. position 3 is
            // the finished tab.
            findViewById(mRbGroups[i]).setOnClickListener(new OnRadioClickListener());
        }
        // Needs non-null extras; a missing "tag" reads as 0, the first tab. changeView switches
        // again to the same index. For tag 2, the first call adds threeFragment, and the second
        // hides it and shows it again while checking radio 2. An index outside 0–4 adds nothing,
        // leaves every fragment hidden and unchecks all radios.
        this.switchFragments(getIntent().getExtras().getInt("tag"));
        changeView(getIntent().getExtras().getInt("tag"));
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 切换
     *
     * @param index
     */
    private void changeView(int index) {
        // The radio buttons are checked by hand, one by one, so only the one at index stays
        // checked.
        for (int i = 0; i < mRbGroups.length; i++) {
            if (i == index) {
                ((RadioButton) findViewById(mRbGroups[i])).setChecked(true);
                this.switchFragments(i);
            } else {
                ((RadioButton) findViewById(mRbGroups[i])).setChecked(false);
            }
        }
    }

    /**
     * 切换Fragment
     *
     * @param index
     */
    private void switchFragments(int index) {
        // One transaction per switch, so the hides and the show take effect together.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Hiding every existing fragment first leaves only the selected one visible.
        hideFragments(transaction);
        switch (index) {
            case 0:// 待付款
                // Created lazily on first selection; later selections only show the kept instance.
                if (oneFragment == null) {
                    oneFragment = new OrderCenterOneFragment();
                    // Only this fragment receives the bundle.
                    oneFragment.setArguments(bundle);
                    transaction.add(R.id.activity_ecshop_order_replace, oneFragment, OrderCenterOneFragment.class.getName());
                } else {
                    transaction.show(oneFragment);
                }
                break;
            case 1:// 待发货
                if (twoFragment == null) {
                    twoFragment = new OrderCenterTwoFragment();
                    transaction.add(R.id.activity_ecshop_order_replace, twoFragment, OrderCenterTwoFragment.class.getName());
                } else {
                    transaction.show(twoFragment);
                }
                break;
            case 2:// 待收货
                if (threeFragment == null) {
                    threeFragment = new OrderCenterThreeFragment();
                    transaction.add(R.id.activity_ecshop_order_replace, threeFragment, OrderCenterThreeFragment.class.getName());
                } else {
                    transaction.show(threeFragment);
                }
                break;
            case 3:// 完成
                if (fourFragment == null) {
                    fourFragment = new OrderCenterFourFragment();
                    transaction.add(R.id.activity_ecshop_order_replace, fourFragment, OrderCenterFourFragment.class.getName());
                } else {
                    transaction.show(fourFragment);
                }
                break;
            case 4:// 退款
                if (fiveFragment == null) {
                    fiveFragment = new OrderCenterFiveFragment();
                    transaction.add(R.id.activity_ecshop_order_replace, fiveFragment, OrderCenterFiveFragment.class.getName());
                } else {
                    transaction.show(fiveFragment);
                }
                break;
        }

        // Allows the commit even after the activity state was saved; such a change may be lost
        // when state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏Fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Null fields belong to tabs never opened, so they are skipped.
        if (oneFragment != null) {
            transaction.hide(oneFragment);
        }
        if (twoFragment != null) {
            transaction.hide(twoFragment);
        }

        if (threeFragment != null) {
            transaction.hide(threeFragment);
        }

        if (fourFragment != null) {
            transaction.hide(fourFragment);
        }

        if (fiveFragment != null) {
            transaction.hide(fiveFragment);
        }
    }

    /**
     * 监听
     */
    class OnRadioClickListener implements View.OnClickListener {
        /**
         * Shared listener for all five radio buttons; the clicked view's id picks the tab.
         */
        @Override
        public void onClick(View view) {
            for (int i = 0; i < mRbGroups.length; i++) {
                // Exactly one id matches: that radio is checked and its fragment shown, and the
                // others are unchecked.
                if (view.getId() == mRbGroups[i]) {
                    ((RadioButton) findViewById(mRbGroups[i])).setChecked(true);
                    CheckOrderActivity.this.switchFragments(i);
                } else {
                    ((RadioButton) findViewById(mRbGroups[i])).setChecked(false);
                }
            }
        }
    }
}
