/*
 * Renders activity records in four row layouts, one per status. The constructor maps each status
 * constant to a layout, and the library's convert callback fills that layout's title and
 * added-time views. Rows for three of the statuses also register a button as a child click, so the
 * hosting screen handles those taps through the adapter's item-child click listener. Done rows get
 * no button.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.MyActivityListModel;

import java.util.List;

public class MyActivityListAdapter extends BaseMultiItemQuickAdapter<MyActivityListModel, BaseViewHolder> {
    private Context context;
    public MyActivityListAdapter(Context context, List<MyActivityListModel> data) {
        super(data);
        this.context = context;
        // The layout numbering does not follow the status order: processing uses layout three,
        // fail uses four and done uses two.
        addItemType(MyActivityListModel.STATUS_PREVIEW, R.layout.item_my_activity_one);
        addItemType(MyActivityListModel.STATUS_PROCESIN, R.layout.item_my_activity_three);
        addItemType(MyActivityListModel.STATUS_FAIL, R.layout.item_my_activity_four);
        addItemType(MyActivityListModel.STATUS_DONE, R.layout.item_my_activity_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyActivityListModel item) {
        // The view type comes from the item's own type, so each case must use the view ids of the
        // layout registered for it above. An unregistered type falls to default and its row is
        // left unfilled.
        switch (helper.getItemViewType()) {
            case MyActivityListModel.STATUS_PREVIEW:
                helper.setText(R.id.imao_tv_title, item.getActivity_title());
                helper.setText(R.id.imao_tv_time, item.getAsu_addtime());
                helper.addOnClickListener(R.id.imao_tv_ckxq);
                break;
            case MyActivityListModel.STATUS_PROCESIN:
                helper.setText(R.id.imae_tv_title, item.getActivity_title());
                helper.setText(R.id.imae_tv_time, item.getAsu_addtime());
                helper.addOnClickListener(R.id.imae_tv_ckxq);
                break;
            case MyActivityListModel.STATUS_FAIL:
                helper.setText(R.id.imaf_tv_title, item.getActivity_title());
                helper.setText(R.id.imaf_tv_time, item.getAsu_addtime());
                helper.addOnClickListener(R.id.imaf_tv_ckyy);
                break;
            case MyActivityListModel.STATUS_DONE:
                helper.setText(R.id.imat_tv_title, item.getActivity_title());
                helper.setText(R.id.imat_tv_time, item.getAsu_addtime());
                break;
            default:
                break;
        }
    }
}
