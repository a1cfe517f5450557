/*
 * Describes one entry of a list and serves as a multi-type item for the
 * BaseRecyclerViewAdapterHelper library: getItemType hands the adapter cp_style, which picks the
 * layout for the row. The IMAGE, VIDEO and TEXT constants give the style values 1, 2 and 3 that
 * such an adapter can register layouts against. Each entry may also carry a list of describearr
 * parts, each a detail text with a picture.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

//公司介绍列表model
public class CompanyListModel implements MultiItemEntity {
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int TEXT = 3;
    private int cp_id;
    private String cp_title;
    private int cp_style;
    private String cp_describe;
    private String cp_filename;
    private String cp_pic;
    private String cp_addtime;
    /**
     * Not initialized, so getDescribearr returns null until set.
     */
    private List<describearr> describearr;

    public List<CompanyListModel.describearr> getDescribearr() {
        return describearr;
    }

    public void setDescribearr(List<CompanyListModel.describearr> describearr) {
        this.describearr = describearr;
    }

    /**
     * Returns cp_style unchanged, so an entry with cp_style 2 reports type 2 and matches VIDEO; a
     * style outside 1 to 3 matches none of the constants.
     */
    @Override
    public int getItemType() {
        return cp_style;
    }

    public int getCp_id() {
        return cp_id;
    }

    public void setCp_id(int cp_id) {
        this.cp_id = cp_id;
    }

    public String getCp_title() {
        return cp_title;
    }

    public void setCp_title(String cp_title) {
        this.cp_title = cp_title;
    }

    public int getCp_style() {
        return cp_style;
    }

    public void setCp_style(int cp_style) {
        this.cp_style = cp_style;
    }

    public String getCp_describe() {
        return cp_describe;
    }

    public void setCp_describe(String cp_describe) {
        this.cp_describe = cp_describe;
    }

    public String getCp_filename() {
        return cp_filename;
    }

    public void setCp_filename(String cp_filename) {
        this.cp_filename = cp_filename;
    }

    public String getCp_pic() {
        return cp_pic;
    }

    public void setCp_pic(String cp_pic) {
        this.cp_pic = cp_pic;
    }

    public String getCp_addtime() {
        return cp_addtime;
    }

    public void setCp_addtime(String cp_addtime) {
        this.cp_addtime = cp_addtime;
    }

    public static class describearr {
        private String detail;
        private String pic;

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
