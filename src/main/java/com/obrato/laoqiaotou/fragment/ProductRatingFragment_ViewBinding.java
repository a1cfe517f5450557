/*
 * ProductRatingFragment_ViewBinding is a Butter Knife binding for ProductRatingFragment. The
 * constructor looks up eleven views in source by id and stores each one in a field of the
 * fragment. unbind sets those fields back to null. It can succeed only once, because it first
 * clears this.target, and a second call throws.
 */
package com.obrato.laoqiaotou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.widget.RatingBar;
import com.obrato.laoqiaotou.widget.StatedButton;

public class ProductRatingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses it to detect a second call.
   */
  private ProductRatingFragment target;

  @UiThread
  public ProductRatingFragment_ViewBinding(ProductRatingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // requested class. The quoted field description is used in that error message.
    target.mRbSpms = Utils.findRequiredViewAsType(source, R.id.aogc_rb_goods_comment, "field 'mRbSpms'", RatingBar.class);
    target.mTvSpms = Utils.findRequiredViewAsType(source, R.id.aogc_tv_goods_comment, "field 'mTvSpms'", TextView.class);
    target.mRbFwtd = Utils.findRequiredViewAsType(source, R.id.aogc_rb_service_comment, "field 'mRbFwtd'", RatingBar.class);
    target.mTvFwtd = Utils.findRequiredViewAsType(source, R.id.aogc_tv_service_comment, "field 'mTvFwtd'", TextView.class);
    target.mRbFhsd = Utils.findRequiredViewAsType(source, R.id.aogc_rb_time_comment, "field 'mRbFhsd'", RatingBar.class);
    target.mTvFhsd = Utils.findRequiredViewAsType(source, R.id.aogc_tv_time_comment, "field 'mTvFhsd'", TextView.class);
    // The comment field is bound with the TextView type.
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.aogc_et_introduce, "field 'mEtComment'", TextView.class);
    target.mRecyclerviewLogo = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerviewLogo'", RecyclerView.class);
    target.mLlCbParent = Utils.findRequiredViewAsType(source, R.id.fpr_ll_cb_parent, "field 'mLlCbParent'", LinearLayout.class);
    target.mCbChoose = Utils.findRequiredViewAsType(source, R.id.aogc_cb_choose, "field 'mCbChoose'", CheckBox.class);
    target.mSbFb = Utils.findRequiredViewAsType(source, R.id.fpr_sb_fb, "field 'mSbFb'", StatedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductRatingFragment target = this.target;
    // Any call after the first one ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails at the check above.
    this.target = null;

    target.mRbSpms = null;
    target.mTvSpms = null;
    target.mRbFwtd = null;
    target.mTvFwtd = null;
    target.mRbFhsd = null;
    target.mTvFhsd = null;
    target.mEtComment = null;
    target.mRecyclerviewLogo = null;
    target.mLlCbParent = null;
    target.mCbChoose = null;
    target.mSbFb = null;
  }
}
