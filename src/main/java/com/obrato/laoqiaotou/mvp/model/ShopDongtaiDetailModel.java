/*
 * Holds one shop post together with its comment entries as plain getter/setter objects. The outer
 * object carries an is_last flag and a single list; that list's shop_dongtaiarr holds the post,
 * and its dongtai_commentlist holds comment entries, each with its own child entries. No method
 * does more than store or return a field, so nothing is copied, checked or defaulted: unset
 * references stay null, ints stay 0 and booleans stay false. Comment entries implement
 * MultiItemEntity from BaseRecyclerViewAdapterHelper, so a multi-type adapter reads their item
 * type to choose a layout.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class ShopDongtaiDetailModel {
    /**
     * Defaults to false when never set, so a missing value reads the same as an explicit false.
     */
    private boolean is_last;
    /**
     * Lowercase list is the nested type below, not java.util.List; Java is case-sensitive, so this
     * field, its type and the imported List all coexist. Here it is one object, not a collection.
     */
    private list list;

    /**
     * Named is_last() rather than the bean-style isIs_last(), so code that finds getters by bean
     * naming will not see this value; only the setter follows that pattern.
     */
    public boolean is_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    /**
     * Returns the stored reference itself, so changes made through it are visible to every holder
     * of this model.
     */
    public list getList() {
        return list;
    }

    public void setList(list list) {
        this.list = list;
    }

    /**
     * Groups the post and its comments; either field may be null on its own when it was never set.
     */
    public static class list {
        private shop_dongtaiarr shop_dongtaiarr;
        /**
         * Comment entries in their stored order; null and an empty list are different states, and
         * callers that iterate must handle null.
         */
        private List<dongtai_commentlist> dongtai_commentlist;

        public shop_dongtaiarr getShop_dongtaiarr() {
            return shop_dongtaiarr;
        }

        public void setShop_dongtaiarr(shop_dongtaiarr shop_dongtaiarr) {
            this.shop_dongtaiarr = shop_dongtaiarr;
        }

        public List<dongtai_commentlist> getDongtai_commentlist() {
            return dongtai_commentlist;
        }

        public void setDongtai_commentlist(List<dongtai_commentlist> dongtai_commentlist) {
            this.dongtai_commentlist = dongtai_commentlist;
        }

        /**
         * Post data in which every field is a String or String[] except type, the only int.
         */
        public static class shop_dongtaiarr {
            private String s_id;
            private String sd_id;
            /**
             * Unlike ShopDongtaiModel.list, nothing here feeds type into an item-type method; it
             * is only stored and returned.
             */
            private int type;
            private String name;
            private String logo;
            private String content;
            private String cover;
            private String resource;
            /**
             * sum is kept as text, so arithmetic needs parsing first: Integer.parseInt("12") gives
             * 12, and a non-numeric value throws NumberFormatException.
             */
            private String sum;
            private String addtime;
            private String[] picarr;

            public String getS_id() {
                return s_id;
            }

            public void setS_id(String s_id) {
                this.s_id = s_id;
            }

            public String getSd_id() {
                return sd_id;
            }

            public void setSd_id(String sd_id) {
                this.sd_id = sd_id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getResource() {
                return resource;
            }

            public void setResource(String resource) {
                this.resource = resource;
            }

            public String getSum() {
                return sum;
            }

            public void setSum(String sum) {
                this.sum = sum;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            /**
             * Hands back the array itself, so writing picarr[0] through the result changes this
             * object's data; callers must handle both null and length 0.
             */
            public String[] getPicarr() {
                return picarr;
            }

            public void setPicarr(String[] picarr) {
                this.picarr = picarr;
            }
        }

        /**
         * Comment entry that also serves as a multi-type list item; its view type comes only from
         * the itemType field.
         */
        public static class dongtai_commentlist implements MultiItemEntity {
            /**
             * Starts at 0 and stays 0 unless setItemType is called, so every entry built without
             * that call reports the same view type, 0.
             */
            private int itemType;
            private String sdc_id;
            private String nick;
            private String head_pic;
            private String content;
            private String addtime;
            private String surpporter;
            /**
             * Child entries hold only nick, content and addtime and do not implement
             * MultiItemEntity, so they carry no item type of their own.
             */
            private List<child> child;

            /**
             * Returns itemType as stored; nothing maps or validates it, so the adapter must have a
             * layout for each value used.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getSdc_id() {
                return sdc_id;
            }

            public void setSdc_id(String sdc_id) {
                this.sdc_id = sdc_id;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public void setHead_pic(String head_pic) {
                this.head_pic = head_pic;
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

            public String getSurpporter() {
                return surpporter;
            }

            public void setSurpporter(String surpporter) {
                this.surpporter = surpporter;
            }

            public List<child> getChild() {
                return child;
            }

            public void setChild(List<child> child) {
                this.child = child;
            }

            /**
             * Child entry with no id field, so two children with the same nick, content and
             * addtime cannot be told apart by their data.
             */
            public static class child {
                private String nick;
                private String content;
                private String addtime;

                public String getNick() {
                    return nick;
                }

                public void setNick(String nick) {
                    this.nick = nick;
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
            }
        }
    }
}
