/*
 * ButterKnife-style binder for ProductRatingActivity: it finds the titleview view under the given
 * root, casts it to TitleView and stores it in the activity's mTitleView, and unbind clears that
 * field and drops the activity reference.
 */
package com.obrato.laoqiaotou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.widget.TitleView;

public class ProductRatingActivity_ViewBinding implements Unbinder {
  private ProductRatingActivity target;

  @UiThread
  public ProductRatingActivity_ViewBinding(ProductRatingActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductRatingActivity_ViewBinding(ProductRatingActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductRatingActivity target = this.target;
    // target is cleared before the field, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
