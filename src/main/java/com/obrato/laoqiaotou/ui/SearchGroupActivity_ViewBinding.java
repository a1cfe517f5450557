/*
 * Binds SearchGroupActivity's three annotated view fields to views found by ID, searching the
 * window's decor view unless another root is given, and clears them again on unbind. Each lookup
 * is required, so a missing view or one of the wrong type fails at bind time rather than later.
 */
package com.obrato.laoqiaotou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;

public class SearchGroupActivity_ViewBinding implements Unbinder {
	private SearchGroupActivity target;

	@UiThread
	public SearchGroupActivity_ViewBinding(SearchGroupActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SearchGroupActivity_ViewBinding(SearchGroupActivity target, View source) {
		this.target = target;

		target.mIvBack = Utils.findRequiredViewAsType(source, R.id.titleview_iv_left_back, "field 'mIvBack'",
				ImageView.class);
		target.mEtSearchGoods = Utils.findRequiredViewAsType(source, R.id.fsg_et_search_goods, "field 'mEtSearchGoods'",
				EditText.class);
		target.mTvSs = Utils.findRequiredViewAsType(source, R.id.fshp_tv_ss, "field 'mTvSs'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchGroupActivity target = this.target;
		// A second unbind throws, because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIvBack = null;
		target.mEtSearchGoods = null;
		target.mTvSs = null;
	}
}
