/*
 * Holds the values of a user session as eight Strings plus two boolean flags, each exposed through
 * plain getters and setters.
 */
package com.obrato.laoqiaotou.mvp.model;

/**
 * Session of a logged-in user (result of /api/base/doLogin with login_style 0). is_shop() and
 * isIs_shop() read the same flag: whether the user also has a shop.
 */
public class LoginModel {
    /**
     * A String here, while FavourableOrderModelParams and the GoodsJifen params classes take
     * user_id as an int, so passing it on needs Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String user_id;
    private String token;
    private String nick;
    private String pic;
    private String mobile;
    private String region_desc;
    /**
     * Balance is kept as text here but as a double in LoginShopModel, so code that handles both
     * sessions must convert one of the two forms.
     */
    private String balance;
    private String hx;
    private boolean is_shop;
    private boolean is_set_pay_pwd;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRegion_desc() {
        return region_desc;
    }

    public void setRegion_desc(String region_desc) {
        this.region_desc = region_desc;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getHx() {
        return hx;
    }

    public void setHx(String hx) {
        this.hx = hx;
    }

    public boolean is_shop() {
        return is_shop;
    }

    public boolean isIs_shop() {
        return is_shop;
    }

    public void setIs_shop(boolean is_shop) {
        this.is_shop = is_shop;
    }

    /**
     * Unlike is_shop, this flag has only this one getter and no isIs_ form.
     */
    public boolean is_set_pay_pwd() {
        return is_set_pay_pwd;
    }

    public void setIs_set_pay_pwd(boolean is_set_pay_pwd) {
        this.is_set_pay_pwd = is_set_pay_pwd;
    }
}
