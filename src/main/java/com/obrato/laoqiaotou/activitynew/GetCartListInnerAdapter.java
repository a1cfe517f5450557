/*
 * Binds each goods item of one shop: image, name, a price prefixed with "¥ ", and a quantity
 * prefixed with "X". The owning shop model's edtor flag chooses between a read-only block and an
 * editing block that shows the bare count with add, reduce and delete controls. Each tap reports
 * only the row's own layout position to CheckInterface or ModifyCountInterface. GetCartListAdapter
 * installs both and adds the group position. The check state is written into the item here, but
 * counts are not changed here; the callee gets the count TextView so it can show the new value.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetCartListModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

/**
 * 功能描述：获取购物车内部Adapter
 */

public class GetCartListInnerAdapter extends BaseQuickAdapter<GetCartListModel.goodsList, BaseViewHolder> {
    private Context context;
    /**
     * Called without a null check, so it must be set before a row's check box is tapped;
     * GetCartListAdapter sets it right after constructing this adapter.
     */
    private CheckInterface checkInterface;
    /**
     * Also called without a null check for add, reduce and delete taps, so it must be set before
     * those controls are shown.
     */
    private ModifyCountInterface modifyCountInterface;
    /**
     * The owning shop group; only its edtor flag is read, and it decides the block shown by every
     * row of this list.
     */
    private GetCartListModel model;

    public GetCartListInnerAdapter(int layoutResId, List<GetCartListModel.goodsList> data, Context context, GetCartListModel model) {
        super(layoutResId, data);
        this.context = context;
        this.model = model;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GetCartListModel.goodsList item) {
        final CheckBox mCbGoodsChoose = helper.getView(R.id.isp_cb_goods_choose);
        GlideUtils.loadViewHolder(context,item.getGoods_logo(),(ImageView) helper.getView(R.id.isp_iv_img));
        helper.setText(R.id.isp_tv_title,item.getGoods_name());
        // The price is shown as given after the prefix, e.g. "12.50" becomes "¥ 12.50".
        helper.setText(R.id.isp_tv_price, TextUtils.concat("¥ ",item.getGs_price()));
        // A cart_sum of 3 is shown as "X3" in the read-only block.
        helper.setText(R.id.isp_tv_number, TextUtils.concat("X", String.valueOf(item.getCart_sum())));
        RelativeLayout mRlNoEditor = helper.getView(R.id.isp_rl_no_editor);
        LinearLayout mLlEditor = helper.getView(R.id.isp_ll_editor);
        final TextView mTvChangeNum = helper.getView(R.id.isp_tv_change_num);
        // In edit mode the count text shows the bare number, e.g. "3", and the read-only block is
        // hidden; otherwise only the read-only block is visible.
        if (model.isEdtor()){
            mLlEditor.setVisibility(View.VISIBLE);
            mRlNoEditor.setVisibility(View.GONE);
            mTvChangeNum.setText(String.valueOf(item.getCart_sum()));
        }else {
            mLlEditor.setVisibility(View.GONE);
            mRlNoEditor.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.isp_cb_goods_choose);
        // Restoring the check state before attaching the click listener does not trigger it,
        // because setChecked never fires an OnClickListener.
        mCbGoodsChoose.setChecked(item.isChoosed());
        mCbGoodsChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is stored in the item so that rebinding restores it and the host can
                // read it from the model.
                item.setChoosed(((CheckBox) v).isChecked());
                mCbGoodsChoose.setChecked(((CheckBox) v).isChecked());
                // The position is taken at click time, and GetCartListAdapter adds the group
                // position before passing it on.
                checkInterface.checkChild(helper.getLayoutPosition(), ((CheckBox) v).isChecked());
            }
        });
        TextView mTvDelte = helper.getView(R.id.isp_tv_delete);
        mTvDelte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is reported; removing the item from the list and refreshing
                // the view are left to the callee.
                modifyCountInterface.childDelete(helper.getLayoutPosition());
            }
        });
        ImageView mIvReduce = helper.getView(R.id.isp_iv_reduce);
        ImageView mIvAdd = helper.getView(R.id.isp_iv_add);
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the count view so the callee can display the new quantity, together
                // with the row's current check state.
                modifyCountInterface.doIncrease(helper.getLayoutPosition(), mTvChangeNum, mCbGoodsChoose.isChecked());
            }
        });
        mIvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No lower bound is applied here; any minimum count is the callee's concern.
                modifyCountInterface.doDecrease(helper.getLayoutPosition(), mTvChangeNum, mCbGoodsChoose.isChecked());
            }
        });
    }

    public ModifyCountInterface getModifyCountInterface() {
        return modifyCountInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    /**
     * CheckBox选择接口
     */
    public CheckInterface getCheckInterface() {
        return checkInterface;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * 选中回调接口，负责把选中值传到主界面
     */
    public interface CheckInterface {
        /**
         * 子选框状态改变时触发的事件
         *
         *
         * @param childPosition 子元素位置
         * @param isChecked     子元素选中与否
         */
        void checkChild(int childPosition, boolean isChecked);
    }

    /**
     * 购物车增减数量接口
     */
    public interface ModifyCountInterface {
        /**
         * 增加操作
         *
         * @param childPosition 子元素位置
         * @param showCountView 用于展示变化后数量的view
         * @param isChecked     子元素选中与否
         */
        void doIncrease(int childPosition , View showCountView, boolean isChecked);

        /**
         * 删减操作
         *
         * @param childPosition 子元素位置
         * @param showCountView 用于展示变化后数量的view
         * @param isChecked     子元素选中与否
         */
        void doDecrease(int childPosition, View showCountView, boolean isChecked);

        /**
         * 删除子item
         *
         * @param childPosition 子元素位置
         */
        void childDelete( int childPosition);
    }
}
