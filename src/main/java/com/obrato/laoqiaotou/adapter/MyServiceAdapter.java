/*
 * Binds service orders to rows showing the order number, both amounts, title, time, quantity and
 * logo. The status field, fixed at construction, decides how the tv_click action button is
 * labelled and wired. For statuses 2 to 4, BaseApplication.getLoginStyle() also affects that
 * choice. Status 1 adds a delete button and a pay action that opens AllPayActivity. Delete, status
 * 2, and status 3 with login style 0 send a broadcast for a registered receiver to handle. Status
 * 4 with login style 0 opens EvaluationActivity. The other handled cases show a grey label with no
 * listener.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.OrderListModel;
import com.obrato.laoqiaotou.ui.AllPayActivity;
import com.obrato.laoqiaotou.ui.EvaluationActivity;
import com.obrato.laoqiaotou.ui.ServiceLocationActivity;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.List;

public class MyServiceAdapter extends BaseQuickAdapter<OrderListModel.orderlist, BaseViewHolder> {
    private Context context;
    /**
     * Every row of one adapter shares this status, so recycled rows never mix branches. A list
     * with rows in different states needs separate adapters.
     */
    private int status;
    public MyServiceAdapter(Context context,int layoutResId, List<OrderListModel.orderlist> order,int status) {
        super(layoutResId, order);
        this.context = context;
        this.status=status;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderListModel.orderlist item) {
        helper.setText(R.id.tv_order,item.getOrderno());
        // tv_price takes getMoney() while tv_order_price takes getPrice(), so the two are
        // different fields.
        helper.setText(R.id.tv_price, "¥" + item.getMoney());
        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_time,item.getAddtime());
        helper.setText(R.id.tv_order_price,"¥" + item.getPrice());
        helper.setText(R.id.tv_num,"x"+String.valueOf(item.getNum()));
        GlideUtils.loadViewHolder(context,item.getLogo(),(ImageView)helper.getView(R.id.iv_logo));
        // Only status 1 touches tv_detele; the other statuses leave its visibility as the layout
        // defines it.
        if(status == 1){
            helper.getView(R.id.tv_detele).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_click, context.getString(R.string.order_qfk));
            helper.getView(R.id.tv_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString(BaseActivity.TAG, ServiceLocationActivity.class.getSimpleName().toString());
                    bundle.putString("msg", item.getOrderno());
                    IntentUtils.gotoActivity(context, AllPayActivity.class,bundle);
                }
            });
            helper.getView(R.id.tv_detele).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("data", item.getSo_id());
                    intent.putExtra("msg", String.valueOf(status));
                    // Delete, status 2 and status 3 all share this action string, with so_id as
                    // "data". The receiver can only tell them apart by the status string in "msg"
                    // ("1", "2" or "3").
                    intent.setAction("com.android.hrnet.action.ACTION_SERVER_DATA");
                    context.sendBroadcast(intent);
                }
            });
        }else if(status == 2){
            // If the login style is neither 0 nor 1, the label keeps the layout's text, but the
            // broadcast listener below is still attached.
            if(BaseApplication.getLoginStyle() == 0){
                helper.setText(R.id.tv_click, context.getString(R.string.order_qxfw));
            }else if(BaseApplication.getLoginStyle() == 1){
                helper.setText(R.id.tv_click, context.getString(R.string.order_cj));
            }
            helper.getView(R.id.tv_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("data", item.getSo_id());
                    intent.putExtra("msg", String.valueOf(status));
                    intent.setAction("com.android.hrnet.action.ACTION_SERVER_DATA");
                    context.sendBroadcast(intent);
                }
            });
        }else if(status == 3){
            if(BaseApplication.getLoginStyle() == 0){
                helper.setText(R.id.tv_click, context.getString(R.string.order_wc));
                helper.getView(R.id.tv_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("data", item.getSo_id());
                        intent.putExtra("msg", String.valueOf(status));
                        intent.setAction("com.android.hrnet.action.ACTION_SERVER_DATA");
                        context.sendBroadcast(intent);
                    }
                });
            }else if(BaseApplication.getLoginStyle() == 1){
                // With login style 1, the button becomes a grey, non-clickable-looking label, and
                // no listener is set here.
                TextView tv = helper.getView(R.id.tv_click);
                tv.setText(context.getString(R.string.order_jxz));
                tv.setTextColor(context.getResources().getColor(R.color.color_808080));
                tv.setBackgroundResource(R.drawable.bg_shape_e3e3e3);
            }
        }else if(status == 4){
            if(BaseApplication.getLoginStyle() == 0){
                helper.setText(R.id.tv_click, context.getString(R.string.order_qpj));
                helper.getView(R.id.tv_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A blank or null so_id makes the tap do nothing, so EvaluationActivity
                        // only ever receives a non-empty id.
                        if(!TextUtils.isEmpty(item.getSo_id())){
                            Bundle bundle = new Bundle();
                            bundle.putString("data", item.getSo_id());
                            IntentUtils.gotoActivity(context, EvaluationActivity.class, bundle);
                        }
                    }
                });
            }else if(BaseApplication.getLoginStyle() == 1){
                TextView tv = helper.getView(R.id.tv_click);
                tv.setText(context.getString(R.string.order_wpj));
                tv.setTextColor(context.getResources().getColor(R.color.color_808080));
                tv.setBackgroundResource(R.drawable.bg_shape_e3e3e3);
            }
        }else if(status == 5){
            // Status 5 shows the same grey label style for every login style. Status values
            // outside 1 to 5 change tv_click in no way.
            TextView tv = helper.getView(R.id.tv_click);
            tv.setText(context.getString(R.string.order_ywc));
            tv.setTextColor(context.getResources().getColor(R.color.color_808080));
            tv.setBackgroundResource(R.drawable.bg_shape_e3e3e3);
        }
    }
}
