/*
 * Describes a paged goods search request, and its nested list type describes one goods entry of
 * the result. The two constructors fill different filters: one takes gt_id, the other takes
 * sgt_id, s_id and goods_type. Whichever filters are not passed stay at 0 until their setters run.
 * Neither constructor sets is_last, so it reads false until setIs_last is called. The same object
 * can be reused for the next page by calling setPage between requests.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GetGoodsListModel {
    public final static int ONE=1;
    public final static int TWO=2;
    private int sort_type;
    /**
     * 社区id
     */
    private int gt_id;

    private int page;
    private int page_size;

    //搜索参数区域
    private String goods_name;
    private int goods_type;
    private int s_id;
    private int sgt_id;

    //是否是最后一页
    private boolean is_last;

    /**
     *
     * @param sort_type 分页排序
     * @param goods_name 商品名称
     * @param gt_id 社区id
     * @param page
     * @param page_size
     */
    public GetGoodsListModel(int sort_type, String goods_name, int gt_id, int page, int page_size) {
        this.sort_type = sort_type;
        this.goods_name = goods_name;
        this.gt_id = gt_id;
        this.page = page;
        this.page_size = page_size;
    }

    /**
     * 一二级菜单
     * @param sort_type
     * @param goods_name
     * @param sgt_id
     * @param s_id
     * @param goods_type
     * @param page
     * @param page_size
     */
    public GetGoodsListModel(int sort_type, String goods_name, int sgt_id,int s_id, int goods_type,int page, int page_size) {
        this.sort_type = sort_type;
        this.goods_name = goods_name;
        this.sgt_id = sgt_id;
        this.s_id = s_id;
        this.goods_type = goods_type;
        this.page = page;
        this.page_size = page_size;
    }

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

    public int getGt_id() {
        return gt_id;
    }

    public void setGt_id(int gt_id) {
        this.gt_id = gt_id;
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

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getS_id() {
        return s_id;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public int getSgt_id() {
        return sgt_id;
    }

    public void setSgt_id(int sgt_id) {
        this.sgt_id = sgt_id;
    }

    /**
     * One result entry. getItemType returns whatever setItemType last stored, or 0 if it was never
     * called. A BaseRecyclerViewAdapterHelper multi-type adapter uses that value to choose the row
     * layout, so entries that are never assigned a type all share type 0.
     */
    public static class list implements MultiItemEntity {
        private int itemType;

        private int g_id;//商品id
        private int favourable_id;//优惠id
        private String goods_name;
        private String goods_logo;
        /**
         * goods_price is held as a String, so any arithmetic or comparison on prices needs it
         * parsed first.
         */
        private String goods_price;

        public int getFavourable_id() {
            return favourable_id;
        }

        public void setFavourable_id(int favourable_id) {
            this.favourable_id = favourable_id;
        }

        public int getG_id() {
            return g_id;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_logo() {
            return goods_logo;
        }

        public void setGoods_logo(String goods_logo) {
            this.goods_logo = goods_logo;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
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
