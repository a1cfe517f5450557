/*
 * Serializable holder for a zhuanpan String array and a themcolor string. No serialVersionUID is
 * declared, so the runtime derives one from the class shape, and changing the fields changes it.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.io.Serializable;

public class ZhuanpanModel implements Serializable {
    private String[] zhuanpan;
    private String themcolor;

    /**
     * Returns the array itself, so a caller's edits to it show up in this object.
     */
    public String[] getZhuanpan() {
        return zhuanpan;
    }

    public void setZhuanpan(String[] zhuanpan) {
        this.zhuanpan = zhuanpan;
    }

    public String getThemcolor() {
        return themcolor;
    }

    public void setThemcolor(String themcolor) {
        this.themcolor = themcolor;
    }
}
