/*
 * Lists service templates. Each row shows a title, price text and logo, plus share, edit and
 * delete icons. Edit opens StartServiceActivity with the whole item as JSON under "data". Delete
 * and share do not act on their own: they send broadcasts with the item's ss_id and type "0" for a
 * registered receiver to handle. The share icon's background shows status 0 or 1, and its
 * broadcast carries the other status as "msg".
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ServiceManageModel;
import com.obrato.laoqiaotou.ui.StartServiceActivity;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.List;

/**
 * 服务模板列表
 */
public class ShopManagementOneAdapter extends BaseQuickAdapter<ServiceManageModel.servicelist, BaseViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    private Context context;


    public ShopManagementOneAdapter(@LayoutRes int layoutResId, @Nullable List<ServiceManageModel.servicelist> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Listeners are replaced on every bind, so a recycled row's icons always act on the item it
     * now shows.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ServiceManageModel.servicelist item) {

        helper.setText(R.id.iss_tv_title, item.getTitle());
        helper.setText(R.id.iss_tv_price, item.getPrice_detail() );

        GlideUtils.loadViewHolder(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_image));

        ImageView iv_share = helper.getView(R.id.iv_share);

        ImageView iv_edit = helper.getView(R.id.iv_edit);

        ImageView iv_delete = helper.getView(R.id.iv_delete);

        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // fastjson serialises the full item, so StartServiceActivity gets every field
                // under "data" rather than an id.
                bundle.putString("data", JSON.toJSONString(item));
                IntentUtils.gotoActivity(context, StartServiceActivity.class, bundle);
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent();
                // The ss_id goes under "data", and type "0" tells the receiver these are
                // templates; ShopManagementTwoAdapter sends "1".
                intent.putExtra("data", item.getSs_id());
                intent.putExtra("type","0");
                intent.setAction("com.android.hrnet.action.ACTION_DELETE_DATA");
                context.sendBroadcast(intent);
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent();
                intent.putExtra("data", item.getSs_id());
                // Asks the receiver to flip the status: 0 sends "1" and 1 sends "0", while any
                // other status sends no "msg" extra.
                if (item.getStatus() == 0) {
                    intent.putExtra("msg", "1");
                } else if (item.getStatus() == 1) {
                    intent.putExtra("msg", "0");
                }
                intent.putExtra("type","0");
                intent.setAction("com.android.hrnet.action.ACTION_SERVER_DATA");
                context.sendBroadcast(intent);

            }
        });

        // For a status other than 0 or 1 the background is left as an earlier bind set it.
        if (item.getStatus() == 0) {
            iv_share.setBackgroundResource(R.mipmap.ic_service_share);
        } else if (item.getStatus() == 1) {
            iv_share.setBackgroundResource(R.mipmap.ic_service_share1);
        }


    }


    /**
     * Does nothing; the per-icon listeners set in convert handle all clicks.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns false, so long presses are not consumed.
        return false;
    }
}
