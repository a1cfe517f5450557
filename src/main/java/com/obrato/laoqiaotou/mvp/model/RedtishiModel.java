/*
 * Stores four int values, faxian, shequ, shangjia and is_login, with plain getters and setters and
 * no logic; each reads 0 until set.
 */
package com.obrato.laoqiaotou.mvp.model;

public class RedtishiModel {

    private int faxian;
    private int shequ;
    private int shangjia;
    /**
     * An int rather than a boolean, so any value is accepted.
     */
    private int is_login;

    public int getFaxian() {
        return faxian;
    }

    public void setFaxian(int faxian) {
        this.faxian = faxian;
    }

    public int getShequ() {
        return shequ;
    }

    public void setShequ(int shequ) {
        this.shequ = shequ;
    }

    public int getShangjia() {
        return shangjia;
    }

    public void setShangjia(int shangjia) {
        this.shangjia = shangjia;
    }

    public int getIs_login() {
        return is_login;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }
}
