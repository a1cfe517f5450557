/*
 * Fills the @BindView fields of SearchShopActivity from a view tree and clears them again. The
 * one-argument constructor searches the activity's window decor view, so the layout must already
 * be set. Each lookup needs a view with that id and type and throws otherwise, naming the field in
 * its message. unbind sets all eight fields to null and drops the activity reference.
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

public class SearchShopActivity_ViewBinding implements Unbinder {
  private SearchShopActivity target;

  @UiThread
  public SearchShopActivity_ViewBinding(SearchShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopActivity_ViewBinding(SearchShopActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.titleview_iv_left_back, "field 'mIvBack'", ImageView.class);
    target.mEtSearchGoods = Utils.findRequiredViewAsType(source, R.id.fsg_et_search_goods, "field 'mEtSearchGoods'", EditText.class);
    target.mTvSs = Utils.findRequiredViewAsType(source, R.id.fshp_tv_ss, "field 'mTvSs'", TextView.class);
    target.mTvXl = Utils.findRequiredViewAsType(source, R.id.fsg_tv_xl, "field 'mTvXl'", TextView.class);
    target.mTvHp = Utils.findRequiredViewAsType(source, R.id.fsg_tv_hp, "field 'mTvHp'", TextView.class);
    target.mIvChangeList = Utils.findRequiredViewAsType(source, R.id.fssg_iv_change_listtype, "field 'mIvChangeList'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopActivity target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtSearchGoods = null;
    target.mTvSs = null;
    target.mTvXl = null;
    target.mTvHp = null;
    target.mIvChangeList = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
