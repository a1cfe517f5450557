/*
 * Holds the detail of one shop service in four parts: servicearr for the service, shoparr for the
 * shop, and lists of authlist and commentlist entries, plus count and haoping as text. Every
 * member only stores or returns a field, so nulls pass through unchanged and lists and arrays are
 * shared by reference. Only commentlist implements Serializable, so comment entries can go through
 * Java serialization, for example into an Android Bundle. The other nested types would throw
 * NotSerializableException there.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.io.Serializable;
import java.util.List;

public class ShopServiceDetailModel {
    /**
     * count and haoping are Strings, so numeric comparison needs parsing first:
     * Integer.parseInt("25") gives 25.
     */
    private String count;
    private String haoping;
    private servicearr servicearr;
    private shoparr shoparr;
    /**
     * This authlist is this class's own nested type. It is separate from the same-named classes in
     * ShopSnapServiceDetailModel and ShopSnapServiceModel even though the fields match, so values
     * move between them only by copying each field.
     */
    private List<authlist> authlist;
    /**
     * Comment entries, null if never set; the returned list is the stored one, not a copy.
     */
    private List<commentlist> commentlist;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getHaoping() {
        return haoping;
    }

    public void setHaoping(String haoping) {
        this.haoping = haoping;
    }

    public servicearr getServicearr() {
        return servicearr;
    }

    public void setServicearr(servicearr servicearr) {
        this.servicearr = servicearr;
    }

    public shoparr getShoparr() {
        return shoparr;
    }

    public void setShoparr(shoparr shoparr) {
        this.shoparr = shoparr;
    }

    public List<authlist> getAuthlist() {
        return authlist;
    }

    public void setAuthlist(List<authlist> authlist) {
        this.authlist = authlist;
    }

    public List<commentlist> getCommentlist() {
        return commentlist;
    }

    public void setCommentlist(List<commentlist> commentlist) {
        this.commentlist = commentlist;
    }

    /**
     * Service data in which ss_id and s_id are both String ids and p_type is the only int.
     */
    public static class servicearr {
        private String ss_id;
        private String s_id;
        private String title;
        private String detail;
        /**
         * price is text, so money arithmetic needs parsing: new BigDecimal("9.90") keeps the two
         * decimals exactly, where a double may not.
         */
        private String price;
        private String unit;
        /**
         * Nothing here defines which values p_type may take; it is 0 when never set.
         */
        private int p_type;
        private String sales;
        /**
         * getPicarr returns this array as is, so writes through the result alter this object;
         * callers must handle both null and length 0.
         */
        private String[] picarr;

        public String getSs_id() {
            return ss_id;
        }

        public void setSs_id(String ss_id) {
            this.ss_id = ss_id;
        }

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getP_type() {
            return p_type;
        }

        public void setP_type(int p_type) {
            this.p_type = p_type;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String[] getPicarr() {
            return picarr;
        }

        public void setPicarr(String[] picarr) {
            this.picarr = picarr;
        }
    }

    /**
     * Shop data with more fields than ShopSnapServiceDetailModel.shoparr, which has only name,
     * logo and pingfen.
     */
    public static class shoparr {
        private String s_id;
        private String name;
        private String logo;
        private String pingfen;
        private String mobile;
        /**
         * hx is kept as an opaque String; nothing in this class reads or checks it.
         */
        private String hx;

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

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

        public String getPingfen() {
            return pingfen;
        }

        public void setPingfen(String pingfen) {
            this.pingfen = pingfen;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHx() {
            return hx;
        }

        public void setHx(String hx) {
            this.hx = hx;
        }
    }

    /**
     * Each entry has both a single pic and an array pic1; they are set independently, so either
     * may be null while the other is filled.
     */
    public static class authlist {
        private String at_id;
        /**
         * orders is a String, so sorting entries by it compares text: "10" sorts before "9" unless
         * the values are parsed to numbers first.
         */
        private String orders;
        private String pic;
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

    /**
     * Serializable without a serialVersionUID, so Java derives one from the class shape. Adding or
     * removing a field changes it, and entries serialized before that change then fail to read
     * back with InvalidClassException.
     */
    public static class commentlist implements Serializable {
        private String user_nick;
        /**
         * start is a String, so any numeric use needs parsing first: Integer.parseInt("4") gives
         * 4.
         */
        private String start;
        private String content;
        private String addtime;
        /**
         * A String[] serializes along with the entry, so picarr survives Java serialization
         * together with the text fields.
         */
        private String[] picarr;

        public String getUser_nick() {
            return user_nick;
        }

        public void setUser_nick(String user_nick) {
            this.user_nick = user_nick;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String[] getPicarr() {
            return picarr;
        }

        public void setPicarr(String[] picarr) {
            this.picarr = picarr;
        }
    }
}
