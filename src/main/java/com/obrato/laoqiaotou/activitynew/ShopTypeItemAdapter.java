/*
 * Binds one child_2 category entry into a grid cell, showing its picture and name. The item is
 * stored as the image view's tag, and the image is registered as a child-click target. This lets
 * ShopTypeRightAdapter's onItemChildClick recover the entry from the clicked view.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetGoodsTypeListModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class ShopTypeItemAdapter extends BaseQuickAdapter<GetGoodsTypeListModel.child_1.child_2, BaseViewHolder> {

    private Context context;

    public ShopTypeItemAdapter(@LayoutRes int layoutResId, @Nullable List<GetGoodsTypeListModel.child_1.child_2> data, Context context) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, GetGoodsTypeListModel.child_1.child_2 item) {

        ImageView imageView = helper.getView(R.id.ihsf_iv_image);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The params object is changed in place, so the new height applies when the cell is next
        // laid out; the value comes from AppUtils.returnHeight with 248.
        layoutParams.height = AppUtils.returnHeight(248, context);
        GlideUtils.loadViewHolder(context, item.getGt_pic(), imageView);
        helper.setText(R.id.ihsf_tv_classify, item.getGt_name());
        imageView.setTag(item);
        helper.addOnClickListener(R.id.ihsf_iv_image);

    }


}
