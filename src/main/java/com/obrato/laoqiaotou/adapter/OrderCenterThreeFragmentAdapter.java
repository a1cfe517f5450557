/*
 * Binds whole orders to list items in three passes. The common fields are set first. Then the
 * constructor's type branch shows, hides, relabels and recolours the two action buttons and
 * registers their clicks. Last, the order's own group flag, and failing that its rush flag, picks
 * the badge text. A countdown line is written only for group orders whose end time parses, still
 * lies in the future, and that still lack members.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListAModel;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderCenterThreeFragmentAdapter extends BaseQuickAdapter<UserGoodsOrderListAModel.orderList, BaseViewHolder> {

    private Context context;
    // selects which action buttons are shown for each order (1 to 4)
    private int type;

    public OrderCenterThreeFragmentAdapter(int layoutResId, List<UserGoodsOrderListAModel.orderList> data, Context context, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, UserGoodsOrderListAModel.orderList orderList) {

        GlideUtils.loadViewHolder(context, orderList.getGoods_logo(), (ImageView) helper.getView(R.id.ioct_iv_logo));
        helper.setText(R.id.ioct_tv_title, orderList.getGoods_name());
        helper.setText(R.id.ioct_tv_style, orderList.getStyle());
        helper.setText(R.id.ioct_tv_time, TextUtils.concat("下单时间: ", orderList.getGoc_addtime()));
        helper.setText(R.id.ioct_tv_price, TextUtils.concat("¥", orderList.getGoc_price()));
        helper.setText(R.id.ioct_tv_number, TextUtils.concat("X", String.valueOf(orderList.getGoc_sum())));
        helper.addOnClickListener(R.id.ioct_ll_parent);
        TextView tvCkwl = helper.getView(R.id.ioct_tv_ckwl);
        TextView tvQrsh = helper.getView(R.id.ioct_tv_qrsh);

        // Type 1 hides both buttons. Type 2 only registers both for child clicks and leaves their
        // text and visibility as they are. A value outside 1 to 4 changes neither button.
        if (type == 1) {
            tvQrsh.setVisibility(View.GONE);
            tvCkwl.setVisibility(View.GONE);
        } else if (type == 2) {
            helper.addOnClickListener(R.id.ioct_tv_ckwl);
            helper.addOnClickListener(R.id.ioct_tv_qrsh);
        } else if (type == 3) {
            tvCkwl.setText(R.string.th);
            tvCkwl.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.ioct_tv_ckwl);

            // With type 3 the second button depends on getGoc_is_pj. The value 0 gives a red
            // stroked button that is registered for clicks; any other value gives a grey one with
            // no click registered here.
            if (orderList.getGoc_is_pj() == 0) {
                tvQrsh.setText(R.string.qpj);
                helper.addOnClickListener(R.id.ioct_tv_qrsh);
                tvQrsh.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_e62d2d_stroke_shape));
                tvQrsh.setTextColor(ContextCompat.getColor(context, R.color.color_E62D2D));
            } else {
                tvQrsh.setText(R.string.ypj);
                tvQrsh.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_808080_stroke_shape));
                tvQrsh.setTextColor(ContextCompat.getColor(context, R.color.color_808080));
            }
        } else if (type == 4) {
            tvCkwl.setVisibility(View.GONE);

            // With type 4 only status 4 gets the red style and every other status gets the grey
            // style. Neither case registers a click on this button.
            if (orderList.getGoc_status() == 4) {
                tvQrsh.setText(R.string.clz);
                tvQrsh.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_e62d2d_stroke_shape));
                tvQrsh.setTextColor(ContextCompat.getColor(context, R.color.color_E62D2D));
            } else {
                tvQrsh.setText(R.string.ywc);
                tvQrsh.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_808080_stroke_shape));
                tvQrsh.setTextColor(ContextCompat.getColor(context, R.color.color_808080));
            }
        }

        TextView tvHd = helper.getView(R.id.tv_hd);
        // The line is cleared up front so that only the group branch below can fill it. An order
        // that fails any check there shows an empty line.
        helper.setText(R.id.ioct_tv_zddh, "");
        if (orderList.getGo_is_tg() == 1) {//拼团
            tvHd.setText("【拼团中】");
            if (orderList.getGo_tg_endtime() != null) {

                Date endTime = TimeUtils.string2Date(orderList.getGo_tg_endtime());
                if (endTime != null && endTime.getTime() > new Date().getTime()) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The remaining milliseconds are split into whole days, hours, minutes and
                    // seconds by subtracting the larger units already counted. For 90,061,000 ms
                    // this gives 1 day, 1 hour, 1 minute and 1 second.
                    Long cha = (endTime.getTime() - new Date().getTime());
                    long mDay = cha / (1000 * 60 * 60 * 24);//天
                    long mHour = cha / (1000 * 60 * 60) - mDay * 24;//小时
                    long mMin = cha / (1000 * 60) - mDay * 24 * 60 - mHour * 60;//分钟
                    long mSecond = cha / 1000 - mDay * 24 * 60 * 60 - mHour * 60 * 60 - mMin * 60;//秒
                    int num = orderList.getGo_tg_sum() - orderList.getGo_tg_join_sum();
                    // num is the number of places still needed. When it is zero or negative, the
                    // text stays empty.
                    if (num > 0) {
                        helper.setText(R.id.ioct_tv_zddh, "还差" + num + "人拼成，倒计时" + mDay + "天" + mHour + "小时" + mMin + "分钟" + mSecond + "秒");
                    }
                }
            }
        } else if (orderList.getGo_is_qg() == 1) {//抢购
            tvHd.setText("【抢购中】");
        } else {
            tvHd.setText("");
        }

    }
}
