/*
 * Binds referrer rows with a square logo, a nickname and a delete button whose tap is left to the
 * adapter's child-click callback.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.AddReferrerModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class AddTeamAdapter extends BaseQuickAdapter<AddReferrerModel.shopreferrerlist, BaseViewHolder> {
    private Context context;

    public AddTeamAdapter(@LayoutRes int layoutResId, @Nullable List<AddReferrerModel.shopreferrerlist> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, AddReferrerModel.shopreferrerlist item) {

        // Width and height both come from returnHeight(210), so the logo stays square whatever the
        // screen's aspect ratio; the existing params are changed in place.
        ViewGroup.LayoutParams layoutParams2 = helper.getView(R.id.ihsf_iv_image).getLayoutParams();
        layoutParams2.height = AppUtils.returnHeight(210, context);
        layoutParams2.width = AppUtils.returnHeight(210, context);
        GlideUtils.loadCustomerViewHolder(context, item.getLogo(), (ImageView) helper.getView(R.id.ihsf_iv_image));
        helper.setText(R.id.ihsf_tv_classify, item.getNick());


        // The adapter only exposes the delete tap; removing the referrer from the list is up to
        // whoever handles the child click.
        helper.addOnClickListener(R.id.iat_iv_delete);
    }
}
