/*
 * Binds one goods row inside a shop row: image, name, price, quantity and postage. The postage
 * shown depends on its parent shop's send style, which the outer adapter changes.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetConfirmOrderListModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class ConfirmOrderInnerAdapter extends BaseQuickAdapter<GetConfirmOrderListModel.list.orderList.goodsList, BaseViewHolder> {

    private Context context;
    /**
     * The parent shop entry, read on each bind so a rebind shows its current send style.
     */
    private GetConfirmOrderListModel.list.orderList orderList;

    ConfirmOrderInnerAdapter(Context context, int layoutResId, List<GetConfirmOrderListModel.list.orderList.goodsList> data, GetConfirmOrderListModel.list.orderList orderList) {
        super(layoutResId, data);
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetConfirmOrderListModel.list.orderList.goodsList item) {
        GlideUtils.loadViewHolder(context, item.getGoods_logo(), (ImageView) helper.getView(R.id.isp_iv_img));
        helper.setText(R.id.isp_tv_title, item.getGoods_name());
        helper.setText(R.id.isp_tv_price, TextUtils.concat("¥ ", item.getGs_price()));
        helper.setText(R.id.isp_tv_number, TextUtils.concat("X", String.valueOf(item.getCart_sum())));
        // Send style 2 shows postage as "0.00", matching the activity subtracting the shop's
        // postage sum from the total.
        if (orderList.getGoc_send_style() == 2) {
            String str = "运费<font color='#FF0000'>" + "0.00" + "</font>";
            helper.setText(R.id.isp_tv_yf, Html.fromHtml(str));
        } else {
            String str = "运费<font color='#FF0000'>" + item.getGoods_postage() + "</font>";
            helper.setText(R.id.isp_tv_yf, Html.fromHtml(str));
        }

    }

}
