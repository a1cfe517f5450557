/*
 * A wide parameter bag shared by several requests. It covers paging with trading_type, action_type
 * and uf_content, collect_o_id, product and gt_id filters, a date range, do_ fields, keywords,
 * gos_id, a sign type with verify code and picture, g_id, dp_ coordinates and gc_is_img. Every
 * value except page and page_size is a String that starts null; page and page_size start at 0. The
 * token lives in a field named token but is exposed through getUser_token and setUser_token, so
 * field-based and accessor-based readers see different names for it.
 */
package com.obrato.laoqiaotou.mvp.params;

public class MoneyDetaiParams {

    /**
     * trading_type : 1
     * page_size : 20
     * user_id : 62
     * user_token : <token>
     * page : 1
     */

    private String trading_type;
    /**
     * page_size is an int, so it reads 0 unless setPage_size runs; the sample shows 20.
     */
    private int page_size;
    private String user_id;
    /**
     * The field is named token, but its accessors are getUser_token and setUser_token, and the
     * sample key is user_token.
     */
    private String token;

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getUf_content() {
        return uf_content;
    }

    public void setUf_content(String uf_content) {
        this.uf_content = uf_content;
    }

    /**
     * action_type is a String, not an int, so a code such as "1" is passed as text.
     */
    private String action_type;
    private String uf_content;

    public String getCollect_o_id() {
        return collect_o_id;
    }

    public void setCollect_o_id(String collect_o_id) {
        this.collect_o_id = collect_o_id;
    }

    private String collect_o_id;

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getGt_id() {
        return gt_id;
    }

    public void setGt_id(String gt_id) {
        this.gt_id = gt_id;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getDo_status() {
        return do_status;
    }

    public void setDo_status(String do_status) {
        this.do_status = do_status;
    }

    public String getDo_id() {
        return do_id;
    }

    public void setDo_id(String do_id) {
        this.do_id = do_id;
    }

    public String getDate_end() {
        return date_end;
    }

    public void setDate_end(String date_end) {
        this.date_end = date_end;
    }

    public String getDate_start() {
        return date_start;
    }

    public void setDate_start(String date_start) {
        this.date_start = date_start;
    }

    public String getDate_type() {
        return date_type;
    }

    public void setDate_type(String date_type) {
        this.date_type = date_type;
    }

    /**
     * The date fields are plain strings; no format or ordering is checked, so a date_start after
     * date_end passes through unchanged.
     */
    private String date_type;
    private String date_start;
    private String date_end;
    private String do_id;
    private String do_status;
    private String region_id;
    private String gt_id;
    private String product_name;

    /**
     * do_type joins do_id and do_status as separate strings; nothing ties their values together.
     */
    private String do_type;

    public String getDo_type() {
        return do_type;
    }

    public void setDo_type(String do_type) {
        this.do_type = do_type;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * keywords and product_name are independent fields; setting one does not clear the other.
     */
    private String keywords;

    private String gos_id;

    public String getGos_id() {
        return gos_id;
    }

    public void setGos_id(String gos_id) {
        this.gos_id = gos_id;
    }

    /**
     * sign_type : 1
     * verify_code : zdf2
     * verify_pic : data:image/jpeg;base64,/9j/4AAQ
     */

    private String sign_type;
    /**
     * Per the sample, verify_pic can hold a whole data: URI with base64 image content, so this
     * string can be large.
     */
    private String verify_code;
    private String verify_pic;

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getVerify_pic() {
        return verify_pic;
    }

    public void setVerify_pic(String verify_pic) {
        this.verify_pic = verify_pic;
    }

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    private String g_id;

    /**
     * dp_longitude : 0
     * dp_latitude : 0
     */

    private String dp_longitude;
    /**
     * Coordinates are strings, "0" in the sample; nothing parses them or checks their range.
     */
    private String dp_latitude;

    public String getGc_is_img() {
        return gc_is_img;
    }

    public void setGc_is_img(String gc_is_img) {
        this.gc_is_img = gc_is_img;
    }

    private String gc_is_img;

    public String getDp_longitude() {
        return dp_longitude;
    }

    public void setDp_longitude(String dp_longitude) {
        this.dp_longitude = dp_longitude;
    }

    public String getDp_latitude() {
        return dp_latitude;
    }

    public void setDp_latitude(String dp_latitude) {
        this.dp_latitude = dp_latitude;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Reads the token field, so this getter and setUser_token share one value.
     */
    public String getUser_token() {
        return token;
    }

    public void setUser_token(String user_token) {
        this.token = user_token;
    }

    public String getTrading_type() {
        return trading_type;
    }

    public void setTrading_type(String trading_type) {
        this.trading_type = trading_type;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Declared last. It stays 0 unless setPage is called; the sample uses 1.
     */
    private int page;
}
