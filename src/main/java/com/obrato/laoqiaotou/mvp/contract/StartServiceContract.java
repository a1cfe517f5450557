/*
 * Declares service publishing requests: sending and editing a service, uploading images, loading
 * coupon or welfare parameters and adding a coupon. Every request takes a string map of form
 * fields, and each has one view callback.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.AddCouponModel;
import com.obrato.laoqiaotou.mvp.model.CouponParameterModel;
import com.obrato.laoqiaotou.mvp.model.EditServiceNewModel;
import com.obrato.laoqiaotou.mvp.model.ImagePickerModel;

import java.util.List;
import java.util.Map;

/**
 * 【描述】：启动服务
 */
public interface StartServiceContract {
    interface Presenter extends BasePresenter{
        void sentService1(Map<String, String> maps);//操作服务1
        void editservice1(Map<String, String> maps);//修改服务1

        void uploadImage(Map<String,String> maps);//上传图片

        void couponParameter(Map<String, String> maps);//优惠/福利服务参数

        void addCoupon(Map<String, String> maps);//添加优惠券
    }
    interface View extends BaseView<StartServiceContract.Presenter>{

        /**
         * Sending a service returns only a message string, while editing returns a full
         * EditServiceNewModel.
         */
        void onSentService1Success(String msg);//操作服务

        void onEditservice1Success(EditServiceNewModel editServiceInfoModel);//修改服务1

        /**
         * Upload results arrive as a list of ImagePickerModel entries.
         */
        void onUploadImageSuccess(List<ImagePickerModel> models);//上传图片

        void onCouponParameterSuccess(CouponParameterModel couponParameterModel);//优惠/福利服务参数

        void onAddCouponSuccess(AddCouponModel addCouponModel);//添加优惠券
    }

}
