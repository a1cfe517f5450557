/*
 * A container page: initView sets the title and adds the refund fragment once, and no clicks are
 * handled here.
 */
package com.obrato.laoqiaotou.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.fragment.RefundGoodsFragment;
import com.obrato.laoqiaotou.widget.TitleView;

/**
 * 退货：承载 RefundGoodsFragment，extras（"msg" 订单 goc_id）原样作为其参数；退货提交后由该 Fragment 关闭本页。
 */
public class RefundGoodsActivity extends BaseActivity {

    @BindView(R.id.titleview)
    TitleView mTitleView;

    @Override
    public int bindLayout() {
        return R.layout.activity_refund_goods;
    }

    @Override
    public void initView(View parentView) {
        mTitleView.setTitle(R.string.th);
        // After recreation the fragment manager restores the earlier fragment, so this check keeps
        // a second copy from being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.arg_fl_replace) == null) {
            Fragment fragment = new RefundGoodsFragment();
            // Passing the whole extras bundle hands the fragment every extra this page received,
            // not just one.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.arg_fl_replace, fragment).commit();
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
