/*
 * Shows a list of image URLs as tiles laid out three per row. Each tile's height comes from the
 * screen width, and the first two columns get right and bottom gaps. Tile taps are reported as
 * child clicks for the host to handle.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class NewConvenientDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public NewConvenientDetailAdapter(int layoutResId, List<String> datas, Context context) {
        super(layoutResId, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView incd_iv_logo = helper.getView(R.id.incd_iv_logo);
        GlideUtils.loadViewHolder(context, item, incd_iv_logo);
        // Fresh params are built on every bind, so a recycled view that sat in column one or two
        // loses its old margins when it lands in column three.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // first two columns of each row of three get a right and bottom gap
        if ((helper.getLayoutPosition() % 3 == 0) || (helper.getLayoutPosition() % 3 == 1)) {
            layoutParams.setMargins(0, 0, 10, 10);
        }
        // The height is a third of the screen width less 60dp. At 1080px wide with 60dp at 180px,
        // (1080 - 180) / 3 = 300px.
        layoutParams.height = (AppUtils.getScreenWidth(context) - AppUtils.dp2px(60, context)) / (3);

        incd_iv_logo.setLayoutParams(layoutParams);
        helper.addOnClickListener(R.id.incd_iv_logo);
    }
}
