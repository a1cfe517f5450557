/*
 * Glide transformation that center-crops the bitmap to the output size and then rounds its corners
 * by a radius fixed in pixels when the object is built.
 */
package com.obrato.laoqiaotou.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

//圆角图片：先居中裁剪，再按 dp 圆角
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.obrato.laoqiaotou.utils.GlideRoundTransform";

    private final int radius;

    /**
     * @param dp corner radius in dp
     */
    public GlideRoundTransform(int dp) {
        // dp is converted with the system display density; for example 8 dp at density 2.75 gives
        // 22 px.
        this.radius = Math.round(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Cropping first applies the corners to the final output size rather than to the source
        // bitmap.
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        // The radius is part of equality, the hash and the disk cache key, so transforms with
        // different radii are cached apart.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
