/*
 * Binds each user service entry of a type-detail list to one row showing avatar, nickname, service
 * title, time and price, and reports taps on the hire button to the host as a child click.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetTypeDetailModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GetTypeDetailAdapter extends BaseQuickAdapter<GetTypeDetailModel.user_serviceList, BaseViewHolder> {
    private Context context;

    public GetTypeDetailAdapter(int layoutResId, List<GetTypeDetailModel.user_serviceList> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTypeDetailModel.user_serviceList item) {
        // The avatar is loaded through the customer-style Glide helper into a circular image view.
        GlideUtils.loadCustomerViewHolder(context, item.getUser_head()
                , (CircleImageView) helper.getView(R.id.igd_civ_image));
        helper.setText(R.id.igd_tv_shop_name, item.getNick());
        helper.setText(R.id.igd_tv_service_content, item.getTitle());
        helper.setText(R.id.igd_tv_service_time, item.getAddtime());
        // The price gets a yen sign and a space in front, so a price of 30 reads "¥ 30".
        helper.setText(R.id.igd_tv_price, TextUtils.concat("¥ ", item.getPrice()));
        helper.addOnClickListener(R.id.igd_tv_employed);
    }
}
