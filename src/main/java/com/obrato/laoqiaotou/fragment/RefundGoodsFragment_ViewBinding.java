/*
 * RefundGoodsFragment_ViewBinding is a Butter Knife binding that sets RefundGoodsFragment's reason
 * EditText and done button from source by id. unbind sets both fields back to null. It works once,
 * and a second call throws IllegalStateException.
 */
package com.obrato.laoqiaotou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.widget.StatedButton;

public class RefundGoodsFragment_ViewBinding implements Unbinder {
  private RefundGoodsFragment target;

  @UiThread
  public RefundGoodsFragment_ViewBinding(RefundGoodsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.argr_et_reason, "field 'mEtReason'", EditText.class);
    target.mSbDone = Utils.findRequiredViewAsType(source, R.id.al_sb_wc, "field 'mSbDone'", StatedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mEtReason = null;
    target.mSbDone = null;
  }
}
