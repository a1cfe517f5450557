/*
 * Holds a list of paylist entries, each carrying one int type. The list starts empty, so the
 * getter stays non-null until a setter passes null.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.alibaba.fastjson.annotation.JSONType;

import java.util.ArrayList;
import java.util.List;

public class ChargePageModel {
    private List<paylist> paylist = new ArrayList<>();

    public List<ChargePageModel.paylist> getPaylist() {
        return paylist;
    }

    public void setPaylist(List<ChargePageModel.paylist> paylist) {
        this.paylist = paylist;
    }

    @JSONType(ignores = "paylist")
    public static class paylist {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
