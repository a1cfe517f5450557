/*
 * Binds four views of a CreditActivity into its fields and later clears them. The constructor
 * looks up each view by id under a source view and casts it to the field's type. unbind nulls the
 * same fields so the activity stops holding them, and it works only once per binding.
 */
package com.obrato.laoqiaotou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;

public class CreditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  private CreditActivity target;

  @UiThread
  public CreditActivity_ViewBinding(CreditActivity target) {
    // With no source given, views are searched for in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditActivity_ViewBinding(CreditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing or
    // the view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_price_one, "field 'tvPriceOne'", TextView.class);
    target.tvPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_price_two, "field 'tvPriceTwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditActivity target = this.target;
    // Clearing target before the fields means a repeated unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvPriceOne = null;
    target.tvPriceTwo = null;
  }
}
