package com.obrato.laoqiaotou.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.MyActivityListModel;

import java.util.List;

/**
 * The item type picks the layout, and layout names do not follow the type numbers: type 1 uses
 * "three" and type 3 uses "two".
 */
public class MyActivityListAdapter extends BaseMultiItemQuickAdapter<MyActivityListModel, BaseViewHolder> {
    private Context context;
    public MyActivityListAdapter(Context context, List<MyActivityListModel> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_my_activity_one);
        addItemType(1, R.layout.item_my_activity_three);
        addItemType(2, R.layout.item_my_activity_four);
        addItemType(3, R.layout.item_my_activity_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyActivityListModel item) {
        // Each type uses its own view id prefix, so the ids must match the layout registered for
        // that type. Type 3 registers no child click, and an unknown type binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.imao_tv_title, item.getActivity_title());
                helper.setText(R.id.imao_tv_time, item.getAsu_addtime());
                helper.addOnClickListener(R.id.imao_tv_ckxq);
                break;
            case 1:
                helper.setText(R.id.imae_tv_title, item.getActivity_title());
                helper.setText(R.id.imae_tv_time, item.getAsu_addtime());
                helper.addOnClickListener(R.id.imae_tv_ckxq);
                break;
            case 2:
                helper.setText(R.id.imaf_tv_title, item.getActivity_title());
                helper.setText(R.id.imaf_tv_time, item.getAsu_addtime());
                helper.addOnClickListener(R.id.imaf_tv_ckyy);
                break;
            case 3:
                helper.setText(R.id.imat_tv_title, item.getActivity_title());
                helper.setText(R.id.imat_tv_time, item.getAsu_addtime());
                break;
            default:
                break;
        }
    }
}
