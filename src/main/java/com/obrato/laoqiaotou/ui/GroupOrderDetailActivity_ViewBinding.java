/*
 * Binds nine views of a GroupOrderDetailActivity, including a title bar, logo, price, count, name,
 * time and share texts and a list, into its fields, and clears them on unbind. Each lookup
 * searches under the source view by id and casts to the field's declared type. After unbind the
 * binding holds no activity, and calling unbind again throws.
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

public class GroupOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private GroupOrderDetailActivity target;

  @UiThread
  public GroupOrderDetailActivity_ViewBinding(GroupOrderDetailActivity target) {
    // The one-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupOrderDetailActivity_ViewBinding(GroupOrderDetailActivity target, View source) {
    this.target = target;

    // Despite its name, tvTitle is cast to TitleView here, so the layout's tv_title view must be a
    // TitleView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TitleView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_price_one, "field 'tvPriceOne'", TextView.class);
    target.tvPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_price_two, "field 'tvPriceTwo'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // A missing id or wrong view type makes construction fail with a message naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupOrderDetailActivity target = this.target;
    // Guards against a second unbind; target is nulled right after so the guard trips next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields bound above are nulled, in the same order, so the activity keeps no view
    // references.
    target.tvTitle = null;
    target.ivLogo = null;
    target.tvPriceOne = null;
    target.tvPriceTwo = null;
    target.tvNum = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvShare = null;
    target.mRecyclerView = null;
  }
}
