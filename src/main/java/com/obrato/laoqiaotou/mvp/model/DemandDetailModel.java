/*
 * Holds one record's fields flat: an int status plus Strings for orderno, title, detail, money,
 * price, address, mobile, starttime, endtime, addtime, name, logo, pingfen and employers. It has
 * no nested types and no logic, and only stores what is set.
 */
package com.obrato.laoqiaotou.mvp.model;

public class DemandDetailModel {
    /**
     * status is the only int field, so it reads 0 when unset while the String fields read null; a
     * check cannot tell an unset status from 0.
     */
    private int status;
    private String orderno;
    private String title;
    private String detail;
    /**
     * money and price are separate Strings with no relation enforced here; parse both before
     * comparing, since "100" sorts below "99" as text.
     */
    private String money;
    private String price;
    private String address;
    private String mobile;
    /**
     * starttime and endtime have no format or order check, so nothing here stops endtime from
     * coming before starttime.
     */
    private String starttime;
    private String endtime;
    private String addtime;
    private String name;
    private String logo;
    private String pingfen;
    private String employers;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPingfen() {
        return pingfen;
    }

    public void setPingfen(String pingfen) {
        this.pingfen = pingfen;
    }

    public String getEmployers() {
        return employers;
    }

    public void setEmployers(String employers) {
        this.employers = employers;
    }
}
