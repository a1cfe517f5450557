/*
 * Wraps a single goodsarr object that holds one points item's id, name, picture, two prices and
 * details, all read and written through plain getters and setters.
 */
package com.obrato.laoqiaotou.mvp.model;

public class GoodsJifenDetail
{
    /**
     * Public and null until assigned, so it can be set directly or through setGoodsarr.
     */
    public goodsarr goodsarr;

    public GoodsJifenDetail.goodsarr getGoodsarr() {
        return goodsarr;
    }

    public void setGoodsarr(GoodsJifenDetail.goodsarr goodsarr) {
        this.goodsarr = goodsarr;
    }

    /**
     * Inner non-static class: creating one with new from outside needs an enclosing
     * GoodsJifenDetail instance.
     */
    public class goodsarr{
        /**
         * Integer rather than int, so it can be null and unboxing it to int would then throw.
         */
        private Integer gj_id;
        private String gj_name;
        private String gj_pic;
        /**
         * Both prices are kept as text and never compared or computed here.
         */
        private String gj_original_price;
        private String gj_price;
        private String gj_details;

        public Integer getGj_id() {
            return gj_id;
        }

        public void setGj_id(Integer gj_id) {
            this.gj_id = gj_id;
        }

        public String getGj_name() {
            return gj_name;
        }

        public void setGj_name(String gj_name) {
            this.gj_name = gj_name;
        }

        public String getGj_pic() {
            return gj_pic;
        }

        public void setGj_pic(String gj_pic) {
            this.gj_pic = gj_pic;
        }

        public String getGj_original_price() {
            return gj_original_price;
        }

        public void setGj_original_price(String gj_original_price) {
            this.gj_original_price = gj_original_price;
        }

        public String getGj_price() {
            return gj_price;
        }

        public void setGj_price(String gj_price) {
            this.gj_price = gj_price;
        }

        public String getGj_details() {
            return gj_details;
        }

        public void setGj_details(String gj_details) {
            this.gj_details = gj_details;
        }
    }
}
