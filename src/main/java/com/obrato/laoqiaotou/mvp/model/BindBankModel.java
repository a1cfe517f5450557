/*
 * Plain holder of eleven String fields, among them the ids ub_id, bank_id and sb_id, a card
 * number, several name fields, a pic, a phone number and a bankzone. Accessors store and return
 * values unchanged, with no trimming or format checks, so each value comes back exactly as it was
 * set and reads as null when unset.
 */
package com.obrato.laoqiaotou.mvp.model;

public class BindBankModel {

    private String ub_id;
    /**
     * Kept as a String, so leading zeros survive and no numeric range applies.
     */
    private String bankcard;
    private String bank_name;
    private String pic;
    private String bank_id;
    private String tel;
    private String real_name;
    private String s_name;
    /**
     * A separate field from bank_name, with its own accessors; setting one leaves the other
     * untouched.
     */
    private String bankname;
    private String bankzone;
    private String sb_id;

    public String getUb_id() {
        return ub_id;
    }

    public void setUb_id(String ub_id) {
        this.ub_id = ub_id;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getBankzone() {
        return bankzone;
    }

    public void setBankzone(String bankzone) {
        this.bankzone = bankzone;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getSb_id() {
        return sb_id;
    }

    public void setSb_id(String sb_id) {
        this.sb_id = sb_id;
    }
}
