/*
 * Binds the views of ActivityListActivity. The constructors look up each view by its id in the
 * source view and assign it to the matching field, and unbind clears those fields again.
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

public class ActivityListActivity_ViewBinding implements Unbinder {
    private ActivityListActivity target;

    @UiThread
    public ActivityListActivity_ViewBinding(ActivityListActivity target) {
        // The one-argument constructor uses the window's decor view as the source, so the whole
        // screen is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityListActivity_ViewBinding(ActivityListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has a different type.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.aal_iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvWdhd = Utils.findRequiredViewAsType(source, R.id.aal_tv_wdhd, "field 'mTvWdhd'", TextView.class);
        target.mTvHdfl = Utils.findRequiredViewAsType(source, R.id.aal_tv_hdfl, "field 'mTvHdfl'", TextView.class);
        target.mTvXzsj = Utils.findRequiredViewAsType(source, R.id.aal_tv_xzsj, "field 'mTvXzsj'", TextView.class);
        target.mEtSsnr = Utils.findRequiredViewAsType(source, R.id.aal_et_ssnr, "field 'mEtSsnr'", EditText.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityListActivity target = this.target;
        // Bindings can be cleared only once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the activity's references to its views after unbinding.
        target.mIvBack = null;
        target.mTvWdhd = null;
        target.mTvHdfl = null;
        target.mTvXzsj = null;
        target.mEtSsnr = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
