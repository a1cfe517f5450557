/*
 * Binds service rows for the management header list. Each row shows a title coloured by audit
 * state, the price text, the logo and a share icon chosen by status. Share, edit and delete taps
 * go out as child clicks. The View click and long-click methods the class implements do nothing in
 * the code shown.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ServiceManageModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class ServiceManageHeaderAdapter extends BaseQuickAdapter<ServiceManageModel.servicelist, BaseViewHolder> implements View.OnClickListener,View.OnLongClickListener {

    private Context context;

    public ServiceManageHeaderAdapter(@LayoutRes int layoutResId, @Nullable List<ServiceManageModel.servicelist> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceManageModel.servicelist item) {

        helper.setText(R.id.iss_tv_title, item.getTitle());
        // price_detail is shown as given, with no currency prefix added here.
        helper.setText(R.id.iss_tv_price, item.getPrice_detail());
        GlideUtils.loadViewHolder(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_image));
        ImageView ivShare = helper.getView(R.id.iv_share);
        TextView tvTitle = helper.getView(R.id.iss_tv_title);

        // Every value other than 0 or 1, for example 2 or -1, falls into the last colour.
        if (item.getIs_audit() == 0) {
//                审核中
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_ff6839));
        } else if (item.getIs_audit() == 1) {
//                审核通过
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_4fd32b));
        } else {
//                审核不通过
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_ff0019));
        }
        helper.addOnClickListener(R.id.iv_share);
        helper.addOnClickListener(R.id.iv_edit);
        helper.addOnClickListener(R.id.iv_delete);
        // As in the title colour, only 1 and 0 are handled, so other status values keep the
        // recycled icon background.
        if(item.getStatus() == 1){
            ivShare.setBackgroundResource(R.mipmap.ic_service_share);
        }else if(item.getStatus() == 0){
            ivShare.setBackgroundResource(R.mipmap.ic_service_share1);
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {


        // Returning false means the long press is not consumed.
        return false;
    }

}
