/*
 * Binds each red-envelope record to a row showing an avatar, the user name, the amount and the
 * time, plus a rank marker chosen from the row's position. Positions 1 to 3 show a badge image,
 * and all other rows hide the badge and show the position as a number.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.PlatformRedModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class RedEnvelopeDetailsAdapter extends BaseQuickAdapter<PlatformRedModel.list, BaseViewHolder> {
    /**
     * Kept from the constructor for loading images and looking up badge drawables in convert.
     */
    private Context context;

    public RedEnvelopeDetailsAdapter(@LayoutRes int layoutResId, Context context, List<PlatformRedModel.list> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatformRedModel.list item) {
        ImageView imageView = helper.getView(R.id.iv_logo);
        ImageView iv_num = helper.getView(R.id.iv_num);

        GlideUtils.loadCustomerViewHolder(context, item.getPic(), imageView);

        TextView tv_num = helper.getView(R.id.tv_num);
        helper.setText(R.id.tv_name, item.getUser_name());
        helper.setText(R.id.tv_price, item.getMoney());
        helper.setText(R.id.tv_time, item.getAddtime());
        // The rank comes from the holder's position, not from the item. For example, position 2
        // gets the second badge, and position 7 hides the badge and shows "7". Position 0 falls to
        // the else branch and shows "0". Each branch sets visibility because a recycled row may
        // still carry the other state.
        if (helper.getPosition() == 1) {
            iv_num.setVisibility(View.VISIBLE);
            iv_num.setBackground(context.getResources().getDrawable(R.mipmap.ic_qhb_ph1));
        } else if (helper.getPosition() == 2) {
            iv_num.setVisibility(View.VISIBLE);
            iv_num.setBackground(context.getResources().getDrawable(R.mipmap.ic_qhb_ph2));
        } else if (helper.getPosition() == 3) {
            iv_num.setVisibility(View.VISIBLE);
            iv_num.setBackground(context.getResources().getDrawable(R.mipmap.ic_qhb_ph3));
        } else {
            iv_num.setVisibility(View.GONE);
            tv_num.setText(String.valueOf(helper.getPosition()));
        }
    }
}
