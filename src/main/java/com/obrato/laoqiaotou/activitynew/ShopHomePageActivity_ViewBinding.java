/*
 * Connects a ShopHomePageActivity to the views of its layout through ButterKnife's Unbinder
 * contract. The constructor looks up fourteen views by resource id and writes each into the
 * matching field of the activity. unbind sets the same fields back to null. The binding keeps the
 * activity until unbind runs, and a second unbind throws.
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

public class ShopHomePageActivity_ViewBinding implements Unbinder
{
  /**
   * Activity being filled; set to null by the first unbind, which is what the repeat check tests.
   */
  private ShopHomePageActivity target;

  @UiThread
  public ShopHomePageActivity_ViewBinding(ShopHomePageActivity target)
  {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHomePageActivity_ViewBinding(ShopHomePageActivity target, View source)
  {
    this.target = target;
    // Each lookup finds the id under source and casts the view to the given class.
    // findRequiredViewAsType throws when the view is missing or has another type, and the
    // description string names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.titleview_iv_left_back, "field 'mIvBack'", ImageView.class);
    target.mIvShopLogo = Utils.findRequiredViewAsType(source, R.id.fsdr_civ_shop, "field 'mIvShopLogo'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.fsdr_tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvShopPhone = Utils.findRequiredViewAsType(source, R.id.fsdr_tv_shop_phone, "field 'mTvShopPhone'", TextView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.fsdr_tv_sc, "field 'mTvCollect'", TextView.class);
    target.mEtSearchGoods = Utils.findRequiredViewAsType(source, R.id.fsg_et_search_goods, "field 'mEtSearchGoods'", EditText.class);
    target.mTvSs = Utils.findRequiredViewAsType(source, R.id.fshp_tv_ss, "field 'mTvSs'", TextView.class);
    target.mTvZh = Utils.findRequiredViewAsType(source, R.id.fsg_tv_zh, "field 'mTvZh'", TextView.class);
    target.mTvXl = Utils.findRequiredViewAsType(source, R.id.fsg_tv_xl, "field 'mTvXl'", TextView.class);
    target.mTvJg = Utils.findRequiredViewAsType(source, R.id.fsg_tv_jg, "field 'mTvJg'", TextView.class);
    target.mTvHp = Utils.findRequiredViewAsType(source, R.id.fsg_tv_hp, "field 'mTvHp'", TextView.class);
    target.mIvChangeList = Utils.findRequiredViewAsType(source, R.id.fssg_iv_change_listtype, "field 'mIvChangeList'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // this.target is cleared before any field is reset, so a repeated unbind fails at the null
    // check instead of running twice.
    ShopHomePageActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling each bound field drops the activity's references to the views it was given.
    target.mIvBack = null;
    target.mIvShopLogo = null;
    target.mTvShopName = null;
    target.mTvShopPhone = null;
    target.mTvCollect = null;
    target.mEtSearchGoods = null;
    target.mTvSs = null;
    target.mTvZh = null;
    target.mTvXl = null;
    target.mTvJg = null;
    target.mTvHp = null;
    target.mIvChangeList = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
