/*
 * Shows each type's name. When type is 2, it also styles the name as checked (filled background,
 * white text) or unchecked (outlined, orange text) from the item's check flag.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetTypeModel;

import java.util.List;

/**
 * 获取类型
 */
public class ShopTypeAdapter extends BaseQuickAdapter<GetTypeModel.list, BaseViewHolder> {

    private Context context;
    /**
     * Only the value 2 turns on the checked and unchecked styling.
     */
    private int type;

    public ShopTypeAdapter(int layoutResId, List<GetTypeModel.list> data, Context context, int type) {
        super(layoutResId, data);
        this.type = type;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTypeModel.list item) {
        helper.setText(R.id.tv_name, item.getName());
        // For any other type the name keeps the layout's default look.
        if (type == 2) {
            TextView tv_name = helper.getView(R.id.tv_name);
            if (item.isCheck()) {
                tv_name.setBackgroundResource(R.drawable.btn_default_rectangle);
                tv_name.setTextColor(context.getResources().getColor(R.color.white));
                // The padding is raw pixels and is set after the background, because setting a
                // drawable background can replace the view's padding.
                tv_name.setPadding(10, 3, 10, 3);
            } else {
                tv_name.setBackgroundResource(R.drawable.bg_shape_ff6839);
                tv_name.setTextColor(context.getResources().getColor(R.color.color_ff6839));
                tv_name.setPadding(10, 3, 10, 3);
            }

        }
    }
}
