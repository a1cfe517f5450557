/*
 * Holds a bank_id with its name, as two string fields behind plain getters and setters.
 */
package com.obrato.laoqiaotou.mvp.model;

public class BankListModel {
    private String bank_id;
    private String name;

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
