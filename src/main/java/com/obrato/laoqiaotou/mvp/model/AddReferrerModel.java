/*
 * Holds a list of shopreferrerlist entries, each an s_id with a nick and a logo, all kept as
 * strings.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class AddReferrerModel {
    private List<shopreferrerlist> shopreferrerlist;

    public List<shopreferrerlist> getShopreferrerlist() {
        return shopreferrerlist;
    }

    public void setShopreferrerlist(List<shopreferrerlist> shopreferrerlist) {
        this.shopreferrerlist = shopreferrerlist;
    }

    /**
     * The nested type shares its lowercase name with the list field. Its three fields are plain
     * string holders that are neither checked nor converted.
     */
    public static class shopreferrerlist {
        private String s_id;
        private String nick;
        private String logo;

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
