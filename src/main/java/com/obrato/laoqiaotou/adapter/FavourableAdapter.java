/*
 * Binds discounted goods to rows in one of two modes fixed by the type given at construction. Type
 * 1 shows tg_price as the main price, goods_price after 单卖价, and the group size with the joined
 * count. Any other type sizes the image to half the screen width, strikes through goods_price and
 * shows qg_price and the units sold.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.FavourableModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class FavourableAdapter extends BaseQuickAdapter<FavourableModel.list, BaseViewHolder> {

    private Context context;
    private int type;

    //type=1为当前页面为单卖和团购

    public FavourableAdapter(Context context, int layoutResId, List<FavourableModel.list> data, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FavourableModel.list item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        helper.setText(R.id.tv_name, item.getGoods_name());
        TextView tvPriceOne = helper.getView(R.id.tv_price_one);


        if (type == 1) {
            GlideUtils.loadViewHolder(context, item.getGoods_pic(), imageView);
            helper.setText(R.id.tv_price_two, "单卖价" + item.getGoods_price());
            tvPriceOne.setText("￥" + item.getTg_price());

            // Example: tg_sum 3 and tg_join_sum 1 give "3人团 已参加1".
            helper.setText(R.id.tv_num, item.getTg_sum() + "人团 已参加" + item.getTg_join_sum());

        } else {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Only the height is set, from the base adapter's mContext; a 1080-pixel-wide screen
            // gives 540.
            layoutParams.height = AppUtils.getScreenWidth(mContext) / 2;
            GlideUtils.loadViewHolder(context, item.getGoods_pic(), imageView);
            // The flag is OR-ed in, so rebinding a recycled row leaves it set once.
            tvPriceOne.getPaint().setFlags(tvPriceOne.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceOne.setText("￥" + item.getGoods_price());

            helper.setText(R.id.tv_price_two, "￥" + item.getQg_price());
            helper.setText(R.id.tv_num, item.getGoods_sales() + "件已售");
        }
    }
}
