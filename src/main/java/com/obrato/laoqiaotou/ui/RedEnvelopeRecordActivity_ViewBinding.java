/*
 * Butter Knife view binding for RedEnvelopeRecordActivity that fills its list, swipe-refresh and
 * title fields from the layout, searching the window decor view when no source view is given. Each
 * required lookup fails with an error naming the field if the id is absent. unbind clears the
 * target first, so a second call throws, and then nulls all three fields.
 */
package com.obrato.laoqiaotou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.widget.TitleView;

public class RedEnvelopeRecordActivity_ViewBinding implements Unbinder {
  private RedEnvelopeRecordActivity target;

  @UiThread
  public RedEnvelopeRecordActivity_ViewBinding(RedEnvelopeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedEnvelopeRecordActivity_ViewBinding(RedEnvelopeRecordActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The refresh layout is found under the swipe_refresh_layout id, unlike the swipeLayout id
    // used in SearchShopZoneActivity's binding.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitle'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTitle = null;
  }
}
