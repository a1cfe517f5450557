/*
 * Loads an image URL into an ImageView through Glide with automatic disk caching, in three shapes:
 * plain, circular and rounded. Each variant uses one drawable as the placeholder while loading, as
 * the fallback for a null URL and as the error image.
 */
package com.obrato.laoqiaotou.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obrato.laoqiaotou.R;

public class GlideUtils {

    public static void loadViewHolder(Context mContext, String url, ImageView mImageView) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.ic_img_failed)
                .fallback(R.mipmap.ic_img_failed)
                .error(R.mipmap.ic_img_failed);
        // Glide.with ties the request to the given context's lifecycle, so the load stops when
        // that screen is destroyed.
        Glide.with(mContext).load(url).apply(requestOptions).into(mImageView);
    }

    /**
     * Avatar variant: the default drawable replaces the failed one, and the result passes through
     * GlideCircleTransform.
     */
    public static void loadCustomerViewHolder(Context activity, String s, ImageView mImageView) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.ic_img_default)
                .fallback(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default)
                .transform(new GlideCircleTransform());
        Glide.with(activity).load(s).apply(requestOptions).into(mImageView);
    }

    /**
     * radius is handed unchanged to GlideRoundTransform; the placeholders match loadViewHolder.
     */
    public static void loadRoundImageViewViewHolder(Context mContext, String url, ImageView mImageView, int radius) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.ic_img_failed)
                .fallback(R.mipmap.ic_img_failed)
                .error(R.mipmap.ic_img_failed)
                .transform(new GlideRoundTransform(radius));
        Glide.with(mContext).load(url).apply(requestOptions).into(mImageView);
    }

}
