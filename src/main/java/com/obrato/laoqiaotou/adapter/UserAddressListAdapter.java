/*
 * Binds the user's address rows with name, phone, a postcode line after a string-resource prefix,
 * and the trimmed region joined to the details. The default badge changes its look by
 * ua_is_default. The edit, delete, badge and whole-row views are registered so that the owner's
 * item-child-click listener receives their taps. When type is 1, delete is hidden on every row.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetUserAddressListModel;

import java.util.List;

public class UserAddressListAdapter extends BaseQuickAdapter<GetUserAddressListModel, BaseViewHolder> {
   private Context context;
   private int type;
    public UserAddressListAdapter( Context context,int layoutResId, List<GetUserAddressListModel> data,int type) {
        super(layoutResId, data);
        this.context=context;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserAddressListModel item) {
        helper.setText(R.id.ia_tv_name, item.getUa_name());
        helper.setText(R.id.ia_tv_tel_number, item.getUa_tel());
        helper.setText(R.id.ia_iv_unicode, TextUtils.concat(context.getResources().getString(R.string.yb),item.getUa_code()));
        helper.setText(R.id.ia_iv_detail_address, TextUtils.concat(item.getRegion_desc().trim(),item.getUa_details()));

        TextView swmr = (TextView) helper.getView(R.id.ial_tv_swmr);
        // Only a non-default row (0) makes the badge clickable as a set-default action, and a
        // default row (1) shows the red label without registering it. Any other value leaves the
        // badge as the recycled view had it.
        if (0==item.getUa_is_default()) {
            swmr.setTextColor(ContextCompat.getColor(context, R.color.color_888888));
            swmr.setText(context.getResources().getString(R.string.swmr));
            swmr.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_trans_888888_stroke_60));
            helper.addOnClickListener(R.id.ial_tv_swmr);
        }else if(1==item.getUa_is_default()){
            swmr.setTextColor(ContextCompat.getColor(context, R.color.color_FF0000));
            swmr.setText(context.getResources().getString(R.string.mrdz));
            swmr.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_trans_ff0000_stroke_60));
        }
        helper.addOnClickListener(R.id.ia_tv_edite);
        helper.addOnClickListener(R.id.ia_tv_delete);
        helper.addOnClickListener(R.id.ial_ll_parent);
        //type为1时隐藏删除按钮
        TextView tv_delete = (TextView) helper.getView(R.id.ia_tv_delete);
        // Delete is never made visible again here, which holds because type is fixed for the
        // adapter's life and so every row gets the same visibility.
        if (type==1) {
            tv_delete.setVisibility(View.GONE);
        }

    }
}
