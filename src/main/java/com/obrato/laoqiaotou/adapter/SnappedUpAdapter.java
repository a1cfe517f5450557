/*
 * Binds service rows with picture, title, a struck-through original price beside q_price,
 * distance, remaining places and a horizontal certification strip. Unlike ShoplistFragmentAdapter,
 * every row's strip shows the same mAuthList given to the constructor, and this adapter is each
 * strip's item-click listener, so onItemClick indexes that shared list directly. Taps on the
 * reservation view go to whatever item-child-click listener the owner sets on this adapter.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.model.ShopSnapServiceModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.ui.AuthDetailActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.List;

public class SnappedUpAdapter extends BaseQuickAdapter<ShopSnapServiceModel.servicelist, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private Context context;
    /**
     * A single certification list is shared by all rows, so a position reported by any inner
     * adapter indexes into it.
     */
    private List<ShoplistModel.shoplist.authlist> mAuthList;
    public SnappedUpAdapter(@LayoutRes int layoutResId, @Nullable List<ShopSnapServiceModel.servicelist> data, Context context, List<ShoplistModel.shoplist.authlist> mAuthList) {
        super(layoutResId, data);
        this.context=context;
        this.mAuthList=mAuthList;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSnapServiceModel.servicelist item) {
        GlideUtils.loadViewHolder(context,item.getPic(),((ImageView)helper.getView(R.id.is_iv_image)));
        helper.setText(R.id.is_tv_title,item.getTitle());
        TextView view = (TextView) helper.getView(R.id.is_tv_price);
        // OR-ing the strike-through flag keeps the other paint flags, and it does no harm when a
        // recycled view already has it.
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.is_tv_price, TextUtils.concat("¥",item.getPrice()));
        helper.setText(R.id.is_tv_q_price, TextUtils.concat("¥",item.getQ_price()));
        // Distance is shown exactly as supplied, without the division by 1000 that
        // ShoplistFragmentAdapter applies.
        helper.setText(R.id.is_tv_distance, TextUtils.concat( "离你", item.getDistance(),"km" ));
        // The label is grey and the count orange, followed by the unit; the String cast holds
        // because TextUtils.concat returns a plain String when none of its parts carries spans.
        helper.setText(R.id.is_tv_number, Html.fromHtml((String) TextUtils.concat("<font color='#808080'>","剩余名额","</font><font color='#FF6839'>", item.getS_sum(),"</font>","人") ));
        RecyclerView horRecyclerView = (RecyclerView)helper.getView(R.id.horizontal_recyclerView);
        ViewGroup.LayoutParams layoutParams = horRecyclerView.getLayoutParams();
        layoutParams.height= AppUtils.returnHeight(55,context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horRecyclerView.setLayoutManager(linearLayoutManager);
        AuthHorizontalAdapter horAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, mAuthList, context);
        horRecyclerView.setAdapter(horAdapter);
        // The reservation view is registered with BaseQuickAdapter, so its taps reach the owner's
        // OnItemChildClickListener with this row's position.
        helper.addOnClickListener(R.id.is_tv_reservation);
        horAdapter.setOnItemClickListener(this);
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The inner adapter's data is mAuthList itself, so its position indexes the list directly.
        bundle.putString(BaseActivity.TAG,mAuthList.get(position).getRemark());
        bundle.putStringArray("msg", mAuthList.get(position).getPic1());
        IntentUtils.gotoActivity(context, AuthDetailActivity.class,bundle);
    }
}
