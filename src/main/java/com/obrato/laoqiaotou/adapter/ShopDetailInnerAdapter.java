/*
 * Binds a category's service entries as vertical list rows. Each row shows a logo, title and
 * price, plus a horizontal strip of that entry's own auth entries. Image taps go to the
 * item-child-click listener that ShopDetailAdapter registers. Taps in any row's strip come back to
 * onItemClick, which opens AuthDetailActivity for the tapped auth entry.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 显示服务商子分类样式1
 */

public class ShopDetailInnerAdapter extends BaseQuickAdapter<ShopDetailModel.servicelist.shop_servicelist, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private Context context;
    private List<ShoplistModel.shoplist.authlist> mAuthList;
    /**
     * Compared with 1 in convert; other values leave the reservation view untouched.
     */
    private int type;//是否是需求大厅

    /**
     * Each strip is built from the entry's own auth list, not from mAuthList.
     */
    public ShopDetailInnerAdapter(@LayoutRes int layoutResId, @Nullable List<ShopDetailModel.servicelist.shop_servicelist> data, Context context, List<ShoplistModel.shoplist.authlist> mAuthList, int type) {
        super(layoutResId, data);
        this.context = context;
        this.mAuthList = mAuthList;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailModel.servicelist.shop_servicelist item) {
        //网络中的图片
        GlideUtils.loadViewHolder(context, item.getLogo(), (ImageView) helper.getView(R.id.is_iv_image));
        helper.setText(R.id.is_tv_title, item.getTitle());
        helper.setText(R.id.is_tv_price, item.getPrice_detail());
        // The sale count is hidden on every bind.
        helper.getView(R.id.is_tv_sale_number).setVisibility(View.GONE);
        // For type 1 the reservation view gets the red background and a count label, where count 3
        // gives "3个需求". It is then set to GONE, so it takes no space.
        if (1 == type) {//需求大厅
            TextView view = helper.getView(R.id.is_tv_reservation);
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_default_rectangle_red));
            view.setText(TextUtils.concat(item.getCount(), "个需求"));
            view.setVisibility(View.GONE);
        }
        // This item's auth entries are converted into the ShoplistModel type that
        // AuthHorizontalAdapter takes. Each row gets its own list, which holds only this
        // item's entries. item.getAuthList() must be non-null, and an empty list leaves the strip
        // empty.
        List<ShoplistModel.shoplist.authlist> authList = new ArrayList<>();
        for (ShopDetailModel.servicelist.shop_servicelist.authList authlist : item.getAuthList()) {
            ShoplistModel.shoplist.authlist authlist1 = new ShoplistModel.shoplist.authlist();
            authlist1.setAt_id(authlist.getAt_id());
            authlist1.setOrders(authlist.getOrders());
            authlist1.setPic(authlist.getPic());
            authlist1.setPic1(authlist.getPic1());
            authlist1.setRemark(authlist.getRemark());
            authList.add(authlist1);
        }
        //底部认证模块授权加载
        RecyclerView horRecyclerView = helper.getView(R.id.horizontal_recyclerView);
        ViewGroup.LayoutParams layoutParams1 = horRecyclerView.getLayoutParams();
        layoutParams1.height = AppUtils.returnHeight(55, context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horRecyclerView.setLayoutManager(linearLayoutManager);
        // A fresh strip adapter on each bind keeps a recycled row from showing the previous
        // entry's auth list.
        AuthHorizontalAdapter horAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, authList, context);
        horRecyclerView.setAdapter(horAdapter);
        // Stores the data index. ShopDetailAdapter adds one header to this adapter, so the first
        // entry sits at layout position 1 and gets tag 0.
        helper.getView(R.id.is_tv_reservation).setTag(helper.getLayoutPosition() - 1);
        helper.addOnClickListener(R.id.is_iv_image);
        // Every row's strip reports to this single listener, and onItemClick tells the rows apart
        // by the adapter it is passed.
        horAdapter.setOnItemClickListener(this);
    }

    /**
     * position indexes the list of the strip that was tapped.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because every strip built in convert holds only
        // ShoplistModel.shoplist.authlist items. The remark goes under BaseActivity.TAG and the
        // pic1 array under "msg".
        ShoplistModel.shoplist.authlist auth = (ShoplistModel.shoplist.authlist) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString(BaseActivity.TAG, auth.getRemark());
        bundle.putStringArray("msg", auth.getPic1());
        IntentUtils.gotoActivity(context, AuthDetailActivity.class, bundle);
    }
}
