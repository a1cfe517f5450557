/*
 * Lists a second kind of service item with the same row layout as ShopManagementOneAdapter. The
 * price is shown as "¥" plus q_price. Edit opens UpserviceActivity with only the item's ssq_id.
 * Delete and share send the same broadcast actions, but with the ssq_id and type "1". The share
 * icon's background and the status-flip "msg" follow the same 0/1 rules.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ServiceManageModel;
import com.obrato.laoqiaotou.ui.UpserviceActivity;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.List;

public class ShopManagementTwoAdapter extends BaseQuickAdapter<ServiceManageModel.qservicelist, BaseViewHolder> {

    private Context context;

    public ShopManagementTwoAdapter(@LayoutRes int layoutResId, @Nullable List<ServiceManageModel.qservicelist> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServiceManageModel.qservicelist item) {

        helper.setText(R.id.iss_tv_title, item.getTitle());
        // Example: a q_price of 99.5 becomes "¥99.5"; TextUtils.concat returns a CharSequence,
        // which setText accepts.
        helper.setText(R.id.iss_tv_price, TextUtils.concat("¥", String.valueOf(item.getQ_price())));

        GlideUtils.loadViewHolder(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_image));

        ImageView iv_share = helper.getView(R.id.iv_share);
        ImageView iv_edit = helper.getView(R.id.iv_edit);
        ImageView iv_delete = helper.getView(R.id.iv_delete);

        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // UpserviceActivity loads the offer to edit from its ssq_id under "msg".
                bundle.putString("msg", item.getSsq_id());
                IntentUtils.gotoActivity(context, UpserviceActivity.class, bundle);
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                // The ssq_id and type "1" let the delete receiver tell this item from a template,
                // which uses type "0".
                intent.putExtra("data", item.getSsq_id());
                intent.putExtra("type","1");
                intent.setAction("com.android.hrnet.action.ACTION_DELETE_DATA");
                context.sendBroadcast(intent);
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.putExtra("data", item.getSsq_id());
                // Status 0 sends "1" and status 1 sends "0"; any other status sends no "msg".
                if (item.getStatus() == 0) {
                    intent.putExtra("msg", "1");
                } else if (item.getStatus() == 1) {
                    intent.putExtra("msg", "0");
                }
                intent.putExtra("type","1");
                intent.setAction("com.android.hrnet.action.ACTION_SERVER_DATA");
                context.sendBroadcast(intent);

            }
        });


        // Only statuses 0 and 1 change the icon; for any other status a recycled row keeps its
        // earlier background.
        if (item.getStatus() == 0) {
            iv_share.setBackgroundResource(R.mipmap.ic_service_share);
        } else if (item.getStatus() == 1) {
            iv_share.setBackgroundResource(R.mipmap.ic_service_share1);
        }
    }
}
