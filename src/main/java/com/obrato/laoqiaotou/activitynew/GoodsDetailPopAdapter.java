/*
 * Binds each style group of a product's options as a row with the group name and a three-column
 * grid of its values, drawn by GoodsDetailPopInnerAdapter. Tapping a value makes it the only
 * chosen value in its group. It clears isChoose on every value in that group, sets it on the
 * tapped one, redraws the grid, and then calls checkChild with no arguments, so the host must read
 * the choices from the model. CheckInterface has to be set before any value is tapped.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetGoodsStyleModel;

import java.util.List;

/**
 * 功能描述：商品详情页分类选择
 */

public class GoodsDetailPopAdapter extends BaseQuickAdapter<GetGoodsStyleModel.goodsarr.styleList, BaseViewHolder> {

    private Context context;
    /**
     * Called without a null check when a value is tapped, so it must be set before the popup is
     * used.
     */
    private GoodsDetailPopAdapter.CheckInterface checkInterface;
    public GoodsDetailPopAdapter(int layoutResId, List<GetGoodsStyleModel.goodsarr.styleList> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetGoodsStyleModel.goodsarr.styleList item) {
        RecyclerView mRecyclerView = helper.getView(R.id.igsi_recyclerview);
        // Three values per row, e.g. seven values fill rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(context,3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The listener changes the same value objects that the inner adapter shows, so the choice
        // is kept on the model and survives rebinds.
        final List<GetGoodsStyleModel.goodsarr.styleList.style_valueList> style_valueList = item.getStyle_valueList();
        GoodsDetailPopInnerAdapter adapter = new GoodsDetailPopInnerAdapter(R.layout.item_goods_style_inner,style_valueList,context);
        mRecyclerView.setAdapter(adapter);
        // Child clicks arrive because the inner adapter registers igsi_tv_value with
        // addOnClickListener on every bind.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.igsi_tv_value:
                        // 单选：先清空同组其它选项，再选中当前项
                        for (GetGoodsStyleModel.goodsarr.styleList.style_valueList list : style_valueList) {
                            list.setIsChoose(false);
                        }
                        // No header is added to the inner adapter, so the click position indexes
                        // style_valueList directly.
                        style_valueList.get(position).setIsChoose(true);
                        adapter.notifyDataSetChanged();
                        // The host is told only after the grid is redrawn, and the call carries no
                        // data.
                        checkInterface.checkChild();
                        break;
                }
            }
        });
        helper.setText(R.id.item_goods_style_tv_name,item.getStyle_name());
    }

    /**
     * CheckBox选择接口
     */
    public GoodsDetailPopAdapter.CheckInterface getCheckInterface() {
        return checkInterface;
    }

    public void setCheckInterface(GoodsDetailPopAdapter.CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * 选中回调接口，负责把选中值传到主界面
     */
    public interface CheckInterface {
        /**
         * 子选框状态改变时触发的事件
         */
        void checkChild();
    }
}
