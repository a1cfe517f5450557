/*
 * Binds service rows with contact, title, add time, price after a ¥ sign, and picture. Tapping a
 * row's tv_ok view posts an EventBusModel that carries that row's us_id as a string under a fixed
 * action tag, and leaves the reaction to whatever subscribes on the event bus.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.ShopuserServiceModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class ShopuserServiceAdapter extends BaseQuickAdapter<ShopuserServiceModel.list, BaseViewHolder> {
    private Context context;
    public ShopuserServiceAdapter(int layoutResId, List<ShopuserServiceModel.list> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopuserServiceModel.list item) {
        helper.setText(R.id.tv_name,item.getContact());
        helper.setText(R.id.tv_content,item.getTitle());
        helper.setText(R.id.tv_time,item.getAddtime());
        helper.setText(R.id.tv_price,"￥" +item.getPrice());
        GlideUtils.loadCustomerViewHolder(context,item.getPic(),((ImageView)helper.getView(R.id.iv_image)));
        TextView tvOk = helper.getView(R.id.tv_ok);
        // The listener is replaced on every bind and captures the final item, so a recycled view
        // always reports the us_id of the row it currently shows.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusModel eventBusModel = new EventBusModel();
                eventBusModel.setData(String.valueOf(item.getUs_id()));
                eventBusModel.setTag("com.android.hrnet.action.ACTION_DATA");
                EventBusUtils.sendEvent(eventBusModel);
            }
        });
    }
}
