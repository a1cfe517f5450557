/*
 * Declares three service-rating requests: QR scan, image upload and coupon rating. Each takes a
 * string key-value map and has a matching view callback.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.ImagePickerModel;

import java.util.List;
import java.util.Map;

/**
 * 【描述】：服务评价
 */
public interface ServiceRatingContract {
    interface Presenter extends BasePresenter{
        void saoyisaoUserQrcode(Map<String,String> maps);//扫一扫

        void uploadImage(Map<String,String> maps);//上传图片

        void couponPj(Map<String,String> maps);//优惠券评价

    }
    interface View extends BaseView<ServiceRatingContract.Presenter>{

        /**
         * Scan and rating results arrive as raw JSON strings rather than typed models.
         */
        void onSaoyisaoUserQrcodeSuccess(String jsonStringModel);//扫一扫

        void onUploadImageSuccess(List<ImagePickerModel> models);//上传图片

        void onCouponPjSuccess(String jsonStringModel);//优惠券评价
    }

}
