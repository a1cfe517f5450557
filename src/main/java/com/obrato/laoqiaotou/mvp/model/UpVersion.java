/*
 * Holds the values of a version check: an int type, a version string in verson, a remark and a
 * url.
 */
package com.obrato.laoqiaotou.mvp.model;

public class UpVersion {
    /**
     * An int, so it reads 0 when never set; this class gives no meaning to any value.
     */
    private int type;
    private String verson;
    private String remark;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVerson() {
        return verson;
    }

    public void setVerson(String verson) {
        this.verson = verson;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
