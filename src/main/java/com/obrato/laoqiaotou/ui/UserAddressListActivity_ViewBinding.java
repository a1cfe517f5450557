/*
 * Binds the views of a UserAddressListActivity. The constructor looks up the refresh layout, list,
 * back icon and add control by id and writes them into the activity's fields, and unbind clears
 * them again, once per binding.
 */
package com.obrato.laoqiaotou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;

public class UserAddressListActivity_ViewBinding implements Unbinder {
  private UserAddressListActivity target;

  @UiThread
  public UserAddressListActivity_ViewBinding(UserAddressListActivity target) {
    // Searching from the decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddressListActivity_ViewBinding(UserAddressListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when its id is missing or has another view
    // class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.aaua_iv_back, "field 'mIvBack'", ImageView.class);
    // mIvAdd is bound as a TextView.
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.aaua_iv_add, "field 'mIvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAddressListActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mIvBack = null;
    target.mIvAdd = null;
  }
}
