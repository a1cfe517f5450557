/*
 * Binds the address form's widgets from a view tree into the activity's fields and clears them
 * again on unbind. Both constructors end in the two-argument one, which finds each view by id and
 * casts it to its field's type. unbind releases the activity reference before clearing fields, so
 * a second call throws.
 */
package com.obrato.laoqiaotou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.widget.ClearableEditText;

public class AddUserAddressActivity_ViewBinding implements Unbinder {
  private AddUserAddressActivity target;

  @UiThread
  public AddUserAddressActivity_ViewBinding(AddUserAddressActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserAddressActivity_ViewBinding(AddUserAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // quoted field text goes into that error message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.aaua_iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.aaua_tv_save, "field 'mTvSave'", TextView.class);
    target.mEtShr = Utils.findRequiredViewAsType(source, R.id.aaua_et_shr, "field 'mEtShr'", ClearableEditText.class);
    target.mEtSjhm = Utils.findRequiredViewAsType(source, R.id.aaua_et_sjhm, "field 'mEtSjhm'", ClearableEditText.class);
    target.mTvDqxx = Utils.findRequiredViewAsType(source, R.id.aaua_tv_dqxx, "field 'mTvDqxx'", TextView.class);
    target.mEtXxdz = Utils.findRequiredViewAsType(source, R.id.aaua_et_xxdz, "field 'mEtXxdz'", ClearableEditText.class);
    target.mEtYzbm = Utils.findRequiredViewAsType(source, R.id.aaua_et_yzbm, "field 'mEtYzbm'", ClearableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUserAddressActivity target = this.target;
    // Guards against double unbinding: the first call nulls target, so any later call fails here
    // instead of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvSave = null;
    target.mEtShr = null;
    target.mEtSjhm = null;
    target.mTvDqxx = null;
    target.mEtXxdz = null;
    target.mEtYzbm = null;
  }
}
