/*
 * Carries user_id, token, page and page_size as parameters with setters only. page and page_size
 * stay 0 unless set.
 */
package com.obrato.laoqiaotou.mvp.model;

public class ExchangeRecordsParams {
    private int user_id;
    private String token;
    private int page;
    private int page_size;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
