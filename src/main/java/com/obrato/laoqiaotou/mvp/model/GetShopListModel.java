/*
 * Carries a paged shop search request, and the one constructor sets all four request values. It
 * also has an is_last flag that stays false until setIs_last runs. The nested list type describes
 * one shop in the result. Through MultiItemEntity, each list entry reports an item type to a
 * BaseRecyclerViewAdapterHelper multi-type adapter.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GetShopListModel {

    /**
     * 1DESC 2ASC
     */
    private int sort_type;
    private String shop_name;
    private int page;
    private int page_size;
    private boolean is_last;

    public boolean isIs_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public int getSort_type() {
        return sort_type;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    /**
     * Each argument is assigned as passed; a null shop_name is stored unchanged, with no check
     * here.
     */
    public GetShopListModel(int sort_type, String shop_name, int page, int page_size) {
        this.sort_type = sort_type;
        this.shop_name = shop_name;
        this.page = page;
        this.page_size = page_size;
    }

    /**
     * getItemType returns the value last given to setItemType, or 0 by default, so all entries
     * share one type unless it is set.
     */
    public static class list implements MultiItemEntity {
        private int itemType;
        /**
         * os_id : 1
         * os_name : 商家店铺测试
         * os_pingfen : 5.00
         * os_jianjie : 服务
         */

        private int os_id;
        private String os_name;
        private String os_logo;
        /**
         * Kept as a String, so a value like "5.00" in the sample above keeps its text form. It
         * must be parsed before scores can be compared numerically.
         */
        private String os_pingfen;
        private String os_jianjie;
        private int os_sales;

        public int getOs_id() {
            return os_id;
        }

        public void setOs_id(int os_id) {
            this.os_id = os_id;
        }

        public String getOs_name() {
            return os_name;
        }

        public void setOs_name(String os_name) {
            this.os_name = os_name;
        }

        public String getOs_logo() {
            return os_logo;
        }

        public void setOs_logo(String os_logo) {
            this.os_logo = os_logo;
        }

        public String getOs_pingfen() {
            return os_pingfen;
        }

        public void setOs_pingfen(String os_pingfen) {
            this.os_pingfen = os_pingfen;
        }

        public String getOs_jianjie() {
            return os_jianjie;
        }

        public void setOs_jianjie(String os_jianjie) {
            this.os_jianjie = os_jianjie;
        }

        public int getOs_sales() {
            return os_sales;
        }

        public void setOs_sales(int os_sales) {
            this.os_sales = os_sales;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }

}
