/*
 * Holds the style data of one goods item, wrapped in a single goodsarr object. goodsarr carries
 * two parallel lists. styleList groups the selectable values of each style, and each value has its
 * own isChoose flag. goods_style_valueList gives the price, inventory and favourable price for
 * each sv_id. sv_id is a String in goods_style_valueList and on goodsarr but an int in
 * style_valueList, so matching a chosen value to its price entry needs a conversion. The style_id
 * and sv_id fields on goodsarr are filled only through their setters.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class GetGoodsStyleModel {
    private goodsarr goodsarr;

    /**
     * Returns null until setGoodsarr runs, since no constructor fills the field.
     */
    public GetGoodsStyleModel.goodsarr getGoodsarr() {
        return goodsarr;
    }

    public void setGoodsarr(GetGoodsStyleModel.goodsarr goodsarr) {
        this.goodsarr = goodsarr;
    }

    public static class goodsarr {
        private int g_id;
        private String goods_logo;
        private String goods_name;
        private List<goods_style_valueList> goods_style_valueList;
        private List<styleList> styleList;
        /**
         * 传到购物车的
         */
        private String style_id;
        private String sv_id;
        public int getG_id() {
            return g_id;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public String getGoods_logo() {
            return goods_logo;
        }

        public void setGoods_logo(String goods_logo) {
            this.goods_logo = goods_logo;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public List<goods_style_valueList> getGoods_style_valueList() {
            return goods_style_valueList;
        }

        public void setGoods_style_valueList(List<goods_style_valueList> goods_style_valueList) {
            this.goods_style_valueList = goods_style_valueList;
        }

        public List<styleList> getStyleList() {
            return styleList;
        }

        public void setStyleList(List<styleList> styleList) {
            this.styleList = styleList;
        }

        public String getStyle_id() {
            return style_id;
        }

        public void setStyle_id(String style_id) {
            this.style_id = style_id;
        }

        public String getSv_id() {
            return sv_id;
        }

        public void setSv_id(String sv_id) {
            this.sv_id = sv_id;
        }

        /**
         * One priced entry per sv_id. The price types differ: gs_price is a String while
         * favourable_price is a double, so comparing the two requires parsing gs_price first.
         */
        public static class goods_style_valueList {
            private String sv_id;
            private String gs_price;
            /**
             * gs_inventory and gs_is_exist are stored exactly as given, with no range check in
             * this class.
             */
            private int gs_inventory;
            private int gs_is_exist;
            private double favourable_price;


            public double getFavourable_price() {
                return favourable_price;
            }

            public void setFavourable_price(double favourable_price) {
                this.favourable_price = favourable_price;
            }

            public String getSv_id() {
                return sv_id;
            }

            public void setSv_id(String sv_id) {
                this.sv_id = sv_id;
            }

            public String getGs_price() {
                return gs_price;
            }

            public void setGs_price(String gs_price) {
                this.gs_price = gs_price;
            }

            public int getGs_inventory() {
                return gs_inventory;
            }

            public void setGs_inventory(int gs_inventory) {
                this.gs_inventory = gs_inventory;
            }

            public int getGs_is_exist() {
                return gs_is_exist;
            }

            public void setGs_is_exist(int gs_is_exist) {
                this.gs_is_exist = gs_is_exist;
            }
        }

        public static class styleList {
            /**
             * style_value_list : []
             * region_id : 27
             * style_id : 1
             * style_name : 规格
             */

            private int region_id;
            private int style_id;
            private String style_name;
            /**
             * getStyle_valueList returns the stored list reference itself, not a copy. Edits made
             * through it, such as calling setIsChoose on an entry, therefore change this object's
             * state.
             */
            private List<style_valueList> style_valueList;


            public int getRegion_id() {
                return region_id;
            }

            public void setRegion_id(int region_id) {
                this.region_id = region_id;
            }

            public int getStyle_id() {
                return style_id;
            }

            public void setStyle_id(int style_id) {
                this.style_id = style_id;
            }

            public String getStyle_name() {
                return style_name;
            }

            public void setStyle_name(String style_name) {
                this.style_name = style_name;
            }

            public List<style_valueList> getStyle_valueList() {
                return style_valueList;
            }

            public void setStyle_valueList(List<style_valueList> style_valueList) {
                this.style_valueList = style_valueList;
            }

            /**
             * One selectable value of a style. isChoose starts false because it is a plain boolean
             * field, and it changes only through setIsChoose.
             */
            public static class style_valueList {
                private boolean isChoose;// 是否被选择

                public boolean getIsChoose() {
                    return isChoose;
                }

                public void setIsChoose(boolean choose) {
                    this.isChoose = choose;
                }

                private int sv_id;  // 规格值id
                private String sv_value;    //  规格值

                public int getSv_id() {
                    return sv_id;
                }

                public void setSv_id(int sv_id) {
                    this.sv_id = sv_id;
                }

                public String getSv_value() {
                    return sv_value;
                }

                public void setSv_value(String sv_value) {
                    this.sv_value = sv_value;
                }
            }
        }
    }
}
