/*
 * Collects paging values and identifiers for a request: page, page_size, red_id, pred_id, user_id,
 * token and region_id, each set one by one through its setter.
 */
package com.obrato.laoqiaotou.mvp.model;

public class ExchangeRuleParams {

    /**
     * The int fields default to 0 when unset, so a page left unset reads as page 0.
     */
    private int page;
    private int page_size;
    private int red_id;
    /**
     * user_id and region_id are Integer, so unlike the int fields they can be left null to mark a
     * value as unset.
     */
    private Integer user_id;
    private int pred_id;
    private String token;
    private Integer region_id;

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPred_id() {
        return pred_id;
    }

    public int getRed_id() {
        return red_id;
    }

    public Integer getRegion_id() {
        return region_id;
    }

    public String getToken() {
        return token;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPred_id(int pred_id) {
        this.pred_id = pred_id;
    }

    public void setRed_id(int red_id) {
        this.red_id = red_id;
    }

    public void setRegion_id(Integer region_id) {
        this.region_id = region_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }
}
