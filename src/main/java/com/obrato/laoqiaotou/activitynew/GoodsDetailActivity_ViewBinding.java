/*
 * Binds the goods detail screen's back icon, cart icon, tab bar and content pager into the
 * activity's fields, and nulls them on unbind.
 */
package com.obrato.laoqiaotou.activitynew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Searches from the window's decor view, which covers the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws with the quoted field
    // name.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.titleview_iv_left_back, "field 'mIvBack'", ImageView.class);
    target.mIvShopCar = Utils.findRequiredViewAsType(source, R.id.agd_iv_shop_car, "field 'mIvShopCar'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the activity.
    this.target = null;

    target.mIvBack = null;
    target.mIvShopCar = null;
    target.mTabLayout = null;
    target.mVpContent = null;
  }
}
