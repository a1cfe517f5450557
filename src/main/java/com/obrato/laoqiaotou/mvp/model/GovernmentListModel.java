/*
 * Describes one entry of a list whose layout depends on its style. getItemType returns gp_style
 * directly, and the IMAGE, VIDEO and TEXT constants give the style values 1, 2 and 3 that a
 * multi-type adapter can match. Each entry may also carry a describearr list of picture and detail
 * pairs, which is null until set.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GovernmentListModel implements MultiItemEntity {
    /**
     * getItemType returns gp_style unchanged, so gp_style 2 matches VIDEO, while the default 0 or
     * any value outside 1–3 matches none of these constants.
     */
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int TEXT = 3;

    private int gp_id;
    private String gp_title;
    private int gp_style;
    private String gp_filename;
    private String gp_pic;
    private String gp_addtime;
    private String gp_describe;
    /**
     * Null until setDescribearr is called; callers should check it before iterating.
     */
    private List<describearr> describearr;
    public String getGp_describe() {
        return gp_describe;
    }

    public void setGp_describe(String gp_describe) {
        this.gp_describe = gp_describe;
    }

    public List<GovernmentListModel.describearr> getDescribearr() {
        return describearr;
    }

    public void setDescribearr(List<GovernmentListModel.describearr> describearr) {
        this.describearr = describearr;
    }

    /**
     * Reads the same field as getGp_style, so calling setGp_style also changes the item's view
     * type.
     */
    @Override
    public int getItemType() {
        return gp_style;
    }

    public int getGp_id() {
        return gp_id;
    }

    public void setGp_id(int gp_id) {
        this.gp_id = gp_id;
    }

    public String getGp_title() {
        return gp_title;
    }

    public void setGp_title(String gp_title) {
        this.gp_title = gp_title;
    }

    public int getGp_style() {
        return gp_style;
    }

    public void setGp_style(int gp_style) {
        this.gp_style = gp_style;
    }

    public String getGp_filename() {
        return gp_filename;
    }

    public void setGp_filename(String gp_filename) {
        this.gp_filename = gp_filename;
    }

    public String getGp_pic() {
        return gp_pic;
    }

    public void setGp_pic(String gp_pic) {
        this.gp_pic = gp_pic;
    }

    public String getGp_addtime() {
        return gp_addtime;
    }

    public void setGp_addtime(String gp_addtime) {
        this.gp_addtime = gp_addtime;
    }
    /**
     * Static nested pair of picture and detail text, one per element of describearr.
     */
    public static class describearr{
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
