/*
 * Binds a category's service entries as two-column grid cells, each with an image half the screen
 * width tall, a title, a price and a horizontal strip of auth entries. Every cell's strip shows
 * the same shared mAuthList, so onItemClick indexes that list by the tapped position to open
 * AuthDetailActivity. Image taps go to the item-child-click listener registered by
 * ShopDetailAdapter.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.model.ShopDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.ui.AuthDetailActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.List;

/**
 * 服务商详情内部列表分类样式2
 */

public class ShopDetailInnerGridAdapter extends
        BaseQuickAdapter<ShopDetailModel.servicelist.shop_servicelist, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private Context context;
    private List<ShoplistModel.shoplist.authlist> mAuthList;
    private int type;//需求大厅

    public ShopDetailInnerGridAdapter(@LayoutRes int layoutResId, @Nullable List<ShopDetailModel.servicelist.shop_servicelist> data, Context context, List<ShoplistModel.shoplist.authlist> mAuthList, int type) {
        super(layoutResId, data);
        this.context = context;
        this.mAuthList = mAuthList;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailModel.servicelist.shop_servicelist item) {
        ImageView imageView = helper.getView(R.id.is_iv_image);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The image height is half the screen width, so 1080 px gives 540 px. The odd-count footer
        // in ShopDetailAdapter uses the full width instead.
        layoutParams.height = AppUtils.getScreenWidth(context) / 2;
        //网络中的图片
        GlideUtils.loadViewHolder(context, item.getLogo(), imageView);
        helper.setText(R.id.is_tv_title, item.getTitle());
        helper.setText(R.id.is_tv_price, item.getPrice_detail());

        //底部认证模块授权加载
        RecyclerView horRecyclerView = helper.getView(R.id.horizontal_recyclerView);
        ViewGroup.LayoutParams layoutParams1 = horRecyclerView.getLayoutParams();
        layoutParams1.height = AppUtils.returnHeight(55, context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horRecyclerView.setLayoutManager(linearLayoutManager);
        // Each cell gets its own strip adapter, but all of them read the same mAuthList, so every
        // cell shows the same auth entries.
        AuthHorizontalAdapter horAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, mAuthList, context);
        horRecyclerView.setAdapter(horAdapter);
        helper.addOnClickListener(R.id.is_iv_image);
        // This one listener is shared by all strips. Because every strip holds mAuthList, the
        // position it receives indexes mAuthList.
        horAdapter.setOnItemClickListener(this);
        // The reservation view is hidden on every bind.
        helper.setVisible(R.id.is_tv_reservation, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position comes from a strip backed by mAuthList, so it is a valid index into that list.
        Bundle bundle = new Bundle();
        bundle.putString(BaseActivity.TAG, mAuthList.get(position).getRemark());
        bundle.putStringArray("msg", mAuthList.get(position).getPic1());
        IntentUtils.gotoActivity(context, AuthDetailActivity.class, bundle);
    }
}
