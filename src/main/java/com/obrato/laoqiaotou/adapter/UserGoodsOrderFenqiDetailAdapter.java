/*
 * Binds one row per repayment installment, showing an installment label, amount, due date, a paid
 * or unpaid status and a checkbox whose state lives on the item. Rows are recycled, so convert
 * first returns the text colors and checkbox visibility to the values recorded at the view's first
 * bind. It then turns the text black and shows the checkbox only for unpaid items. Toggling the
 * box writes the flag into the item and posts a tagged event bus message, so a receiver elsewhere
 * can recompute from the items' flags.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.UserFenqiDetailModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;

import java.util.List;

public class UserGoodsOrderFenqiDetailAdapter extends BaseQuickAdapter<UserFenqiDetailModel.gocarr.repaymentList, BaseViewHolder> {

    /**
     * Used only to resolve the black color resource for unpaid rows.
     */
    private Context context;

    public UserGoodsOrderFenqiDetailAdapter(@LayoutRes int layoutResId, Context context, List<UserFenqiDetailModel.gocarr.repaymentList> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserFenqiDetailModel.gocarr.repaymentList item) {

        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        TextView tvStatus = (TextView) helper.getView(R.id.tv_status);
        CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);

        // Defaults are restored before status styling; without this a recycled view that last
        // showed an unpaid item would keep black text on a paid one.
        restoreDefaultColor(tvName);
        restoreDefaultColor(tvPrice);
        restoreDefaultColor(tvTime);
        restoreDefaultColor(tvStatus);
        // The first bind of this checkbox records its layout visibility under the checkbox id;
        // later binds restore it, so a box made visible for an unpaid row is hidden again on a
        // paid row.
        if (checkBox.getTag(R.id.checkbox) == null) {
            checkBox.setTag(R.id.checkbox, checkBox.getVisibility());
        } else {
            checkBox.setVisibility((Integer) checkBox.getTag(R.id.checkbox));
        }

        // The label is the one-based position over the installment total, e.g. the third row of an
        // item whose total is 6 reads "3/6期".
        tvName.setText(helper.getPosition() + 1 + "/" + item.getGor_fenqi_sum() + "期");
        tvPrice.setText(String.valueOf(item.getGor_fenqi_price()));
        tvTime.setText("还款日" + item.getGor_limit_repaytime());

        // Only status 1 counts as paid; any other value is treated as unpaid.
        if (item.getGor_status() == 1) {
            tvStatus.setText("已还清");
        } else {
            tvStatus.setText("未还清");

            tvName.setTextColor(context.getResources().getColor(R.color.black));
            tvPrice.setTextColor(context.getResources().getColor(R.color.black));
            tvTime.setTextColor(context.getResources().getColor(R.color.black));
            tvStatus.setTextColor(context.getResources().getColor(R.color.black));
            checkBox.setVisibility(View.VISIBLE);
        }

        // The box shows this item's state; the old listener is dropped first so it does not write
        // that state into the item the row showed before. The listener is replaced on every bind,
        // so it always writes to the item currently bound to this row.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isCheck());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    item.setCheck(true);
                } else {
                    item.setCheck(false);
                }
                // Both check and uncheck post the same event with only its tag set, so the
                // receiver has to read each item's check flag itself.
                EventBusModel eventBusModel = new EventBusModel();
                eventBusModel.setTag("com.android.hrnet.action.ACTION_DATA");
                EventBusUtils.sendEvent(eventBusModel);
            }
        });
    }

    /**
     * Each of the four views uses the tv_name id as its tag key. The first call stores the view's
     * current color state list, and later calls put that list back.
     */
    private static void restoreDefaultColor(TextView view) {
        if (view.getTag(R.id.tv_name) == null) {
            view.setTag(R.id.tv_name, view.getTextColors());
        } else {
            view.setTextColor((ColorStateList) view.getTag(R.id.tv_name));
        }
    }
}
