/*
 * Hosts two switchable lists, a service list and a shop list, under a pair of radio buttons, with
 * a title and a location label above them. Both fragments live in the same container and receive
 * the intent extras as arguments. Switching hides both, then shows or adds only the chosen one in
 * a single transaction. The activity registers on the event bus in initView and unregisters in
 * onDestroy, so an area picked in RegionAddressActivity updates the location label and the shared
 * district and ad code.
 */
package com.obrato.laoqiaotou.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.fragment.ServicelistFragment;
import com.obrato.laoqiaotou.fragment.ShoplistFragment;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

public class ThirdClassifyActivity extends BaseActivity {
    /**
     * The index order is the fragment index: 0 selects the service list and 1 the shop list,
     * matching the cases in switchFragments.
     */
    private static final int[] mRbGroups = {R.id.atc_rb_service_list, R.id.atc_rb_shop_list};
    private TextView mTvTitle;
    private ImageView mIvBack;
    private TextView mTvLocation;

    private FragmentManager mFragmentManager;
    private ShoplistFragment mShopListFragment;
    private ServicelistFragment mServicelistFragment;
    private View mParentView;

    @Override
    public int bindLayout() {
        return R.layout.activity_third_classify;
    }

    @Override
    public void initView(View parentView) {
        EventBusUtils.registerEventBus(this);
        mIvBack = (ImageView) parentView.findViewById(R.id.atc_iv_back);
        mTvTitle = (TextView) parentView.findViewById(R.id.atc_tv_title);
        mTvLocation = (TextView) parentView.findViewById(R.id.atc_tv_location);
        if (getIntent().getExtras() != null) {
            // The title text comes from the extra stored under the inherited TAG key.
            mTvTitle.setText(getIntent().getStringExtra(TAG));
            // The district is shown only when both city and district are known. Otherwise the
            // label keeps its layout text.
            if (BaseApplication.getCity() != null && BaseApplication.getDistrict() != null) {
                mTvLocation.setText(BaseApplication.getDistrict());
            }
        }
        mIvBack.setOnClickListener(this);
        mTvLocation.setOnClickListener(this);

        mParentView = parentView;
        mFragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragments may already exist under their class-name
        // tags. Reusing them here makes switchFragments show them instead of adding a second copy.
        mServicelistFragment = (ServicelistFragment) mFragmentManager.findFragmentByTag(ServicelistFragment.class.getName());
        mShopListFragment = (ShoplistFragment) mFragmentManager.findFragmentByTag(ShoplistFragment.class.getName());
        for (int i = 0; i < mRbGroups.length; i++) {
            parentView.findViewById(mRbGroups[i]).setOnClickListener(new OnRadioClickListener());
        }
        // Both calls end in switchFragments(0). The first adds the service list on a fresh start,
        // and the second checks its button and shows it again.
        switchFragments(0);
        changeView(0);
    }

    /**
     * Checks the button at index i, unchecks the other and switches to fragment i. An index
     * outside 0..1 unchecks both and switches nothing.
     */
    private void changeView(int i) {
        for (int j = 0; j < mRbGroups.length; j++) {
            if (j == i) {
                ((RadioButton) mParentView.findViewById(mRbGroups[j])).setChecked(true);
                switchFragments(j);
            } else {
                ((RadioButton) mParentView.findViewById(mRbGroups[j])).setChecked(false);
            }
        }
    }

    /**
     * 管理碎片显示
     */
    private void switchFragments(int i) {
        // Every switch first hides whatever already exists, so only the chosen fragment is visible
        // when the transaction commits. For example, on the first shop tap the service list is
        // hidden and the shop list is added with the same extras.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (i) {
            case 0:
                if (mServicelistFragment == null) {
                    mServicelistFragment = new ServicelistFragment();
                    mServicelistFragment.setArguments(getIntent().getExtras());
                    transaction.add(R.id.atc_fl_replace, mServicelistFragment, ServicelistFragment.class.getName());
                } else {
                    transaction.show(mServicelistFragment);
                }
                break;
            case 1:
                if (mShopListFragment == null) {
                    mShopListFragment = new ShoplistFragment();
                    mShopListFragment.setArguments(getIntent().getExtras());
                    transaction.add(R.id.atc_fl_replace, mShopListFragment, ShoplistFragment.class.getName());
                } else {
                    transaction.show(mShopListFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch commit even after the activity state has been
        // saved, at the cost of that change possibly being lost on restore.
        transaction.commitAllowingStateLoss();

    }

    private void hideFragments(FragmentTransaction transaction) {
        if (mShopListFragment != null) {
            transaction.hide(mShopListFragment);
        }
        if (mServicelistFragment != null) {
            transaction.hide(mServicelistFragment);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.atc_iv_back:
                finish();
                break;
            case R.id.atc_tv_location:
                IntentUtils.gotoActivity(this, RegionAddressActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegisterEventBus(this);
    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        // Only area-choice events are handled. An empty name leaves the label and district
        // unchanged, while the ad code from getData is stored in any case.
        if ("com.android.hrnet.action.ACTION_CHOOSE_AREA".equals(eventBusModel.getTag())) {
            if (!TextUtils.isEmpty((CharSequence) eventBusModel.getObject())) {
                mTvLocation.setText((CharSequence) eventBusModel.getObject());
                BaseApplication.setDistrict((String) eventBusModel.getObject());
            }
            BaseApplication.setAdCode(eventBusModel.getData());
        }
    }

    class OnRadioClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Walks all buttons: the clicked one is checked and its fragment shown, and every
            // other one is unchecked. This gives radio-group behaviour without a RadioGroup.
            int i = 0;
            for (; i < mRbGroups.length; i++) {
                if (view.getId() == mRbGroups[i]) {
                    ((RadioButton) view).setChecked(true);
                    switchFragments(i);
                } else {
                    ((RadioButton) mParentView.findViewById(mRbGroups[i])).setChecked(false);
                }
            }
        }
    }
}
