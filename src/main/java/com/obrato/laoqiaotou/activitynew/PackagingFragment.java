/*
 * Shows a goods packaging text, given as HTML in the fragment arguments, in a text view.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseFragment;

/**
 * 商品规格包装：参数 "msg" 是商品的 goods_guige_details
 */
public class PackagingFragment extends BaseFragment {

    private TextView mTvContent;

    @Override
    public int bindLayout() {
        return R.layout.fragment_packaging;
    }

    @Override
    public void initView(View rootView) {
        mTvContent = (TextView) rootView.findViewById(R.id.fpk_tv_content);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Missing arguments or an empty msg leave the text view with its layout text.
        String details = getArguments() == null ? null : getArguments().getString("msg");
        if (!TextUtils.isEmpty(details)) {
            // Html.fromHtml turns the markup into styled text, so tags are rendered rather than
            // shown.
            mTvContent.setText(Html.fromHtml(details));
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
