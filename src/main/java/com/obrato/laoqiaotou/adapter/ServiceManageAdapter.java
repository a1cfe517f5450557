/*
 * Binds rows of managed services: title, a price prefixed with "¥", the logo, and a share icon
 * whose image depends on status. Share, edit and delete are registered as child clicks, so a
 * single host listener tells the actions apart by view id.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ServiceManageModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class ServiceManageAdapter extends BaseQuickAdapter<ServiceManageModel.qservicelist, BaseViewHolder> {

    private Context context;

    public ServiceManageAdapter(@LayoutRes int layoutResId, @Nullable List<ServiceManageModel.qservicelist> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceManageModel.qservicelist item) {

        helper.setText(R.id.iss_tv_title, item.getTitle());
        // The numeric q_price is turned into text with String.valueOf and shown directly after "¥"
        // with no space.
        helper.setText(R.id.iss_tv_price, TextUtils.concat("¥", String.valueOf(item.getQ_price())));
        GlideUtils.loadViewHolder(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_image));
        ImageView ivShare = helper.getView(R.id.iv_share);
        helper.addOnClickListener(R.id.iv_share);
        helper.addOnClickListener(R.id.iv_edit);
        helper.addOnClickListener(R.id.iv_delete);
            // Only status 1 and 0 set an image. Any other status leaves whatever background the
            // recycled view had from its previous row.
            if(item.getStatus() == 1){
                ivShare.setBackgroundResource(R.mipmap.ic_service_share);
            }else if(item.getStatus() == 0){
                ivShare.setBackgroundResource(R.mipmap.ic_service_share1);
            }

    }
}
