/*
 * Butter Knife view binding for CheckOrderActivity. The constructor finds the title view and five
 * buttons in the source view and assigns them to the activity's fields, and unbind clears them.
 */
package com.obrato.laoqiaotou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.widget.TitleView;

public class CheckOrderActivity_ViewBinding implements Unbinder {
  private CheckOrderActivity target;

  @UiThread
  public CheckOrderActivity_ViewBinding(CheckOrderActivity target) {
    // With no source given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckOrderActivity_ViewBinding(CheckOrderActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the string names the field in that
    // error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitleView'", TitleView.class);
    target.mBtnOne = Utils.findRequiredViewAsType(source, R.id.apo_btn_one, "field 'mBtnOne'", Button.class);
    target.mBtnTwo = Utils.findRequiredViewAsType(source, R.id.apo_btn_two, "field 'mBtnTwo'", Button.class);
    target.mBtnThree = Utils.findRequiredViewAsType(source, R.id.apo_btn_three, "field 'mBtnThree'", Button.class);
    target.mBtnFour = Utils.findRequiredViewAsType(source, R.id.apo_btn_four, "field 'mBtnFour'", Button.class);
    target.mBtnFive = Utils.findRequiredViewAsType(source, R.id.apo_btn_five, "field 'mBtnFive'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckOrderActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first keeps any later unbind call failing at the check above.
    this.target = null;

    target.mTitleView = null;
    target.mBtnOne = null;
    target.mBtnTwo = null;
    target.mBtnThree = null;
    target.mBtnFour = null;
    target.mBtnFive = null;
  }
}
