/*
 * Models the detail page of one shop service: the shop (shoparr), the service itself (servicearr),
 * two text counters (haoping and count), and lists of certifications, comments, comment pictures
 * and coupons. The outer class and every nested class implement Serializable, so a filled model
 * can be written with Java serialization as long as its lists hold serializable elements. The
 * shop, the service and the three typed lists are created eagerly, so their getters return empty
 * objects rather than null until setters replace them; haoping, count and commentpiclist start as
 * null.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.alibaba.fastjson.annotation.JSONType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopServiceDetailNewModel implements Serializable {

    /**
     * Accessors sit above the field they read; Java allows this because member order does not
     * matter to method bodies.
     */
    public ShopServiceDetailNewModel.shoparr getShoparr() {
        return shoparr;
    }

    public void setShoparr(ShopServiceDetailNewModel.shoparr shoparr) {
        this.shoparr = shoparr;
    }

    /**
     * Created eagerly so getShoparr() returns an object holding null strings instead of null;
     * setShoparr(null) would bring back the null case.
     */
    private shoparr shoparr = new shoparr();

    public ShopServiceDetailNewModel.servicearr getServicearr() {
        return servicearr;
    }

    public void setServicearr(ShopServiceDetailNewModel.servicearr servicearr) {
        this.servicearr = servicearr;
    }

    /**
     * Created eagerly for the same reason as shoparr; its int flags start at 0 and its strings and
     * arrays at null.
     */
    private servicearr servicearr = new servicearr();

    /**
     * Kept as text and null until set, so parse it and check for null before any numeric use.
     */
    private String haoping;

    /**
     * Also text, null until set; it is not derived from commentlist, so it can disagree with that
     * list's size.
     */
    private String count;

    /**
     * Starts empty rather than null so callers can loop at once; the setter stores whatever
     * reference it is given, and passing null would bring back the null case.
     */
    private  List<ShopServiceDetailNewModel.authlist> authlist = new ArrayList<>();

    private  List<ShopServiceDetailNewModel.commentlist> commentlist = new ArrayList<>();

    /**
     * Wildcard element type, so callers read elements as Object and must cast; it is the only list
     * here with no initial value, so it stays null until set.
     */
    private List<?> commentpiclist;

    /**
     * Starts empty; each element is a couponList, whose isChoose flag lets callers mark entries in
     * place without a separate structure.
     */
    private  List<ShopServiceDetailNewModel.couponList> couponList = new ArrayList<>();

    public String getHaoping() {
        return haoping;
    }

    public void setHaoping(String haoping) {
        this.haoping = haoping;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ShopServiceDetailNewModel.authlist> getAuthlist() {
        return authlist;
    }

    public void setAuthlist(List<ShopServiceDetailNewModel.authlist> authlist) {
        this.authlist = authlist;
    }

    public List<ShopServiceDetailNewModel.commentlist> getCommentlist() {
        return commentlist;
    }

    public void setCommentlist(List<ShopServiceDetailNewModel.commentlist> commentlist) {
        this.commentlist = commentlist;
    }

    public  List<?> getCommentpiclist() {
        return commentpiclist;
    }

    public void setCommentpiclist(List<?> commentpiclist) {
        this.commentpiclist = commentpiclist;
    }

    public List<ShopServiceDetailNewModel.couponList> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<ShopServiceDetailNewModel.couponList> couponList) {
        this.couponList = couponList;
    }

    @JSONType(ignores = "couponList")
    public static class couponList implements Serializable{
        private int coupon_id;//优惠券id
        private int s_id;//服务id
        private int ss_id;//店铺id
        /**
         * An int, so a value never set stays 0, which the codes above read as a service coupon.
         */
        private int coupon_status;//0服务优惠券1全店到店优惠券2全店通用优惠券
        private int coupon_suishi;//0事前优惠券1事中优惠券2事后优惠券
        private int coupon_guoqi;//是否过期0未过期1已过期
        private int coupon_sum;//可领取总数
        private int coupon_s_sum;//每人可领取总数
        private String coupon_place;//使用场景
        private String coupon_time;//失效时间（快过期t）
        private String coupon_rule;//使用规则
        /**
         * Amounts are strings; parse them, e.g. with new BigDecimal, before comparing or adding,
         * and expect that call to throw on null or non-numeric text.
         */
        private String coupon_money;//优惠券减免金额
        private String coupon_price;//优惠券领取价格
        private String coupon_addtime;//优惠券领取时间
        private String coupon_starttime;//优惠券可用时间段
        private String coupon_endtime;//优惠券不可用时间段
        /**
         * Starts false; the getter is named getIsChoose rather than isIsChoose, so bean-based
         * tools see a property called isChoose.
         */
        private boolean isChoose;

        public boolean getIsChoose() {
            return isChoose;
        }

        /**
         * The parameter is named choose, so it does not shadow the field and no this. prefix is
         * needed.
         */
        public void setIsChoose(boolean choose) {
            isChoose = choose;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public int getSs_id() {
            return ss_id;
        }

        public void setSs_id(int ss_id) {
            this.ss_id = ss_id;
        }

        public int getS_id() {
            return s_id;
        }

        public void setS_id(int s_id) {
            this.s_id = s_id;
        }

        public int getCoupon_status() {
            return coupon_status;
        }

        public void setCoupon_status(int coupon_status) {
            this.coupon_status = coupon_status;
        }

        public int getCoupon_suishi() {
            return coupon_suishi;
        }

        public void setCoupon_suishi(int coupon_suishi) {
            this.coupon_suishi = coupon_suishi;
        }

        public int getCoupon_guoqi() {
            return coupon_guoqi;
        }

        public void setCoupon_guoqi(int coupon_guoqi) {
            this.coupon_guoqi = coupon_guoqi;
        }

        public int getCoupon_sum() {
            return coupon_sum;
        }

        public void setCoupon_sum(int coupon_sum) {
            this.coupon_sum = coupon_sum;
        }

        public int getCoupon_s_sum() {
            return coupon_s_sum;
        }

        public void setCoupon_s_sum(int coupon_s_sum) {
            this.coupon_s_sum = coupon_s_sum;
        }

        public String getCoupon_place() {
            return coupon_place;
        }

        public void setCoupon_place(String coupon_place) {
            this.coupon_place = coupon_place;
        }

        public String getCoupon_time() {
            return coupon_time;
        }

        public void setCoupon_time(String coupon_time) {
            this.coupon_time = coupon_time;
        }

        public String getCoupon_rule() {
            return coupon_rule;
        }

        public void setCoupon_rule(String coupon_rule) {
            this.coupon_rule = coupon_rule;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getCoupon_addtime() {
            return coupon_addtime;
        }

        public void setCoupon_addtime(String coupon_addtime) {
            this.coupon_addtime = coupon_addtime;
        }

        public String getCoupon_starttime() {
            return coupon_starttime;
        }

        public void setCoupon_starttime(String coupon_starttime) {
            this.coupon_starttime = coupon_starttime;
        }

        public String getCoupon_endtime() {
            return coupon_endtime;
        }

        public void setCoupon_endtime(String coupon_endtime) {
            this.coupon_endtime = coupon_endtime;
        }
    }

    @JSONType(ignores = "commentlist")
    public static class commentlist implements Serializable {
        private int user_id;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        private int start;//评论星级

        private String content;//评论内容

        /**
         * Stored apart from picarr; nothing here splits this string into the array or joins the
         * array into it, so each must be set on its own.
         */
        private String pic;//评论图片

        private String addtime;//评论时间

        private int is_name;//是否匿名 0不匿名1匿名

        private String user_nick;//用户名称

        /**
         * Null until set; guard against null before iterating.
         */
        private String[] picarr;//图片数组

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public int getIs_name() {
            return is_name;
        }

        public void setIs_name(int is_name) {
            this.is_name = is_name;
        }

        public String getUser_nick() {
            return user_nick;
        }

        public void setUser_nick(String user_nick) {
            this.user_nick = user_nick;
        }

        public String[] getPicarr() {
            return picarr;
        }

        public void setPicarr(String[] picarr) {
            this.picarr = picarr;
        }
    }

    @JSONType(ignores = "authlist")
    public static class authlist implements  Serializable{
        private String at_id;
        private String pic;//认证图片列表
        private String remark;
        private String picstr;
        private String[] pic1;

        public String getAt_id() {
            return at_id;
        }

        public void setAt_id(String at_id) {
            this.at_id = at_id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPicstr() {
            return picstr;
        }

        public void setPicstr(String picstr) {
            this.picstr = picstr;
        }

        public String[] getPic1() {
            return pic1;
        }

        public void setPic1(String[] pic1) {
            this.pic1 = pic1;
        }
    }

    @JSONType(ignores = "servicearr")
    public static class servicearr implements Serializable {
        /**
         * pay_pre, pay_on and pay_last are three separate int flags, so any mix of them can be set
         * at once; nothing in this class ties them to charge_type.
         */
        private int pay_pre;//是否可以支持全款
        private int pay_on;//是否可以支持首付
        private int pay_last;//是否可以支持现付
        private int coupon_style;//优惠券显示样式1优惠券1优惠2券优惠
        private String price_detail;//价格说明
        private String ss_id;
        private String s_id;
        private String title;
        private String detail;//评论描述
        /**
         * Defaults to 0, the pay-in-full code, when never set.
         */
        private int charge_type;//付款方式0一次付清1分阶段付款
        private String pic;//服务首图
        /**
         * Price and unit are kept as separate strings; no formatting or parsing happens here.
         */
        private String price;//价格
        private String unit;//单位
        private String qujian_start;//取件开始时间
        private String qujian_end;//取件结束时间
        private String qujian_unit;//取件单位
        private String charges_detail;//服务费说明
        /**
         * A string count, so parse it before any numeric comparison.
         */
        private String sales;//服务的被购买数
        /**
         * An int flag that defaults to 0 when never set.
         */
        private int is_collect;//该服务当前用户是否收藏

        /**
         * Both image arrays are null until set, and neither is filled from pic.
         */
        private String[] detailarr;//详情图片数组

        private String[] picarr;//服务首图数组

        public int getPay_pre() {
            return pay_pre;
        }

        public void setPay_pre(int pay_pre) {
            this.pay_pre = pay_pre;
        }

        public int getPay_on() {
            return pay_on;
        }

        public void setPay_on(int pay_on) {
            this.pay_on = pay_on;
        }

        public int getPay_last() {
            return pay_last;
        }

        public void setPay_last(int pay_last) {
            this.pay_last = pay_last;
        }

        public String getPrice_detail() {
            return price_detail;
        }

        public void setPrice_detail(String price_detail) {
            this.price_detail = price_detail;
        }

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

        public int getCharge_type() {
            return charge_type;
        }

        public void setCharge_type(int charge_type) {
            this.charge_type = charge_type;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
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

        public String getQujian_start() {
            return qujian_start;
        }

        public void setQujian_start(String qujian_start) {
            this.qujian_start = qujian_start;
        }

        public String getQujian_end() {
            return qujian_end;
        }

        public void setQujian_end(String qujian_end) {
            this.qujian_end = qujian_end;
        }

        public String getQujian_unit() {
            return qujian_unit;
        }

        public void setQujian_unit(String qujian_unit) {
            this.qujian_unit = qujian_unit;
        }

        public String getCharges_detail() {
            return charges_detail;
        }

        public void setCharges_detail(String charges_detail) {
            this.charges_detail = charges_detail;
        }

        public int getCoupon_style() {
            return coupon_style;
        }

        public void setCoupon_style(int coupon_style) {
            this.coupon_style = coupon_style;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public String[] getDetailarr() {
            return detailarr;
        }

        public void setDetailarr(String[] detailarr) {
            this.detailarr = detailarr;
        }

        public String[] getPicarr() {
            return picarr;
        }

        public void setPicarr(String[] picarr) {
            this.picarr = picarr;
        }
    }

    @JSONType(ignores = "shoparr")
    public static class shoparr implements Serializable {
        private String s_id;
        private String name;

        private String logo;

        /**
         * A string score; parse it before any numeric use or comparison.
         */
        private String pingfen;//店铺评分

        private String mobile;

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
}
