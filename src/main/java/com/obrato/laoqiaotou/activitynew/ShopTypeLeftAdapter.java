/*
 * Renders the left-hand list of top-level goods types as text rows and highlights the row whose
 * layout position equals the static GoodsTypeActivity.mPosition. The selection lives in that
 * shared field, so a row only changes its look when it is rebound after the field changes.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetGoodsTypeListModel;

import java.util.List;

public class ShopTypeLeftAdapter extends BaseQuickAdapter<GetGoodsTypeListModel, BaseViewHolder> {

    private Context context;

    public ShopTypeLeftAdapter(@LayoutRes int layoutResId, @Nullable List<GetGoodsTypeListModel> data, Context context) {
        super(layoutResId, data);

        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, GetGoodsTypeListModel item) {
        TextView textView = helper.getView(R.id.istl_textview);
        textView.setText(item.getGt_name());
        // Both branches set the text color and the indicator visibility because rows are recycled;
        // setting only the selected state would leave a reused row orange with its indicator
        // showing.
        if (helper.getLayoutPosition() == GoodsTypeActivity.mPosition) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_ff6839));
            helper.getView(R.id.lt_view).setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_808080));
            helper.getView(R.id.lt_view).setVisibility(View.GONE);
        }
    }
}
