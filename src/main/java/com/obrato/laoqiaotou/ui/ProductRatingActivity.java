/*
 * Hosts a product rating fragment below a title bar and passes the activity's extras unchanged as
 * the fragment's arguments.
 */
package com.obrato.laoqiaotou.ui;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.fragment.ProductRatingFragment;
import com.obrato.laoqiaotou.widget.TitleView;

/**
 * 商品评价：承载 ProductRatingFragment，extras（"msg" 订单 goc_id）原样作为其参数；评价提交后由该 Fragment 关闭本页。
 */
public class ProductRatingActivity extends BaseActivity {

    /**
     * Filled by ButterKnife; binding must have run before initView, or setTitle below throws on
     * null.
     */
    @BindView(R.id.titleview)
    TitleView mTitleView;

    @Override
    public int bindLayout() {
        return R.layout.activity_product_rating;
    }

    @Override
    public void initView(View parentView) {
        mTitleView.setTitle(R.string.pj);
        // A fragment restored by the system is kept, so the rating form is not added twice.
        if (getSupportFragmentManager().findFragmentById(R.id.apr_fl_replace) == null) {
            Fragment fragment = new ProductRatingFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.apr_fl_replace, fragment).commit();
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
