/*
 * Butter Knife view binding for SearchShopZoneActivity that fills nine view fields from the
 * layout: a back ImageView, five TextViews, a SwipeRefreshLayout, a RecyclerView and an EditText.
 * With no source view it searches the activity's window decor view. Each required lookup fails
 * with an error naming the field when its id is absent. unbind throws on a second call because it
 * clears target first, then nulls all nine fields.
 */
package com.obrato.laoqiaotou.ui;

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

public class SearchShopZoneActivity_ViewBinding implements Unbinder {
  private SearchShopZoneActivity target;

  @UiThread
  public SearchShopZoneActivity_ViewBinding(SearchShopZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopZoneActivity_ViewBinding(SearchShopZoneActivity target, View source) {
    this.target = target;

    // The back icon is found by an id with a titleview_ prefix, so the layout must contain a view
    // with that id even though no TitleView field is bound.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.titleview_iv_left_back, "field 'mIvBack'", ImageView.class);
    target.mTvZh = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'mTvZh'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvHp = Utils.findRequiredViewAsType(source, R.id.tv_hp, "field 'mTvHp'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Ids with different prefixes (fshp_, fsg_) all resolve within the same source view.
    target.mTvSs = Utils.findRequiredViewAsType(source, R.id.fshp_tv_ss, "field 'mTvSs'", TextView.class);
    target.mEtSearchGoods = Utils.findRequiredViewAsType(source, R.id.fsg_et_search_goods, "field 'mEtSearchGoods'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvZh = null;
    target.mTvNum = null;
    target.mTvHp = null;
    target.mTvPrice = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvSs = null;
    target.mEtSearchGoods = null;
  }
}
