/*
 * Binds the search screen's back icon, search box, search button and two keyword lists into the
 * activity's fields, and nulls them on unbind.
 */
package com.obrato.laoqiaotou.activitynew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.titleview_iv_left_back, "field 'mIvBack'", ImageView.class);
    target.mEtSearchGoods = Utils.findRequiredViewAsType(source, R.id.fsg_et_search_goods, "field 'mEtSearchGoods'", EditText.class);
    // Each lookup is required and type-checked; a missing id or a view of another type throws,
    // naming the quoted field.
    target.mTvSs = Utils.findRequiredViewAsType(source, R.id.fshp_tv_ss, "field 'mTvSs'", TextView.class);
    // Despite the flowlayout ids, both lists must be RecyclerView instances for the cast to pass.
    target.mRecyclerViewLs = Utils.findRequiredViewAsType(source, R.id.fshp_flowlayout_lsjl, "field 'mRecyclerViewLs'", RecyclerView.class);
    target.mRecyclerViewRm = Utils.findRequiredViewAsType(source, R.id.fshp_flowlayout_rmss, "field 'mRecyclerViewRm'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtSearchGoods = null;
    target.mTvSs = null;
    target.mRecyclerViewLs = null;
    target.mRecyclerViewRm = null;
  }
}
