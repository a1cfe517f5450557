/*
 * Binds address rows showing contact, phone and address, with a checkbox that mirrors each item's
 * isChoose flag. A tap on the checkbox writes the new state back to the item, then reports the row
 * position and state through CheckInterface. The delete icon is forwarded as a child click for the
 * host to handle.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ConfirmPageModel;

import java.util.List;

public class ServiceLocationAdapter extends BaseQuickAdapter<ConfirmPageModel.addresslist, BaseViewHolder> {

    private Context context;
    /**
     * Must be set through setCheckInterface before any checkbox is tapped, because the click
     * handler calls it without a null check.
     */
    private CheckInterface checkInterface;

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public ServiceLocationAdapter(@LayoutRes int layoutResId, @Nullable List<ConfirmPageModel.addresslist> data, Context context) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ConfirmPageModel.addresslist item) {
        helper.setText(R.id.isl_tv_name, item.getContact());
        helper.setText(R.id.isl_tv_number, item.getMobile());
        helper.setText(R.id.isl_tv_address, item.getAddress());
        helper.addOnClickListener(R.id.isl_iv_delelte_address);
        final CheckBox checkBox = helper.getView(R.id.isl_cb_choose);
        // The state is restored from the model on every bind, because recycled checkboxes would
        // otherwise keep the previous row's tick.
        checkBox.setChecked(item.getIsChoose());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the CheckBox has already toggled, so isChecked is the
                // new state. Storing it on the item keeps later rebinds consistent.
                item.setIsChoose(((CheckBox) v).isChecked());
                checkBox.setChecked(((CheckBox) v).isChecked());
                // getLayoutPosition is read at tap time, so it reflects the row's current place
                // even if items moved after binding.
                checkInterface.checkChild(helper.getLayoutPosition(), ((CheckBox) v).isChecked()); // 暴露接口

            }
        });

    }
    /**
     * Called once per checkbox tap with the row's layout position and the new checked state.
     */
    public interface CheckInterface {
        public void checkChild(int position, boolean isChecked);
    }

}
