/*
 * Binds goods type entries to a name and an icon per row; an entry whose id is -1 gets a bundled
 * icon instead of one loaded from its picture URL.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.HomeShopModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class GoodsTypeListAdapter extends BaseQuickAdapter<HomeShopModel.typelist, BaseViewHolder> {
    private Context mContext;
    /**
     * The data may be null, as annotated; the context is kept for drawable lookup and image
     * loading.
     */
    public GoodsTypeListAdapter(@LayoutRes int layoutResId, @Nullable List<HomeShopModel.typelist> data,Context context) {
        super(layoutResId, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShopModel.typelist item) {
        helper.setText(R.id.igtl_tv_name,item.getGt_name());
        ImageView imageView=helper.getView(R.id.igtl_iv_imageview);
        if (item.getGt_id()==-1){
            // id 为 -1 的条目使用本地图标
            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_home_gd));
        }else {
            // Both branches set the image, so a recycled row is given a new icon rather than
            // keeping the previous entry's one.
            GlideUtils.loadCustomerViewHolder(mContext, item.getGt_pic(), imageView);
        }
    }
}
