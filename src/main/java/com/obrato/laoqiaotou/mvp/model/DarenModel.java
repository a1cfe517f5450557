/*
 * Holds one shoparr object and a list of authList entries, two independent fields with no logic
 * tying them together. shoparr carries names, logo, mobile, email, address, region_desc, distance,
 * jianjie, pingfen, sales, zhiliang, taidu, sudu and hx. Each authList entry carries at_id,
 * orders, pic, a pic1 array and a remark. Every value is a String, including numeric-looking ones,
 * and getters return stored references unchanged.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class DarenModel {
    /**
     * The field and the type share the name shoparr; despite the name it holds one object, not an
     * array.
     */
    private shoparr shoparr;
    private List<authList> authList;

    public shoparr getShoparr() {
        return shoparr;
    }

    public void setShoparr(shoparr shoparr) {
        this.shoparr = shoparr;
    }

    public List<authList> getAuthList() {
        return authList;
    }

    public void setAuthList(List<authList> authList) {
        this.authList = authList;
    }

    public static class shoparr {
        private String name;
        private String shoper_name;
        private String logo;
        private String mobile;
        private String email;
        private String address;
        private String region_desc;
        /**
         * distance is a String, so callers must handle null and parse it before comparing or
         * sorting.
         */
        private String distance;
        private String jianjie;
        /**
         * pingfen, zhiliang, taidu and sudu are Strings stored as set, with no range or format
         * checked here.
         */
        private String pingfen;
        private String sales;
        private String zhiliang;
        private String taidu;
        private String sudu;
        /**
         * hx is stored as a plain String, and nothing in this class reads it.
         */
        private String hx;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShoper_name() {
            return shoper_name;
        }

        public void setShoper_name(String shoper_name) {
            this.shoper_name = shoper_name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRegion_desc() {
            return region_desc;
        }

        public void setRegion_desc(String region_desc) {
            this.region_desc = region_desc;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getJianjie() {
            return jianjie;
        }

        public void setJianjie(String jianjie) {
            this.jianjie = jianjie;
        }

        public String getPingfen() {
            return pingfen;
        }

        public void setPingfen(String pingfen) {
            this.pingfen = pingfen;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getZhiliang() {
            return zhiliang;
        }

        public void setZhiliang(String zhiliang) {
            this.zhiliang = zhiliang;
        }

        public String getTaidu() {
            return taidu;
        }

        public void setTaidu(String taidu) {
            this.taidu = taidu;
        }

        public String getSudu() {
            return sudu;
        }

        public void setSudu(String sudu) {
            this.sudu = sudu;
        }

        public String getHx() {
            return hx;
        }

        public void setHx(String hx) {
            this.hx = hx;
        }
    }

    /**
     * pic holds one value and pic1 an array; the two are kept separately with no link between
     * them.
     */
    public static class authList {
        private String at_id;
        /**
         * orders is a String, so sorting by it compares text unless it is parsed first; for
         * example "10" sorts before "9" as text.
         */
        private String orders;
        private String pic;
        /**
         * Returned as the same array instance that was set, or null when absent.
         */
        private String[] pic1;
        private String remark;

        public String getAt_id() {
            return at_id;
        }

        public void setAt_id(String at_id) {
            this.at_id = at_id;
        }

        public String getOrders() {
            return orders;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String[] getPic1() {
            return pic1;
        }

        public void setPic1(String[] pic1) {
            this.pic1 = pic1;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
