/*
 * Collects user_id, token, goc_id, gor_idstr and paging values for a request through setters only;
 * unset ints stay 0 and unset strings stay null.
 */
package com.obrato.laoqiaotou.mvp.model;

public class UserOfflineRecordsParams {
    private int user_id;
    private String token;
    private int goc_id;
    /**
     * A single String, not a list, so several ids have to be joined into it by the caller.
     */
    private String gor_idstr;
    private int page;
    private int page_size;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setGoc_id(int goc_id) {
        this.goc_id = goc_id;
    }

    public void setGor_idstr(String gor_idstr) {
        this.gor_idstr = gor_idstr;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
