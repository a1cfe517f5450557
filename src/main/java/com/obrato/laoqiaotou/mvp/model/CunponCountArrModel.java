/*
 * Holds four count values, count1 to count4, as Strings with no logic. Each stays null until set
 * and needs parsing by the caller before any numeric use.
 */
package com.obrato.laoqiaotou.mvp.model;

public class CunponCountArrModel {
    private String count1;
    private String count2;
    private String count3;
    private String count4;

    public String getCount1() {
        return count1;
    }

    public void setCount1(String count1) {
        this.count1 = count1;
    }

    public String getCount2() {
        return count2;
    }

    public void setCount2(String count2) {
        this.count2 = count2;
    }

    public String getCount3() {
        return count3;
    }

    public void setCount3(String count3) {
        this.count3 = count3;
    }

    public String getCount4() {
        return count4;
    }

    public void setCount4(String count4) {
        this.count4 = count4;
    }
}
