/*
 * Binds one shop row of the confirmation list and writes the user's choices back into that shop's
 * entry. Each bind creates a nested goods list, send-style toggles, a pay-style popup and, when
 * the first goods item has options, an installment list. Send-style taps post ACTION_DATA with the
 * shop's postage sum. An installment pick posts ACTION_ORDER_TYPE, and the activity's rebind then
 * brings this adapter back to apply that pick. Because rows are recycled, each bind also resets
 * the toggle colours and installment views from the entry.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ShopFenQiListAdapter;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.GetConfirmOrderListModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.widget.PayTypeBottomPopup;

import java.util.List;

public class ConfirmOrderOutterAdapter extends BaseQuickAdapter<GetConfirmOrderListModel.list.orderList, BaseViewHolder> {

    private Context context;

    ConfirmOrderOutterAdapter(Context context, int layoutResId, List<GetConfirmOrderListModel.list.orderList> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetConfirmOrderListModel.list.orderList item) {
        GlideUtils.loadViewHolder(context, item.getOs_logo(), (ImageView) helper.getView(R.id.aeod_iv_shop_logo));
        helper.setText(R.id.aeod_tv_shop_name, item.getOs_name());

        // Each bind gives the nested list a new layout manager and adapter over this shop's goods.
        RecyclerView recyclerViewOne = (RecyclerView) helper.getView(R.id.icoo_recyclerview_one);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewOne.setLayoutManager(manager);

        ConfirmOrderInnerAdapter mOneAdapter = new ConfirmOrderInnerAdapter(context, R.layout.item_confirm_order_inner, item.getGoodsList(), item);
        recyclerViewOne.setAdapter(mOneAdapter);

        final TextView tvSm = (TextView) helper.getView(R.id.tv_sm);
        final TextView tvZt = (TextView) helper.getView(R.id.tv_zt);

        final TextView tvPay = (TextView) helper.getView(R.id.tv_pay);


        final TextView tvType = (TextView) helper.getView(R.id.tv_type);


        tvSm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setGoc_send_style(1);
                tvSm.setTextColor(context.getResources().getColor(R.color.white));
                tvSm.setBackground(context.getResources().getDrawable(R.drawable.btn_selector_rectangle));
                tvZt.setTextColor(context.getResources().getColor(R.color.color_e45f34));
                tvZt.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_ff6839));


                // Both send-style taps send the same sum, and only msg tells them apart. For
                // example, postages "5.00" and "3.50" give data "8.5". Non-numeric postage throws
                // NumberFormatException.
                Double yh = 0.00;
                for (GetConfirmOrderListModel.list.orderList.goodsList goodsList : item.getGoodsList()) {
                    yh = yh + Double.parseDouble(goodsList.getGoods_postage());
                }

                EventBusModel eventBusModel = new EventBusModel();
                eventBusModel.setData(String.valueOf(yh));
                // Msg "1" makes the activity show the full total.
                eventBusModel.setMsg("1");
                eventBusModel.setTag(ConfirmOrderActivity.ACTION_DATA);
                EventBusUtils.sendEvent(eventBusModel);
            }
        });
        tvZt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setGoc_send_style(2);
                tvZt.setTextColor(context.getResources().getColor(R.color.white));
                tvZt.setBackground(context.getResources().getDrawable(R.drawable.btn_selector_rectangle));
                tvSm.setTextColor(context.getResources().getColor(R.color.color_e45f34));
                tvSm.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_ff6839));

                Double yh = 0.00;
                for (GetConfirmOrderListModel.list.orderList.goodsList goodsList : item.getGoodsList()) {
                    yh = yh + Double.parseDouble(goodsList.getGoods_postage());
                }

                EventBusModel eventBusModel = new EventBusModel();
                eventBusModel.setData(String.valueOf(yh));
                eventBusModel.setMsg("2");
                // Msg "2" makes the activity show the total minus this sum.
                eventBusModel.setTag(ConfirmOrderActivity.ACTION_DATA);
                EventBusUtils.sendEvent(eventBusModel);
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup gets the shop's os_id, which the activity's ACTION_ORDER_PAY handler
                // matches against.
                PayTypeBottomPopup payTypeBottomPopup = new PayTypeBottomPopup(context, item.getOs_id());
                payTypeBottomPopup.showPopupWindow();

            }
        });


        // Recycled views keep old colours, so the toggles are restored from the entry. A style
        // other than 1 or 2 leaves them as they were.
        if (item.getGoc_send_style() == 1) {
            tvSm.setTextColor(context.getResources().getColor(R.color.white));
            tvSm.setBackground(context.getResources().getDrawable(R.drawable.btn_selector_rectangle));


            tvZt.setTextColor(context.getResources().getColor(R.color.color_e45f34));
            tvZt.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_ff6839));
        } else if (item.getGoc_send_style() == 2) {
            tvZt.setTextColor(context.getResources().getColor(R.color.white));
            tvZt.setBackground(context.getResources().getDrawable(R.drawable.btn_selector_rectangle));

            tvSm.setTextColor(context.getResources().getColor(R.color.color_e45f34));
            tvSm.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_ff6839));

        }

        // Only pay styles 1 and 2 set a label, and any other value keeps the view's current text.
        if (item.getGoc_pay_style() == 1) {
            tvPay.setText(R.string.zxzf);
        } else if (item.getGoc_pay_style() == 2) {
            tvPay.setText(R.string.hdfk);
        }


        if (item.getGoodsList().size() > 0) {
            // Installment options are taken only from the first goods item, and they apply to the
            // whole shop.
            if (item.getGoodsList().get(0).getFenqiList().size() > 0) {
                final RecyclerView mRecyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
                mRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
                final ShopFenQiListAdapter mAdapter = new ShopFenQiListAdapter(context, R.layout.item_shop_coupon_new_list, item.getGoodsList().get(0).getFenqiList());
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                        tvType.setText(String.valueOf(item.getGoodsList().get(0).getFenqiList().get(position).getFenqi_price()));
                        tvType.setText(item.getGoodsList().get(0).getFenqiList().get(position).getFenqi_name());

                        // Stores the picked fenqi_id in goc_fenqi_sum, which the loop below
                        // matches on the next bind.
                        item.setGoc_fenqi_sum(item.getGoodsList().get(0).getFenqiList().get(position).getFenqi_id());


                        // Hides the options after a pick. Tapping tvType shows them again.
                        mRecyclerView.setVisibility(View.GONE);
                        EventBusModel eventBusModel = new EventBusModel();
                        eventBusModel.setData(String.valueOf(item.getGoodsList().get(0).getFenqiList().get(position).getFenqi_id()));
                        eventBusModel.setTag(ConfirmOrderActivity.ACTION_ORDER_TYPE);
                        EventBusUtils.sendEvent(eventBusModel);


                    }
                });
                // Runs on each bind. The option whose id equals goc_fenqi_sum sets goc_is_fenqi to
                // 1 and copies its price, and the activity later sends these values. If nothing
                // matches, the flags are left unchanged.
                for (GetConfirmOrderListModel.list.orderList.goodsList.fenqiList fenqiList : item.getGoodsList().get(0).getFenqiList()) {
                    if (fenqiList.getFenqi_id() == item.getGoc_fenqi_sum()) {
                        item.setGoc_is_fenqi(1);
                        item.setGoc_fenqi_price(Double.parseDouble(fenqiList.getFenqi_price()));
                        tvType.setText(String.valueOf(fenqiList.getFenqi_price()));
                        tvType.setText(fenqiList.getFenqi_name());
                    }
                }


                tvType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.setVisibility(View.VISIBLE);


                    }
                });
            }
        }
        // Recycled rows may still hold an earlier shop's installment list and listener, so both
        // are cleared here and the placeholder label is restored.
        if (item.getGoodsList().size() == 0 || item.getGoodsList().get(0).getFenqiList().size() == 0) {
            ((RecyclerView) helper.getView(R.id.recyclerView)).setAdapter(null);
            tvType.setText("请选择");
            tvType.setOnClickListener(null);
        }


    }

}
