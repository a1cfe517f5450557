/*
 * Carries the paged request parameters for recommended shops, and the one constructor sets all
 * three. The nested list type describes one returned shop. The outer class does not implement
 * MultiItemEntity; only the nested list does, so only the nested entries can be held by a
 * BaseRecyclerViewAdapterHelper multi-type adapter.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GetIndexRecommentListShopModel{
    public GetIndexRecommentListShopModel(int recomment_type, int page, int page_size) {
        this.recomment_type = recomment_type;
        this.page = page;
        this.page_size = page_size;
    }

    /**
     * 0商品 1优惠 店铺 2 3
     */
    private int recomment_type;
    private int page;
    private int page_size;

    public int getRecomment_type() {
        return recomment_type;
    }

    public void setRecomment_type(int recomment_type) {
        this.recomment_type = recomment_type;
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
     * getItemType returns the value last passed to setItemType, or 0 before any call, so entries
     * that are never assigned a type all share type 0.
     */
    public static class list implements MultiItemEntity {
        private int itemType;
        private int s_id;

        public int getShop_sales() {
            return shop_sales;
        }

        public void setShop_sales(int shop_sales) {
            this.shop_sales = shop_sales;
        }

        /**
         * Kept as an int, while shop_pingfen below is a String, so only the sales value can be
         * compared numerically without parsing.
         */
        private  int shop_sales;

        public int getS_id() {
            return s_id;
        }

        public void setS_id(int s_id) {
            this.s_id = s_id;
        }

        private String shop_logo;
        private String shop_name;
        private String shop_jianjie;
        private String shop_pingfen;

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_jianjie() {
            return shop_jianjie;
        }

        public void setShop_jianjie(String shop_jianjie) {
            this.shop_jianjie = shop_jianjie;
        }

        public String getShop_pingfen() {
            return shop_pingfen;
        }

        public void setShop_pingfen(String shop_pingfen) {
            this.shop_pingfen = shop_pingfen;
        }



        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

}
