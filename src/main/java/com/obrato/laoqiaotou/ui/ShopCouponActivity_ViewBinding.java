/*
 * Binds the views of a ShopCouponActivity. The constructor finds each view by id under a root view
 * and writes it straight into the activity's fields. unbind clears those fields and the stored
 * target again, so a binding must exist before any field is read, and unbind works only once per
 * binding.
 */
package com.obrato.laoqiaotou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class ShopCouponActivity_ViewBinding implements Unbinder {
  private ShopCouponActivity target;

  @UiThread
  public ShopCouponActivity_ViewBinding(ShopCouponActivity target) {
    // With no root view given, the search covers the whole window through its decor view, so the
    // activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCouponActivity_ViewBinding(ShopCouponActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent under source
    // or its view is of another class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvEd = Utils.findRequiredViewAsType(source, R.id.tv_ed, "field 'tvEd'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCouponActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvAmount = null;
    target.tvEd = null;
    target.tvOk = null;
    target.tvPrice = null;
    target.etMoney = null;
  }
}
