/*
 * Binds shop entries to tiles with a rounded logo and a name. Each logo's height is derived from
 * the screen width, so four tiles fit across. Logo taps are registered as child clicks for the
 * host's listener.
 */
package com.obrato.laoqiaotou.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ConvTypeShopModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class NewConvenientAdapter extends BaseQuickAdapter<ConvTypeShopModel.telList, BaseViewHolder> {
    private Context context;
    public NewConvenientAdapter(int layoutResId, List<ConvTypeShopModel.telList> datas, Context context) {
        super(layoutResId, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConvTypeShopModel.telList item) {
        ImageView inc_iv_logo = helper.getView(R.id.inc_iv_logo);
        TextView inc_tv_shop_name = helper.getView(R.id.inc_tv_shop_name);
        // The context is cast to Activity here, so the adapter must be built with an Activity.
        GlideUtils.loadRoundImageViewViewHolder((Activity) context,item.getLogo(),inc_iv_logo,5);
        inc_tv_shop_name.setText(item.getName());
        ViewGroup.LayoutParams params= inc_iv_logo.getLayoutParams();
        // The params object is edited in place, and the new height applies on the next layout
        // pass. At 1080px wide with 100dp at 300px, (1080 - 300) / 4 = 195px.
        params.height=(AppUtils.getScreenWidth(context)-AppUtils.dp2px(100,context))/4;
        helper.addOnClickListener(R.id.inc_iv_logo);
    }

}
