/*
 * Shows goods search results in one of two row layouts, chosen by each item's type. Type 3 binds
 * the image as the layout defines it. Type 4 also sets side margins that alternate with the
 * position and makes the image half the screen width tall. Both types then go through init for the
 * name and the styled price.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetGoodsListModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class SearchGoodsAdapter extends BaseMultiItemQuickAdapter<GetGoodsListModel.list, BaseViewHolder> {
    private Context context;
    private List<GetGoodsListModel.list> data;
    /**
     * Held for callers through getSpanSize and setSpanSize; convert and init never read it.
     */
    private int spanSize;

    public SearchGoodsAdapter(Context context, List<GetGoodsListModel.list> data) {
        super(data);
        this.context = context;

        // Only types 3 and 4 have a layout here, and convert switches on the same two numbers, so
        // each item's type must be one of them.
        addItemType(3, R.layout.item_search_goods_gride);
        addItemType(4, R.layout.item_search_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGoodsListModel.list item) {
        switch (helper.getItemViewType()) {
            case 3:
                // Uses the base adapter's mContext, which the library sets when rows are created,
                // rather than the constructor's context.
                GlideUtils.loadViewHolder(mContext, item.getGoods_logo(), (ImageView) helper.getView(R.id.irg_iv_image));
                init(helper, item);
                break;
            case 4:
                LinearLayout viewParent = helper.getView(R.id.irg_ll_parent2);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels and alternate with position: position 4 (even) gets
                // 0,0,2,4 and position 5 (odd) gets 2,0,0,4.
                if (helper.getLayoutPosition() % 2 == 0) {
                    params.setMargins(0, 0, 2, 4); // （int left, int top, int right, int bottom）
                } else {
                    params.setMargins(2, 0, 0, 4);
                }
                viewParent.setLayoutParams(params);

                ImageView imageView = helper.getView(R.id.irg_iv_image);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Changes the image's current params in place; on a 1080px-wide screen the image
                // becomes 540px tall.
                layoutParams.height = AppUtils.getScreenWidth(mContext) / 2;

                GlideUtils.loadViewHolder(mContext, item.getGoods_logo(), imageView);
                init(helper, item);
                break;
        }
    }

    /**
     * Shared by both types. The currency sign is drawn at 30px and the rest at 40px; for price
     * 12.5 the text is "¥ 12.5", with span 0..1 covering "¥" and span 1..6 covering the space and
     * digits.
     */
    private void init(BaseViewHolder helper, GetGoodsListModel.list item) {
        helper.setText(R.id.irg_tv_goods_name, item.getGoods_name());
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
