/*
 * Binds the bulletin detail screen's title bar and web view into the activity's fields and nulls
 * them on unbind.
 */
package com.obrato.laoqiaotou.activitynew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.widget.ProgressWebView;
import com.obrato.laoqiaotou.widget.TitleView;

public class BulletinboardDetailActivity_ViewBinding implements Unbinder {
  private BulletinboardDetailActivity target;

  @UiThread
  public BulletinboardDetailActivity_ViewBinding(BulletinboardDetailActivity target) {
    // Uses the decor view as the search root, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BulletinboardDetailActivity_ViewBinding(BulletinboardDetailActivity target, View source) {
    this.target = target;

    // Both ids are required, so a missing one fails at bind time rather than later as a null
    // field.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitleView'", TitleView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BulletinboardDetailActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mWebView = null;
  }
}
