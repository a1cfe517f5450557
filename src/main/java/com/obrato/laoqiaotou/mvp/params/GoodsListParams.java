/*
 * Query parameters for a goods list: a name filter, gt_id and os_id, os_name, sort_type, a region
 * and paging. The int ids default to 0, matching the sample. page and page_size also stay 0 until
 * set, despite the sample's 1 and 20.
 */
package com.obrato.laoqiaotou.mvp.params;

public class GoodsListParams {

    /**
     * goods_name :
     * gt_id : 0
     * os_id : 0
     * page : 1
     * page_size : 20
     */

    private String goods_name;
    /**
     * gt_id and os_id are ints, so an empty filter is expressed as 0 rather than null.
     */
    private int gt_id;
    private int os_id;
    private int page;

    public int getOs_id() {
        return os_id;
    }

    public void setOs_id(int os_id) {
        this.os_id = os_id;
    }

    /**
     * The sort_type accessors come before the field declaration; an unset sort_type reads 0.
     */
    public int getSort_type() {
        return sort_type;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }

    public String getOs_name() {
        return os_name;
    }

    public void setOs_name(String os_name) {
        this.os_name = os_name;
    }

    private String os_name;
    private int sort_type;


    private int page_size;
    /**
     * region_id is a String, while the other ids here are ints.
     */
    private String region_id;

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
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
}
