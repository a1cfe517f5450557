/*
 * Binds ViewReasonActivity's three view fields to views looked up by id, and clears them again on
 * unbind. Utils.findRequiredViewAsType fails with the quoted field description when an id is
 * missing or has another type.
 */
package com.obrato.laoqiaotou.activitynew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.widget.TitleView;

public class ViewReasonActivity_ViewBinding implements Unbinder {
  private ViewReasonActivity target;

  @UiThread
  public ViewReasonActivity_ViewBinding(ViewReasonActivity target) {
    // With no source given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewReasonActivity_ViewBinding(ViewReasonActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitleView'", TitleView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.avr_tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvCxsq = Utils.findRequiredViewAsType(source, R.id.avr_tv_cxsq, "field 'mTvCxsq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws instead of running again.
    this.target = null;

    target.mTitleView = null;
    target.mTvReason = null;
    target.mTvCxsq = null;
  }
}
