/*
 * Butter Knife binding for GoodsTypeActivity. The constructor finds the title view and the left
 * RecyclerView in the source view, which by default is the window's decor view, and assigns them
 * to the activity's fields. It fails if either view is missing or of the wrong type. unbind nulls
 * those fields and the target.
 */
package com.obrato.laoqiaotou.activitynew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.widget.TitleView;

public class GoodsTypeActivity_ViewBinding implements Unbinder {
  private GoodsTypeActivity target;

  @UiThread
  public GoodsTypeActivity_ViewBinding(GoodsTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsTypeActivity_ViewBinding(GoodsTypeActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitleView'", TitleView.class);
    target.mLeftRecyclerView = Utils.findRequiredViewAsType(source, R.id.fs_recyclerview, "field 'mLeftRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTypeActivity target = this.target;
    // A second unbind call throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mLeftRecyclerView = null;
  }
}
