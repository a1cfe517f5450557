/*
 * Butter Knife view binding that assigns RedEnvelopeActivity's eleven view fields from its layout
 * and clears them again. The one-argument constructor searches the activity's window decor view,
 * and the two-argument one does the lookups. Each lookup goes through findRequiredViewAsType,
 * which fails with an error naming the field when the id is absent. unbind may run once: it drops
 * the target reference, then nulls every field it set.
 */
package com.obrato.laoqiaotou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.widget.TitleView;

public class RedEnvelopeActivity_ViewBinding implements Unbinder {
  private RedEnvelopeActivity target;

  @UiThread
  public RedEnvelopeActivity_ViewBinding(RedEnvelopeActivity target) {
    // The decor view is the window's root, so every view of the activity's content is in reach.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedEnvelopeActivity_ViewBinding(RedEnvelopeActivity target, View source) {
    this.target = target;

    // The quoted description is what appears in the error if this id is missing or has another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TitleView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeActivity target = this.target;
    // A second unbind throws, since the first one sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llOne = null;
    target.llTwo = null;
    target.tvTime = null;
    target.ivOpen = null;
    target.tvTime1 = null;
    target.llThree = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvContent = null;
    target.tvTime2 = null;
  }
}
