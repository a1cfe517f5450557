/*
 * Lists SendRedPageModel.typelist names. When the adapter is constructed with type 2, each name is
 * also styled as checked or unchecked from the item's isCheck flag; any other type value shows
 * plain text only.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.SendRedPageModel;

import java.util.List;

public class AccountRedAdapter extends BaseQuickAdapter<SendRedPageModel.typelist, BaseViewHolder> {
    private Context context;
    private int type;
    public AccountRedAdapter(int layoutResId, List<SendRedPageModel.typelist> data,  Context context,int type) {
        super(layoutResId, data);
        this.type =type;
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SendRedPageModel.typelist item) {
        helper.setText(R.id.tv_name,item.getName());
        // Style is reapplied in both branches on every bind, since recycled rows could otherwise
        // keep the previous item's look.
        if (type==2){
            TextView view= helper.getView(R.id.tv_name);
            if (item.isCheck()){
                view.setBackgroundResource(R.drawable.btn_default_rectangle);
                view.setTextColor(context.getResources().getColor(R.color.white));
                // Padding is set after the background because a new background drawable can
                // replace the view's padding; the values are pixels, 10 left and right and 3 top
                // and bottom.
                view.setPadding(10,3,10,3);
            }else {
                view.setBackgroundResource(R.drawable.bg_shape_ff6839);
                view.setTextColor(context.getResources().getColor(R.color.color_ff6839));
                view.setPadding(10,3,10,3);
            }
        }
    }
}
