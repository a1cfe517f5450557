/*
 * Binds each main order row: order number, styled total, cancel and pay child clicks, and a nested
 * vertical list of its goods. For group-buy orders (go_is_tg 1), a label is set. While the parsed
 * end time is still ahead and places remain, a countdown replaces the order-number text.
 * Flash-sale orders get a different label. The adapter also registers itself as the child-click
 * listener of every inner goods adapter, so those taps arrive at its onItemChildClick.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListAModel;
import com.obrato.laoqiaotou.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderCenterOneAdapter extends BaseQuickAdapter<UserGoodsOrderListAModel.orderList, BaseViewHolder>implements BaseQuickAdapter.OnItemChildClickListener{
    private Context context;

    public OrderCenterOneAdapter(int layoutResId, List<UserGoodsOrderListAModel.orderList> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGoodsOrderListAModel.orderList item) {
        helper.setText(R.id.ioct_tv_zddh, (TextUtils.concat("主订单号: ", item.getOrderno())).toString());
        // The total is styled by returnSpannable, which colours from character index 4 onward.
        // Where that split falls therefore depends on the length of the hj string.
        helper.setText(R.id.ioco_tv_total_price, returnSpannable(TextUtils.concat(context.getResources().getString(R.string.hj)," : ", item.getGo_amout()).toString()));
        helper.addOnClickListener(R.id.ioct_tv_qx);
        helper.addOnClickListener(R.id.ioct_tv_qfk);
        RecyclerView  rv = helper.getView(R.id.ioco_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // always shows only this item's goods.
        OrderCenterOneInnerFragmentAdapter moreItemGoodsAdapter = new OrderCenterOneInnerFragmentAdapter(R.layout.item_order_center_two,item.getGoods_order_childList(),context);
        rv.setAdapter(moreItemGoodsAdapter);
        moreItemGoodsAdapter.setOnItemChildClickListener(this);

        TextView tv_hd = helper.getView(R.id.tv_hd);

        // go_is_tg takes precedence: an order flagged for both group buy and flash sale gets only
        // the group-buy label.
        if (item.getGo_is_tg() == 1) {
            tv_hd.setText("【拼团中】");
            if (item.getGo_tg_endtime()!=null){
                Date endDate  = TimeUtils.string2Date(item.getGo_tg_endtime());
                Date nowDate = new Date();
                // Nothing is shown if the end time is null, fails to parse, or has already passed.
                // In those cases the order number set above stays visible.
                if (endDate != null && endDate.getTime()>nowDate.getTime()){
                    SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
                    long diff ;
                    long day = 0;
                    long hour = 0;
                    long min = 0;
                    long sec = 0;
                    // remaining time until the group purchase ends, split into days/hours/minutes/seconds
                    diff = endDate.getTime() - new Date().getTime();
                    // For example, diff 90,061,000 ms gives 90,061,000 / 86,400,000 = 1 day. Then
                    // 25 hours - 24 = 1 hour, 1501 minutes - 1440 - 60 = 1 minute, and 90061 s -
                    // 86400 - 3600 - 60 = 1 second.
                    day = diff / (24 * 60 * 60 * 1000);
                    hour = (diff / (60 * 60 * 1000) - day * 24);
                    min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
                    sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                    // With go_tg_sum 5 and go_tg_join_sum 3, the text reads "还差2人拼成…". The
                    // countdown is computed once per bind and only changes when the row is bound
                    // again.
                    int surplus_pintuan_num = item.getGo_tg_sum() - item.getGo_tg_join_sum();
                    if (surplus_pintuan_num>0){

                        // This overwrites the order-number text set at the top of convert.
                        helper.setText(R.id.ioct_tv_zddh,"还差"+ surplus_pintuan_num +"人拼成，倒计时"+day+"天"+hour+"小时"+min+"分钟"+sec+"秒");

                    }
                }

            }
        }else if (item.getGo_is_qg() == 1) {
            tv_hd.setText("【抢购中】");
        }
    }
    /**
     * The span runs from index 4 to the end, so the input must be at least 4 characters; a shorter
     * string makes setSpan throw.
     */
    private SpannableString returnSpannable(String targetString) {
        SpannableString styledText = new SpannableString(targetString);
        styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)),4, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
