/*
 * Aggregates five fields: a single shoparr record, a single dongtaiarr record, and lists of
 * authList, referrerlist and servicelist entries. Each servicelist entry nests a shop_servicelist
 * list whose elements nest their own authList list, so the data forms a tree up to four levels
 * deep. Every class is a plain holder: setters store references without copying or checking, and
 * getters return those same references. Fields are null (0 for ints) until set, and nothing keeps
 * the levels consistent with one another.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class ShopDetailModel {
    private shoparr shoparr;
    /**
     * Uses ShopDetailModel.authList, the class declared at this level, not the authList nested
     * inside shop_servicelist.
     */
    private List<authList> authList;
    /**
     * A single object rather than a list, unlike referrerlist and servicelist.
     */
    private dongtaiarr dongtaiarr;
    private List<referrerlist> referrerlist;
    private List<servicelist> servicelist;

    /**
     * Returns the stored shoparr itself, so changes made through it alter this model.
     */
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

    public dongtaiarr getDongtaiarr() {
        return dongtaiarr;
    }

    public void setDongtaiarr(dongtaiarr dongtaiarr) {
        this.dongtaiarr = dongtaiarr;
    }

    public List<referrerlist> getReferrerlist() {
        return referrerlist;
    }

    public void setReferrerlist(List<referrerlist> referrerlist) {
        this.referrerlist = referrerlist;
    }

    public List<servicelist> getServicelist() {
        return servicelist;
    }

    public void setServicelist(List<servicelist> servicelist) {
        this.servicelist = servicelist;
    }

    /**
     * Most fields are strings that read null until set. style and is_collect are ints that read 0
     * until set, so a 0 from getStyle or getIs_collect cannot be told apart from an unset value.
     */
    public static class shoparr {
        private String s_id;
        private String name;
        private String logo;
        private String mobile;
        private String address;
        private String region_desc;
        /**
         * distance, pingfen, pageviews and enteryear are kept as raw text that the class never
         * converts, so numeric use needs parsing by the caller.
         */
        private String distance;
        private String pingfen;
        private String notice;
        private String hx;
        private String pageviews;
        private String qianggou;
        private String enteryear;
        private int style;
        /**
         * Accepts any int; the class attaches no meaning to particular values and does not
         * restrict them to 0 or 1.
         */
        private int is_collect;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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

        public String getPingfen() {
            return pingfen;
        }

        public void setPingfen(String pingfen) {
            this.pingfen = pingfen;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getHx() {
            return hx;
        }

        public void setHx(String hx) {
            this.hx = hx;
        }

        public String getPageviews() {
            return pageviews;
        }

        public void setPageviews(String pageviews) {
            this.pageviews = pageviews;
        }

        public String getQianggou() {
            return qianggou;
        }

        public void setQianggou(String qianggou) {
            this.qianggou = qianggou;
        }

        public String getEnteryear() {
            return enteryear;
        }

        public void setEnteryear(String enteryear) {
            this.enteryear = enteryear;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }
    }

    /**
     * The top-level authList has the same fields as shop_servicelist.authList, but the two are
     * distinct types, so a list of one cannot be assigned to a field declared with the other.
     */
    public static class authList {
        private String at_id;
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

        /**
         * Returns the stored array, not a copy, so element writes by a caller show up in this
         * object.
         */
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
     * Its s_id is independent of shoparr's s_id, and no code here keeps the two equal.
     */
    public static class dongtaiarr {
        private String s_id;
        /**
         * An int that reads 0 until set; nothing here ties type to which of cover, resource or
         * picarr is filled.
         */
        private int type;
        private String content;
        private String cover;
        private String resource;
        private String addtime;
        private String[] picarr;

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

    /**
     * Each entry carries its own s_id, name and logo, with no link to shoparr beyond whatever
     * values the caller stores.
     */
    public static class referrerlist {
        private String s_id;
        private String name;
        private String logo;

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
    }

    /**
     * Groups shop_servicelist rows under three name strings. The names and the rows are set
     * separately, so the class does not check that the rows belong under those names.
     */
    public static class servicelist {
        private String firstname;
        private String secondname;
        private String thirdname;
        /**
         * Inside servicelist this resolves to the nested shop_servicelist class below, and the
         * field and the type share the name.
         */
        private List<shop_servicelist> shop_servicelist;

        public String getFirstname() {
            return firstname;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public String getSecondname() {
            return secondname;
        }

        public void setSecondname(String secondname) {
            this.secondname = secondname;
        }

        public String getThirdname() {
            return thirdname;
        }

        public void setThirdname(String thirdname) {
            this.thirdname = thirdname;
        }

        public List<shop_servicelist> getShop_servicelist() {
            return shop_servicelist;
        }

        public void setShop_servicelist(List<shop_servicelist> shop_servicelist) {
            this.shop_servicelist = shop_servicelist;
        }

        public static class shop_servicelist {
            private String ss_id;
            private String title;
            private String logo;
            private String price_detail;
            /**
             * count is a string and is not computed from authList or from any other field.
             */
            private String count;
            /**
             * Here authList means shop_servicelist.authList, because the member class declared in
             * this scope hides ShopDetailModel.authList. Swapping one for the other changes the
             * element type, and call sites passing a list of the other type then fail to compile.
             */
            private List<authList> authList;

            public String getSs_id() {
                return ss_id;
            }

            public void setSs_id(String ss_id) {
                this.ss_id = ss_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getPrice_detail() {
                return price_detail;
            }

            public void setPrice_detail(String price_detail) {
                this.price_detail = price_detail;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public List<authList> getAuthList() {
                return authList;
            }

            public void setAuthList(List<authList> authList) {
                this.authList = authList;
            }

            /**
             * Has the same field layout as the top-level authList, but it is a separate class used
             * only by this row's list.
             */
            public static class authList {
                private String at_id;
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

                /**
                 * pic1 is returned as the stored array and may be null, while pic is a separate
                 * single string.
                 */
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
    }
}
