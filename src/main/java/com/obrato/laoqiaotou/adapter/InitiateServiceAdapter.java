/*
 * Lists service types for the initiate-service dialog, one type name per row.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.InitiateServiceTypeModel;

import java.util.List;

/**
 * 发起服务弹窗里的服务类型，每行显示类型名。
 */
public class InitiateServiceAdapter extends BaseQuickAdapter<InitiateServiceTypeModel, BaseViewHolder> {
    private Context context;
    /**
     * Stored with the context at construction; convert reads neither, so every row looks the same
     * whatever type is given.
     */
    private int type;

    public InitiateServiceAdapter(int layoutResId, List<InitiateServiceTypeModel> data, Context context, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, InitiateServiceTypeModel item) {
        // Only the name is shown; no other field of the model is bound.
        helper.setText(R.id.tv_name, item.getName());
    }
}
