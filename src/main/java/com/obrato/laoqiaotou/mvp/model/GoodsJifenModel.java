/*
 * Holds one page of the points goods list: an is_last flag, the list of items, and a userarr with
 * the current user's nick, picture, region and points. Each list item implements MultiItemEntity
 * from the adapter library, whose getItemType lets a multi-type adapter choose a layout per item.
 * No field has an initializer, so the list and userarr stay null until set.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 积分商品
 */
public class GoodsJifenModel
{
    /**
     * Defaults to false.
     */
    private boolean is_last;
    /**
     * Has no initializer, unlike the order list model, so getList returns null until setList is
     * called.
     */
    private List<list> list;
    private userarr userarr;

    public boolean isIs_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public List<GoodsJifenModel.list> getList() {
        return list;
    }

    public void setList(List<GoodsJifenModel.list> list) {
        this.list = list;
    }

    public GoodsJifenModel.userarr getUserarr() {
        return userarr;
    }

    public void setUserarr(GoodsJifenModel.userarr userarr) {
        this.userarr = userarr;
    }

    /**
     * Static nested class, so items can be made without an outer GoodsJifenModel.
     */
    public static class list implements MultiItemEntity  {
        private Integer gj_id;
        private String gj_name;
        private String gj_logo;
        private String gj_original_price;
        private String gj_price;

        public Integer getGj_id() {
            return gj_id;
        }

        public void setGj_id(Integer gj_id) {
            this.gj_id = gj_id;
        }

        public String getGj_name() {
            return gj_name;
        }

        public void setGj_name(String gj_name) {
            this.gj_name = gj_name;
        }

        public String getGj_logo() {
            return gj_logo;
        }

        public void setGj_logo(String gj_logo) {
            this.gj_logo = gj_logo;
        }

        public String getGj_original_price() {
            return gj_original_price;
        }

        public void setGj_original_price(String gj_original_price) {
            this.gj_original_price = gj_original_price;
        }

        public String getGj_price() {
            return gj_price;
        }

        public void setGj_price(String gj_price) {
            this.gj_price = gj_price;
        }

        /**
         * Always returns 0, so every item gets the same view type in a multi-type adapter.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
    /**
     * Static nested holder for the user's data, separate from the item list.
     */
    public static class userarr{
        private String nick;
        private String pic;
        private String region_desc;
        /**
         * Points kept as text; this class does no arithmetic on them.
         */
        private String user_integral;

        /**
         * Integer rather than int, so it can be null; unboxing a null value to int throws.
         */
        private Integer user_id;

        public Integer getUser_id() {
            return user_id;
        }

        public void setUser_id(Integer user_id) {
            this.user_id = user_id;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getRegion_desc() {
            return region_desc;
        }

        public void setRegion_desc(String region_desc) {
            this.region_desc = region_desc;
        }

        public String getUser_integral() {
            return user_integral;
        }

        public void setUser_integral(String user_integral) {
            this.user_integral = user_integral;
        }
    }
}
