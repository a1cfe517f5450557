/*
 * Lists hot search titles, one per row, and registers the title view itself as the clickable
 * child, so taps arrive through the adapter's item-child click listener with that view's id.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetSearchHotListModel;

import java.util.List;

public class GetSearchHotListAdapter extends BaseQuickAdapter<GetSearchHotListModel, BaseViewHolder> {

    private Context context;

    public GetSearchHotListAdapter(int layoutResId, List<GetSearchHotListModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetSearchHotListModel item) {
        TextView textView = helper.getView(R.id.ighl_tv_title);
        textView.setText(item.getSearch_hot_title());
        helper.addOnClickListener(R.id.ighl_tv_title);
    }
}
