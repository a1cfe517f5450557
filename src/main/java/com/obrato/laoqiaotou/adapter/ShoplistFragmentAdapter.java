/*
 * Binds each shop row with its logo, name, address, rating (as text and as stars), distance and a
 * horizontal strip of the shop's certifications. Each bind builds a new AuthHorizontalAdapter over
 * that row's authlist and makes this adapter its item-click listener, so one listener serves every
 * row's strip. A tap on a certification reads the entry back from the inner adapter and opens
 * AuthDetailActivity with its remark and pictures.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.ui.AuthDetailActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.RatingBar;

import java.util.List;

public class ShoplistFragmentAdapter extends BaseQuickAdapter<ShoplistModel.shoplist, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
   private Context context;
    public ShoplistFragmentAdapter(@LayoutRes int layoutResId, @Nullable List<ShoplistModel.shoplist> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoplistModel.shoplist item) {
        GlideUtils.loadCustomerViewHolder(context,item.getLogo(),((ImageView)helper.getView(R.id.isc_civ_img)));
        helper.setText(R.id.is_tv_title,item.getName());
        helper.setText(R.id.is_tv_address,item.getAddress());
        helper.setText(R.id.is_tv_pinfen,item.getPingfen());
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.is_ratingbar);
        // The same raw pingfen string is shown as text and parsed for the stars; Float.parseFloat
        // throws NumberFormatException if it is not numeric.
        ratingBar.setStar(Float.parseFloat(item.getPingfen()));
        // Distance is divided by 1000 before formatting, so "2350" becomes 2.35 and is shown
        // between the prefix and "km".
        helper.setText(R.id.is_tv_distance, TextUtils.concat( "离你", AppUtils.keepADemicalOfDouble2(Double.parseDouble(item.getDistance())/1000),"km" ));
        RecyclerView horRecyclerView = (RecyclerView)helper.getView(R.id.horizontal_recyclerView);
        ViewGroup.LayoutParams layoutParams = horRecyclerView.getLayoutParams();
        layoutParams.height= AppUtils.returnHeight(55,context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horRecyclerView.setLayoutManager(linearLayoutManager);
        AuthHorizontalAdapter horAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, item.getAuthlist(), context);
        horRecyclerView.setAdapter(horAdapter);
        // Every row's inner adapter shares this listener, so onItemClick takes the item from the
        // adapter it is handed rather than from a field.
        horAdapter.setOnItemClickListener(this);
        AppUtils.addEntryYearHeader(context,item.getEnteryear(),horAdapter);
        // Both branches set visibility because row views are recycled: a strip hidden for a shop
        // with no certifications must be shown again when the view is rebound to a shop that has
        // some.
        if(item.getAuthlist().size()==0){
            horRecyclerView.setVisibility(View.GONE);
        }else{
            horRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 取被点击的那一行自己的认证列表
        ShoplistModel.shoplist.authlist auth = (ShoplistModel.shoplist.authlist) adapter.getItem(position);
        // AuthDetailActivity receives the remark under BaseActivity.TAG and the picture array
        // under "msg", the same keys SnappedUpAdapter uses.
        Bundle bundle = new Bundle();
        bundle.putString(BaseActivity.TAG,auth.getRemark());
        bundle.putStringArray("msg", auth.getPic1());
        IntentUtils.gotoActivity(context, AuthDetailActivity.class,bundle);
    }
}
