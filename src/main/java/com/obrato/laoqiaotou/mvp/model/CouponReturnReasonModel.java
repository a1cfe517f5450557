/*
 * Holds a list of coupon return reason entries, each with an int id, a description String, int
 * status and order values, and a boolean isCheck flag stored on the entry itself.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.alibaba.fastjson.annotation.JSONType;

import java.util.ArrayList;
import java.util.List;

public class CouponReturnReasonModel {
    /**
     * Starts as an empty ArrayList, so the getter returns an empty list rather than null when no
     * reasons are supplied, until a setter call replaces it.
     */
    private List<couponReturnReasonArr> couponReturnReasonArr = new ArrayList<>();

    public List<CouponReturnReasonModel.couponReturnReasonArr> getCouponReturnReasonArr() {
        return couponReturnReasonArr;
    }

    public void setCouponReturnReasonArr(List<CouponReturnReasonModel.couponReturnReasonArr> couponReturnReasonArr) {
        this.couponReturnReasonArr = couponReturnReasonArr;
    }

    @JSONType(ignores = {"couponReturnReasonArr"})
    public static class couponReturnReasonArr {
        private int coupon_return_reason_id;
        private String coupon_return_reason_descibe;
        private int coupon_return_reason_status;
        // An int, so sorting entries by it compares numbers directly, with no text parsing.
        private int coupon_return_reason_orders;
        // Defaults to false on every new entry. Because the accessors are isCheck and setCheck,
        // bean mapping sees a property named check, not isCheck; the value lives only on this
        // object, so fresh entries from a replaced list all start unchecked.
        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getCoupon_return_reason_id() {
            return coupon_return_reason_id;
        }

        public void setCoupon_return_reason_id(int coupon_return_reason_id) {
            this.coupon_return_reason_id = coupon_return_reason_id;
        }

        public String getCoupon_return_reason_descibe() {
            return coupon_return_reason_descibe;
        }

        public void setCoupon_return_reason_descibe(String coupon_return_reason_descibe) {
            this.coupon_return_reason_descibe = coupon_return_reason_descibe;
        }

        public int getCoupon_return_reason_status() {
            return coupon_return_reason_status;
        }

        public void setCoupon_return_reason_status(int coupon_return_reason_status) {
            this.coupon_return_reason_status = coupon_return_reason_status;
        }

        public int getCoupon_return_reason_orders() {
            return coupon_return_reason_orders;
        }

        public void setCoupon_return_reason_orders(int coupon_return_reason_orders) {
            this.coupon_return_reason_orders = coupon_return_reason_orders;
        }
    }
}
