/*
 * Combines three lists, bannerlist, indexadlist and typelist, each with its own nested type, and
 * each typelist entry can hold one nested dongtai object. The lists are independent, so callers
 * read each through its getter and walk its entries. Numeric codes such as style, index_ad_style,
 * is_hongbao and dongtai's type are ints, so an unset one reads as 0 and cannot be told apart from
 * a real 0.
 */
package com.obrato.laoqiaotou.mvp.model;

import java.util.List;

public class HomeModel {
    /**
     * Each list is null, not empty, until its setter runs, so iterating it without a null check
     * throws NullPointerException.
     */
    private List<bannerlist> bannerlist;
    private List<indexadlist> indexadlist;
    private List<typelist> typelist;

    public List<bannerlist> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<bannerlist> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<indexadlist> getIndexadlist() {
        return indexadlist;
    }

    public void setIndexadlist(List<indexadlist> indexadlist) {
        this.indexadlist = indexadlist;
    }

    public List<typelist> getTypelist() {
        return typelist;
    }

    public void setTypelist(List<typelist> typelist) {
        this.typelist = typelist;
    }

    /**
     * A banner entry with an int style beside the strings pic, source, s_id and url; the class
     * stores them side by side and applies no rule on which of them is filled.
     */
    public static class bannerlist {
        private int style;
        private String pic;
        private String source;
        private String s_id;
        private String url;

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * An index ad entry: index_ad_id and index_ad_style are ints, while the title, pic and
     * filename are Strings, each null until set.
     */
    public static class indexadlist {
        private int index_ad_id;
        private int index_ad_style;
        private String index_ad_title;
        private String index_ad_pic;
        /**
         * Stored separately from index_ad_pic; the class keeps both as given and derives neither
         * from the other.
         */
        private String index_ad_filename;

        public int getIndex_ad_id() {
            return index_ad_id;
        }

        public void setIndex_ad_id(int index_ad_id) {
            this.index_ad_id = index_ad_id;
        }

        public int getIndex_ad_style() {
            return index_ad_style;
        }

        public void setIndex_ad_style(int index_ad_style) {
            this.index_ad_style = index_ad_style;
        }

        public String getIndex_ad_title() {
            return index_ad_title;
        }

        public void setIndex_ad_title(String index_ad_title) {
            this.index_ad_title = index_ad_title;
        }

        public String getIndex_ad_pic() {
            return index_ad_pic;
        }

        public void setIndex_ad_pic(String index_ad_pic) {
            this.index_ad_pic = index_ad_pic;
        }

        public String getIndex_ad_filename() {
            return index_ad_filename;
        }

        public void setIndex_ad_filename(String index_ad_filename) {
            this.index_ad_filename = index_ad_filename;
        }
    }

    /**
     * A type entry in which type_id is a String and is_hongbao an int. The dongtai field holds at
     * most one object and is null until setDongtai is called, so getDongtai() must be checked
     * before its getters are used.
     */
    public static class typelist {
        private String type_id;
        private String name;
        private String s_pic;
        /**
         * An int, so any value is stored as given; nothing here restricts it to 0 or 1.
         */
        private int is_hongbao;
        private dongtai dongtai;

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

        public String getS_pic() {
            return s_pic;
        }

        public void setS_pic(String s_pic) {
            this.s_pic = s_pic;
        }

        public int getIs_hongbao() {
            return is_hongbao;
        }

        public void setIs_hongbao(int is_hongbao) {
            this.is_hongbao = is_hongbao;
        }

        public dongtai getDongtai() {
            return dongtai;
        }

        public void setDongtai(dongtai dongtai) {
            this.dongtai = dongtai;
        }

        /**
         * One nested record per type entry, with an int type and the strings name, logo, pic,
         * content and addtime; addtime needs parsing before any time arithmetic.
         */
        public static class dongtai {
            private int type;
            private String name;
            private String logo;
            private String pic;
            private String content;
            private String addtime;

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

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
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
