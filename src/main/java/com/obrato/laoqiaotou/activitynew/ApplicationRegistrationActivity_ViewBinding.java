/*
 * Binds the title view, the name and phone inputs and the confirm button of
 * ApplicationRegistrationActivity by view id, and clears those fields again in unbind.
 */
package com.obrato.laoqiaotou.activitynew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.widget.TitleView;

public class ApplicationRegistrationActivity_ViewBinding implements Unbinder {
    private ApplicationRegistrationActivity target;

    @UiThread
    public ApplicationRegistrationActivity_ViewBinding(ApplicationRegistrationActivity target) {
        // With no source given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplicationRegistrationActivity_ViewBinding(ApplicationRegistrationActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'mTitleView'", TitleView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.aar_tv_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.aar_et_sjhm, "field 'mEtPhone'", EditText.class);
        target.mTvSure = Utils.findRequiredViewAsType(source, R.id.aar_tv_sure, "field 'mTvSure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplicationRegistrationActivity target = this.target;
        // unbind may run only once. After the first call target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are set to null so the activity stops holding its views.
        target.mTitleView = null;
        target.mEtName = null;
        target.mEtPhone = null;
        target.mTvSure = null;
    }
}
