/*
 * Binds service entries for a sale list. Each row shows an image, a title, the original price
 * struck through, the sale price, a count of successful buyers, the remaining slots in two colours
 * and a horizontal strip of certification images. For the strip, the row's auth entries are copied
 * field by field into the shop list's auth type, which is the list type the nested adapter is
 * given. The strip's layout manager and adapter are rebuilt on every bind. The order-check button
 * is registered as a child click for the hosting screen.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ShopSnapServiceModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MyBuyingAdapter extends BaseQuickAdapter<ShopSnapServiceModel.servicelist, BaseViewHolder> {
    private Context context;
    /**
     * Holds the copied certification list for the row bound most recently. It is replaced at the
     * start of each bind, so no entries carry over from one row to the next.
     */
    private ArrayList<ShoplistModel.shoplist.authlist> mAuthList = new ArrayList<>();

    public MyBuyingAdapter(@LayoutRes int layoutResId, @Nullable List<ShopSnapServiceModel.servicelist> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSnapServiceModel.servicelist item) {
        GlideUtils.loadViewHolder(context, item.getPic(), (ImageView) helper.getView(R.id.imb_iv_img));
        helper.setText(R.id.imb_tv_title, item.getTitle());
        TextView tv_price = (TextView) helper.getView(R.id.imb_tv_price);
        // OR-ing in the strike-through flag keeps the paint's other flags. Setting it again on a
        // reused row has no further effect.
        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_price.setText(TextUtils.concat("¥", item.getPrice()));
        helper.setText(R.id.imb_tv_q_price, TextUtils.concat("¥", item.getQ_price()));
        helper.setText(R.id.imb_tv_aready_buy, TextUtils.concat("已有", item.getSum(), "人抢购成功"));
        // Example: an s_sum of "8" renders as grey 剩余名额, then 8 in orange, then 人. The String cast
        // relies on TextUtils.concat returning plain text when none of the parts is styled.
        helper.setText(R.id.imb_tv_remainning_place, Html.fromHtml((String) TextUtils.concat("<font color='#808080'>", "剩余名额", "</font><font color='#FF6839'>", item.getS_sum(), "</font>人")));
        //认证图片
        mAuthList = new ArrayList<>();
        for (int i = 0; i < item.getAuthlist().size(); i++) {
            ShoplistModel.shoplist.authlist authList = new ShoplistModel.shoplist.authlist();
            authList.setAt_id(item.getAuthlist().get(i).getAt_id());
            authList.setOrders(item.getAuthlist().get(i).getOrders());
            authList.setPic(item.getAuthlist().get(i).getPic());
            authList.setPic1(item.getAuthlist().get(i).getPic1());
            authList.setRemark(item.getAuthlist().get(i).getRemark());
            mAuthList.add(authList);
        }
        RecyclerView horRecyclerView = (RecyclerView) helper.getView(R.id.horizontal_recyclerView);
        ViewGroup.LayoutParams layoutParams = horRecyclerView.getLayoutParams();//取控件horRecyclerView当前的布局参数
        // The existing params object is changed in place, setting the strip's height to whatever
        // AppUtils.returnHeight derives from 55 for this context.
        layoutParams.height = AppUtils.returnHeight(55, context);
        LinearLayoutManager horLayoutManager = new LinearLayoutManager(context);
        horLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 设置布局管理器
        horRecyclerView.setLayoutManager(horLayoutManager);
        // A new adapter on each bind means the strip shows the current row's list, not the list
        // left by a reused row.
        AuthHorizontalAdapter mHorAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, mAuthList, context);
        horRecyclerView.setAdapter(mHorAdapter);
        helper.addOnClickListener(R.id.imb_tv_check_order);
    }
}
