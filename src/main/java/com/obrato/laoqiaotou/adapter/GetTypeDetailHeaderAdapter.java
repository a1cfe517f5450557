/*
 * Binds shop service rows for a type-detail header, and inside each row nests a horizontal list of
 * the shop's certification entries. The certification list given to the constructor backs every
 * nested list. It is read again when a nested item is tapped, so the tapped position maps to the
 * entry that was drawn. A tap opens the certification detail screen with that entry's remark and
 * picture array.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.os.Bundle;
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
import com.obrato.laoqiaotou.mvp.model.GetTypeDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.ui.AuthDetailActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class GetTypeDetailHeaderAdapter extends BaseQuickAdapter<GetTypeDetailModel.shop_serviceList, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private Context context;
    //认证的资质列表
    private ArrayList<ShoplistModel.shoplist.authlist> mAuthList;


    public GetTypeDetailHeaderAdapter(int layoutResId, List<GetTypeDetailModel.shop_serviceList> data, Context context, ArrayList<ShoplistModel.shoplist.authlist> Authlist) {
        super(layoutResId, data);
        this.context = context;
        this.mAuthList = Authlist;

    }

    @Override
    protected void convert(BaseViewHolder helper, GetTypeDetailModel.shop_serviceList item) {
        GlideUtils.loadViewHolder(context, item.getLogo()
                , (ImageView) helper.getView(R.id.is_iv_image));
        helper.setText(R.id.is_tv_title, item.getTitle());
        helper.setText(R.id.is_tv_price, TextUtils.concat("¥ ", item.getPrice()));
        // Sale count and reservation views are hidden in these rows.
        helper.getView(R.id.is_tv_sale_number).setVisibility(View.GONE);
        helper.getView(R.id.is_tv_reservation).setVisibility(View.GONE);
        // A new layout manager and nested adapter are made on every bind, so a recycled row gets a
        // fresh view of the certification list, with this adapter as its click listener.
        RecyclerView horRecyclerView = (RecyclerView) helper.getView(R.id.horizontal_recyclerView);
        ViewGroup.LayoutParams layoutParams = horRecyclerView.getLayoutParams();
        layoutParams.height  = AppUtils.returnHeight(55,context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horRecyclerView.setLayoutManager(linearLayoutManager);
        AuthHorizontalAdapter horAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, mAuthList, context);
        horRecyclerView.setAdapter(horAdapter);
        horAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The position indexes mAuthList directly, which holds because the nested adapter was
        // built from that same list; the remark goes under BaseActivity.TAG and the pictures under
        // "msg".
        bundle.putString(BaseActivity.TAG, mAuthList.get(position).getRemark());
        bundle.putStringArray("msg", mAuthList.get(position).getPic1());
        IntentUtils.gotoActivity(context, AuthDetailActivity.class, bundle);
    }
}
