/*
 * Parameters for ub_ bank card and balance requests: a type code, bank id, card holder fields,
 * region, phone, paging, user id and token, plus ub_id, an amount string and a pay password.
 * Primitive fields start at 0 and Strings at null. The doc sample shows page 1 and page_size 20,
 * but nothing here sets them, so a caller that skips setPage and setPage_size leaves both at 0.
 */
package com.obrato.laoqiaotou.mvp.params;

public class BalanceManageParams {

    /**
     * type : 0
     * bank_id : 0
     * ub_bankcard :
     * ub_real_name :
     * ub_idcard :
     * region_id :
     * ub_bankzone :
     * ub_tel :
     * page : 1
     * page_size : 20
     */

    private int type;
    /**
     * type and bank_id are ints whose default 0 equals the sample value, so an unset field cannot
     * be told apart from an explicit 0.
     */
    private int bank_id;
    private String ub_bankcard;
    private String ub_real_name;
    private String ub_idcard;
    /**
     * region_id is a String here, unlike the int region_id in ActivityXinde.
     */
    private String region_id;
    private String ub_bankzone;
    private String ub_tel;
    private int page;
    private int page_size;
    private String user_id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBank_id() {
        return bank_id;
    }

    public void setBank_id(int bank_id) {
        this.bank_id = bank_id;
    }

    public String getUb_bankcard() {
        return ub_bankcard;
    }

    public void setUb_bankcard(String ub_bankcard) {
        this.ub_bankcard = ub_bankcard;
    }

    public String getUb_real_name() {
        return ub_real_name;
    }

    public void setUb_real_name(String ub_real_name) {
        this.ub_real_name = ub_real_name;
    }

    public String getUb_idcard() {
        return ub_idcard;
    }

    public void setUb_idcard(String ub_idcard) {
        this.ub_idcard = ub_idcard;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getUb_bankzone() {
        return ub_bankzone;
    }

    public void setUb_bankzone(String ub_bankzone) {
        this.ub_bankzone = ub_bankzone;
    }

    public String getUb_tel() {
        return ub_tel;
    }

    public void setUb_tel(String ub_tel) {
        this.ub_tel = ub_tel;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    /**
     * ub_id is an int declared at the end of the class; it reads 0 until set.
     */
    public int getUb_id() {
        return ub_id;
    }

    public void setUb_id(int ub_id) {
        this.ub_id = ub_id;
    }

    /**
     * The amount is kept as text, for example "100.00", so no rounding or parsing happens here.
     * The property keeps the spelling tr_amout.
     */
    public String getTr_amout() {
        return tr_amout;
    }

    public void setTr_amout(String tr_amout) {
        this.tr_amout = tr_amout;
    }

    /**
     * user_token is stored under that name, so its field and accessors agree. MoneyDetaiParams and
     * UserAddressParams do not follow this pattern.
     */
    private String user_token;

    public String getUser_pay_pwd() {
        return user_pay_pwd;
    }

    public void setUser_pay_pwd(String user_pay_pwd) {
        this.user_pay_pwd = user_pay_pwd;
    }

    private String user_pay_pwd;
    private int ub_id;
    private String tr_amout;
}
