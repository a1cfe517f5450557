/*
 * Binds the order-confirm screen's title bar, item list, total price text and submit button into
 * the activity's fields, and nulls them on unbind.
 */
package com.obrato.laoqiaotou.activitynew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.widget.StatedButton;
import com.obrato.laoqiaotou.widget.TitleView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // Every lookup is required and type-checked; a missing id or a wrong view type throws with the
    // quoted field name.
    target.mTitleview = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitleview'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.lscf_tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mSbQjs = Utils.findRequiredViewAsType(source, R.id.al_sb_qjs, "field 'mSbQjs'", StatedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Unbind may run only once; the second call finds target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleview = null;
    target.mRecyclerView = null;
    target.mTvTotalPrice = null;
    target.mSbQjs = null;
  }
}
