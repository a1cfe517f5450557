/*
 * Binds selectable coupon chips for a popup list. Each chip's width is set to a third of the
 * screen minus 20 px. Its background is picked by the item's isChoose flag. Both amounts get "¥ ",
 * with the original price struck through. The bound item is stored as the chip's tag and its tap
 * is forwarded as a child click, so the host can read and toggle the item.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailNewModel;
import com.obrato.laoqiaotou.utils.AppUtils;

import java.util.List;

public class ServiceDetailsPopAdapter extends BaseQuickAdapter<ShopServiceDetailNewModel.couponList, BaseViewHolder> {
    private Context context;

    public ServiceDetailsPopAdapter(int layoutResId, List<ShopServiceDetailNewModel.couponList> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopServiceDetailNewModel.couponList item) {
        LinearLayout parent = helper.getView(R.id.iuci_ll_parent);
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        // The 20 here is raw pixels, not dp. For example, a 1080 px screen gives 1080 / 3 - 20 =
        // 340 px. The params are changed during bind, before layout.
        layoutParams.width = AppUtils.getScreenWidth(context) / 3- 20;
        // The background reflects isChoose only when the row is rebound, so a change to the flag
        // shows after the adapter is notified.
        if (item.getIsChoose()) {
            parent.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_yh_tyhq));
        } else {
            parent.setBackground(ContextCompat.getDrawable(context, R.mipmap.ic_yh_tyhqa));
        }
        TextView tvLeft = helper.getView(R.id.iuci_tv_price_left);
        TextView tvRight = helper.getView(R.id.iuci_tv_price_right);
        tvLeft.setText(TextUtils.concat("¥ ", item.getCoupon_money()));
        tvRight.setText(TextUtils.concat("¥ ", item.getCoupon_price()));
        // OR-ing keeps the flags already set on the paint and adds strike-through.
        tvRight.getPaint().setFlags(tvRight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The item is attached to the view so the child-click handler can get the coupon straight
        // from the tapped view.
        helper.getView(R.id.iuci_ll_parent).setTag(item);
        helper.addOnClickListener(R.id.iuci_ll_parent);
    }
}
