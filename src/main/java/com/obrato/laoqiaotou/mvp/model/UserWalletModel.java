/*
 * Holds one wallet reply as a single nested walletInfo that carries the balance and the coupon
 * count, both kept as plain strings with getters and setters and no parsing, so callers that do
 * arithmetic must convert them themselves.
 */
package com.obrato.laoqiaotou.mvp.model;

public class UserWalletModel {
    private walletInfo walletInfo;

    public walletInfo getWalletInfo() {
        return walletInfo;
    }

    public void setWalletInfo(walletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }

    public static class walletInfo {
        private String balance;
        private String couponCount;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(String couponCount) {
            this.couponCount = couponCount;
        }
    }
}
