/*
 * Connects SearchGoodsActivity's view fields to the views in its layout, and clears them again on
 * unbind. The constructor looks up each id under the given root and casts it to the field's type.
 * The quoted field name is used in the error if a view is missing or has the wrong type. unbind
 * sets the same fields to null and may be called only once.
 */
package com.obrato.laoqiaotou.activitynew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
  private SearchGoodsActivity target;

  @UiThread
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
    // With no root given, the window's decor view is searched, since it holds the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.titleview_iv_left_back, "field 'mIvBack'", ImageView.class);
    target.mEtSearchGoods = Utils.findRequiredViewAsType(source, R.id.fsg_et_search_goods, "field 'mEtSearchGoods'", EditText.class);
    target.mTvSs = Utils.findRequiredViewAsType(source, R.id.fshp_tv_ss, "field 'mTvSs'", TextView.class);
    target.mTvXl = Utils.findRequiredViewAsType(source, R.id.fsg_tv_xl, "field 'mTvXl'", TextView.class);
    target.mTvJg = Utils.findRequiredViewAsType(source, R.id.fsg_tv_jg, "field 'mTvJg'", TextView.class);
    target.mTvHp = Utils.findRequiredViewAsType(source, R.id.fsg_tv_hp, "field 'mTvHp'", TextView.class);
    target.mIvChangeList = Utils.findRequiredViewAsType(source, R.id.fssg_iv_change_listtype, "field 'mIvChangeList'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGoodsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mIvBack = null;
    target.mEtSearchGoods = null;
    target.mTvSs = null;
    target.mTvXl = null;
    target.mTvJg = null;
    target.mTvHp = null;
    target.mIvChangeList = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
