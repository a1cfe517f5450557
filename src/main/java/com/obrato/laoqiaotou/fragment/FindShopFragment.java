/*
 * Shows a titled screen with three tappable text entries, each opening its own activity. initView
 * binds the views, hides the title's left icon and registers this fragment as the click listener
 * on all three. widgetClick then chooses the target activity from the clicked view's id.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.ui.ContactsActivity;
import com.obrato.laoqiaotou.ui.EmployerActivity;
import com.obrato.laoqiaotou.ui.UpserviceActivity;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

/**
 * 发现商
 */
public class FindShopFragment extends BaseFragment {
    private TitleView mTitleView;
    private TextView tvContacts;
    private TextView tvEmployer;
    private TextView tvSnappedUp;

    @Override
    public int bindLayout() {
        return R.layout.fragment_find_shop;
    }

    @Override
    public void initView(View view) {
        mTitleView = view.findViewById(R.id.fc_titileview);
        mTitleView.setTitle(R.string.find);
        mTitleView.setLeftIvInVisible();
        tvContacts = view.findViewById(R.id.tv_contacts);
        tvEmployer = view.findViewById(R.id.tv_employer);
        tvSnappedUp = view.findViewById(R.id.tv_snapped_up);
        // These three registrations feed widgetClick; a view registered here must also get a case
        // there, or its tap falls to the default branch and does nothing.
        tvSnappedUp.setOnClickListener(this);
        tvEmployer.setOnClickListener(this);
        tvContacts.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }


    @Override
    public void widgetClick(View v) {
        // Each known id launches its activity through the hosting activity with no extras. Any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.tv_employer:
                IntentUtils.gotoActivity(getActivity(), EmployerActivity.class);
                break;
            case R.id.tv_snapped_up:
                IntentUtils.gotoActivity(getActivity(), UpserviceActivity.class);
                break;
            case R.id.tv_contacts:
                IntentUtils.gotoActivity(getActivity(), ContactsActivity.class);
                break;
            default:
                break;
        }
    }
}
