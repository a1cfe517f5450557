/*
 * Binds one shop group of the cart to a row: the shop name and logo, a shop check box, an
 * edit/done label, and a nested vertical list of that shop's goods built by
 * GetCartListInnerAdapter. The inner adapter reports child events (check, increase, decrease,
 * delete) with only the child position. This adapter adds the group's current layout position to
 * each event and forwards it to the CheckInterface and ModifyCountInterface that the host sets.
 * Taps on the edit label go to GroupEdtorListener if one is set. The group model's choosed and
 * edtor flags are the state read on every bind and written by the check box.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetCartListModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

/**
 * 功能描述：获取购物车Adapter
 */

public class GetCartListAdapter extends BaseQuickAdapter<GetCartListModel, BaseViewHolder> {
    /**
     * Receives taps on the edit label; optional, since it is null-checked before each call.
     */
    private GroupEdtorListener mListener;
    /**
     * Receives group checks and, through the inner adapter, child checks; it is called without a
     * null check, so the host must set it before any check box can be tapped.
     */
    private CheckInterface checkInterface;
    /**
     * Receives increase, decrease and delete events from every nested list; like checkInterface,
     * it must be set before users can tap inside a group.
     */
    private ModifyCountInterface modifyCountInterface;
    private Context context;
    private List<GetCartListModel> modelList;

    public GetCartListAdapter(int layoutResId, List<GetCartListModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        modelList = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GetCartListModel item) {
        helper.setText(R.id.aeod_tv_shop_name, item.getOs_name());
        GlideUtils.loadViewHolder(context, item.getOs_logo(), (ImageView) helper.getView(R.id.aeod_iv_shop_logo));
        helper.addOnClickListener(R.id.aogc_cb_choose);
        final CheckBox cbShopChoose = helper.getView(R.id.aogc_cb_choose);
        final TextView tvEdite = helper.getView(R.id.isg_btn_edite);
        // The click handler writes the new state into the model before telling the host, so a
        // later rebind at the setChecked line shows the same value.
        cbShopChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChoosed(((CheckBox) v).isChecked());
                // The position is read when the click happens, not at bind time, so it stays
                // correct if rows moved after binding.
                checkInterface.checkGroup(helper.getLayoutPosition(), ((CheckBox) v).isChecked());
            }
        });
        // setChecked does not fire an OnClickListener, so restoring the state on rebind never
        // sends a checkGroup call.
        cbShopChoose.setChecked(item.isChoosed());
        // The label follows the group's edtor flag: the done string while editing, the bj string
        // otherwise.
        if (item.isEdtor()) {
            tvEdite.setText(R.string.done);
        } else {
            tvEdite.setText(R.string.bj);
        }
        tvEdite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The clicked view v is the edit label itself, so groupView and tvEdite refer
                    // to the same view; the group model is passed so the callee can read or change
                    // its flags.
                    mListener.groupEdit(v, helper.getLayoutPosition(), tvEdite, item);
                }
            }
        });
        // A new layout manager and inner adapter are built on every bind, so the nested list
        // always reflects the current goodsList and edtor flag of this group.
        RecyclerView recyclerView = helper.getView(R.id.icf_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Passing the group model lets each child row choose its editing or read-only block from
        // the group's edtor flag.
        GetCartListInnerAdapter adapter = new GetCartListInnerAdapter(R.layout.item_shopcart_product, item.getGoodsList(), context, item);
        recyclerView.setAdapter(adapter);
        // Adds the group position to child checks, e.g. child 0 tapped in the group at layout
        // position 2 becomes checkChild(2, 0, isChecked).
        adapter.setCheckInterface(new GetCartListInnerAdapter.CheckInterface() {
            @Override
            public void checkChild(int childPosition, boolean isChecked) {
                checkInterface.checkChild(helper.getLayoutPosition(), childPosition, isChecked);
            }
        });
        // Forwards count and delete events the same way, putting the group's layout position in
        // front of the child position.
        adapter.setModifyCountInterface(new GetCartListInnerAdapter.ModifyCountInterface() {
            @Override
            public void doIncrease(int childPosition1, View showCountView, boolean isChecked) {
                modifyCountInterface.doIncrease(helper.getLayoutPosition(), childPosition1, showCountView, isChecked);
            }

            @Override
            public void doDecrease(int childPosition1, View showCountView, boolean isChecked) {
                modifyCountInterface.doDecrease(helper.getLayoutPosition(), childPosition1, showCountView, isChecked);
            }

            @Override
            public void childDelete(int childPosition1) {
                modifyCountInterface.childDelete(helper.getLayoutPosition(), childPosition1);
            }
        });
    }

    public GetCartListAdapter.ModifyCountInterface getModifyCountInterface() {
        return modifyCountInterface;
    }

    public void setModifyCountInterface(GetCartListAdapter.ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public GroupEdtorListener getmListener() {
        return mListener;
    }

    public void setmListener(GroupEdtorListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 店铺编辑回调接口
     */
    public interface GroupEdtorListener {
        /**
         * groupPosition is the layout position at click time, and shopGroup is the model bound to
         * that row.
         */
        void groupEdit(View groupView, int groupPosition, TextView tvEdite, GetCartListModel shopGroup);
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
         * 组选框状态改变触发的事件
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素选中与否
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 子选框状态改变时触发的事件
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param isChecked     子元素选中与否
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    /**
     * 购物车领增减数量接口
     */
    public interface ModifyCountInterface {
        /**
         * 增加操作
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示变化后数量的view
         * @param isChecked     子元素选中与否
         */
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * 删减操作
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示变化后数量的view
         * @param isChecked     子元素选中与否
         */
        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * 删除子item
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         */
        void childDelete(int groupPosition, int childPosition);
    }
}
