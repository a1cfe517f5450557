/*
 * Arguments for a user's goods order requests: user_id and token as strings, type, go_id and
 * goc_id as ints, and page with page_size for paging. Only setters exist, so an int left unset
 * reads as 0 and a string reads as null.
 */
package com.obrato.laoqiaotou.mvp.params;

public class UserGoodsOrderParams {
    private String user_id;
    private String token;
    private int type;
    private int go_id;
    private int goc_id;
    private int page;
    private int page_size;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGo_id(int go_id) {
        this.go_id = go_id;
    }

    public void setGoc_id(int goc_id) {
        this.goc_id = goc_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
