/*
 * Shows shop search results in one of two layouts, chosen by each item's type. Both types bind the
 * logo, name, introduction, score and total sales. Type 4 also alternates side margins by position
 * and makes the logo image half the screen width tall.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetShopListModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class SearchShopAdapter extends BaseMultiItemQuickAdapter<GetShopListModel.list, BaseViewHolder> {
    private Context context;
    private int spanSize;

    public SearchShopAdapter(Context context, List<GetShopListModel.list> data) {
        super(data);
        this.context = context;

        // Only types 3 and 4 have a layout here, matching the two cases in convert.
        addItemType(3, R.layout.item_getshop_list);
        addItemType(4, R.layout.item_recommentlist_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetShopListModel.list item) {

        switch (helper.getItemViewType()) {
            case 3:
                // Type 3 loads with the constructor's context, while type 4 uses the base
                // adapter's mContext.
                GlideUtils.loadViewHolder(context, item.getOs_logo(), (ImageView) helper.getView(R.id.ics_iv_shop_logo));
                helper.setText(R.id.ics_tv_shop_name, item.getOs_name());
                helper.setText(R.id.ics_tv_shop_jianjie, item.getOs_jianjie());
                helper.setText(R.id.ig_tv_pinfen, item.getOs_pingfen());
                // Sales go through String.valueOf after a fixed label and a space; a sales value
                // of 120 shows as the label followed by "120".
                helper.setText(R.id.ig_tv_xiaoliang, TextUtils.concat("总销量 ", String.valueOf(item.getOs_sales())));
                break;
            case 4:

                LinearLayout viewParent = helper.getView(R.id.igc_right_ll_parent);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Margins are in pixels: position 6 gets 0,0,2,4 and position 7 gets 2,0,0,4.
                if (helper.getLayoutPosition() % 2 == 0) {
                    params.setMargins(0, 0, 2, 4); // （int left, int top, int right, int bottom）
                } else {
                    params.setMargins(2, 0, 0, 4);
                }

                viewParent.setLayoutParams(params);

                ImageView imageView = helper.getView(R.id.irg_iv_image);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Changes the image's current params in place; a 1080px-wide screen gives 540px.
                layoutParams.height = AppUtils.getScreenWidth(mContext) / 2;

                GlideUtils.loadViewHolder(mContext, item.getOs_logo(), imageView);

                // Both types bind the same four text ids, so both layouts must contain all of
                // them.
                helper.setText(R.id.ics_tv_shop_name, item.getOs_name());
                helper.setText(R.id.ics_tv_shop_jianjie, item.getOs_jianjie());
                helper.setText(R.id.ig_tv_pinfen, item.getOs_pingfen());
                helper.setText(R.id.ig_tv_xiaoliang, TextUtils.concat("总销量 ", String.valueOf(item.getOs_sales())));
                break;
        }
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
