/*
 * Binds installment orders with the shop logo, name, amount, add time and order number after a
 * prefix. Tapping the tv_qhk view opens UserCouponFenqiDetailActivity with the order's scoc_id
 * under the int key "data". When goc_is_clear is 1, the status image replaces that view.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.UserCouponFenModel;
import com.obrato.laoqiaotou.ui.UserCouponFenqiDetailActivity;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserCouponFenqiAdapter extends BaseQuickAdapter<UserCouponFenModel.list, BaseViewHolder> {
    private Context context;
    public UserCouponFenqiAdapter(@LayoutRes int layoutResId, Context context, List<UserCouponFenModel.list> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserCouponFenModel.list item) {
        CircleImageView imageView = (CircleImageView)helper.getView(R.id.profile_image);
        GlideUtils.loadCustomerViewHolder(context,item.getLogo(),imageView);
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_price,item.getScoc_amout());
        helper.setText(R.id.tv_time,item.getScoc_addtime());
        helper.setText(R.id.tv_order,"分期订单"+item.getOrderno());
        TextView tvQhk = helper.getView(R.id.tv_qhk);
        // A new listener is set on each bind and captures the final item, so a recycled view opens
        // the detail of the order it now shows.
        tvQhk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("data",item.getScoc_id());
                IntentUtils.gotoActivity(context, UserCouponFenqiDetailActivity.class,bundle);
            }
        });
        ImageView ivStatus = helper.getView(R.id.iv_status);
        // Each branch sets both views, so a recycled row drops the previous order's state; any
        // value other than 1 counts as not cleared and shows tv_qhk.
        if(item.getGoc_is_clear()==1){
            ivStatus.setVisibility(View.VISIBLE);
            tvQhk.setVisibility(View.GONE);
        }else{
            ivStatus.setVisibility(View.GONE);
            tvQhk.setVisibility(View.VISIBLE);
        }

    }
}
