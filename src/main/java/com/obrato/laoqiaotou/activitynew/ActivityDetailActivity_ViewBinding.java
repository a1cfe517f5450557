/*
 * Finds the detail screen's views under a root view, writes them into the activity's fields, and
 * later clears those fields again. The one-argument constructor searches the window's decor view,
 * so it must run after the content view is set. Unbind works only once.
 */
package com.obrato.laoqiaotou.activitynew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind call is detected.
   */
  private ActivityDetailActivity target;

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted field name goes into that error message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.aal_iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvWdhd = Utils.findRequiredViewAsType(source, R.id.aal_tv_wdhd, "field 'mTvWdhd'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference before clearing the fields, so this binding no longer holds the
    // activity.
    this.target = null;

    target.mIvBack = null;
    target.mTvWdhd = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.etComment = null;
    target.tvOk = null;
  }
}
