/*
 * Holds a list of coupon parameter entries, each with an int id and two String values named
 * parameter and parameter_other.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.alibaba.fastjson.annotation.JSONType;

import java.util.List;

public class CouponParameterModel {
    /**
     * Not initialized, unlike the lists in CommunityListModel, so getCouponParameterArr returns
     * null rather than an empty list until set; check for null before iterating.
     */
    private  List<couponParameterArr> couponParameterArr ;

    public List<CouponParameterModel.couponParameterArr> getCouponParameterArr() {
        return couponParameterArr;
    }

    public void setCouponParameterArr(List<CouponParameterModel.couponParameterArr> couponParameterArr) {
        this.couponParameterArr = couponParameterArr;
    }

    /**
     * fastjson skips any property named couponParameterArr in this element type; the three
     * declared fields map by name.
     */
    @JSONType(ignores = {"couponParameterArr"})
    public static class couponParameterArr {
        private int coupon_parameter_id;
        private String parameter;
        private String parameter_other;

        public int getCoupon_parameter_id() {
            return coupon_parameter_id;
        }

        public void setCoupon_parameter_id(int coupon_parameter_id) {
            this.coupon_parameter_id = coupon_parameter_id;
        }

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public String getParameter_other() {
            return parameter_other;
        }

        public void setParameter_other(String parameter_other) {
            this.parameter_other = parameter_other;
        }
    }
}
