package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.Zxing.MipcaActivityCapture;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.ui.EmployerActivity;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

public class FindShopNewFragment extends BaseFragment {
    private TitleView mTitleView;
    private TextView mTvSys;
    private LinearLayout mLlQgz;

    @Override
    public int bindLayout() {
        return R.layout.fragment_find_shop_new;
    }

    @Override
    public void initView(View view) {
        mTitleView = view.findViewById(R.id.fc_titileview);
        mTitleView.setTitle(R.string.find);
        mTitleView.setLeftIvInVisible();
        mTvSys = view.findViewById(R.id.ffs_tv_sys);
        mLlQgz = view.findViewById(R.id.ffs_ll_qgz);
        // Both views route to widgetClick, which switches on these two ids.
        mTvSys.setOnClickListener(this);
        mLlQgz.setOnClickListener(this);
    }
    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.ffs_tv_sys:
                Bundle mbundle = new Bundle();
                // The scan screen learns who opened it from BaseActivity.TAG. HomePageFragment
                // passes its own simple class name the same way and matches that name on the event
                // that comes back, so renaming this class changes the tag value.
                mbundle.putString(BaseActivity.TAG,FindShopNewFragment.class.getSimpleName().toString());
                IntentUtils.gotoActivity(context, MipcaActivityCapture.class,mbundle);
                break;
            case R.id.ffs_ll_qgz:
                IntentUtils.gotoActivity(getActivity(), EmployerActivity.class);
                break;
            default:break;
        }
    }
}
