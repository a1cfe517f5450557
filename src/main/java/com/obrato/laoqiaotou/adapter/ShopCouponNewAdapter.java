/*
 * Binds each coupon offer to a row with a quantity stepper, a select checkbox and an installment
 * plan picker. Every choice is written back into the item, and an event is posted after each
 * change. Binding resets the quantity to 1 and, when the item has any plans, selects the first
 * one; with no plans the plan price stays -1. Tapping the plan name shows a one-column list of the
 * item's plans. Choosing a plan stores its id and price and hides the list again.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.ShopCouponModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;

import java.util.List;

public class ShopCouponNewAdapter extends BaseQuickAdapter<ShopCouponModel.list, BaseViewHolder> {

    private Context context;

    public ShopCouponNewAdapter(int layoutResId, @Nullable List<ShopCouponModel.list> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopCouponModel.list item) {

        helper.setText(R.id.tv_name,item.getScoupon_price()+"元代金券");
        helper.setText(R.id.tv_price,"￥"+item.getScoupon_money());

        final TextView tvRecOne = (TextView)helper.getView(R.id.tv_rec_one);//分期类型
        final TextView tvRecTwo = (TextView)helper.getView(R.id.tv_rec_two);//推荐


        // These lines run on every bind, so a row scrolled away and back gets quantity 1 and the
        // first plan again, and earlier stepper or plan choices are lost.
        item.setNum(1);
        item.setFenqi_price(-1);

        if(item.getFenqiList() != null && item.getFenqiList().size()>0){
            // When the first plan's price is exactly 0, the 零首付 label is shown in place of a
            // number.
            if(item.getFenqiList().get(0).getFenqi_price() == 0){
                tvRecOne.setText("零首付");
            }else{
                tvRecOne.setText(item.getFenqiList().get(0).getFenqi_price()+"");
            }
            tvRecTwo.setText(item.getFenqiList().get(0).getFenqi_name());
            item.setFenqi_id(item.getFenqiList().get(0).getFenqi_id());
            item.setFenqi_price(item.getFenqiList().get(0).getFenqi_price());
        }

        final TextView tvNumber = (TextView) helper.getView(R.id.tv_number);
        tvNumber.setText(item.getNum()+"");

        ImageView ivDel = (ImageView) helper.getView(R.id.iv_del);

        ImageView ivAdd = (ImageView) helper.getView(R.id.iv_add);

        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 0. At 0 the text and num stay the same, but the
                // event is still posted; for example 1 goes to 0, and further taps leave it at 0.
                if (Integer.parseInt(tvNumber.getText().toString()) > 0){
                    tvNumber.setText((Integer.parseInt(tvNumber.getText().toString())-1)+"");
                    // The quantity is read back from the TextView, so the text on screen and
                    // item.getNum() always hold the same value after a tap.
                    item.setNum(Integer.parseInt(tvNumber.getText().toString()));
                }

                EventBusModel eventBusModel=new EventBusModel();
                // Every change in this row posts an EventBusModel with this same tag. The event
                // carries only the tag, so a receiver has to read the current item state itself.
                eventBusModel.setTag("com.android.hrnet.action.ACTION_DATA");
                EventBusUtils.sendEvent(eventBusModel);

            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit: each tap adds one, for example 1, 2, 3.
                tvNumber.setText((Integer.parseInt(tvNumber.getText().toString())+1)+"");
                item.setNum(Integer.parseInt(tvNumber.getText().toString()));

                EventBusModel eventBusModel=new EventBusModel();
                eventBusModel.setTag("com.android.hrnet.action.ACTION_DATA");
                EventBusUtils.sendEvent(eventBusModel);
            }
        });


        final CheckBox checkBox=(CheckBox)helper.getView(R.id.cb_choose);
        // A recycled row shows this item's state; the old row's listener is dropped first so it
        // does not write that state into the old item.
        checkBox.setOnCheckedChangeListener(null);
        // isCheck is the only state restored from the item on bind; quantity and plan are reset
        // above instead.
        checkBox.setChecked(item.isCheck());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    item.setCheck(true);
                }else {
                    item.setCheck(false);
                }

                EventBusModel eventBusModel=new EventBusModel();
                eventBusModel.setTag("com.android.hrnet.action.ACTION_DATA");
                EventBusUtils.sendEvent(eventBusModel);
            }
        });

        final RecyclerView mRecyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));

        // The plan list shares the item's fenqiList, so the position in the click handler below
        // indexes that same list.
        final ShopCouponNewListAdapter mAdapter = new ShopCouponNewListAdapter(context,R.layout.item_shop_coupon_new_list,item.getFenqiList());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here a chosen plan's price is always shown as a number, including 0.
                tvRecOne.setText(item.getFenqiList().get(position).getFenqi_price()+"");
                tvRecTwo.setText(item.getFenqiList().get(position).getFenqi_name());
                item.setFenqi_id(item.getFenqiList().get(position).getFenqi_id());
                item.setFenqi_price(item.getFenqiList().get(position).getFenqi_price());

                mRecyclerView.setVisibility(View.GONE);

                EventBusModel eventBusModel=new EventBusModel();
                eventBusModel.setTag("com.android.hrnet.action.ACTION_DATA");
                EventBusUtils.sendEvent(eventBusModel);
            }
        });

        // The plan list is refreshed before it is shown. It is hidden again only after a plan is
        // chosen.
        tvRecTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        });

    }

}
