/*
 * Binds OrderDetailFragment's annotated fields to views in an inflated layout. The constructor
 * looks up each id in source and assigns the view, cast to the field's type, into the target
 * fragment. unbind later nulls the same fields and drops the target, and it may run only once per
 * binder.
 */
package com.obrato.laoqiaotou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;

/**
 * One instance serves one fragment view. The caller keeps it and calls unbind when that view goes
 * away.
 */
public class OrderDetailFragment_ViewBinding implements Unbinder {
  private OrderDetailFragment target;

  @UiThread
  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // field name only appears in that error message.
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.aeod_tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.aeod_tv_status, "field 'mTvOrderStatus'", TextView.class);
    target.mLlExpress = Utils.findRequiredViewAsType(source, R.id.aeod_ll_tip, "field 'mLlExpress'", LinearLayout.class);
    target.mTvExpressTitle = Utils.findRequiredViewAsType(source, R.id.aeod_tv_tip, "field 'mTvExpressTitle'", TextView.class);
    target.mTvExpressTime = Utils.findRequiredViewAsType(source, R.id.aeod_tv_tip_time, "field 'mTvExpressTime'", TextView.class);
    // mViewLine is declared as a plain View, so no cast or type check is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.aeod_ll_tip_line, "field 'mViewLine'");
    target.mTvSjr = Utils.findRequiredViewAsType(source, R.id.aeod_tv_sjr, "field 'mTvSjr'", TextView.class);
    target.mTvShdz = Utils.findRequiredViewAsType(source, R.id.aeod_tv_shdz, "field 'mTvShdz'", TextView.class);
    target.mIvShopLogo = Utils.findRequiredViewAsType(source, R.id.aeod_iv_shop_logo, "field 'mIvShopLogo'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.aeod_tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mIvGoodsLogo = Utils.findRequiredViewAsType(source, R.id.aeod_iv_goods_logo, "field 'mIvGoodsLogo'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.ioct_tv_title, "field 'mTvGoodsName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.ioct_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.ioct_tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.ioct_tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvYf = Utils.findRequiredViewAsType(source, R.id.aeod_tv_yf, "field 'mTvYf'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.aeod_ll_bottom_parent, "field 'mLlBottom'", LinearLayout.class);
    target.mTvCkwl = Utils.findRequiredViewAsType(source, R.id.ioct_tv_ckwl, "field 'mTvCkwl'", TextView.class);
    target.mTvQrsh = Utils.findRequiredViewAsType(source, R.id.ioct_tv_qrsh, "field 'mTvQrsh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the views while the fragment object itself may live on.
    target.mTvOrderNum = null;
    target.mTvOrderStatus = null;
    target.mLlExpress = null;
    target.mTvExpressTitle = null;
    target.mTvExpressTime = null;
    target.mViewLine = null;
    target.mTvSjr = null;
    target.mTvShdz = null;
    target.mIvShopLogo = null;
    target.mTvShopName = null;
    target.mIvGoodsLogo = null;
    target.mTvGoodsName = null;
    target.mTvTime = null;
    target.mTvPrice = null;
    target.mTvNumber = null;
    target.mTvYf = null;
    target.mLlBottom = null;
    target.mTvCkwl = null;
    target.mTvQrsh = null;
  }
}
