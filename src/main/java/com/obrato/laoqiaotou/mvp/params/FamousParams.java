/*
 * Query arguments with user_id, token and region_id as strings, the int filters ftype_id, os_id,
 * o_id, action_type and style, and page with page_size for paging. Only setters exist, so one
 * object serves any mix of these filters; an int never set reads as 0 and a string never set reads
 * as null.
 */
package com.obrato.laoqiaotou.mvp.params;

public class FamousParams {
    private String user_id;
    private String token;
    private String region_id;
    private int ftype_id;
    private int os_id;
    private int o_id;
    private int action_type;
    private int style;
    private int page;
    private int page_size;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setFtype_id(int ftype_id) {
        this.ftype_id = ftype_id;
    }

    public void setOs_id(int os_id) {
        this.os_id = os_id;
    }

    public void setO_id(int o_id) {
        this.o_id = o_id;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
