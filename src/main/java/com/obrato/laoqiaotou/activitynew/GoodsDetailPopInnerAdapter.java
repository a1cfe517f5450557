/*
 * Draws one style value as a bordered text chip: red border and red text when its isChoose flag is
 * set, gray otherwise. It registers the chip for item-child clicks so that GoodsDetailPopAdapter
 * can handle selection.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetGoodsStyleModel;

import java.util.List;

/**
 * 功能描述：商品详情分类选择列表内部
 */

public class GoodsDetailPopInnerAdapter extends BaseQuickAdapter<GetGoodsStyleModel.goodsarr.styleList.style_valueList, BaseViewHolder> {
    private Context context;
    public GoodsDetailPopInnerAdapter(int layoutResId, List<GetGoodsStyleModel.goodsarr.styleList.style_valueList> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGoodsStyleModel.goodsarr.styleList.style_valueList item) {
        TextView styelValue = helper.getView(R.id.igsi_tv_value);
        // Both branches set the background and the color, because a recycled view would otherwise
        // keep the look of the value it showed before.
        if (item.getIsChoose()){
            styelValue.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_trans_ff0000_stroke_5));
            styelValue.setTextColor(ContextCompat.getColor(context,R.color.color_FF0000));
        }else {
            styelValue.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_trans_888888_stroke_5));
            styelValue.setTextColor(ContextCompat.getColor(context,R.color.color_888888));
        }
        styelValue.setText(item.getSv_value());
        // Sends taps on the chip to the parent's OnItemChildClickListener, which matches on the
        // igsi_tv_value id.
        helper.addOnClickListener(R.id.igsi_tv_value);
    }
}
