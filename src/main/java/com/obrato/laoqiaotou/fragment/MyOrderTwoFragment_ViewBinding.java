/*
 * Sets MyOrderTwoFragment's mRecyclerView and mRefreshLayout from views found by id, and drops
 * them when unbind runs.
 */
package com.obrato.laoqiaotou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;

public class MyOrderTwoFragment_ViewBinding implements Unbinder {
  private MyOrderTwoFragment target;

  @UiThread
  public MyOrderTwoFragment_ViewBinding(MyOrderTwoFragment target, View source) {
    this.target = target;

    // A layout without the id, or with another view type under it, makes this fail with the field
    // named in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderTwoFragment target = this.target;
    // Unbinding again throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
