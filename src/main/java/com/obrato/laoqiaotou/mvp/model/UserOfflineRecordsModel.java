/*
 * Holds one page of offline records: an is_last flag and a list of entries with a name, logo,
 * amount in sco_amout and pay time in sco_paytime, all text.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class UserOfflineRecordsModel {
    /**
     * Read through isIs_last(); false until set.
     */
    private boolean is_last;
    private List<list> list;

    public boolean isIs_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public List<list> getList() {
        return list;
    }

    public void setList(List<list> list) {
        this.list = list;
    }

    /**
     * One record; the amount and pay time are Strings, so sorting or summing needs parsing first.
     */
    public static class list {
        private String name;
        private String logo;
        private String sco_amout;
        private String sco_paytime;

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

        public String getSco_amout() {
            return sco_amout;
        }

        public void setSco_amout(String sco_amout) {
            this.sco_amout = sco_amout;
        }

        public String getSco_paytime() {
            return sco_paytime;
        }

        public void setSco_paytime(String sco_paytime) {
            this.sco_paytime = sco_paytime;
        }
    }
}
