/*
 * Binds service list rows: picture, title, price text and "交易 n 笔" sales line, plus a nested
 * horizontal strip of auth badges. For each row, convert copies the service's auth entries into
 * ShoplistModel auth objects and gives them to a new AuthHorizontalAdapter whose item clicks come
 * back to this adapter's onItemClick. Tapping a badge opens AuthDetailActivity with the badge's
 * remark and pictures. Tapping the row saves a footprint record on a background task and opens
 * ServiceDetailsNewActivity with the service id.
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
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.chatui.db.DemoDBManager;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.mvp.model.FootprintModel;
import com.obrato.laoqiaotou.mvp.model.ServicelistModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.ui.AuthDetailActivity;
import com.obrato.laoqiaotou.ui.ServiceDetailsNewActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class ServicelistFragmentAdapter extends BaseQuickAdapter<ServicelistModel.servicelist, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Reassigned on every bind, so after binding the field points only at the list of the row
     * bound last.
     */
    private ArrayList<ShoplistModel.shoplist.authlist> mAuthList = new ArrayList<>();
    private Context context;

    public ServicelistFragmentAdapter(@LayoutRes int layoutResId, @Nullable List<ServicelistModel.servicelist> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicelistModel.servicelist item) {

        GlideUtils.loadViewHolder(context, item.getPic(), (ImageView) helper.getView(R.id.is_iv_image));
        helper.setText(R.id.is_tv_title, item.getTitle());
        helper.setText(R.id.is_tv_price, item.getPrice_detail());
        helper.setText(R.id.is_tv_sale_number, TextUtils.concat("交易", item.getSales(), "笔"));
        // each row keeps its own list, the horizontal adapter holds a reference to it
        mAuthList = new ArrayList<>();
        // Each entry is copied field by field into the ShoplistModel type that the horizontal
        // adapter is given. Five fields are carried: at_id, orders, pic, pic1 and remark.
        for (ServicelistModel.servicelist.authlist authlist1 : item.getAuthlist()) {
            ShoplistModel.shoplist.authlist model = new ShoplistModel.shoplist.authlist();
            model.setAt_id(authlist1.getAt_id());
            model.setOrders(authlist1.getOrders());
            model.setPic(authlist1.getPic());
            model.setPic1(authlist1.getPic1());
            model.setRemark(authlist1.getRemark());
            mAuthList.add(model);
        }
        RecyclerView horRecyclerView = helper.getView(R.id.horizontal_recyclerView);
        ViewGroup.LayoutParams layoutParams = horRecyclerView.getLayoutParams();
        // The nested list's height is set from AppUtils.returnHeight for 55, in the params, before
        // layout.
        layoutParams.height = AppUtils.returnHeight(55, context);
        // A new layout manager and adapter are created on every bind, replacing the ones the
        // recycled holder had.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horRecyclerView.setLayoutManager(linearLayoutManager);
        AuthHorizontalAdapter horAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, mAuthList, context);
        horRecyclerView.setAdapter(horAdapter);
        helper.addOnClickListener(R.id.is_iv_image);
        // Every row's badge adapter reports to this one adapter, so onItemClick below handles
        // badge taps for all rows.
        horAdapter.setOnItemClickListener(this);
        // An empty auth list hides the strip with GONE, so it takes no space. Otherwise the strip
        // is made visible again, because a recycled holder may have been hidden.
        if (item.getAuthlist().size() == 0) {
            horRecyclerView.setVisibility(View.GONE);
        } else {
            horRecyclerView.setVisibility(View.VISIBLE);
        }
        LinearLayout llService = helper.getView(R.id.ll_service);
        // A new listener replaces the previous one on each bind and captures this row's item.
        llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The footprint write runs through FactoryUtils.runOnAsync, and navigation below
                // does not wait for it to finish.
                FactoryUtils.runOnAsync(new Runnable() {
                    @Override
                    public void run() {
                        // save service info for footprint
                        DemoDBManager.getInstance().saveServiceProvider(new FootprintModel(item.getSs_id(), item.getPic(), item.getTitle()), "service");
                    }
                });
                // The service's ss_id travels under the "msg" key.
                bundle.putString("msg", item.getSs_id());
                IntentUtils.gotoActivity(ServicelistFragmentAdapter.this.context, ServiceDetailsNewActivity.class, bundle);
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // adapter here is the nested badge adapter, so getItem returns that row's ShoplistModel
        // auth entry at the tapped position.
        ShoplistModel.shoplist.authlist auth = (ShoplistModel.shoplist.authlist) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString(BaseActivity.TAG, auth.getRemark());
        // The remark goes under BaseActivity.TAG and the pic1 string array under "msg".
        bundle.putStringArray("msg", auth.getPic1());
        IntentUtils.gotoActivity(context, AuthDetailActivity.class, bundle);

    }

}
