/*
 * Page data pairing a list of typelist entries, each with type_id, name and a check flag, with one
 * redarr holding redmin and redmax strings.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.alibaba.fastjson.annotation.JSONType;

import java.util.ArrayList;
import java.util.List;

public class SendRedPageModel {
    /**
     * Both fields start non-null, as an empty list and an empty redarr, so the getters return
     * usable objects before any setter runs. The setters can still replace them with null.
     */
    private List<typelist> typelist = new ArrayList<>();
    private redarr redarr = new redarr();

    public List<SendRedPageModel.typelist> getTypelist() {
        return typelist;
    }

    public void setTypelist(List<SendRedPageModel.typelist> typelist) {
        this.typelist = typelist;
    }

    public SendRedPageModel.redarr getRedarr() {
        return redarr;
    }

    public void setRedarr(SendRedPageModel.redarr redarr) {
        this.redarr = redarr;
    }

    @JSONType(ignores = "redarr")
    public static class redarr {

        private String redmin;
        private String redmax;

        public String getRedmin() {
            return redmin;
        }

        public void setRedmin(String redmin) {
            this.redmin = redmin;
        }

        public String getRedmax() {
            return redmax;
        }

        public void setRedmax(String redmax) {
            this.redmax = redmax;
        }
    }

    @JSONType(ignores = "typelist")
    public static class typelist {

        private String type_id;
        private String name;
        /**
         * A plain boolean read through isCheck. It starts false, and nothing here limits how many
         * entries in the list can be checked.
         */
        private boolean check;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
