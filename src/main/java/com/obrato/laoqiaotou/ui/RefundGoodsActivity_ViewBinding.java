/*
 * Binds the refund-goods screen's title view into RefundGoodsActivity.mTitleView and clears it
 * again on unbind, in the ButterKnife Unbinder style.
 */
package com.obrato.laoqiaotou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.widget.TitleView;

public class RefundGoodsActivity_ViewBinding implements Unbinder {
  private RefundGoodsActivity target;

  @UiThread
  public RefundGoodsActivity_ViewBinding(RefundGoodsActivity target) {
    // Searches the whole window via its decor view, so the layout must already be set on the
    // activity before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundGoodsActivity_ViewBinding(RefundGoodsActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundGoodsActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
