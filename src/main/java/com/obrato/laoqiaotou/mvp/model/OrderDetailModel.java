/*
 * Holds the fields of one order as private values, each read and written only through its own
 * getter and setter pair. No setter validates, converts or copies what it receives, and no method
 * depends on another, so calls can come in any order. The int status starts at 0, and every String
 * field starts as null until its setter runs.
 */
package com.obrato.laoqiaotou.mvp.model;

public class OrderDetailModel {
    /**
     * Reads 0 both before setStatus is called and after setStatus(0), so the getter alone cannot
     * tell an unset status from a zero one.
     */
    private int status;
    private String orderno;
    private String title;
    private String detail;
    private String pic;
    private String logo;
    private String name;
    private String mobile;
    private String address;
    /**
     * price, num and money are kept as text exactly as given, so any arithmetic on them needs the
     * caller to parse each string first and to handle null or non-numeric text.
     */
    private String price;
    private String num;
    private String unit;
    private String money;
    private String pingfen;
    private String addtime;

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPingfen() {
        return pingfen;
    }

    public void setPingfen(String pingfen) {
        this.pingfen = pingfen;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
