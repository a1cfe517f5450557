/*
 * Notice entry for a multi-type list adapter. getItemType returns public_notice_style, so that one
 * value picks the row layout, with IMAGE, VIDEO and TEXT naming styles 1, 2 and 3. Besides its
 * text, file name, picture and time fields, a notice can hold a list of describearr parts, each a
 * pic and detail string pair.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PublicNoticeListModel implements MultiItemEntity {
    /**
     * The style field's default of 0 matches none of these constants, so a notice whose style was
     * never set reports item type 0.
     */
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int TEXT = 3;

    private int public_notice_id;
    private String public_notice_title;
    private int public_notice_style;
    private String public_notice_describe;
    private String public_notice_filename;
    private String public_notice_pic;
    private String public_notice_addtime;
    /**
     * Null until setDescribearr runs, and the setter stores the given list as is, so callers
     * iterating it need a null check.
     */
    private List<describearr> describearr;

    public List<describearr> getDescribearr() {
        return describearr;
    }

    public void setDescribearr(List<describearr> describearr) {
        this.describearr = describearr;
    }

    /**
     * Example: a notice with style 2 returns 2, which equals VIDEO; no mapping or range check
     * happens here.
     */
    @Override
    public int getItemType() {
        return public_notice_style;
    }

    public int getPublic_notice_id() {
        return public_notice_id;
    }

    public void setPublic_notice_id(int public_notice_id) {
        this.public_notice_id = public_notice_id;
    }

    public String getPublic_notice_title() {
        return public_notice_title;
    }

    public void setPublic_notice_title(String public_notice_title) {
        this.public_notice_title = public_notice_title;
    }

    public int getPublic_notice_style() {
        return public_notice_style;
    }

    public void setPublic_notice_style(int public_notice_style) {
        this.public_notice_style = public_notice_style;
    }

    public String getPublic_notice_describe() {
        return public_notice_describe;
    }

    public void setPublic_notice_describe(String public_notice_describe) {
        this.public_notice_describe = public_notice_describe;
    }

    public String getPublic_notice_filename() {
        return public_notice_filename;
    }

    public void setPublic_notice_filename(String public_notice_filename) {
        this.public_notice_filename = public_notice_filename;
    }

    public String getPublic_notice_pic() {
        return public_notice_pic;
    }

    public void setPublic_notice_pic(String public_notice_pic) {
        this.public_notice_pic = public_notice_pic;
    }

    public String getPublic_notice_addtime() {
        return public_notice_addtime;
    }

    public void setPublic_notice_addtime(String public_notice_addtime) {
        this.public_notice_addtime = public_notice_addtime;
    }

    /**
     * Static nested class, so parts can be created without an enclosing notice.
     */
    public static class describearr {

        private String pic;
        private String detail;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
