/*
 * Renders points-mall goods as cards with a logo, current price, struck-through original price and
 * name. The logo height is set to half the screen width by changing its existing layout params in
 * place. For a 1080 px wide screen this gives 540 px.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class PointsMallAdapter extends BaseQuickAdapter<GoodsJifenModel.list, BaseViewHolder> {
    private Context context;
    public PointsMallAdapter(@LayoutRes int layoutResId, Context context, List<GoodsJifenModel.list> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsJifenModel.list model) {
        ImageView mIvLogo =  helper.getView(R.id.iv_logo);
        TextView mTvPrice1 =  helper.getView(R.id.tv_price_one);
        ViewGroup.LayoutParams params = mIvLogo.getLayoutParams();
        int layoutWidth = AppUtils.getScreenWidth(context);
        params.height = layoutWidth / 2;
        GlideUtils.loadCustomerViewHolder(context,model.getGj_logo(), mIvLogo);
        helper.setText(R.id.tv_price_two,model.getGj_price());

        // Adds strike-through to the paint's existing flags. This crosses out
        // the original price.
        mTvPrice1.getPaint().setFlags(mTvPrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price gets a "￥" prefix here, while the current price from getGj_price is
        // set as given, with no symbol.
        mTvPrice1.setText("￥" + model.getGj_original_price());
        helper.setText(R.id.tv_name,model.getGj_name());
    }
}
