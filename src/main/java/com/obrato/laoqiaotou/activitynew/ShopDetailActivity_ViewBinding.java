/*
 * Connects a ShopDetailActivity to the views of its layout through ButterKnife's Unbinder
 * contract. The constructor looks up fifteen views by resource id and writes each one into a field
 * of the activity. unbind later sets those same fields back to null. The binding keeps a reference
 * to the activity until unbind runs, and unbind may run only once.
 */
package com.obrato.laoqiaotou.activitynew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.widget.TitleView;

public class ShopDetailActivity_ViewBinding implements Unbinder
{
  /**
   * Activity whose fields are filled. It is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private ShopDetailActivity target;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target)
  {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target, View source)
  {
    this.target = target;
    // Each lookup searches source for the id and casts the view to the given class.
    // findRequiredViewAsType throws if the view is absent or of another type, using the
    // description string to name the field.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitleView'", TitleView.class);
    target.mIvShopLogo = Utils.findRequiredViewAsType(source, R.id.fsdr_civ_shop, "field 'mIvShopLogo'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.fsdr_tv_shop_name, "field 'mTvShopName'", TextView.class);
    // Field names and ids differ here: mTvCollect receives the view with id fsdr_tv_region, and
    // the next three fields receive views with adi_ ids.
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.fsdr_tv_region, "field 'mTvCollect'", TextView.class);
    target.mTvSpms = Utils.findRequiredViewAsType(source, R.id.adi_tv_trade_number, "field 'mTvSpms'", TextView.class);
    target.mTvFwtd = Utils.findRequiredViewAsType(source, R.id.adi_tv_attitude, "field 'mTvFwtd'", TextView.class);
    target.mTvFhsd = Utils.findRequiredViewAsType(source, R.id.adi_tv_quality, "field 'mTvFhsd'", TextView.class);
    target.mTvDpdz = Utils.findRequiredViewAsType(source, R.id.fsdr_tv_dpdz, "field 'mTvDpdz'", TextView.class);
    target.mTvKf = Utils.findRequiredViewAsType(source, R.id.fsdr_tv_kf, "field 'mTvKf'", TextView.class);
    target.mTvBh = Utils.findRequiredViewAsType(source, R.id.fsdr_tv_bh, "field 'mTvBh'", TextView.class);
    target.mTvSsdq = Utils.findRequiredViewAsType(source, R.id.fsdr_tv_ssdq, "field 'mTvSsdq'", TextView.class);
    target.mTvXxdz = Utils.findRequiredViewAsType(source, R.id.fsdr_tv_xxdz, "field 'mTvXxdz'", TextView.class);
    target.mTvZcsj = Utils.findRequiredViewAsType(source, R.id.fsdr_tv_zcsj, "field 'mTvZcsj'", TextView.class);
    target.mTvKfdh = Utils.findRequiredViewAsType(source, R.id.fsdr_tv_kfdh, "field 'mTvKfdh'", TextView.class);
    target.mTvDpjj = Utils.findRequiredViewAsType(source, R.id.fsdr_tv_dpjj, "field 'mTvDpjj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // The target is copied to a local and this.target is cleared before the fields are reset, so a
    // second unbind hits the null check and throws.
    ShopDetailActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling every bound field drops the activity's references to the views of its layout.
    target.mTitleView = null;
    target.mIvShopLogo = null;
    target.mTvShopName = null;
    target.mTvCollect = null;
    target.mTvSpms = null;
    target.mTvFwtd = null;
    target.mTvFhsd = null;
    target.mTvDpdz = null;
    target.mTvKf = null;
    target.mTvBh = null;
    target.mTvSsdq = null;
    target.mTvXxdz = null;
    target.mTvZcsj = null;
    target.mTvKfdh = null;
    target.mTvDpjj = null;
  }
}
