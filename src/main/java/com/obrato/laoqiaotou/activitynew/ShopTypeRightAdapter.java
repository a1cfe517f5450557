/*
 * Shows each child_1 goods type as a heading over a three-column vertical grid of its child_2
 * entries. Every bind builds a fresh GridLayoutManager and ShopTypeItemAdapter for the row's
 * nested RecyclerView, and registers this adapter as the nested child-click listener. A tap on an
 * entry's image therefore comes back here. The entry is then read from the view tag, and its gt_id
 * is used to open SearchGoodsActivity.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetGoodsTypeListModel;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.List;

public class ShopTypeRightAdapter extends BaseQuickAdapter<GetGoodsTypeListModel.child_1, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    private Context context;
    private List<GetGoodsTypeListModel.child_1.child_2> list;


    public ShopTypeRightAdapter(@LayoutRes int layoutResId, @Nullable List<GetGoodsTypeListModel.child_1> data, Context context) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGoodsTypeListModel.child_1 item) {
        helper.setText(R.id.isr_textview, item.getGt_name());
        RecyclerView recyclerView = helper.getView(R.id.isr_recyclerview);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        list = item.getChild_2();
        ShopTypeItemAdapter adapter = new ShopTypeItemAdapter(R.layout.item_shoptype, item.getChild_2(), context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position argument is not used; the entry comes from the tag that
        // ShopTypeItemAdapter.convert put on the image, so the cast holds only for views bound
        // there.
        GetGoodsTypeListModel.child_1.child_2 model = (GetGoodsTypeListModel.child_1.child_2) view.getTag();
        Bundle bundle = new Bundle();
        bundle.putInt("data", model.getGt_id());
        IntentUtils.gotoActivity(context, SearchGoodsActivity.class, bundle);
    }
}
