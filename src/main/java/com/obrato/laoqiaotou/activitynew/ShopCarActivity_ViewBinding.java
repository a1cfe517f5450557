/*
 * Fills ShopCarActivity's @BindView fields by finding each id under a root view and casting it to
 * the field's type. unbind later sets those fields to null and may run only once.
 */
package com.obrato.laoqiaotou.activitynew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.widget.StatedButton;
import com.obrato.laoqiaotou.widget.TitleView;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the field description names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitleView'", TitleView.class);
    target.mRlEmptyParent = Utils.findRequiredViewAsType(source, R.id.lsce_rl_parent_empty, "field 'mRlEmptyParent'", RelativeLayout.class);
    target.mSbQgg = Utils.findRequiredViewAsType(source, R.id.al_sb_qgg, "field 'mSbQgg'", StatedButton.class);
    target.mLlFullParent = Utils.findRequiredViewAsType(source, R.id.lscf_ll_parent_full, "field 'mLlFullParent'", LinearLayout.class);
    target.mSbQjs = Utils.findRequiredViewAsType(source, R.id.al_sb_qjs, "field 'mSbQjs'", StatedButton.class);
    target.mCbAllCheck = Utils.findRequiredViewAsType(source, R.id.iscf_cb_all, "field 'mCbAllCheck'", CheckBox.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.lscf_tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRlEmptyParent = null;
    target.mSbQgg = null;
    target.mLlFullParent = null;
    target.mSbQjs = null;
    target.mCbAllCheck = null;
    target.mTvTotalPrice = null;
    target.mRecyclerView = null;
  }
}
