/*
 * Gathers the keyword, sort, region, location and paging values for a shop zone query through
 * setters only; the fields are private and have no getters, so outside code can read them only by
 * reflection.
 */
package com.obrato.laoqiaotou.mvp.model;

public class ShopZoneModelParams {
    private String keywords;
    /**
     * The int fields stay 0 when their setter is never called, while keywords, latitude and
     * longitude stay null; latitude and longitude are text, not numbers.
     */
    private int sort_type;
    private int region_id;
    private String latitude;
    private String longitude;
    private int page;
    private int page_size;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
