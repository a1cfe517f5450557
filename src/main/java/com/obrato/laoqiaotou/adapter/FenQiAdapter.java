/*
 * Binds each fenqiList entry of a goods detail to a row, setting only the entry's fenqi name into
 * tv_name of the layout passed in.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetGoodsDetailModel;

import java.util.List;

public class FenQiAdapter extends BaseQuickAdapter<GetGoodsDetailModel.goodsarr.fenqiList, BaseViewHolder> {
    private Context context;


    public FenQiAdapter(int layoutResId, List<GetGoodsDetailModel.goodsarr.fenqiList> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGoodsDetailModel.goodsarr.fenqiList item) {
        helper.setText(R.id.tv_name, item.getFenqi_name());
    }
}
