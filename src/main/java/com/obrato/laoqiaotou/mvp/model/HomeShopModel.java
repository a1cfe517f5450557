/*
 * Holds the data for the home shop screen: an is_last flag plus three lists for banners, goods
 * types and recommended goods. Each list element is a static nested class whose fields mirror the
 * sample JSON in the block comments. Recommended items combine goods fields with shop fields (id,
 * name, logo, score, intro, sales), a favourable id and a customer-service flag that starts at
 * "0". None of the lists has an initializer, so each stays null until its setter is called.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class HomeShopModel
{
    /**
     * is_last : true
     */
    private boolean is_last;

    /**
     * bannerlist : [{"index_banner_id":0,"index_banner_pic":"string"}]
     * typelist : [{"gt_id":0,"gt_name":"string","gt_pic":"string"}]
     * recommentlist : [{"g_id":0,"goods_name":"string","goods_logo":"string","goods_price":"string","os_id":0,"os_name":"string","os_logo":"string","os_pingfen":0,"os_jianjie":"string"}]
     */

    private List<bannerlist> bannerlist;
    /**
     * Null until setTypelist is called.
     */
    private List<typelist> typelist;
    /**
     * Null until setRecommentlist is called.
     */
    private List<recommentlist> recommentlist;

    public boolean isIs_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }


    public List<bannerlist> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<bannerlist> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<typelist> getTypelist() {
        return typelist;
    }

    public void setTypelist(List<typelist> typelist) {
        this.typelist = typelist;
    }

    public List<recommentlist> getRecommentlist() {
        return recommentlist;
    }

    public void setRecommentlist(List<recommentlist> recommentlist) {
        this.recommentlist = recommentlist;
    }

    /**
     * One banner with an int id and a picture string.
     */
    public static class bannerlist {
        /**
         * index_banner_id : 0
         * index_banner_pic : string
         */

        private int index_banner_id;
        private String index_banner_pic;

        public int getIndex_banner_id() {
            return index_banner_id;
        }

        public void setIndex_banner_id(int index_banner_id) {
            this.index_banner_id = index_banner_id;
        }

        public String getIndex_banner_pic() {
            return index_banner_pic;
        }

        public void setIndex_banner_pic(String index_banner_pic) {
            this.index_banner_pic = index_banner_pic;
        }
    }

    /**
     * One goods type with an id, a name and a picture.
     */
    public static class typelist {
        /**
         * gt_id : 0
         * gt_name : string
         * gt_pic : string
         */

        private int gt_id;
        private String gt_name;
        private String gt_pic;

        public String getGt_pic() {
            return gt_pic;
        }

        public void setGt_pic(String gt_pic) {
            this.gt_pic = gt_pic;
        }

        public String getGt_name() {
            return gt_name;
        }

        public void setGt_name(String gt_name) {
            this.gt_name = gt_name;
        }

        public int getGt_id() {
            return gt_id;
        }

        public void setGt_id(int gt_id) {
            this.gt_id = gt_id;
        }

    }

    /**
     * One recommended item holding goods data and data for the shop that sells it.
     */
    public static class recommentlist {
        /**
         * g_id : 0
         * goods_name : string
         * goods_logo : string
         * goods_price : string
         * os_id : 0
         * os_name : string
         * os_logo : string
         * os_pingfen : 0
         * os_jianjie : string
         */

        private int g_id;
        private String goods_name;
        private String goods_logo;
        /**
         * Price kept as text and never parsed here.
         */
        private String goods_price;
        private int os_id;
        private String os_name;
        private String os_logo;
        /**
         * Held as a String even though the sample block shows a number; this class does not
         * convert it.
         */
        private String os_pingfen;
        private String os_jianjie;

        //推荐商品id
        private int recomment_o_id;
        public int getRecomment_o_id() {
            return recomment_o_id;
        }

        public void setRecomment_o_id(int recomment_o_id) {
            this.recomment_o_id = recomment_o_id;
        }




        public int getG_id() {
            return g_id;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_logo() {
            return goods_logo;
        }

        public void setGoods_logo(String goods_logo) {
            this.goods_logo = goods_logo;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public int getOs_id() {
            return os_id;
        }

        public void setOs_id(int os_id) {
            this.os_id = os_id;
        }

        public String getOs_name() {
            return os_name;
        }

        public void setOs_name(String os_name) {
            this.os_name = os_name;
        }

        public String getOs_logo() {
            return os_logo;
        }

        public void setOs_logo(String os_logo) {
            this.os_logo = os_logo;
        }

        public String getOs_pingfen() {
            return os_pingfen;
        }

        public void setOs_pingfen(String os_pingfen) {
            this.os_pingfen = os_pingfen;
        }

        public String getOs_jianjie() {
            return os_jianjie;
        }

        public void setOs_jianjie(String os_jianjie) {
            this.os_jianjie = os_jianjie;
        }

        /**
         * os_sales : 0
         */

        private int os_sales;

        public int getOs_sales() {
            return os_sales;
        }

        public void setOs_sales(int os_sales) {
            this.os_sales = os_sales;
        }

        /**
         * 是否有客服
         * 0：无客服，1：有客服
         */
        private String kefu="0";

        public String getKefu() {
            return kefu;
        }

        public void setKefu(String kefu) {
            this.kefu = kefu;
        }

        /**
         * Int id that defaults to 0 when never set.
         */
        private int favourable_id;

        public int getFavourable_id() {
            return favourable_id;
        }

        public void setFavourable_id(int favourable_id) {
            this.favourable_id = favourable_id;
        }

    }
}
