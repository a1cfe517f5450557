/*
 * Shows goods search results in one layout chosen by the caller. Each row gets side margins that
 * alternate with its position, an image half the screen width tall, the goods name, and a price
 * whose currency sign is drawn smaller than the amount.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetGoodsListModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class SearchGoodsOneAdapter extends BaseQuickAdapter<GetGoodsListModel.list, BaseViewHolder> {

    private Context context;
    private List<GetGoodsListModel.list> data;
    /**
     * Stored for callers through the getter and setter; convert does not read it.
     */
    private int spanSize;

    public SearchGoodsOneAdapter(@LayoutRes int layoutResId, Context context, List<GetGoodsListModel.list> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGoodsListModel.list item) {

        LinearLayout viewParent = helper.getView(R.id.irg_ll_parent2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Margins are in pixels: even positions such as 2 get 0,0,2,4, and odd positions such as 3
        // get 2,0,0,4, so every row keeps a 4px bottom margin.
        if (helper.getLayoutPosition() % 2 == 0) {
            params.setMargins(0, 0, 2, 4); // （int left, int top, int right, int bottom）
        } else {
            params.setMargins(2, 0, 0, 4);
        }

        viewParent.setLayoutParams(params);

        ImageView imageView = helper.getView(R.id.irg_iv_image);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Changes the image's current params in place; for example, a 720px-wide screen gives a
        // 360px-tall image.
        layoutParams.height = AppUtils.getScreenWidth(mContext) / 2;

        GlideUtils.loadViewHolder(mContext, item.getGoods_logo(), imageView);
        helper.setText(R.id.irg_tv_goods_name, item.getGoods_name());

        // For price 8.0 the text is "¥ 8.0": span 0..1 draws "¥" at 30px and span 1..5 draws the
        // space and digits at 40px.
        SpannableString styledText = new SpannableString(TextUtils.concat("¥ ", String.valueOf(item.getGoods_price())));
        styledText.setSpan(new AbsoluteSizeSpan(30), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new AbsoluteSizeSpan(40), 1, styledText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvPrice = helper.getView(R.id.irg_tv_goods_price);
        tvPrice.setText(styledText, TextView.BufferType.SPANNABLE);

    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
