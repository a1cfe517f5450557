/*
 * Binds each MyRedListModel.list entry to a row showing its name, time and picture. The row
 * switches between two states by is_get(). Entries where it is true show the amount. The others
 * show a tv_ok button that opens MyRedDetaiNewlActivity with the entry's ids in a Bundle.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.MyRedListModel;
import com.obrato.laoqiaotou.ui.MyRedDetaiNewlActivity;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.List;

public class MyRedListAdapter extends BaseQuickAdapter<MyRedListModel.list, BaseViewHolder> {
    private Context context;
    public MyRedListAdapter(int layoutResId, List<MyRedListModel.list> searchClassifyModelList,Context context) {
        super(layoutResId, searchClassifyModelList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyRedListModel.list item) {

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getAddtime());
        GlideUtils.loadCustomerViewHolder(context, item.getPic(),(ImageView) helper.getView(R.id.iv_logo));
        // Each branch sets both views' visibility because recycled rows keep the state of the item
        // they last showed.
        if(item.is_get()){
            helper.getView(R.id.ll_money).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_ok).setVisibility(View.GONE);
            helper.setText(R.id.tv_price, "￥" + item.getMoney());
        }else{
            helper.getView(R.id.ll_money).setVisibility(View.GONE);
            helper.getView(R.id.tv_ok).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The opened activity must read red_id under "data" and ro_id under "msg";
                    // renaming either key breaks that hand-off.
                    bundle.putString("data", item.getRed_id());
                    bundle.putString("msg", item.getRo_id());
                    IntentUtils.gotoActivity(context, MyRedDetaiNewlActivity.class,bundle);
                }
            });
        }

    }
}
