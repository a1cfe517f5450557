/*
 * Holds one famous entry as an int id plus the famous_title and famous_pic strings; each getter
 * returns its field and each setter assigns it without checks, so unset fields read 0 or null.
 */
package com.obrato.laoqiaotou.mvp.model;

public class FamousListModel {
    private int famous_id;
    private String famous_title;
    private String famous_pic;

    public int getFamous_id() {
        return famous_id;
    }

    public void setFamous_id(int famous_id) {
        this.famous_id = famous_id;
    }

    public String getFamous_title() {
        return famous_title;
    }

    public void setFamous_title(String famous_title) {
        this.famous_title = famous_title;
    }

    public String getFamous_pic() {
        return famous_pic;
    }

    public void setFamous_pic(String famous_pic) {
        this.famous_pic = famous_pic;
    }
}
