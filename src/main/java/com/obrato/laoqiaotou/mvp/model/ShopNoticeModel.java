/*
 * Plain holder for a shop notice text and its addtime, both Strings that stay null until set.
 */
package com.obrato.laoqiaotou.mvp.model;

public class ShopNoticeModel {
    private String notice;
    private String addtime;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
