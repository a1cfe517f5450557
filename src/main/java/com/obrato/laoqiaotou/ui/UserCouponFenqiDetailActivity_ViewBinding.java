/*
 * Binds the views of a UserCouponFenqiDetailActivity. The constructor finds the title bar, list,
 * logo and five text views by id under a root view and writes them into the activity's fields.
 * unbind nulls them and the target, so it can run only once per binding.
 */
package com.obrato.laoqiaotou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.widget.TitleView;

public class UserCouponFenqiDetailActivity_ViewBinding implements Unbinder {
  private UserCouponFenqiDetailActivity target;

  @UiThread
  public UserCouponFenqiDetailActivity_ViewBinding(UserCouponFenqiDetailActivity target) {
    // With no root given, the decor view is searched, which needs the activity's content view in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCouponFenqiDetailActivity_ViewBinding(UserCouponFenqiDetailActivity target, View source) {
    this.target = target;

    // tvTitle is bound as a TitleView, not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // ivLogo comes from the profile_image id.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Each lookup throws, naming the quoted field, when its id is missing or its view has another
    // class.
    target.tvQhk = Utils.findRequiredViewAsType(source, R.id.tv_qhk, "field 'tvQhk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCouponFenqiDetailActivity target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvMoney = null;
    target.tvQhk = null;
  }
}
