/*
 * Home page query arguments: region_id as text, recomment_type, and page with page_size. It
 * carries no user id or token, and unset ints stay 0.
 */
package com.obrato.laoqiaotou.mvp.params;

public class HomeParams {
    private String region_id;
    private int recomment_type;
    private int page;
    private int page_size;

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setRecomment_type(int recomment_type) {
        this.recomment_type = recomment_type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
