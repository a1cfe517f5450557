/*
 * Loads an image path into an ImageView with Glide and caches both the source and the transformed
 * images on disk. A fixed drawable shows while loading, on error, and when the path is null. The
 * three methods differ only in that drawable, in which context is passed, and in whether the image
 * is cropped to a circle or given rounded corners.
 */
package com.hyphenate.easeui.DB;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.easeui.R;
import com.obrato.laoqiaotou.utils.GlideCircleTransform;
import com.obrato.laoqiaotou.utils.GlideRoundTransform;

public class GlideEaseUtils {

    public static void loadViewHolder(android.app.Activity mContext, String path, ImageView mImageView){
        RequestOptions requestOptions =new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_img_failed)//显示占位图片 = 等值于 setLoadingIcon
                .fallback(R.drawable.ic_img_failed)//如果图片地址为空时，显示的一个图片
                .error(R.drawable.ic_img_failed); // 显示加载错误显示的图片
        // Because an Activity is passed, Glide ties this request to that activity's lifecycle, so
        // the load is paused or cleared as the activity stops or is destroyed.
        Glide.with(mContext)
                .load(path)
                .apply(requestOptions)
                .into(mImageView);
    }

    public static void loadCustomerViewHolder(Context mContext, String path, ImageView mImageView){
        RequestOptions requestOptions =new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_img_default)//显示占位图片 = 等值于 setLoadingIcon
                .fallback(R.drawable.ic_img_default)//如果图片地址为空时，显示的一个图片
                .error(R.drawable.ic_img_default) // 显示加载错误显示的图片
                .transform(new GlideCircleTransform());
        Glide.with(mContext)
                .load(path)
                .apply(requestOptions)
                .into(mImageView);
    }

    public static void loadRoundImageViewViewHolder(Context mContext, String path, ImageView mImageView, int radiu){
        RequestOptions requestOptions =new RequestOptions()
         .diskCacheStrategy(DiskCacheStrategy.ALL)
         .placeholder(R.drawable.ic_img_failed)//显示占位图片 = 等值于 setLoadingIcon
         .fallback(R.drawable.ic_img_failed)//如果图片地址为空时，显示的一个图片
         .error(R.drawable.ic_img_failed) // 显示加载错误显示的图片
         .transform(new GlideRoundTransform(radiu)); // radius dp
        Glide.with(mContext)
         .load(path)
         .apply(requestOptions)
         .into(mImageView);
    }

}
