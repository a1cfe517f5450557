/*
 * Fills a map from request path to a Route that holds its envelope kind, the login it needs and a
 * handler, which get looks up. session turns the token or user_token parameter into q.user (a
 * record with user_pwd) or q.shop, then demands the login level of the route. Handlers read
 * parameters through Req and read and change the shared Store. They either return the data or set
 * q.msg through msg and return null, and they throw Fail with the message text when a check fails.
 * Payments go through payorder, which records a pending order, and pay, which checks the pay
 * password and balance, debits through credit and lets settle apply the effect of the order's
 * kind.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.Store.copy;
import static stubserver.Store.eq;
import static stubserver.Store.money;

/**
 * The backend stand-in's route table (part of stubs/server, see StubServer): every path the app calls,
 * with its envelope (N: CallResponse for NetworkUtils/Network, R: RspModel for Retrofit, NR: by the
 * request's content type), who must be logged in, and what it answers. Reads filter the store by the
 * ids the request sends and page with page/page_size; writes change the store; actions do their work.
 * HTML routes answer a web page instead of an envelope.
 */
final class Routes {

    static final int N = 0, R = 1, NR = 2, HTML = 3;
    /** who must be logged in: nobody (a token that is sent must still be valid), a user, a shop, either */
    static final int ANY = 0, U = 1, S = 2, US = 3;

    interface H {
        Object run(Req q);
    }

    static final class Route {
        final int envelope;
        final int auth;
        final H h;

        Route(int envelope, int auth, H h) {
            this.envelope = envelope;
            this.auth = auth;
            this.h = h;
        }
    }

    private static final Map<String, Route> TABLE = new HashMap<>();

    static Route get(String path) {
        return TABLE.get(path);
    }

    private static void r(String path, int envelope, int auth, H h) {
        TABLE.put(path, new Route(envelope, auth, h));
    }

    static {
        // ---- user / auth
        r("/api/base/doLogin", N, ANY, Routes::login);
        r("/api/base/doRegister", N, ANY, Routes::register);
        r("/api/base/resetPwd", N, ANY, Routes::resetPwd);
        r("/api/base/sendCode", N, ANY, Routes::sendCode);
        r("/api/user/setPayPwd", N, U, Routes::setPayPwd);
        r("/api/shop/setPayPwd", N, S, Routes::setPayPwd);
        r("/api/user/editPayPwd", N, U, Routes::editPayPwd);
        r("/api/shop/editPayPwd", N, S, Routes::editPayPwd);
        r("/api/user/findPayPwd", N, U, Routes::findPayPwd);
        r("/api/shop/findPayPwd", N, S, Routes::findPayPwd);
        r("/api/user/editPwd", N, U, Routes::editPwd);
        r("/api/shop/editPwd", N, S, Routes::editPwd);
        r("/api/user/getUserBaseInfo", N, U, q -> userSession(q.user()));
        r("/api/shop/getUserBaseInfo", N, S, q -> merge(userSession(owner(q)), shopSession(q.shop())));
        r("/api/user/saveBaseInfo", N, U, q -> {
            q.user().put("nick", q.need("nick"));
            return msg(q, "保存成功");
        });
        r("/api/user/authPage", N, U, q -> o("is_mobile", q.user().getIntValue("is_mobile") == 1,
                "is_bank", !q.s.where("ubanks", "user_id", q.user().get("user_id")).isEmpty(), "mobile", q.user().get("mobile")));
        r("/api/user/authMobile", N, U, q -> {
            checkCode(q, q.need("mobile"));
            q.user().put("mobile", q.str("mobile"));
            q.user().put("is_mobile", 1);
            return msg(q, "手机认证成功");
        });
        r("/api/user/collect", N, U, Routes::collect);
        r("/api/user/getUserCollect", N, U, q -> page(q, map(q.s.where("collects", "user_id", q.user().get("user_id"), "style", q.num("style", 1)),
                c -> collectItem(q, c.getIntValue("style"), c.get("o_id"), "collects"))));
        r("/api/user/doFavorAct", NR, U, Routes::favor);
        r("/api/user/getFavorList", N, U, q -> page(q, map(q.s.where("favors", "user_id", q.user().get("user_id"), "style", q.num("style", 3)),
                c -> collectItem(q, c.getIntValue("style"), c.get("o_id"), "favors"))));

        // ---- shop (service providers)
        r("/api/base/daren", N, ANY, q -> o("shoparr", shopOut(q, q.s.get("shops", "s_id", q.need("s_id"))), "authList", auths(q.s, q.str("s_id"))));
        r("/api/base/getshop", N, ANY, q -> {
            JSONObject sh = q.has("s_id") ? q.s.one("shops", "s_id", q.str("s_id")) : q.s.one("shops", "mobile", q.need("mobile"));
            if (sh == null) {
                throw new Fail("没有找到该商家");
            }
            return o("shoparr", shopOut(q, sh));
        });
        r("/api/base/getshopewm", N, ANY, q -> o("ewm", q.s.get("shops", "s_id", q.need("s_id")).get("ewm")));
        r("/api/shop/getShopskewm", R, ANY, q -> o("ewm", q.s.get("shops", "s_id", q.need("s_id")).get("ewm")));
        r("/api/base/shopDetail", N, ANY, q -> shopDetail(q, q.s.get("shops", "s_id", q.need("s_id"))));
        r("/api/shop/home", N, S, q -> shopDetail(q, q.shop()));
        r("/api/base/shopDongtai", N, ANY, q -> page(q, newest(map(ofType(q, filter(q, inRegion(q, q.s.rows("dongtai")), "s_id")), d -> dongtaiOut(q, d)))));
        r("/api/base/shopDongtaiDetail", N, ANY, q -> {
            JSONObject d = q.s.get("dongtai", "sd_id", q.need("sd_id"));
            JSONObject res = page(q, dcomments(q.s, d.get("sd_id")), "dongtai_commentlist");
            res.put("shop_dongtaiarr", dongtaiOut(q, d));
            return o("list", res, "is_last", res.remove("is_last"));
        });
        r("/api/base/shoplist", N, ANY, q -> {
            List<JSONObject> shops = new ArrayList<>();
            for (JSONObject sh : inRegion(q, q.s.rows("shops"))) {
                if (!q.has("type_id") || q.s.where("services", "s_id", sh.get("s_id")).stream().anyMatch(v -> typeIn(q.s, v.get("type_id"), q.str("type_id")))) {
                    shops.add(shopOut(q, sh));
                }
            }
            return with(page(q, shops, "shoplist"), "typearr", typearr(q));
        });
        r("/api/shop/getShopZoneList", R, ANY, q -> {
            // sort_type 1 nearest first, 2 most sales, 3 best rated, 4/5 lowest service price up/down; distance in km here
            List<JSONObject> l = map(search(inRegion(q, q.s.rows("shops")), q.str("keywords"), "name", "jianjie"), sh -> with(with(shopOut(q, sh), "distance", km(q, sh)), "price",
                    q.s.where("services", "s_id", sh.get("s_id"), "status", 1).stream().map(v -> money(v.get("price"))).min(BigDecimal::compareTo).orElse(BigDecimal.ZERO)));
            int t = q.num("sort_type", 1);
            String key = t == 2 ? "sales" : t == 3 ? "pingfen" : t >= 4 ? "price" : "distance";
            l.sort((a, b) -> (t == 2 || t == 3 || t == 5 ? -1 : 1) * money(a.get(key)).compareTo(money(b.get(key))));
            return page(q, l, "shoplist");
        });
        r("/api/shop/addReferrer", N, S, q -> o("shopreferrerlist", map(q.s.where("referrers", "s_id", q.shop().get("s_id")), x -> {
            JSONObject sh = shopOut(q, q.s.one("shops", "s_id", x.get("o_id")));
            sh.put("nick", sh.get("name"));
            return sh;
        })));
        r("/api/shop/addReferrerAct", N, S, q -> {
            q.s.get("shops", "s_id", q.need("o_id"));
            if (eq(q.str("o_id"), q.shop().get("s_id")) || q.s.one("referrers", "s_id", q.shop().get("s_id"), "o_id", q.str("o_id")) != null) {
                throw new Fail("该商家已在推荐列表中");
            }
            q.s.add("referrers", "id", o("s_id", q.shop().get("s_id"), "o_id", q.str("o_id")));
            return msg(q, "添加成功");
        });
        r("/api/shop/delReferrerAct", N, S, q -> {
            if (q.s.del("referrers", "s_id", q.shop().get("s_id"), "o_id", q.need("o_id")) == 0) {
                throw new Fail("记录不存在");
            }
            return msg(q, "删除成功");
        });
        r("/api/shop/editShopJianjie", N, S, q -> {
            q.shop().put("jianjie", q.need("jianjie"));
            return msg(q, "修改成功");
        });
        r("/api/shop/pubNotice", N, S, q -> {
            q.shop().put("notice", q.need("notice"));
            q.s.add("snotices", "id", o("s_id", q.shop().get("s_id"), "notice", q.str("notice"), "addtime", Store.now()));
            return msg(q, "发布成功");
        });
        r("/api/shop/shopNotice", N, S, q -> o("noticelist", newest(q.s.where("snotices", "s_id", q.shop().get("s_id")))));
        r("/api/shop/getShopType", N, S, q -> o("list", map(children(q.s, q.has("type_id") ? q.str("type_id") : "0"), t -> typeOut(q, t))));
        r("/api/shop/senddongtai", N, S, q -> {
            q.s.add("dongtai", "sd_id", o("s_id", q.shop().get("s_id"), "type", q.num("type", 1), "type_id", q.str("type_id"),
                    "content", q.need("content"), "cover", q.str("cover"), "resource", q.str("resource"),
                    "picarr", "1".equals(q.str("type")) ? pics(q.str("resource")) : new JSONArray(), "addtime", Store.now(), "is_tg", 0, "sum", 0));
            return msg(q, "发布成功");
        });
        r("/api/shop/tuiguangsd", N, S, q -> {
            JSONObject d = q.s.get("dongtai", "sd_id", q.need("sd_id"), "s_id", q.shop().get("s_id"));
            return o("orderno", payorder(q, "tuiguang", d.getString("content"), "20.00", "sd_id", d.get("sd_id")).get("orderno"));
        });
        r("/api/user/pubDongtai", N, U, q -> {
            q.s.get("dongtai", "sd_id", q.need("sd_id"));
            q.s.add("dcomments", "sdc_id", o("sd_id", q.str("sd_id"), "re_id", q.num("re_id", 0), "user_id", q.user().get("user_id"),
                    "content", q.need("content"), "addtime", Store.now(), "surpporter", 0));
            return msg(q, "评论成功");
        });
        r("/api/user/applyShop", R, ANY, q -> {
            JSONObject u = q.user();
            if (q.s.one("oshops", "user_id", u.get("user_id")) != null) {
                throw new Fail("您已提交过开店申请");
            }
            q.need("os_name");
            JSONObject rec = pick(q.p, "os_name", "os_logo", "os_jianjie", "os_kefu", "os_address", "os_shoper_name", "region_id");
            rec.put("user_id", u.get("user_id"));
            rec.put("os_pingfen", "5.0");
            rec.put("os_sales", 0);
            rec.put("os_audittime", Store.now());
            q.s.add("oshops", "os_id", rec);
            return msg(q, "申请已提交");
        });
        r("/api/onlineshop/getShopBase", R, ANY, q -> {
            JSONObject u = q.user();
            JSONObject os = q.s.one("oshops", "user_id", u.get("user_id"));
            return os == null ? o("user_id", u.get("user_id"), "is_agree", 0) : with(copy(os), "is_agree", 1);
        });

        // ---- mall: online shops and goods
        r("/api/onlineshop/getShopDetail", R, ANY, q -> o("shoparr", oshopOut(q, q.s.get("oshops", "os_id", q.need("os_id")))));
        r("/api/onlineshop/getShopList", R, ANY, q -> page(q, map(sort(q, search(filter(q, inRegion(q, q.s.rows("oshops")), "os_id"), q.str("os_name"), "os_name"), "os_sales"), x -> oshopOut(q, x))));
        r("/api/onlineshop/getGoodsList", R, ANY, q -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject g : search(filter(q, inRegion(q, q.s.rows("goods")), "os_id"), q.str("goods_name"), "goods_name")) {
                if (!q.has("gt_id") || gtIn(q.s, g.get("gt_id"), q.str("gt_id"))) {
                    l.add(goodsOut(q, g));
                }
            }
            return page(q, sort(q, l, "goods_sales"));
        });
        r("/api/onlineshop/getGoodsDetail", R, ANY, q -> o("goodsarr", goodsOut(q, q.s.get("goods", "g_id", q.need("g_id")))));
        r("/api/onlineshop/getGoodsStyle", R, ANY, q -> o("goodsarr", goodsOut(q, q.s.get("goods", "g_id", q.need("g_id")))));
        r("/api/onlineshop/getGoodsCommentList", R, ANY, q -> {
            List<JSONObject> l = q.s.where("gcomments", "g_id", q.need("g_id"));
            double sum = 0;
            for (JSONObject c : l) {
                sum += c.getDoubleValue("gc_star");
            }
            List<JSONObject> shown = new ArrayList<>();
            for (JSONObject c : l) {
                if (q.num("gc_is_img", 0) != 1 || !c.getJSONArray("gc_picarr").isEmpty()) {
                    shown.add(withUser(q.s, c, "nick", "pic"));
                }
            }
            return with(page(q, shown), "gc_pingfen", l.isEmpty() ? 5.0 : Math.round(sum / l.size() * 10) / 10.0);
        });
        r("/api/onlineshop/getGoodsTypeList", R, ANY, q -> page(q, map(children(q.s, "gtypes", "gt_id", "0"), t -> {
            JSONObject c = copy(t);
            c.put("child_1", map(children(q.s, "gtypes", "gt_id", t.getString("gt_id")), t1 -> with(copy(t1), "child_2",
                    children(q.s, "gtypes", "gt_id", t1.getString("gt_id")))));
            return c;
        })));
        r("/api/onlineshop/getSearchHotList", R, ANY, q -> page(q, q.s.where("searchhot")));
        r("/api/onlineshop/home", R, ANY, q -> {
            List<JSONObject> rec = new ArrayList<>();
            if (q.num("recomment_type", 1) == 2) {
                for (JSONObject x : inRegion(q, q.s.rows("oshops"))) {
                    JSONObject os = oshopOut(q, x);
                    os.put("recomment_o_id", os.get("os_id"));
                    rec.add(os);
                }
            } else {
                for (JSONObject g : inRegion(q, q.s.where("goods", "recomment", 1))) {
                    JSONObject c = goodsOut(q, g);
                    c.put("recomment_o_id", c.get("g_id"));
                    rec.add(c);
                }
            }
            JSONObject res = page(q, rec, "recommentlist");
            res.put("bannerlist", q.s.rows("mbanners"));
            res.put("typelist", children(q.s, "gtypes", "gt_id", "0"));
            return res;
        });
        r("/api/favourable/getFavourableList", N, ANY, q -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject g : search(inRegion(q, q.s.rows("goods")), q.str("keywords"), "goods_name")) {
                if (g.getIntValue("favourable_id") > 0 && (!q.has("type_id") || eq(g.get("favourable_type"), q.str("type_id")))) {
                    l.add(goodsOut(q, g));
                }
            }
            return page(q, l);
        });

        // ---- points mall
        r("/api/goodsjifen/getGoodsJifenList", R, ANY, q -> with(page(q, q.s.where("jgoods")), "userarr", q.user == null ? null : userSession(q.user)));
        r("/api/goodsjifen/getGoodsJifenDetail", R, ANY, q -> o("goodsarr", q.s.get("jgoods", "gj_id", q.need("gj_id"))));
        r("/api/goodsjifen/getExchangeRule", R, ANY, q -> o("rulearr", q.s.misc("rule")));
        r("/api/user/exchangeGoods", R, U, q -> {
            JSONObject g = q.s.get("jgoods", "gj_id", q.need("gj_id"));
            JSONObject u = q.user();
            int price = g.getIntValue("gj_price");
            if (u.getIntValue("user_integral") < price) {
                throw new Fail("积分不足");
            }
            u.put("user_integral", u.getIntValue("user_integral") - price);
            q.s.add("jorders", "gjo_id", o("gj_id", g.get("gj_id"), "user_id", u.get("user_id"), "gjo_price", g.get("gj_price"), "gjo_addtime", Store.now()));
            q.s.add("jlogs", "il_id", o("user_id", u.get("user_id"), "il_jifen", -price, "il_s_jifen", String.valueOf(u.getIntValue("user_integral")),
                    "il_remark", "兑换" + g.getString("gj_name"), "il_addtime", Store.now()));
            return msg(q, "兑换成功");
        });
        r("/api/user/getExchangeRecordsList", R, U, q -> page(q, newest(map(q.s.where("jorders", "user_id", q.user().get("user_id")),
                x -> merge(copy(q.s.one("jgoods", "gj_id", x.get("gj_id"))), x)))));
        // the points history tabs send status 1 (all), 2 (spent) or 3 (earned)
        r("/api/user/getUserIntegralRecordsList", NR, U, q -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : q.s.where("jlogs", "user_id", q.user().get("user_id"))) {
                if (q.num("status", 1) == 1 || (x.getIntValue("il_jifen") < 0) == (q.num("status", 1) == 2)) {
                    l.add(x);
                }
            }
            return page(q, newest(l));
        });

        // ---- cart and goods orders
        r("/api/order/addCart", R, U, q -> {
            JSONObject g = q.s.get("goods", "g_id", q.need("g_id"));
            String sv = q.need("sv_id");
            int sum = q.num("cart_sum", 1);
            if (sum < 1) {
                throw new Fail("请选择购买数量");
            }
            JSONObject c = q.s.one("carts", "user_id", q.user().get("user_id"), "g_id", g.get("g_id"), "sv_id", sv);
            if (c != null) {
                c.put("cart_sum", c.getIntValue("cart_sum") + sum);
            } else {
                q.s.add("carts", "cart_id", o("user_id", q.user().get("user_id"), "g_id", g.get("g_id"), "sv_id", sv, "cart_sum", sum,
                        "favourable_id", q.num("favourable_id", 0)));
            }
            return msg(q, "加入购物车成功");
        });
        r("/api/order/getCartList", R, U, q -> {
            Map<Object, JSONObject> byShop = new LinkedHashMap<>();
            for (JSONObject c : q.s.where("carts", "user_id", q.user().get("user_id"))) {
                JSONObject g = q.s.one("goods", "g_id", c.get("g_id"));
                JSONObject shop = byShop.computeIfAbsent(g.get("os_id"), k -> with(oshopOut(q, q.s.one("oshops", "os_id", k)), "goodsList", new JSONArray()));
                JSONObject item = merge(goodsOut(q, g), c);
                item.put("gs_price", stylePrice(g, c.getString("sv_id")));
                item.put("style", styleText(g, c.getString("sv_id")));
                shop.getJSONArray("goodsList").add(item);
            }
            return page(q, new ArrayList<>(byShop.values()));
        });
        r("/api/order/editCart", R, U, q -> {
            for (Object o : JSON.parseArray(q.need("cart_str"))) {
                JSONObject e = (JSONObject) o;
                JSONObject c = q.s.get("carts", "cart_id", e.get("cart_id"), "user_id", q.user().get("user_id"));
                if (e.getIntValue("cart_sum") < 1) {
                    throw new Fail("购买数量不能小于1");
                }
                c.put("cart_sum", e.getIntValue("cart_sum"));
            }
            return msg(q, "修改成功");
        });
        r("/api/order/delCart", R, U, q -> {
            int n = 0;
            for (String id : q.need("cart_id").split(",")) {
                n += q.s.del("carts", "cart_id", id.trim(), "user_id", q.user().get("user_id"));
            }
            if (n == 0) {
                throw new Fail("记录不存在");
            }
            return msg(q, "删除成功");
        });
        r("/api/order/getConfirmOrderList", R, U, Routes::confirmOrderList);
        r("/api/order/createGoodsOrder", R, U, Routes::createGoodsOrder);
        r("/api/order/getPayInfo", R, U, q -> {
            JSONObject po = q.s.get("payorders", "orderno", q.need("orderno"), "user_id", q.user().get("user_id"));
            return o("goods_orderarr", o("user_id", q.user().get("user_id"), "go_amout", po.get("money"), "balance", q.user().get("balance")));
        });
        r("/api/order/payOrder", R, U, Routes::pay);
        r("/api/user/getUserGoodsOrderList", R, U, Routes::goodsOrderList);
        r("/api/user/getUserGoodsOrderInfo", R, U, Routes::goodsOrderInfo);
        r("/api/user/cancleGoodsOrder", R, U, Routes::cancelGoodsOrder);
        r("/api/user/cancelGoodsOrder", R, U, Routes::cancelGoodsOrder);
        r("/api/user/confirmReceipt", R, U, q -> {
            JSONObject c = myGoc(q, q.need("goc_id"));
            if (c.getIntValue("goc_status") != 2 && c.getIntValue("goc_status") != 1) {
                throw new Fail("该订单不能确认收货");
            }
            c.put("goc_status", 3);
            return msg(q, "已确认收货");
        });
        r("/api/user/refundGoods", R, U, q -> {
            JSONObject c = myGoc(q, q.has("goc_id") ? q.str("goc_id") : q.need("gos_id"));
            if (c.getIntValue("goc_status") < 1 || c.getIntValue("goc_status") > 3) {
                throw new Fail("该订单不能申请退货");
            }
            c.put("goc_status", 4);
            c.put("gr_reason", q.str("reason"));
            c.put("gr_starttime", Store.now());
            return msg(q, "退货申请已提交");
        });
        r("/api/user/dealComment", R, U, q -> {
            JSONObject c = myGoc(q, q.need("goc_id"));
            if (c.getIntValue("goc_is_pj") == 1) {
                throw new Fail("该订单已评价");
            }
            q.need("gc_content");
            c.put("goc_is_pj", 1);
            q.s.add("gcomments", "gc_id", o("g_id", c.get("g_id"), "os_id", c.get("os_id"), "user_id", q.user().get("user_id"), "goc_id", c.get("goc_id"),
                    "gc_star", Double.parseDouble(q.str("gc_g_star").isEmpty() ? "5" : q.str("gc_g_star")), "gc_g_star", q.num("gc_g_star", 5),
                    "gc_s_star", q.num("gc_s_star", 5), "gc_t_star", q.num("gc_t_star", 5), "gc_content", q.str("gc_content"),
                    "gc_is_name", q.num("gc_is_name", 0), "gc_addtime", Store.now(), "gc_pic", q.str("gc_pic"), "gc_picarr", pics(q.str("gc_pic"))));
            return msg(q, "评价成功");
        });
        r("/api/user/getOrderResultInfo", R, U, q -> {
            JSONObject c = myGoc(q, q.has("gos_id") ? q.str("gos_id") : q.need("goc_id"));
            JSONObject os = q.s.one("oshops", "os_id", c.get("os_id"));
            return o("shop_name", os.get("os_name"), "shop_logo", os.get("os_logo"), "shop_kefu", os.get("os_kefu"), "shop_address", os.get("os_address"),
                    "user_mobile", q.user().get("mobile"), "gos_status", c.get("goc_status"), "gr_reason", String.valueOf(c.getOrDefault("gr_reason", "")),
                    "gr_starttime", String.valueOf(c.getOrDefault("gr_starttime", "")), "gr_endtime", c.getIntValue("goc_status") == 5 ? Store.now() : "",
                    "gos_amout", c.get("goc_price"), "gos_is_delivery", c.getIntValue("goc_status") >= 2 ? 1 : 0, "delivery_real_name", "快递员",
                    "rate_satified", "100%", "gos_sign_type", c.getIntValue("goc_status") >= 3 ? 1 : 0, "gos_sign_pic", "");
        });
        r("/api/user/showLogistics", N, U, q -> {
            JSONObject c = myGoc(q, q.need("goc_id"));
            List<JSONObject> l = q.s.where("logistics", "goc_id", q.str("goc_id"));
            // express state: 3 (signed for) once the buyer confirmed receipt, else 0 (on its way)
            return o("list", o("state", c.getIntValue("goc_status") >= 3 && !l.isEmpty() ? 3 : 0, "data", newest(l)));
        });
        r("/api/order/getGroupOrderDetail", R, U, q -> o("grouparr", groupArr(q, myGoc(q, q.need("goc_id")))));

        // ---- instalments and other goods payments
        r("/api/order/getUserGoodsOrderFenqiList", R, U, q -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : q.s.where("gocs", "goc_is_fenqi", 1)) {
                JSONObject go = q.s.one("gorders", "go_id", c.get("go_id"));
                // a cancelled order's plan is gone
                if (eq(go.get("user_id"), q.user().get("user_id")) && go.getIntValue("go_status") != -1) {
                    JSONObject x = gocOut(q, c);
                    x.put("goc_amout", lineAmount(c).toPlainString());
                    x.put("stylestr", c.get("style"));
                    x.put("goc_fenqi_sum_yh", String.valueOf(q.s.where("repays", "goc_id", c.get("goc_id"), "gor_status", 1).size()));
                    l.add(x);
                }
            }
            return with(page(q, l), "userarr", userSession(q.user()));
        });
        r("/api/order/getUserFenqiDetail", R, U, q -> {
            JSONObject c = gocOut(q, myGoc(q, q.need("goc_id")));
            c.put("goc_amout", lineAmount(c).toPlainString());
            c.put("repaymentList", q.s.where("repays", "goc_id", c.get("goc_id")));
            return o("gocarr", c);
        });
        r("/api/order/repayFenqiOrder", R, U, q -> {
            BigDecimal sum = BigDecimal.ZERO;
            List<String> ids = Arrays.asList(q.need("gor_idstr").split(","));
            for (String id : ids) {
                JSONObject rp = q.s.get("repays", "gor_id", id.trim(), "user_id", q.user().get("user_id"));
                if (rp.getIntValue("gor_status") == 1) {
                    throw new Fail("该期已还款");
                }
                sum = sum.add(money(rp.get("gor_fenqi_price")));
            }
            JSONObject po = payorder(q, "repay", "分期还款", sum.toPlainString(), "ids", q.str("gor_idstr"));
            return o("repaymentarr", o("orderno", po.get("orderno"), "gor_amout", po.get("money"), "god_amout", po.get("money"), "balance", q.user().get("balance")));
        });
        r("/api/order/repayAct", R, U, Routes::pay);
        r("/api/order/daofuOrder", R, U, q -> {
            JSONObject c = myGoc(q, q.need("goc_id"));
            JSONObject po = q.s.one("payorders", "kind", "daofu", "goc_id", c.get("goc_id"), "status", 0);
            if (po == null) {
                // an instalment line's goods are paid by its plan: at receipt it owes its postage only
                BigDecimal goods = c.getIntValue("goc_is_fenqi") == 1 ? BigDecimal.ZERO : lineAmount(c);
                po = payorder(q, "daofu", "到付订单", goods.add(money(c.get("goc_postage"))).toPlainString(),
                        "goc_id", c.get("goc_id"));
            }
            return o("daofuarr", o("orderno", po.get("orderno"), "god_amout", po.get("money"), "balance", q.user().get("balance")));
        });
        r("/api/order/daofuOrderPayAct", R, U, q -> {
            pay(q);
            JSONObject po = q.s.get("payorders", "orderno", q.str("orderno"));
            return o("grouparr", groupArr(q, q.s.get("gocs", "goc_id", po.get("goc_id"))));
        });

        // ---- payment pages and acts (balance + pay password)
        for (String p : new String[]{"/api/user/userServicePaypage", "/api/user/shoporderpayPage", "/api/user/couponorderpayPage",
                "/api/shop/tuiguangsdpayPage", "/api/red/payRed"}) {
            r(p, N, US, Routes::payPage);
        }
        for (String p : new String[]{"/api/user/userServicePayact", "/api/user/shoporderpayAct", "/api/user/couponorderpayAct",
                "/api/shop/tuiguangsdpayact", "/api/red/payRedact"}) {
            r(p, N, US, Routes::pay);
        }
        r("/api/pay/getWechatOrder", N, ANY, q -> {
            JSONObject po = q.s.get("payorders", "orderno", q.need("orderno"));
            JSONObject w = copy(q.s.misc("wechat"));
            w.put("prepayid", "wx" + po.getString("orderno"));
            w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.put("orderno", po.get("orderno"));
            return w;
        });

        // ---- coupons
        r("/api/base/couponDetail", N, ANY, q -> o("couponArr", couponOut(q, q.s.get("coupons", "coupon_id", q.need("coupon_id")))));
        r("/api/shop/shopCouponDetail", N, S, q -> {
            JSONObject c = couponOut(q, q.s.get("coupons", "coupon_id", q.need("coupon_id"), "s_id", q.shop().get("s_id")));
            // yingshou: the coupons sold at what their buyers paid; shishou: those less the ones returned (status 2, 3)
            BigDecimal sold = money(0), kept = money(0);
            for (JSONObject uc : q.s.where("ucoupons", "coupon_id", c.get("coupon_id"))) {
                sold = sold.add(money(uc.get("user_coupon_money")));
                kept = uc.getIntValue("user_coupon_status") < 2 ? kept.add(money(uc.get("user_coupon_money"))) : kept;
            }
            c.put("yingshou", sold.toPlainString());
            c.put("shishou", kept.toPlainString());
            // youhui: the discount in 折, what a coupon costs (coupon_money) to its face value (coupon_price) × 10
            c.put("youhui", money(c.get("coupon_money")).multiply(BigDecimal.TEN).divide(money(c.get("coupon_price")), 1, java.math.RoundingMode.HALF_UP).toPlainString());
            return o("shopcouponArr", c);
        });
        r("/api/base/couponParameter", N, ANY, q -> o("couponParameterArr", q.s.db.getJSONObject("misc").get("couponParameterArr")));
        r("/api/base/couponReturnReason", N, ANY, q -> o("couponReturnReasonArr", q.s.db.getJSONObject("misc").get("couponReturnReasonArr")));
        r("/api/base/cunponCountArr", N, US, q -> {
            List<JSONObject> l = q.user != null ? q.s.where("ucoupons", "user_id", q.user.get("user_id")) : q.s.where("ucoupons", "s_id", q.shop.get("s_id"));
            // user_coupon_status: 0 unused, 1 used, 2 returned after expiry (过期退), 3 returned at any time (随时退)
            int[] n = new int[4];
            for (JSONObject c : l) {
                int st = c.getIntValue("user_coupon_status");
                if (st >= 0 && st <= 3) {
                    n[st]++;
                }
            }
            return o("count1", n[0], "count2", n[1], "count3", n[2], "count4", n[3]);
        });
        r("/api/shop/addCoupon", N, S, q -> {
            JSONObject rec = pick(q.p, "ss_id", "coupon_money", "coupon_price", "coupon_sum", "coupon_suishi", "coupon_guoqi", "coupon_place",
                    "coupon_time", "coupon_starttime", "coupon_endtime", "coupon_rule");
            q.need("coupon_money");
            q.need("coupon_price");
            rec.put("s_id", q.shop().get("s_id"));
            // coupon_s_sum: the coupons left, taken by each purchase and given back by each return
            rec.put("coupon_s_sum", q.num("coupon_sum", 0));
            rec.put("coupon_status", 1);
            rec.put("coupon_addtime", Store.now());
            q.msg = "添加成功";
            return q.s.add("coupons", "coupon_id", rec);
        });
        r("/api/user/buyCoupon", N, U, q -> {
            JSONObject c = q.s.get("coupons", "coupon_id", q.need("coupon_id"));
            int num = q.num("num", 1);
            if (c.getIntValue("coupon_s_sum") < num) {
                throw new Fail("优惠券数量不足");
            }
            JSONObject po = payorder(q, "coupon", serviceTitle(q.s, c.get("ss_id")), money(c.get("coupon_money")).multiply(new BigDecimal(num)).toPlainString(),
                    "coupon_id", c.get("coupon_id"));
            po.put("num", num);
            q.msg = "下单成功";
            return o("orderno", po.get("orderno"));
        });
        r("/api/user/userCouponList", N, U, q -> {
            Map<Object, JSONObject> byShop = new LinkedHashMap<>();
            for (JSONObject c : byStatus(q, q.s.where("ucoupons", "user_id", q.user().get("user_id")))) {
                JSONObject shop = byShop.computeIfAbsent(c.get("s_id"), k -> o("shopArr", with(shopOut(q, q.s.one("shops", "s_id", k)), "count", 0),
                        "couponList", new JSONArray()));
                shop.getJSONObject("shopArr").put("count", shop.getJSONObject("shopArr").getIntValue("count") + 1);
                shop.getJSONArray("couponList").add(ucouponOut(q, c));
            }
            return with(page(q, new ArrayList<>(byShop.values())), "walletInfo", wallet(q));
        });
        r("/api/user/userShopCouponList", N, U, q -> {
            JSONObject sh = q.s.get("shops", "s_id", q.need("s_id"));
            List<JSONObject> mine = byStatus(q, q.s.where("ucoupons", "user_id", q.user().get("user_id"), "s_id", sh.get("s_id")));
            JSONObject shopArr = with(shopOut(q, sh), "couponCount", mine.size());
            shopArr.put("count", mine.size());
            return o("shopArr", shopArr, "userShopCouponList", array(couponsByService(q, mine)));
        });
        r("/api/user/userCouponDetail", N, U, q -> {
            JSONObject uc = q.s.get("ucoupons", "user_coupon_id", q.need("user_coupon_id"), "user_id", q.user().get("user_id"));
            JSONObject c = ucouponOut(q, uc);
            String why = uc.getString("user_coupon_return_reason");
            c.put("reasonArr", why == null || !why.startsWith("[") ? new JSONArray() : JSON.parseArray(why));
            return o("usercouponArr", c);
        });
        r("/api/user/returnCoupou", N, U, q -> {
            JSONObject uc = q.s.get("ucoupons", "user_coupon_id", q.need("user_coupon_id"), "user_id", q.user().get("user_id"));
            JSONObject c = q.s.get("coupons", "coupon_id", uc.get("coupon_id"));
            boolean expired = c.getString("coupon_endtime").replaceAll("\\D", "").compareTo(Store.now().replaceAll("\\D", "").substring(0, 8)) < 0;
            if (uc.getIntValue("user_coupon_status") != 0 || c.getIntValue(expired ? "coupon_guoqi" : "coupon_suishi") != 1) {
                throw new Fail("该优惠券不能退");
            }
            uc.put("user_coupon_status", expired ? 2 : 3);
            uc.put("user_coupon_return_reason", q.str("user_coupon_return_reason"));
            c.put("coupon_s_sum", c.getIntValue("coupon_s_sum") + 1);
            credit(q.s, q.user(), money(uc.get("user_coupon_money")), "优惠券退款");
            return msg(q, "退款成功，款项已退回余额");
        });
        r("/api/user/couponPj", N, U, q -> {
            JSONObject uc = q.s.get("ucoupons", "user_coupon_id", q.need("user_coupon_id"), "user_id", q.user().get("user_id"));
            if (uc.getIntValue("user_coupon_is_pj") == 1) {
                throw new Fail("已评价");
            }
            uc.put("user_coupon_is_pj", 1);
            q.s.add("scomments", "id", o("ss_id", uc.get("ss_id"), "user_id", q.user().get("user_id"), "start", q.num("start", 5), "content", q.need("content"),
                    "pic", q.str("pic"), "picarr", pics(q.str("pic")), "addtime", Store.now(), "is_name", q.num("is_name", 0)));
            return msg(q, "评价成功");
        });
        r("/api/shop/saoyisaoUserQrcode", N, S, q -> {
            // user_coupon_code: the code the user's coupon QR image encodes (scanned by the shop)
            JSONObject uc = q.s.one("ucoupons", "user_coupon_code", q.need("user_coupon_code"));
            if (uc == null || !eq(uc.get("s_id"), q.shop().get("s_id"))) {
                throw new Fail(uc == null ? "无效的优惠券码" : "该优惠券不是本店的");
            }
            if (uc.getIntValue("user_coupon_status") != 0) {
                throw new Fail(uc.getIntValue("user_coupon_status") == 1 ? "该优惠券已使用" : "该优惠券已退款");
            }
            uc.put("user_coupon_status", 1);
            return msg(q, "核销成功");
        });
        r("/api/shop/shopCouponList", N, S, q -> {
            List<JSONObject> mine = byStatus(q, q.s.where("ucoupons", "s_id", q.shop().get("s_id")));
            JSONObject res = o("shopCouponList", array(couponsByService(q, mine)), "walletInfo", wallet(q));
            JSONObject first = q.s.one("services", "s_id", q.shop().get("s_id"));
            res.put("ss_id", first == null ? 0 : first.get("ss_id"));
            res.put("title", first == null ? "" : first.get("title"));
            return res;
        });
        r("/api/shop/shopUserCounponList", N, S, q -> {
            // one entry per coupon kind: the coupon and the users who hold it
            Map<Object, JSONObject> byCoupon = new LinkedHashMap<>();
            for (JSONObject c : filter(q, byStatus(q, q.s.where("ucoupons", "s_id", q.shop().get("s_id"))), "ss_id")) {
                JSONObject e = byCoupon.computeIfAbsent(c.get("coupon_id"), k -> o("couponArr", ucouponOut(q, c), "shopUserList", new JSONArray()));
                JSONObject holder = null;
                for (Object x : e.getJSONArray("shopUserList")) {
                    holder = eq(((JSONObject) x).get("user_id"), c.get("user_id")) ? (JSONObject) x : holder;
                }
                if (holder == null) {
                    JSONObject u = q.s.one("users", "user_id", c.get("user_id"));
                    holder = o("user_id", u.get("user_id"), "nick", u.get("nick"), "pic", u.get("pic"), "mobile", u.get("mobile"), "couponCount", 0);
                    e.getJSONArray("shopUserList").add(holder);
                }
                holder.put("couponCount", holder.getIntValue("couponCount") + 1);
            }
            return o("shopUserCouponList", new ArrayList<>(byCoupon.values()));
        });
        r("/api/shop/getShopCouponList", R, U, q -> {
            JSONObject sh = q.s.get("shops", "s_id", q.need("s_id"));
            return o("shoparr", shopOut(q, sh), "userarr", userSession(q.user()), "list", q.s.where("scoupons", "s_id", sh.get("s_id")));
        });
        r("/api/shop/creatFavourableOrder", R, U, Routes::createFavourableOrder);
        r("/api/shop/favourableOrder", R, U, q -> {
            List<JSONObject> open = q.s.where("payorders", "kind", "favourable", "user_id", q.user().get("user_id"), "status", 0);
            if (open.isEmpty()) {
                throw new Fail("没有待支付的买单");
            }
            JSONObject po = open.get(open.size() - 1);
            return o("lastarr", o("orderno", po.get("orderno"), "sco_amout", po.get("money"), "balance", q.user().get("balance")));
        });
        r("/api/shop/payFavourableOrder", R, U, Routes::pay);
        r("/api/user/getUserOfflineRecordsList", R, U, q -> page(q, newest(map(q.s.where("scos", "user_id", q.user().get("user_id"), "status", 1),
                x -> merge(shopOut(q, q.s.one("shops", "s_id", x.get("s_id"))), x)))));
        r("/api/shop/getUserCouponFenqiList", R, U, q -> page(q, newest(map(q.s.where("scocs", "user_id", q.user().get("user_id")),
                x -> merge(shopOut(q, q.s.one("shops", "s_id", x.get("s_id"))), x)))));
        r("/api/shop/getUserCouponFenqiDetail", R, U, q -> {
            JSONObject x = q.s.get("scocs", "scoc_id", q.need("scoc_id"), "user_id", q.user().get("user_id"));
            JSONObject c = merge(shopOut(q, q.s.one("shops", "s_id", x.get("s_id"))), x);
            c.put("repaymentList", q.s.where("scors", "scoc_id", x.get("scoc_id")));
            return o("scocarr", c);
        });
        r("/api/shop/repayCouponFenqiOrder", R, U, q -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (String id : q.need("scor_idstr").split(",")) {
                JSONObject rp = q.s.get("scors", "scor_id", id.trim(), "user_id", q.user().get("user_id"));
                if (rp.getIntValue("scor_status") == 1) {
                    throw new Fail("该期已还款");
                }
                sum = sum.add(money(rp.get("scor_fenqi_price")));
            }
            JSONObject po = payorder(q, "crepay", "买单分期还款", sum.toPlainString(), "ids", q.str("scor_idstr"));
            return o("repaymentarr", o("orderno", po.get("orderno"), "scor_amout", po.get("money"), "balance", q.user().get("balance")));
        });
        r("/api/shop/repayCouponAct", R, U, Routes::pay);

        // ---- red packets
        r("/api/platformred/getAdvertisementArr", R, ANY, q -> o("advertisementarr", q.s.misc("ad")));
        r("/api/platformred/getIndexPlatformredArr", R, ANY, q -> o("advertisementarr", q.s.misc("ad"), "platform_redarr", inRegion(q, q.s.rows("preds")).stream().findFirst().orElse(o())));
        r("/api/user/getPlatformRed", R, U, Routes::platformRed);
        r("/api/user/getUserPlatformRedList", R, U, q -> {
            List<JSONObject> mine = q.s.where("predlogs", "user_id", q.user().get("user_id"));
            BigDecimal total = BigDecimal.ZERO;
            int best = 0, worst = 0;
            for (JSONObject x : mine) {
                total = total.add(money(x.get("money")));
                best += x.getIntValue("is_best");
                worst += x.getIntValue("is_worst");
            }
            return with(page(q, newest(mine)), "userarr", o("total_money", total.toPlainString(), "pred_count", String.valueOf(mine.size()),
                    "best_count", String.valueOf(best), "worst_count", String.valueOf(worst), "user_name", q.user().get("nick"), "pic", q.user().get("pic")));
        });
        r("/api/user/redList", N, U, q -> o("typelist", map(children(q.s, "0"), t -> redType(q, t))));
        r("/api/user/red", N, U, q -> o("redarr", redType(q, q.s.get("types", "type_id", q.need("type_id")))));
        r("/api/user/getRed", N, U, q -> {
            for (JSONObject red : inRegion(q, q.s.rows("reds"))) {
                JSONObject live = q.s.one("reds", "red_id", red.get("red_id"));
                if (live.getIntValue("left") > 0 && typeIn(q.s, live.get("type_id"), q.need("type_id"))
                        && q.s.one("redorders", "red_id", live.get("red_id"), "user_id", q.user().get("user_id")) == null) {
                    BigDecimal share = money(live.get("money")).divide(new BigDecimal(live.getIntValue("num")), 2, java.math.RoundingMode.DOWN);
                    live.put("left", live.getIntValue("left") - 1);
                    q.s.add("redorders", "ro_id", o("red_id", live.get("red_id"), "user_id", q.user().get("user_id"), "money", share.toPlainString(),
                            "is_get", false, "addtime", Store.now()));
                    return msg(q, "恭喜您抢到" + live.getString("name") + "的红包");
                }
            }
            throw new Fail("红包已经被抢完了");
        });
        r("/api/user/myRedList", N, U, q -> page(q, newest(map(q.s.where("redorders", "user_id", q.user().get("user_id")),
                x -> merge(copy(q.s.one("reds", "red_id", x.get("red_id"))), x)))));
        r("/api/user/redDetail", NR, U, q -> {
            JSONObject red = q.s.get("reds", "red_id", q.need("red_id"));
            JSONObject mine = q.s.one("redorders", "red_id", red.get("red_id"), "user_id", q.user().get("user_id"));
            JSONObject v = q.s.one("services", "ss_id", red.get("ss_id"));
            JSONObject service = v == null ? o("authList", new JSONArray()) : serviceOut(q, v);
            JSONObject redOut = copy(red);
            redOut.put("is_get", mine != null && mine.getBooleanValue("is_get"));
            return o("money", mine == null ? "0.00" : mine.get("money"), "name", red.get("name"), "pic", red.get("pic"), "red", redOut, "service", service);
        });
        r("/api/user/splitRed", N, U, q -> {
            JSONObject ro = q.s.get("redorders", "ro_id", q.need("ro_id"), "user_id", q.user().get("user_id"));
            if (ro.getBooleanValue("is_get")) {
                throw new Fail("红包已领取");
            }
            ro.put("is_get", true);
            credit(q.s, q.user(), money(ro.get("money")), "红包收入");
            return msg(q, "红包已存入余额");
        });
        r("/api/red/sendRedpage", N, US, q -> o("typelist", children(q.s, "0"), "redarr", q.s.misc("redarr")));
        r("/api/red/sendRed", N, US, q -> {
            JSONObject range = q.s.misc("redarr");
            BigDecimal amount = money(q.need("money"));
            if (amount.compareTo(money(range.get("redmin"))) < 0 || amount.compareTo(money(range.get("redmax"))) > 0) {
                throw new Fail("红包金额为" + range.get("redmin") + "-" + range.get("redmax") + "元");
            }
            JSONObject po = payorder(q, "red", "发红包", amount.toPlainString(), "cover", q.str("cover"));
            po.put("source", q.str("source"));
            po.put("type_id", q.s.get("types", "type_id", q.need("type_id")).get("type_id"));
            po.put("ss_id", q.has("ss_id") ? q.s.get("services", "ss_id", q.str("ss_id")).get("ss_id") : 0);
            po.put("num", q.num("num", 10));
            q.msg = "红包订单已生成";
            return o("orderno", po.get("orderno"));
        });
        r("/api/red/zhuanpanact", N, ANY, q -> {
            JSONArray prizes = q.s.misc("zhuanpan").getJSONArray("money");
            int i = (int) (Math.random() * prizes.size());
            return o("money", prizes.get(i), "case", i);
        });

        // ---- activities
        r("/api/activity/getActivityTypeList", R, ANY, q -> page(q, q.s.where("atypes")));
        r("/api/activity/getActivityList", R, ANY, q -> page(q, search(search(filter(q, inRegion(q, q.s.rows("activities")), "atype_id"), q.str("activity_title"), "activity_title"),
                q.str("activity_starttime"), "activity_starttime")));
        r("/api/activity/getActivityDetail", R, ANY, q -> {
            JSONObject a = copy(q.s.get("activities", "activity_id", q.need("activity_id")));
            List<JSONObject> signs = q.s.where("signups", "activity_id", a.get("activity_id"));
            a.put("sign_up_count", signs.size());
            a.put("sign_upList", map(signs, x -> withUser(q.s, x, "user_name", "pic")));
            // 1: the user may still sign up (not signed up yet, activity not over)
            a.put("sign_up", q.user != null && a.getIntValue("activity_is_end") == 0
                    && q.s.one("signups", "activity_id", a.get("activity_id"), "user_id", q.user.get("user_id")) == null ? 1 : 0);
            JSONObject res = page(q, newest(map(q.s.where("xinde", "activity_id", a.get("activity_id"), "ax_is_delete", 0), x -> {
                JSONObject c = withUser(q.s, x, "user_name", "pic");
                c.put("xinde_commentList", map(q.s.where("xcomments", "ax_id", x.get("ax_id")), y -> with(withUser(q.s, y, "user_name", "pic"), "childList", new JSONArray())));
                return c;
            })), "activity_xindeList");
            res.put("activityarr", a);
            return res;
        });
        r("/api/activity/activitySignUp", R, U, q -> {
            JSONObject a = q.s.get("activities", "activity_id", q.need("activity_id"));
            q.need("user_real_name");
            q.need("user_mobile");
            if (a.getIntValue("activity_is_end") == 1) {
                throw new Fail("活动已结束");
            }
            if (q.has("asu_id")) {
                // applying again after a refusal: the same sign-up, with the new details, back to review
                JSONObject x = q.s.get("signups", "asu_id", q.str("asu_id"), "activity_id", a.get("activity_id"), "user_id", q.user().get("user_id"));
                x.putAll(o("user_real_name", q.str("user_real_name"), "user_mobile", q.str("user_mobile"), "asu_addtime", Store.now(), "asu_status", 0, "asu_reason", ""));
                return msg(q, "报名成功");
            }
            if (q.s.one("signups", "activity_id", a.get("activity_id"), "user_id", q.user().get("user_id")) != null) {
                throw new Fail("您已报名该活动");
            }
            q.s.add("signups", "asu_id", o("activity_id", a.get("activity_id"), "user_id", q.user().get("user_id"), "user_real_name", q.str("user_real_name"),
                    "user_mobile", q.str("user_mobile"), "asu_addtime", Store.now(), "asu_status", 0, "asu_reason", ""));
            return msg(q, "报名成功");
        });
        r("/api/user/getMyActivityList", R, U, q -> page(q, newest(map(q.s.where("signups", "user_id", q.user().get("user_id")),
                x -> merge(copy(q.s.one("activities", "activity_id", x.get("activity_id"))), x)))));
        r("/api/activity/pubActivityXinde", N, U, q -> {
            q.s.get("activities", "activity_id", q.need("activity_id"));
            q.s.add("xinde", "ax_id", o("activity_id", q.str("activity_id"), "user_id", q.user().get("user_id"), "region_id", q.str("region_id"),
                    "ax_type", q.num("ax_type", 1), "ax_content", q.need("ax_content"), "ax_pic", q.str("ax_pic"), "ax_resource", q.str("ax_resource"),
                    "xinde_picarr", pics(q.str("ax_pic")), "xinde_resource", q.str("ax_resource"), "ax_addtime", Store.now(), "ax_is_delete", 0, "ax_sum", 0));
            return msg(q, "发布成功");
        });
        r("/api/activity/pubActivityXindeComment", R, U, q -> {
            q.s.get("xinde", "ax_id", q.need("ax_id"));
            q.s.add("xcomments", "axc_id", o("ax_id", q.str("ax_id"), "user_id", q.user().get("user_id"), "axc_content", q.need("axc_content"),
                    "axc_addtime", Store.now()));
            return msg(q, "评论成功");
        });

        // ---- community
        r("/api/base/commentType", N, ANY, q -> o("list", q.s.rows("cotypes")));
        r("/api/comment/communityList", NR, ANY, q -> {
            JSONObject res = page(q, newest(map(filter(q, inRegion(q, q.s.where("posts", "is_delete", 0)), "cotype_id"), p -> postOut(q, p))));
            res.put("typeList", q.s.rows("cotypes"));
            res.put("community_bannerList", inRegion(q, q.s.rows("cbanners")));
            res.put("communityBannerlist", res.get("community_bannerList"));
            return res;
        });
        r("/api/comment/commentDetail", N, ANY, q -> {
            JSONObject p = postOut(q, q.s.get("posts", "co_id", q.need("co_id")));
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : q.s.where("pcomments", "co_id", p.get("co_id"), "re_id", 0)) {
                JSONObject x = withUser(q.s, c, "user_nick", "user_pic");
                x.put("child", map(q.s.where("pcomments", "re_id", c.get("com_id")), y -> withUser(q.s, y, "user_nick", "user_pic")));
                l.add(x);
            }
            return with(page(q, l), "community", p);
        });
        r("/api/comment/commentManage", N, U, q -> {
            List<JSONObject> l = new ArrayList<>();
            if (q.num("type", 0) == 1) {
                // comments others left on my posts (type 0: my posts)
                for (Object o : q.s.rows("pcomments")) {
                    JSONObject c = (JSONObject) o;
                    JSONObject p = q.s.one("posts", "co_id", c.get("co_id"));
                    if (p != null && eq(p.get("user_id"), q.user().get("user_id")) && !eq(c.get("user_id"), q.user().get("user_id"))) {
                        JSONObject x = withUser(q.s, c, "user_nick", "user_pic");
                        x.put("re_content", p.get("title"));
                        x.put("re_pic", p.get("picarr"));
                        x.put("re_type", 0);
                        x.put("re_user_nick", q.user().get("nick"));
                        l.add(x);
                    }
                }
            } else {
                for (JSONObject p : q.s.where("posts", "user_id", q.user().get("user_id"), "is_delete", 0)) {
                    l.add(postOut(q, p));
                }
            }
            return page(q, newest(l));
        });
        r("/api/comment/pubComment", N, U, q -> {
            JSONObject p = q.s.get("posts", "co_id", q.need("co_id"));
            q.s.add("pcomments", "com_id", o("co_id", p.get("co_id"), "re_id", q.num("re_id", 0), "user_id", q.user().get("user_id"),
                    "content", q.need("content"), "supporter", 0, "addtime", Store.now()));
            return msg(q, "评论成功");
        });
        r("/api/comment/pubCommunity", N, U, q -> {
            q.s.add("posts", "co_id", o("user_id", q.user().get("user_id"), "cotype_id", q.need("cotype_id"), "first_type", 1, "region_id", q.str("region_id"),
                    "title", q.need("title"), "content", q.need("content"), "pic", q.str("pic"), "picarr", pics(q.str("pic")), "sum", 0, "is_delete", 0,
                    "addtime", Store.now()));
            return msg(q, "发布成功");
        });

        // ---- services and demands
        r("/api/base/getType", N, ANY, q -> o("list", map(children(q.s, q.has("pid") ? q.str("pid") : "0"), t -> typeOut(q, t))));
        r("/api/base/servicelist", N, ANY, q -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject v : search(inRegion(q, q.s.where("services", "status", 1)), q.str("keywords"), "title", "detail")) {
                if (!q.has("type_id") || typeIn(q.s, v.get("type_id"), q.str("type_id"))) {
                    l.add(serviceOut(q, v));
                }
            }
            return with(page(q, l, "servicelist"), "typearr", typearr(q));
        });
        r("/api/base/serviceCommentDetail", N, ANY, q -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : q.s.where("scomments", "ss_id", q.need("ss_id"))) {
                if (q.num("is_pic", 0) != 1 || !c.getJSONArray("picarr").isEmpty()) {
                    l.add(withUser(q.s, c, "user_nick", "user_pic"));
                }
            }
            return page(q, newest(l), "commentlist");
        });
        r("/api/base/shopServiceDetail", N, ANY, q -> serviceDetail(q, q.s.get("services", "ss_id", q.need("ss_id"))));
        r("/api/base/shopServiceDetail1", N, ANY, q -> {
            JSONObject v = q.s.get("services", "ss_id", q.need("ss_id"));
            JSONObject res = serviceDetail(q, v);
            res.put("couponList", q.s.where("coupons", "ss_id", v.get("ss_id"), "coupon_status", 1));
            JSONObject type = q.s.one("types", "type_id", v.get("type_id"));
            res.getJSONObject("servicearr").put("type_name", type == null ? "" : type.get("name"));
            return res;
        });
        r("/api/base/shopSnapService", N, ANY, q -> snapList(q, q.s.get("shops", "s_id", q.need("s_id"))));
        r("/api/shop/shopSnapService", N, S, q -> snapList(q, q.shop()));
        r("/api/base/shopSnapServiceDetail", N, ANY, q -> {
            JSONObject x = snapOut(q, q.s.get("snaps", "ssq_id", q.need("ssq_id")));
            return o("servicearr", x, "shoparr", shopOut(q, q.s.one("shops", "s_id", x.get("s_id"))), "authlist", auths(q.s, x.getString("s_id")));
        });
        r("/api/shop/servicemanage", N, S, q -> {
            JSONObject res = page(q, map(q.s.where("services", "s_id", q.shop().get("s_id")), v -> serviceOut(q, v)), "servicelist");
            res.put("qservicelist", map(q.s.where("snaps", "s_id", q.shop().get("s_id")), x -> snapOut(q, x)));
            return res;
        });
        r("/api/shop/shopservice", N, S, q -> page(q, map(q.s.where("services", "s_id", q.shop().get("s_id"), "status", 1), v -> serviceOut(q, v)), "servicelist"));
        r("/api/shop/operateservice", N, S, q -> {
            JSONObject v = q.s.get("services", "ss_id", q.need("ss_id"), "s_id", q.shop().get("s_id"));
            v.put("status", q.num("status", 0));
            return msg(q, v.getIntValue("status") == 1 ? "已上架" : "已下架");
        });
        r("/api/shop/delservice", N, S, q -> {
            q.s.get("services", "ss_id", q.need("ss_id"), "s_id", q.shop().get("s_id"));
            q.s.del("services", "ss_id", q.str("ss_id"));
            q.s.del("snaps", "ss_id", q.str("ss_id"));
            return msg(q, "删除成功");
        });
        r("/api/shop/operateqservice", N, S, q -> {
            JSONObject x = q.s.get("snaps", "ssq_id", q.need("ssq_id"), "s_id", q.shop().get("s_id"));
            x.put("status", q.num("status", 0));
            return msg(q, x.getIntValue("status") == 1 ? "已上架" : "已下架");
        });
        r("/api/shop/delqservice", N, S, q -> {
            q.s.get("snaps", "ssq_id", q.need("ssq_id"), "s_id", q.shop().get("s_id"));
            q.s.del("snaps", "ssq_id", q.str("ssq_id"));
            return msg(q, "删除成功");
        });
        r("/api/shop/upservice", N, S, q -> {
            JSONObject v = q.s.get("services", "ss_id", q.need("ss_id"), "s_id", q.shop().get("s_id"));
            q.s.add("snaps", "ssq_id", o("ss_id", v.get("ss_id"), "s_id", v.get("s_id"), "q_price", q.need("q_price"), "q_sum", q.num("q_sum", 1),
                    "s_sum", q.num("q_sum", 1), "sum", 0, "starttime", q.need("starttime"), "endtime", q.need("endtime"), "status", 1));
            return msg(q, "发布成功");
        });
        r("/api/shop/editqservice", N, S, q -> o("qservicearr", snapOut(q, q.s.get("snaps", "ssq_id", q.need("ssq_id"), "s_id", q.shop().get("s_id")))));
        r("/api/shop/editqserviceAct", N, S, q -> {
            JSONObject x = q.s.get("snaps", "ssq_id", q.need("ssq_id"), "s_id", q.shop().get("s_id"));
            int places = x.getIntValue("q_sum");
            for (String k : new String[]{"starttime", "endtime", "q_sum", "q_price"}) {
                if (!q.str(k).isEmpty()) {
                    x.put(k, k.equals("q_sum") ? q.num(k, 0) : q.str(k));
                }
            }
            x.put("s_sum", Math.max(0, x.getIntValue("s_sum") + x.getIntValue("q_sum") - places));
            return msg(q, "修改成功");
        });
        r("/api/shop/sentService1", N, S, q -> {
            JSONObject rec = pick(q.p, "type_id", "title", "price", "unit", "detail", "pic", "charge_type", "coupon_style", "charges_detail");
            q.need("title");
            q.need("type_id");
            rec.put("s_id", q.shop().get("s_id"));
            rec.put("logo", q.str("pic").split(",")[0]);
            rec.put("picarr", pics(q.str("pic")));
            rec.put("price_detail", q.str("price") + "元/" + (q.str("unit").isEmpty() ? "次" : q.str("unit")));
            rec.put("sales", 0);
            rec.put("status", 1);
            rec.put("is_audit", 1);
            rec.put("e_is_audit", 1);
            rec.put("addtime", Store.now());
            JSONObject v = q.s.add("services", "ss_id", rec);
            linkCoupons(q, v);
            q.msg = "发布成功";
            return o("ss_id", v.get("ss_id"));
        });
        r("/api/shop/editservice1", N, S, q -> {
            JSONObject v = q.s.get("services", "ss_id", q.need("ss_id"), "s_id", q.shop().get("s_id"));
            for (String k : new String[]{"type_id", "title", "price", "unit", "detail", "charge_type", "coupon_style", "charges_detail"}) {
                if (!q.str(k).isEmpty()) {
                    v.put(k, q.str(k));
                }
            }
            String unit = v.getString("unit");
            v.put("price_detail", v.getString("price") + "元/" + (unit == null || unit.isEmpty() ? "次" : unit));
            if (!q.str("pic").isEmpty()) {
                v.put("logo", q.str("pic").split(",")[0]);
                v.put("pic", q.str("pic").split(",")[0]);
                v.put("picarr", pics(q.str("pic")));
            }
            linkCoupons(q, v);
            return serviceOut(q, v);
        });
        r("/api/shop/unitList", N, ANY, q -> o("list", q.s.rows("units")));
        r("/api/shop/getFirstTypeService", N, S, q -> {
            List<JSONObject> groups = new ArrayList<>();
            for (JSONObject second : children(q.s, q.need("type_id"))) {
                List<JSONObject> l = new ArrayList<>();
                for (Object o : q.s.rows("services")) {
                    JSONObject v = (JSONObject) o;
                    if (v.getIntValue("status") == 1 && eq(v.get("s_id"), q.shop().get("s_id")) && typeIn(q.s, v.get("type_id"), second.getString("type_id"))) {
                        l.add(serviceOut(q, v));
                    }
                }
                groups.add(o("firstname", q.s.get("types", "type_id", q.str("type_id")).get("name"), "secondname", second.get("name"), "shop_servicelist", l));
            }
            return o("list", groups);
        });
        r("/api/shop/getTypeDetail", N, S, q -> {
            String type = q.need("type_id");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject v : q.s.where("services", "s_id", q.shop().get("s_id"))) {
                if (typeIn(q.s, v.get("type_id"), type)) {
                    mine.add(serviceOut(q, v));
                }
            }
            List<JSONObject> needs = new ArrayList<>();
            for (JSONObject d : q.s.where("demands", "status", 2)) {
                if (typeIn(q.s, d.get("type_id"), type)) {
                    needs.add(demandOut(q, d));
                }
            }
            return o("authList", auths(q.s, q.shop().getString("s_id")), "shop_serviceList", mine, "user_serviceList", needs);
        });
        r("/api/shop/shopuserservice", N, S, q -> page(q, newest(map(q.s.where("demands", "status", 2), d -> demandOut(q, d)))));
        r("/api/shop/userservicedetail", N, S, q -> o("userservicearr", demandOut(q, q.s.get("demands", "us_id", q.need("us_id")))));
        r("/api/shop/serviceRequire", N, S, q -> o("userservice", demandOut(q, q.s.get("demands", "us_id", q.need("us_id")))));
        r("/api/shop/employed", N, S, q -> {
            JSONObject d = q.s.get("demands", "us_id", q.need("us_id"));
            if (d.getIntValue("status") != 2) {
                throw new Fail("该需求已被接单或未支付");
            }
            d.put("status", 3);
            d.put("s_id", q.shop().get("s_id"));
            d.put("employers", d.getIntValue("employers") + 1);
            return msg(q, "接单成功");
        });
        r("/api/shop/dcjorder", N, S, q -> page(q, newest(map(filter(q, q.s.where("sorders", "s_id", q.shop().get("s_id"), "status", 2), "ss_id"),
                x -> sorderOut(q, x))), "orderlist"));
        r("/api/shop/shoporderCj", N, S, q -> {
            JSONObject x = q.s.get("sorders", "so_id", q.need("so_id"), "s_id", q.shop().get("s_id"));
            if (x.getIntValue("status") != 2) {
                throw new Fail("该订单不能接单");
            }
            x.put("status", 3);
            return msg(q, "接单成功");
        });
        r("/api/shop/shoporderCl", N, S, q -> {
            JSONObject d = q.s.get("demands", "us_id", q.need("uo_id"), "s_id", q.shop().get("s_id"));
            if (d.getIntValue("status") != 3) {
                throw new Fail("该订单不能取消");
            }
            d.put("status", 2);
            d.put("s_id", 0);
            return msg(q, "已取消接单");
        });
        r("/api/user/orderList", N, U, q -> orderList(q, "user_id", q.user().get("user_id")));
        r("/api/shop/orderList", N, S, q -> orderList(q, "s_id", q.shop().get("s_id")));
        r("/api/shop/orderList1", N, S, q -> {
            List<JSONObject> l = q.s.where("demands", "s_id", q.shop().get("s_id"));
            return page(q, newest(map(l, d -> demandOut(q, d))), "orderlist");
        });
        r("/api/user/orderDetail", N, U, q -> orderDetail(q));
        r("/api/shop/orderDetail", N, S, q -> orderDetail(q));
        r("/api/user/confirmPage", N, U, q -> {
            q.s.get("services", "ss_id", q.need("ss_id"));
            return o("mobile", q.user().get("mobile"), "region_desc", q.user().get("region_desc"),
                    "addresslist", q.s.where("saddrs", "user_id", q.user().get("user_id")));
        });
        r("/api/user/confirmAct", N, U, Routes::confirmAct);
        r("/api/user/setOrder", N, U, q -> {
            q.p.putIfAbsent("contact", q.user().get("nick"));
            q.p.putIfAbsent("mobile", q.user().get("mobile"));
            JSONObject x = newServiceOrder(q);
            return o("so_id", x.get("so_id"), "orderno", x.get("orderno"));
        });
        r("/api/user/sentUserService", N, U, Routes::sentUserService);
        r("/api/user/shoporderCl", N, U, q -> {
            JSONObject x = userOrder(q);
            if (x.getIntValue("status") > 2) {
                throw new Fail("订单已在进行中，不能取消");
            }
            if (x.getIntValue("status") == 2) {
                refund(q, x);
            }
            if (x.getIntValue("status") > 0) {
                placesBack(q.s.one("snaps", "ssq_id", x.getIntValue("ssq_id")), x.getIntValue("num"));
            }
            x.put("status", -1);
            return msg(q, "订单已取消");
        });
        r("/api/user/shoporderDl", N, U, q -> {
            JSONObject x = q.s.get("sorders", "so_id", q.need("so_id"), "user_id", q.user().get("user_id"));
            if (x.getIntValue("status") == 2 || x.getIntValue("status") == 3) {
                throw new Fail("进行中的订单不能删除");
            }
            if (x.getIntValue("status") == 1) {
                placesBack(q.s.one("snaps", "ssq_id", x.getIntValue("ssq_id")), x.getIntValue("num"));
            }
            q.s.del("sorders", "so_id", x.get("so_id"));
            return msg(q, "删除成功");
        });
        r("/api/user/shoporderSu", N, U, q -> {
            JSONObject x = userOrder(q);
            if (x.getIntValue("status") != 3) {
                throw new Fail("该订单不能确认完成");
            }
            x.put("status", 4);
            return msg(q, "订单已完成");
        });
        r("/api/user/orderPj", N, U, q -> {
            JSONObject x = q.s.get("sorders", "so_id", q.need("so_id"), "user_id", q.user().get("user_id"));
            q.need("content");
            if (x.getIntValue("status") != 4) {
                throw new Fail("该订单不能评价");
            }
            x.put("status", 5);
            q.s.add("scomments", "id", o("ss_id", x.get("ss_id"), "user_id", q.user().get("user_id"), "start", q.num("start", 5), "content", q.str("content"),
                    "pic", "", "picarr", new JSONArray(), "addtime", Store.now(), "is_name", q.num("is_name", 0)));
            return msg(q, "评价成功");
        });
        r("/api/user/userorderCl1", N, U, q -> {
            JSONObject d = q.s.get("demands", "us_id", q.need("uo_id"), "user_id", q.user().get("user_id"));
            if (d.getIntValue("status") > 2) {
                throw new Fail("需求已被接单，不能取消");
            }
            if (d.getIntValue("status") == 2) {
                refund(q, d);
            }
            d.put("status", -1);
            return msg(q, "需求已取消");
        });
        r("/api/user/userorderSu", N, U, q -> {
            JSONObject d = q.s.get("demands", "us_id", q.need("uo_id"), "user_id", q.user().get("user_id"));
            if (d.getIntValue("status") != 3) {
                throw new Fail("该需求不能确认完成");
            }
            d.put("status", 4);
            JSONObject sh = q.s.one("shops", "s_id", d.get("s_id"));
            if (sh != null) {
                credit(q.s, sh, money(d.get("money")), "需求订单收入");
            }
            return msg(q, "需求已完成");
        });

        // ---- wallet
        r("/api/base/listBank", N, ANY, q -> q.s.rows("banks"));
        r("/api/user/userBank", N, U, q -> bank(q));
        r("/api/shop/shopBank", N, S, q -> bank(q));
        r("/api/user/changeBank", N, U, Routes::changeBank);
        r("/api/shop/changeBank", N, S, Routes::changeBank);
        r("/api/user/carryAct", N, U, Routes::withdraw);
        r("/api/shop/carryAct", N, S, Routes::withdraw);
        r("/api/user/chargePage", N, U, q -> q.s.misc("charge"));
        r("/api/shop/chargePage", N, S, q -> q.s.misc("charge"));
        r("/api/user/chargecarryPage", N, U, q -> userSession(q.user()));
        r("/api/shop/chargecarryPage", N, S, q -> merge(userSession(owner(q)), shopSession(q.shop())));
        r("/api/user/createRechargeOrder", N, U, Routes::rechargeOrder);
        r("/api/shop/createRechargeOrder", N, S, Routes::rechargeOrder);
        r("/api/user/tradRecord", N, U, q -> page(q, trades(q, "user_id", q.user().get("user_id"))));
        r("/api/shop/tradRecord", N, S, q -> page(q, trades(q, "s_id", q.shop().get("s_id"))));
        r("/api/user/userWallet", N, U, q -> o("walletInfo", wallet(q)));
        r("/api/shop/shopWallet", N, S, q -> o("walletInfo", wallet(q)));

        // ---- addresses
        r("/api/base/getRegionList", N, ANY, q -> o("list", q.s.where("regions", "pid", q.has("region_id") ? q.str("region_id") : "0")));
        r("/api/user/getUserAddressList", R, U, q -> page(q, q.s.where("addresses", "user_id", q.user().get("user_id"))));
        r("/api/user/addUserAddress", R, U, q -> {
            JSONObject rec = pick(q.p, "region_id", "ua_name", "ua_details", "ua_tel", "ua_code", "ua_longitude", "ua_latitude");
            q.need("ua_name");
            q.need("ua_tel");
            q.need("ua_details");
            // the region's path as the seeded addresses hold it ("北京市 东城区": a city named as its province once)
            List<String> path = new ArrayList<>();
            for (JSONObject r = q.s.one("regions", "region_id", q.str("region_id")); r != null; r = q.s.one("regions", "region_id", r.get("pid"))) {
                if (!path.contains(r.getString("name"))) {
                    path.add(0, r.getString("name"));
                }
            }
            rec.put("region_desc", String.join(" ", path));
            if (q.has("ua_id")) {
                q.s.get("addresses", "ua_id", q.str("ua_id"), "user_id", q.user().get("user_id")).putAll(rec);
                return msg(q, "修改成功");
            }
            rec.put("user_id", q.user().get("user_id"));
            rec.put("ua_is_default", q.s.where("addresses", "user_id", q.user().get("user_id")).isEmpty() ? 1 : 0);
            q.s.add("addresses", "ua_id", rec);
            return msg(q, "添加成功");
        });
        r("/api/user/setUserDefaultAddress", R, U, q -> {
            JSONObject a = q.s.get("addresses", "ua_id", q.need("ua_id"), "user_id", q.user().get("user_id"));
            for (JSONObject x : q.s.where("addresses", "user_id", q.user().get("user_id"))) {
                x.put("ua_is_default", 0);
            }
            a.put("ua_is_default", 1);
            return msg(q, "设置成功");
        });
        r("/api/user/deleteUserAddress", R, U, q -> {
            q.s.get("addresses", "ua_id", q.need("ua_id"), "user_id", q.user().get("user_id"));
            q.s.del("addresses", "ua_id", q.str("ua_id"));
            return msg(q, "删除成功");
        });
        r("/api/user/delAddressAct", N, U, q -> {
            q.s.get("saddrs", "address_id", q.need("address_id"), "user_id", q.user().get("user_id"));
            q.s.del("saddrs", "address_id", q.str("address_id"));
            return msg(q, "删除成功");
        });

        // ---- boards, directory, misc
        r("/api/Bulletinboard/getCompanyList", R, ANY, q -> page(q, newest(inRegion(q, q.s.where("companies")))));
        r("/api/Bulletinboard/getGovernmentList", R, ANY, q -> page(q, newest(inRegion(q, q.s.where("governments")))));
        r("/api/Bulletinboard/getPublicNoticeList", R, ANY, q -> page(q, newest(inRegion(q, q.s.where("pnotices")))));
        // the article pages BulletinboardDetailActivity opens in its web view
        r("/home/Bulletinboard/getGovernmentDetail", HTML, ANY, q -> article(q.s.get("governments", "gp_id", q.need("gp_id")), "gp"));
        r("/home/Bulletinboard/getCompanyDetail", HTML, ANY, q -> article(q.s.get("companies", "cp_id", q.need("cp_id")), "cp"));
        r("/home/Bulletinboard/getPublicNoticeDetail", HTML, ANY, q -> article(q.s.get("pnotices", "public_notice_id", q.need("public_notice_id")), "public_notice"));
        r("/home/Bulletinboard/getIndexAdDetail", HTML, ANY, q -> article(q.s.get("indexads", "index_ad_id", q.need("index_ad_id")), "index_ad"));
        r("/home/Bulletinboard/getFamousDetail", HTML, ANY, q -> article(q.s.get("famous", "famous_id", q.need("famous_id")), "famous"));
        r("/api/famous/getFamousTypeList", R, ANY, q -> o("list", q.s.rows("ftypes")));
        r("/api/famous/getFamousList", R, ANY, q -> page(q, filter(q, inRegion(q, q.s.rows("famous")), "ftype_id")));
        r("/api/convenient/convTypeList", N, ANY, q -> o("typeList", map(q.s.where("convtypes", "pid", q.has("ctype_id") ? q.str("ctype_id") : "0"), t -> {
            JSONObject c = copy(t);
            c.put("count", convs(q, t.getString("ctype_id"), "").size());
            return c;
        })));
        r("/api/convenient/convAgentList", N, ANY, q -> page(q, convs(q, q.str("ctype_id"), q.str("keywords")), "telList"));
        r("/api/app/getAppInfo", N, ANY, q -> q.s.misc("appinfo"));
        r("/api/base/about", N, ANY, q -> q.s.misc("1".equals(q.str("type")) ? "contact" : "about"));
        r("/api/base/getInitialBannerList", R, ANY, q -> o("list", q.s.rows("ibanners"), "ibanner_pic",
                q.s.rows("ibanners").isEmpty() ? "" : q.s.rows("ibanners").getJSONObject(0).get("ibanner_pic")));
        r("/api/base/getNodeButtonList", R, ANY, q -> o("list", q.s.rows("nodebuttons"), "region_id", q.num("region_id", 0)));
        r("/api/base/iconisshow", R, ANY, q -> {
            JSONObject b = q.s.one("nodebuttons", "nb_type", q.need("nb_type"));
            return o("nb_type", q.num("nb_type", 0), "nb_is_open", b == null ? 0 : b.get("nb_is_open"), "region_id", q.num("region_id", 0));
        });
        r("/api/base/home", N, ANY, q -> {
            List<JSONObject> types = map(children(q.s, "0"), t -> {
                JSONObject c = copy(t);
                JSONObject latest = null;
                for (JSONObject d : newest(inRegion(q, q.s.rows("dongtai")))) {
                    if (latest == null && typeIn(q.s, d.get("type_id"), t.getString("type_id"))) {
                        latest = d;
                    }
                }
                JSONObject d = latest == null ? o() : dongtaiOut(q, latest);
                d.put("pic", latest == null ? null : latest.get("cover"));
                c.put("dongtai", d);
                return c;
            });
            return o("bannerlist", inRegion(q, q.s.rows("hbanners")), "indexadlist", q.s.rows("indexads"), "typelist", types);
        });
        r("/api/base/redtishi", N, ANY, q -> {
            int shop = 0;
            if (q.user != null && q.user.getIntValue("is_shop") == 1) {
                shop = q.s.where("sorders", "s_id", q.user.get("s_id"), "status", 2).size() > 0 ? 1 : 0;
            }
            return o("faxian", inRegion(q, q.s.rows("reds")).isEmpty() ? 0 : 1, "shangjia", shop, "shequ", inRegion(q, q.s.rows("posts")).isEmpty() ? 0 : 1,
                    "is_login", q.user == null ? 0 : 1);
        });
        r("/api/user/addfeedback", N, U, q -> {
            q.s.add("feedback", "id", o("user_id", q.user().get("user_id"), "content", q.need("content"), "addtime", Store.now()));
            return msg(q, "感谢您的反馈");
        });
        r("/api/base/uploadImage", N, ANY, Routes::uploadImages);
        r("/api/base/uploadimage", R, ANY, q -> {
            JSONObject res = (JSONObject) uploadImages(q);
            res.put("is_last", true);
            return res;
        });
        r("/api/base/uploadVideo", N, ANY, q -> {
            String url = q.url("/upload/" + q.s.keep(base64(q.need("videostr"))));
            q.msg = "上传成功";
            return o("url", url, "videourl", url, "pic_path", url);
        });
    }

    // ================= sessions

    static void session(Req q, int auth) {
        String tok = q.str("token").isEmpty() ? q.str("user_token") : q.str("token");
        if (!tok.isEmpty()) {
            JSONObject who = q.s.tokens.get(tok);
            if (who != null && who.containsKey("user_pwd")) {
                q.user = who;
            } else {
                q.shop = who;
            }
            if ((q.user == null && q.shop == null)
                    || (q.user != null && q.has("user_id") && !eq(q.user.get("user_id"), q.str("user_id")))
                    || (q.shop != null && q.has("s_id") && !eq(q.shop.get("s_id"), q.str("s_id")))) {
                throw new Fail("登录已失效，请重新登录");
            }
        }
        if (auth == U) {
            q.user();
        } else if (auth == S) {
            q.shop();
        } else if (auth == US) {
            q.me();
        }
    }

    static JSONObject userSession(JSONObject u) {
        JSONObject c = copy(u);
        c.remove("user_pwd");
        c.remove("pay_pwd");
        c.put("is_shop", u.getIntValue("is_shop") == 1);
        c.put("is_set_pay_pwd", !u.getString("pay_pwd").isEmpty());
        return c;
    }

    static JSONObject shopSession(JSONObject sh) {
        JSONObject c = copy(sh);
        c.remove("pay_pwd");
        c.put("is_set_pay_pwd", !sh.getString("pay_pwd").isEmpty());
        return c;
    }

    static JSONObject owner(Req q) {
        JSONObject u = q.s.one("users", "user_id", q.shop().get("user_id"));
        return u == null ? o("user_id", 0, "pay_pwd", "", "is_shop", 1) : u;
    }

    // ================= account actions

    static Object login(Req q) {
        String name = q.need("user_name");
        String pwd = q.need("user_pwd");
        JSONObject u = q.s.one("users", "mobile", name);
        if (u == null || !pwd.equals(u.getString("user_pwd"))) {
            throw new Fail("账号或密码错误");
        }
        q.msg = "登录成功";
        if ("1".equals(q.str("login_style"))) {
            JSONObject sh = q.s.one("shops", "s_id", u.get("s_id"));
            if (u.getIntValue("is_shop") != 1 || sh == null) {
                throw new Fail("该账号还不是商家");
            }
            q.s.login(sh);
            return shopSession(sh);
        }
        q.s.login(u);
        return userSession(u);
    }

    static void checkCode(Req q, String mobile) {
        String code = q.need("verify");
        if (!code.equals(q.s.codes.get(mobile))) {
            throw new Fail("验证码错误");
        }
        q.s.codes.remove(mobile);
    }

    static void checkNewPwd(String a, String b) {
        if (a.length() < 6) {
            throw new Fail("密码不能少于6位");
        }
        if (!a.equals(b)) {
            throw new Fail("两次输入的密码不一致");
        }
    }

    static Object sendCode(Req q) {
        String mobile = q.need("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        boolean known = q.s.one("users", "mobile", mobile) != null;
        if ("1".equals(q.str("type")) && known) {
            throw new Fail("该手机号已注册");
        }
        if ("2".equals(q.str("type")) && !known) {
            throw new Fail("该手机号未注册");
        }
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        q.s.codes.put(mobile, code);
        System.out.println("[stub] verification code for " + mobile + ": " + code);
        return msg(q, "验证码已发送");
    }

    static Object register(Req q) {
        String mobile = q.need("mobile");
        if (q.s.one("users", "mobile", mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        checkNewPwd(q.need("user_pwd"), q.str("r_user_pwd"));
        checkCode(q, mobile);
        q.s.add("users", "user_id", o("mobile", mobile, "user_pwd", q.str("user_pwd"), "pay_pwd", "", "token", "",
                "nick", "用户" + mobile.substring(7), "pic", "http://www.shopapi.example/img/user0.png", "hx", "", "region_desc", "",
                "balance", new BigDecimal("0.00"), "is_shop", 0, "s_id", 0, "is_mobile", 1, "is_bank", 0, "user_integral", 0,
                "user_credit_sum", "0.00", "user_credit_sy", "0.00"));
        JSONObject u = q.s.one("users", "mobile", mobile);
        u.put("hx", "u" + u.get("user_id"));
        return msg(q, "注册成功");
    }

    static Object resetPwd(Req q) {
        String mobile = q.need("mobile");
        JSONObject u = q.s.one("users", "mobile", mobile);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        checkNewPwd(q.need("user_pwd"), q.str("r_user_pwd"));
        checkCode(q, mobile);
        u.put("user_pwd", q.str("user_pwd"));
        return msg(q, "密码重置成功");
    }

    static Object setPayPwd(Req q) {
        JSONObject who = q.user != null ? q.user : q.shop();
        JSONObject login = q.user != null ? q.user : owner(q);
        if (!q.need("user_pwd").equals(login.getString("user_pwd"))) {
            throw new Fail("登录密码错误");
        }
        checkPayPwd(q.need("pay_pwd"), q.str("re_pay_pwd"));
        who.put("pay_pwd", q.str("pay_pwd"));
        return msg(q, "支付密码设置成功");
    }

    static Object editPayPwd(Req q) {
        JSONObject who = q.user != null ? q.user : q.shop();
        if (!q.need("old_pwd").equals(who.getString("pay_pwd"))) {
            throw new Fail("原支付密码错误");
        }
        checkPayPwd(q.need("pay_pwd"), q.str("re_pay_pwd"));
        who.put("pay_pwd", q.str("pay_pwd"));
        return msg(q, "支付密码修改成功");
    }

    static Object findPayPwd(Req q) {
        JSONObject who = q.user != null ? q.user : q.shop();
        String mobile = q.need("mobile");
        checkPayPwd(q.need("pay_pwd"), q.str("re_pay_pwd"));
        checkCode(q, mobile);
        who.put("pay_pwd", q.str("pay_pwd"));
        return msg(q, "支付密码已重置");
    }

    static void checkPayPwd(String a, String b) {
        if (!a.matches("\\d{6}")) {
            throw new Fail("支付密码须为6位数字");
        }
        if (!a.equals(b)) {
            throw new Fail("两次输入的密码不一致");
        }
    }

    static Object editPwd(Req q) {
        JSONObject login = q.user != null ? q.user : owner(q);
        if (!q.need("old_password").equals(login.getString("user_pwd"))) {
            throw new Fail("原密码错误");
        }
        checkNewPwd(q.need("user_pwd"), q.str("user_pwd"));
        login.put("user_pwd", q.str("user_pwd"));
        return msg(q, "密码修改成功");
    }

    // ================= collections and favourites

    /** detail screens toggle with style; the collection lists remove with type, their tab's style */
    static Object collect(Req q) {
        int style = q.num("style", q.num("type", 1));
        String oid = q.need("o_id");
        target(q, style, oid);
        Object uid = q.user().get("user_id");
        JSONObject c = q.s.one("collects", "user_id", uid, "style", style, "o_id", oid);
        if (c != null) {
            q.s.del("collects", "id", c.get("id"));
            q.msg = "已取消收藏";
            return o("is_collect", 0);
        }
        if (q.has("type")) {
            throw new Fail("尚未收藏");
        }
        q.s.add("collects", "id", o("user_id", uid, "style", style, "o_id", oid));
        q.msg = "收藏成功";
        return o("is_collect", 1);
    }

    static Object favor(Req q) {
        int style = q.num("style", 3);
        String oid = q.need("o_id");
        target(q, style, oid);
        Object uid = q.user().get("user_id");
        JSONObject c = q.s.one("favors", "user_id", uid, "style", style, "o_id", oid);
        if (q.num("action_type", 1) == 2) {
            if (c == null) {
                throw new Fail("尚未收藏");
            }
            q.s.del("favors", "id", c.get("id"));
            return msg(q, "已取消收藏");
        }
        if (c == null) {
            q.s.add("favors", "id", o("user_id", uid, "style", style, "o_id", oid));
        }
        return msg(q, "收藏成功");
    }

    /** the record a collect or favourite of this style points at */
    static JSONObject target(Req q, int style, Object oid) {
        switch (style) {
            case 1:
                return q.s.get("shops", "s_id", oid);
            case 2:
                return q.s.get("services", "ss_id", oid);
            case 3:
                return q.s.get("goods", "g_id", oid);
            case 4:
                return q.s.get("oshops", "os_id", oid);
            default:
                throw new Fail("收藏类型错误");
        }
    }

    static JSONObject collectItem(Req q, int style, Object oid, String coll) {
        JSONObject t = q.s.one(style == 1 ? "shops" : style == 2 ? "services" : style == 3 ? "goods" : "oshops",
                style == 1 ? "s_id" : style == 2 ? "ss_id" : style == 3 ? "g_id" : "os_id", oid);
        if (t == null) {
            return null;
        }
        JSONObject c = style == 1 ? shopOut(q, t) : style == 2 ? serviceOut(q, t) : style == 3 ? goodsOut(q, t) : oshopOut(q, t);
        c.put("o_id", oid);
        c.put("is_up", style == 2 ? t.getIntValue("status") : 1);
        return c;
    }

    // ================= output shapes

    /** the user a read is for: the session's, or the user_id some screens send without a token */
    static Object viewer(Req q) {
        return q.user != null ? q.user.get("user_id") : q.has("user_id") && q.shop == null ? q.str("user_id") : -1;
    }

    static JSONObject shopOut(Req q, JSONObject sh) {
        JSONObject c = copy(sh);
        c.remove("pay_pwd");
        c.remove("token");
        // the shop screens read the distance in metres
        c.put("distance", metres(q, sh));
        List<JSONObject> a = auths(q.s, sh.getString("s_id"));
        c.put("authlist", a);
        c.put("authList", a);
        c.put("count", q.s.where("services", "s_id", sh.get("s_id"), "status", 1).size());
        c.put("couponCount", q.s.where("coupons", "s_id", sh.get("s_id"), "coupon_status", 1).size());
        c.put("qianggou", q.s.where("snaps", "s_id", sh.get("s_id"), "status", 1).size());
        c.put("is_collect", q.s.one("collects", "user_id", viewer(q), "style", 1, "o_id", sh.get("s_id")) != null ? 1 : 0);
        return c;
    }

    static JSONObject oshopOut(Req q, JSONObject os) {
        JSONObject c = copy(os);
        c.put("logo", os.get("os_logo"));
        c.put("name", os.get("os_name"));
        c.put("kefu", os.get("os_kefu"));
        c.put("os_is_collected", q.s.one("favors", "user_id", viewer(q), "style", 4, "o_id", os.get("os_id")) != null ? 1 : 0);
        return c;
    }

    static JSONObject goodsOut(Req q, JSONObject g) {
        JSONObject c = copy(g);
        JSONObject os = q.s.one("oshops", "os_id", g.get("os_id"));
        for (String k : new String[]{"os_name", "os_logo", "os_pingfen", "os_kefu", "os_jianjie", "os_sales", "hx"}) {
            c.put(k, os.get(k));
        }
        c.put("kefu", os.get("os_kefu"));
        c.put("goods_comment_sums", q.s.where("gcomments", "g_id", g.get("g_id")).size());
        c.put("goods_sums", q.s.where("goods", "os_id", g.get("os_id")).size());
        c.put("goods_is_collected", q.s.one("favors", "user_id", viewer(q), "style", 3, "o_id", g.get("g_id")) != null ? 1 : 0);
        JSONObject first = g.getJSONArray("goods_style_valueList").getJSONObject(0);
        c.put("sv_id", first.get("sv_id"));
        List<String> styleIds = new ArrayList<>();
        for (Object o : g.getJSONArray("styleList")) {
            styleIds.add(((JSONObject) o).getString("style_id"));
        }
        c.put("style_id", String.join(",", styleIds));
        c.put("region_id", os.get("region_id"));
        c.put("user_id", os.get("user_id"));
        c.put("gs_price", first.get("gs_price"));
        c.put("tg_join_sum", groupArr(q, g).get("goc_tg_join_sum"));
        return c;
    }

    static List<JSONObject> auths(Store s, String sid) {
        return s.where("auths", "s_id", sid);
    }

    static JSONObject serviceOut(Req q, JSONObject v) {
        JSONObject c = copy(v);
        JSONObject sh = q.s.one("shops", "s_id", v.get("s_id"));
        List<JSONObject> a = auths(q.s, v.getString("s_id"));
        c.put("authlist", a);
        c.put("authList", a);
        c.put("distance", km(q, sh));
        c.put("shopname", sh.get("name"));
        c.put("shoplogo", sh.get("logo"));
        c.put("count", q.s.where("scomments", "ss_id", v.get("ss_id")).size());
        c.put("is_collect", q.s.one("collects", "user_id", viewer(q), "style", 2, "o_id", v.get("ss_id")) != null ? 1 : 0);
        return c;
    }

    static String serviceTitle(Store s, Object ssId) {
        JSONObject v = s.one("services", "ss_id", ssId);
        return v == null ? "" : v.getString("title");
    }

    static JSONObject serviceDetail(Req q, JSONObject v) {
        JSONObject sh = q.s.one("shops", "s_id", v.get("s_id"));
        List<JSONObject> comments = newest(map(q.s.where("scomments", "ss_id", v.get("ss_id")), c -> withUser(q.s, c, "user_nick", "user_pic")));
        int good = 0;
        for (JSONObject c : comments) {
            good += c.getIntValue("start") >= 4 ? 1 : 0;
        }
        List<String> pics = new ArrayList<>();
        for (JSONObject c : comments) {
            for (Object p : c.getJSONArray("picarr")) {
                pics.add(String.valueOf(p));
            }
        }
        return o("servicearr", serviceOut(q, v), "shoparr", shopOut(q, sh), "commentlist", comments, "authlist", auths(q.s, sh.getString("s_id")),
                "count", String.valueOf(comments.size()), "haoping", String.valueOf(comments.isEmpty() ? 100 : good * 100 / comments.size()),
                "commentpiclist", pics);
    }

    static JSONObject shopDetail(Req q, JSONObject sh) {
        List<JSONObject> groups = new ArrayList<>();
        Map<Object, JSONObject> byType = new LinkedHashMap<>();
        for (JSONObject v : q.s.where("services", "s_id", sh.get("s_id"), "status", 1)) {
            JSONObject g = byType.computeIfAbsent(v.get("type_id"), k -> {
                JSONObject t3 = q.s.one("types", "type_id", k);
                JSONObject t2 = t3 == null ? null : q.s.one("types", "type_id", t3.get("pid"));
                JSONObject t1 = t2 == null ? null : q.s.one("types", "type_id", t2.get("pid"));
                JSONObject x = o("firstname", t1 == null ? "" : t1.get("name"), "secondname", t2 == null ? "" : t2.get("name"),
                        "thirdname", t3 == null ? "" : t3.get("name"), "shop_servicelist", new JSONArray());
                groups.add(x);
                return x;
            });
            g.getJSONArray("shop_servicelist").add(serviceOut(q, v));
        }
        List<JSONObject> posts = q.s.where("dongtai", "s_id", sh.get("s_id"));
        JSONObject latest = posts.isEmpty() ? o("s_id", sh.get("s_id"), "type", 0, "content", "", "picarr", new JSONArray())
                : dongtaiOut(q, newest(posts).get(0));
        List<JSONObject> refs = map(q.s.where("referrers", "s_id", sh.get("s_id")), x -> shopOut(q, q.s.one("shops", "s_id", x.get("o_id"))));
        return o("shoparr", shopOut(q, sh), "authList", auths(q.s, sh.getString("s_id")), "dongtaiarr", latest, "referrerlist", refs, "servicelist", groups);
    }

    static JSONObject dongtaiOut(Req q, JSONObject d) {
        JSONObject c = copy(d);
        JSONObject sh = q.s.one("shops", "s_id", d.get("s_id"));
        c.put("name", sh.get("name"));
        c.put("logo", sh.get("logo"));
        c.put("sum", q.s.where("dcomments", "sd_id", d.get("sd_id")).size());
        return c;
    }

    static List<JSONObject> dcomments(Store s, Object sdId) {
        return map(s.where("dcomments", "sd_id", sdId, "re_id", 0), c -> {
            JSONObject x = withUser(s, c, "nick", "head_pic");
            x.put("child", map(s.where("dcomments", "sd_id", sdId, "re_id", c.get("sdc_id")), y -> withUser(s, y, "nick", "head_pic")));
            return x;
        });
    }

    static JSONObject withUser(Store s, JSONObject r, String nickKey, String picKey) {
        JSONObject c = copy(r);
        JSONObject u = s.one("users", "user_id", r.get("user_id"));
        c.put(nickKey, u == null ? "" : u.get("nick"));
        c.put(picKey, u == null ? "" : u.get("pic"));
        return c;
    }

    static JSONObject snapList(Req q, JSONObject sh) {
        List<JSONObject> l = map(q.s.where("snaps", "s_id", sh.get("s_id")), x -> snapOut(q, x));
        if (q.shop == null || !eq(q.shop.get("s_id"), sh.get("s_id"))) {
            l.removeIf(x -> x.getIntValue("status") != 1);
        }
        return with(page(q, l, "servicelist"), "authlist", auths(q.s, sh.getString("s_id")));
    }

    static JSONObject snapOut(Req q, JSONObject x) {
        JSONObject c = merge(serviceOut(q, q.s.one("services", "ss_id", x.get("ss_id"))), x);
        c.put("status", x.get("status"));
        return c;
    }

    static JSONObject typeOut(Req q, JSONObject t) {
        JSONObject c = copy(t);
        int all = 0, mine = 0;
        for (JSONObject v : inRegion(q, q.s.rows("services"))) {
            if (typeIn(q.s, v.get("type_id"), t.get("type_id"))) {
                all++;
                mine += q.shop != null && eq(v.get("s_id"), q.shop.get("s_id")) ? 1 : 0;
            }
        }
        c.put("count", all);
        c.put("me_count", mine);
        c.put("is_last", children(q.s, t.getString("type_id")).isEmpty() ? 1 : 0);
        return c;
    }

    /** the types from the top down to the one the request names, for the list's header (A>B>C) */
    static List<JSONObject> typearr(Req q) {
        List<JSONObject> path = new ArrayList<>();
        for (JSONObject t = q.s.one("types", "type_id", q.str("type_id")); t != null; t = q.s.one("types", "type_id", t.get("pid"))) {
            path.add(0, copy(t));
        }
        return path;
    }

    static JSONObject redType(Req q, JSONObject t) {
        int count = 0, left = 0;
        for (JSONObject red : inRegion(q, q.s.rows("reds"))) {
            if (red.getIntValue("left") > 0 && typeIn(q.s, red.get("type_id"), t.get("type_id"))) {
                count++;
                left += q.s.one("redorders", "red_id", red.get("red_id"), "user_id", q.user().get("user_id")) == null ? 1 : 0;
            }
        }
        return o("type_id", t.get("type_id"), "name", t.get("name"), "s_pic", t.get("s_pic"), "count", count, "num", left);
    }

    static JSONObject demandOut(Req q, JSONObject d) {
        JSONObject c = copy(d);
        JSONObject u = q.s.one("users", "user_id", d.get("user_id"));
        JSONObject sh = q.s.one("shops", "s_id", d.get("s_id"));
        c.put("uo_id", d.get("us_id"));
        c.put("nick", u.get("nick"));
        c.put("employers", u.get("nick"));
        c.put("user_head", u.get("pic"));
        c.put("logo", d.get("pic"));
        c.put("name", sh == null ? u.get("nick") : sh.get("name"));
        c.put("pingfen", sh == null ? "" : sh.get("pingfen"));
        return c;
    }

    static JSONObject sorderOut(Req q, JSONObject x) {
        JSONObject v = q.s.one("services", "ss_id", x.get("ss_id"));
        JSONObject sh = q.s.one("shops", "s_id", x.get("s_id"));
        JSONObject u = q.s.one("users", "user_id", x.get("user_id"));
        JSONObject c = copy(x);
        c.put("title", v == null ? "" : v.get("title"));
        c.put("logo", v == null ? sh.get("logo") : v.get("logo"));
        c.put("pic", v == null ? "" : v.get("pic"));
        c.put("unit", v == null ? "" : v.get("unit"));
        c.put("name", sh.get("name"));
        c.put("pingfen", sh.get("pingfen"));
        c.put("employers", u.get("nick"));
        c.put("userpic", u.get("pic"));
        c.put("hx", u.get("hx"));
        c.put("uo_id", x.get("so_id"));
        return c;
    }

    static JSONObject couponOut(Req q, JSONObject c) {
        JSONObject x = copy(c);
        JSONObject sh = q.s.one("shops", "s_id", c.get("s_id"));
        JSONObject v = q.s.one("services", "ss_id", c.get("ss_id"));
        x.put("shoplogo", sh.get("logo"));
        x.put("shopname", sh.get("name"));
        x.put("servicepic", v == null ? "" : v.get("pic"));
        x.put("servicetitle", v == null ? "" : v.get("title"));
        // EditCouponActivity sends the rules as a JSON array; seeded ones are joined with |
        String rule = c.getString("coupon_rule");
        x.put("ruleArr", rule.startsWith("[") ? JSON.parseArray(rule) : Arrays.asList(rule.split("\\|")));
        return x;
    }

    /** the coupons added with a service (coupon_id, comma-separated) become that service's */
    static void linkCoupons(Req q, JSONObject v) {
        for (String id : q.str("coupon_id").split(",")) {
            JSONObject c = id.isEmpty() ? null : q.s.one("coupons", "coupon_id", id, "s_id", q.shop().get("s_id"));
            if (c != null) {
                c.put("ss_id", v.get("ss_id"));
            }
        }
    }

    /** the coupons of the user_coupon_status asked for (0 is a status here, not "any") */
    static List<JSONObject> byStatus(Req q, List<JSONObject> l) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : l) {
            if (q.str("user_coupon_status").isEmpty() || eq(c.get("user_coupon_status"), q.str("user_coupon_status"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** a user's coupon; its user_coupon_code goes out as the URL of its QR image, as the app shows it */
    static JSONObject ucouponOut(Req q, JSONObject uc) {
        return with(merge(couponOut(q, q.s.one("coupons", "coupon_id", uc.get("coupon_id"))), uc), "user_coupon_code", q.url("/qr/" + uc.get("user_coupon_code")));
    }

    /** {typeList, serviceList:[{service fields, couponCount, couponList}]} of these user coupons */
    static JSONObject couponsByService(Req q, List<JSONObject> coupons) {
        Map<Object, JSONObject> bySvc = new LinkedHashMap<>();
        for (JSONObject uc : coupons) {
            JSONObject e = bySvc.computeIfAbsent(uc.get("ss_id"), k -> with(with(serviceOut(q, q.s.one("services", "ss_id", k)), "couponCount", 0),
                    "couponList", new JSONArray()));
            e.put("couponCount", e.getIntValue("couponCount") + 1);
            e.getJSONArray("couponList").add(ucouponOut(q, uc));
        }
        return o("typeList", children(q.s, "0"), "serviceList", new ArrayList<>(bySvc.values()));
    }

    static JSONObject wallet(Req q) {
        JSONObject me = q.me();
        int n = q.user != null ? q.s.where("ucoupons", "user_id", me.get("user_id"), "user_coupon_status", 0).size()
                : q.s.where("ucoupons", "s_id", me.get("s_id"), "user_coupon_status", 0).size();
        return o("balance", me.get("balance"), "couponCount", n);
    }

    static JSONObject postOut(Req q, JSONObject p) {
        JSONObject c = withUser(q.s, p, "user_nick", "user_pic");
        c.put("comment_sum", String.valueOf(q.s.where("pcomments", "co_id", p.get("co_id")).size()));
        return c;
    }

    // ================= goods orders

    static JSONObject myGoc(Req q, Object gocId) {
        JSONObject c = q.s.get("gocs", "goc_id", gocId);
        JSONObject go = q.s.one("gorders", "go_id", c.get("go_id"));
        if (!eq(go.get("user_id"), q.user().get("user_id"))) {
            throw new Fail("记录不存在");
        }
        return c;
    }

    static JSONObject gocOut(Req q, JSONObject c) {
        JSONObject x = copy(c);
        JSONObject g = q.s.one("goods", "g_id", c.get("g_id"));
        JSONObject os = q.s.one("oshops", "os_id", c.get("os_id"));
        JSONObject go = q.s.one("gorders", "go_id", c.get("go_id"));
        x.put("goods_name", g.get("goods_name"));
        x.put("goods_logo", g.get("goods_logo"));
        x.put("goods_pic", g.get("goods_pic"));
        x.put("product_name", g.get("goods_name"));
        x.put("product_logo", g.get("goods_logo"));
        x.put("os_name", os.get("os_name"));
        x.put("os_logo", os.get("os_logo"));
        x.put("shop_name", os.get("os_name"));
        x.put("shop_logo", os.get("os_logo"));
        x.put("s_id", c.get("os_id"));
        x.put("orderno", go.get("orderno"));
        x.put("go_amout", go.get("go_amout"));
        x.put("total_price", lineAmount(c).intValue());
        return x;
    }

    static String stylePrice(JSONObject g, String sv) {
        for (Object o : g.getJSONArray("goods_style_valueList")) {
            JSONObject v = (JSONObject) o;
            if (eq(v.get("sv_id"), sv) || v.getString("sv_id").equals(sv)) {
                return v.getString("gs_price");
            }
        }
        throw new Fail("商品规格不存在");
    }

    static JSONObject styleValue(JSONObject g, String sv) {
        for (Object o : g.getJSONArray("goods_style_valueList")) {
            if (((JSONObject) o).getString("sv_id").equals(sv)) {
                return (JSONObject) o;
            }
        }
        throw new Fail("商品规格不存在");
    }

    static String styleText(JSONObject g, String sv) {
        List<String> names = new ArrayList<>();
        for (String id : sv.split(",")) {
            for (Object o : g.getJSONArray("styleList")) {
                for (Object v : ((JSONObject) o).getJSONArray("style_valueList")) {
                    if (eq(((JSONObject) v).get("sv_id"), id.trim())) {
                        names.add(((JSONObject) v).getString("sv_value"));
                    }
                }
            }
        }
        return String.join(" ", names);
    }

    static JSONObject address(Req q, String uaId) {
        if (!uaId.isEmpty() && !"0".equals(uaId)) {
            return q.s.get("addresses", "ua_id", uaId, "user_id", q.user().get("user_id"));
        }
        JSONObject a = q.s.one("addresses", "user_id", q.user().get("user_id"), "ua_is_default", 1);
        return a != null ? a : q.s.one("addresses", "user_id", q.user().get("user_id"));
    }

    static Object confirmOrderList(Req q) {
        JSONObject a = address(q, q.str("ua_id"));
        BigDecimal total = BigDecimal.ZERO;
        List<JSONObject> shops = new ArrayList<>();
        for (Object o : JSON.parseArray(q.need("order_child"))) {
            JSONObject child = (JSONObject) o;
            JSONObject os = q.s.get("oshops", "os_id", child.get("os_id"));
            JSONObject shop = o("os_id", os.get("os_id"), "os_name", os.get("os_name"), "os_logo", os.get("os_logo"), "goc_send_style", 1,
                    "goc_pay_style", 1, "goc_is_fenqi", 0, "goc_fenqi_sum", 0, "goc_fenqi_price", 0.0, "goodsList", new JSONArray());
            for (Object oo : child.getJSONArray("goodsList")) {
                JSONObject item = (JSONObject) oo;
                JSONObject g = q.s.get("goods", "g_id", item.get("g_id"));
                String sv = item.getString("sv_id");
                String price = item.getIntValue("favourable_id") > 0 && g.getIntValue("favourable_id") > 0
                        ? money(styleValue(g, sv).get("favourable_price")).toPlainString() : stylePrice(g, sv);
                int sum = item.getIntValue("cart_sum");
                if (sum < 1) {
                    throw new Fail("购买数量不能小于1");
                }
                BigDecimal amount = money(price).multiply(new BigDecimal(sum));
                total = total.add(amount).add(money(g.get("goods_postage")));
                shop.getJSONArray("goodsList").add(o("g_id", g.get("g_id"), "cart_sum", String.valueOf(sum), "sv_id", sv, "goods_logo", g.get("goods_logo"),
                        "goods_name", g.get("goods_name"), "gs_price", price, "goods_postage", g.get("goods_postage"), "goods_is_fenqi", g.get("goods_is_fenqi"),
                        "favourable_id", item.getIntValue("favourable_id"), "stylestr", styleText(g, sv), "goc_pay_style", 1, "goc_send_style", 1,
                        "fenqiList", map(g.getJSONArray("fenqiList").toJavaList(JSONObject.class),
                                f -> with(copy(f), "fenqi_price", period(amount, f.getIntValue("fenqi_id")).toPlainString()))));
            }
            shops.add(shop);
        }
        JSONObject list = o("ua_id", a == null ? "" : a.getString("ua_id"), "ua_name", a == null ? "" : a.get("ua_name"),
                "ua_details", a == null ? "" : a.getString("region_desc") + " " + a.getString("ua_details"), "ua_code", a == null ? "" : a.get("ua_code"),
                "ua_tel", a == null ? "" : a.get("ua_tel"), "go_amout", total.toPlainString(), "is_has_address", a == null ? 0 : 1, "orderList", shops);
        return o("list", list);
    }

    static Object createGoodsOrder(Req q) {
        JSONObject info = JSON.parseObject(q.need("order_info"));
        JSONObject a = address(q, info.getString("ua_id") == null ? "" : info.getString("ua_id"));
        if (a == null) {
            throw new Fail("请选择收货地址");
        }
        JSONArray shops = info.getJSONArray("orderList");
        if (shops == null || shops.isEmpty()) {
            throw new Fail("缺少参数order_info");
        }
        Object uid = q.user().get("user_id");
        BigDecimal total = BigDecimal.ZERO;
        // what is owed now: lines paid on delivery (goc_pay_style 2) are paid at receipt, through daofuOrder; an instalment line's goods
        // by its plan (its postage now)
        BigDecimal owed = money(0);
        // what the instalment lines take from the credit left
        BigDecimal onCredit = BigDecimal.ZERO;
        int favourableType = 0;
        List<JSONObject> items = new ArrayList<>();
        for (Object o : shops) {
            JSONObject shop = (JSONObject) o;
            for (Object oo : shop.getJSONArray("goodsList")) {
                JSONObject item = (JSONObject) oo;
                JSONObject g = q.s.get("goods", "g_id", item.get("g_id"));
                JSONObject sv = styleValue(g, item.getString("sv_id"));
                int sum = item.getIntValue("goc_sum");
                if (sum < 1 || sv.getIntValue("gs_inventory") < sum) {
                    throw new Fail(g.getString("goods_name") + "库存不足");
                }
                boolean favourable = item.getIntValue("favourable_id") > 0 && g.getIntValue("favourable_id") > 0;
                BigDecimal price = favourable ? money(sv.get("favourable_price")) : money(sv.get("gs_price"));
                favourableType = favourable ? g.getIntValue("favourable_type") : favourableType;
                // a line fetched at the shop (goc_send_style 2, 到店自提) owes no postage
                Object postage = item.getIntValue("goc_send_style") == 2 ? "0.00" : g.get("goods_postage");
                boolean fenqi = item.getIntValue("goc_is_fenqi") == 1 && item.getIntValue("goc_fenqi_sum") > 0;
                BigDecimal amount = price.multiply(new BigDecimal(sum));
                BigDecimal line = amount.add(money(postage));
                total = total.add(line);
                owed = item.getIntValue("goc_pay_style") == 2 ? owed : owed.add(fenqi ? money(postage) : line);
                onCredit = fenqi ? onCredit.add(amount) : onCredit;
                if (onCredit.compareTo(money(q.user().get("user_credit_sy"))) > 0) {
                    throw new Fail("信用额度不足");
                }
                items.add(o("item", item, "g", g, "sv", sv, "price", price, "amount", amount, "postage", postage, "fenqi", fenqi));
            }
        }
        String orderno = q.s.orderno();
        JSONObject go = q.s.add("gorders", "go_id", o("orderno", orderno, "user_id", uid, "go_amout", total.toPlainString(), "go_status", 0,
                "go_addtime", Store.now(), "ua_id", a.get("ua_id"), "go_is_tg", favourableType == 1 ? 1 : 0, "go_is_qg", favourableType == 2 ? 1 : 0, "go_is_fenqi", 0));
        for (JSONObject x : items) {
            JSONObject item = x.getJSONObject("item");
            JSONObject g = x.getJSONObject("g");
            JSONObject sv = x.getJSONObject("sv");
            int sum = item.getIntValue("goc_sum");
            sv.put("gs_inventory", sv.getIntValue("gs_inventory") - sum);
            g.put("goods_sales", g.getIntValue("goods_sales") + sum);
            boolean fenqi = x.getBooleanValue("fenqi");
            int n = fenqi ? item.getIntValue("goc_fenqi_sum") : 0;
            BigDecimal amount = x.getBigDecimal("amount");
            BigDecimal per = fenqi ? period(amount, n) : BigDecimal.ZERO;
            JSONObject c = q.s.add("gocs", "goc_id", o("go_id", go.get("go_id"), "os_id", g.get("os_id"), "g_id", g.get("g_id"),
                    "sv_id", sv.get("sv_id"), "style", styleText(g, sv.getString("sv_id")), "goc_sum", sum, "goc_price", x.getBigDecimal("price").toPlainString(),
                    "goc_postage", x.get("postage"), "goc_status", 0, "goc_is_pj", 0, "goc_addtime", Store.now(), "goc_is_fenqi", fenqi ? 1 : 0,
                    "goc_fenqi_sum", n, "goc_fenqi_price", fenqi ? per.toPlainString() : "0",
                    "goc_pay_style", item.getIntValue("goc_pay_style"), "goc_send_style", item.getIntValue("goc_send_style"),
                    "goc_out_order_num", "", "express_sign", ""));
            c.put("gos_id", c.get("goc_id"));
            if (fenqi) {
                go.put("go_is_fenqi", 1);
                for (int i = 1; i <= n; i++) {
                    // the last period takes the remainder, so that the periods add up to the line's amount
                    BigDecimal due = i < n ? per : amount.subtract(per.multiply(new BigDecimal(n - 1)));
                    q.s.add("repays", "gor_id", o("goc_id", c.get("goc_id"), "user_id", uid, "gor_fenqi_bh", i, "gor_fenqi_sum", n,
                            "gor_fenqi_price", due.doubleValue(), "gor_limit_repaytime", "第" + i + "个月", "gor_status", 0));
                }
                creditLine(q.user(), amount.negate());
            }
            q.s.del("carts", "user_id", uid, "g_id", g.get("g_id"), "sv_id", sv.get("sv_id"));
        }
        q.s.add("payorders", "id", o("orderno", orderno, "kind", "goods", "user_id", uid, "s_id", 0, "title", items.get(0).getJSONObject("g").get("goods_name"),
                "money", owed.toPlainString(), "status", 0));
        q.msg = "下单成功";
        return o("orderno", orderno);
    }

    static Object goodsOrderList(Req q) {
        int type = q.num("type", 0);
        Object uid = q.user().get("user_id");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject go : newest(q.s.where("gorders", "user_id", uid))) {
            List<JSONObject> gocs = map(q.s.where("gocs", "go_id", go.get("go_id")), c -> gocOut(q, c));
            if (type == 0) {
                if (go.getIntValue("go_status") == 0 && !gocs.isEmpty()) {
                    items.add(orderItem(q, go, gocs.get(0), gocs));
                }
                continue;
            }
            for (JSONObject c : gocs) {
                int st = c.getIntValue("goc_status");
                if (st == type || (type == 4 && st == 5)) {
                    items.add(orderItem(q, go, c, array(c)));
                }
            }
        }
        JSONObject res = page(q, items);
        res.put("orderList", res.get("list"));
        return res;
    }

    private static JSONObject orderItem(Req q, JSONObject go, JSONObject first, List<?> children) {
        JSONObject x = copy(first);
        x.putAll(go);
        JSONObject tg = go.getIntValue("go_is_tg") == 1 ? groupArr(q, first) : o("goc_tg_sum", 0, "tg_endtime", "", "goc_tg_join_sum", 0);
        x.put("go_tg_sum", tg.get("goc_tg_sum"));
        x.put("go_tg_endtime", tg.get("tg_endtime"));
        x.put("go_qg_endtime", "");
        x.put("go_tg_join_sum", tg.get("goc_tg_join_sum"));
        x.put("goods_order_childList", children);
        x.put("order_type", go.getIntValue("go_status") == 0 ? 0 : first.getIntValue("goc_status"));
        x.put("gos_is_delivery", first.getIntValue("goc_status") >= 2 ? 1 : 0);
        x.put("do_is_pj", first.getIntValue("goc_is_pj"));
        x.put("d_id", first.get("goc_id"));
        return x;
    }

    static Object goodsOrderInfo(Req q) {
        JSONObject go;
        JSONObject c = null;
        if (q.has("goc_id") || q.has("gos_id")) {
            c = myGoc(q, q.has("goc_id") ? q.str("goc_id") : q.str("gos_id"));
            go = q.s.one("gorders", "go_id", c.get("go_id"));
        } else {
            go = q.s.get("gorders", "go_id", q.need("go_id"), "user_id", q.user().get("user_id"));
        }
        List<JSONObject> gocs = map(q.s.where("gocs", "go_id", go.get("go_id")), x -> gocOut(q, x));
        JSONObject a = q.s.one("addresses", "ua_id", go.get("ua_id"));
        JSONObject info = copy(go);
        if (a != null) {
            info.putAll(a);
        }
        JSONObject first = c != null ? gocOut(q, c) : gocs.get(0);
        info.put("goods_order_childList", gocs);
        info.put("goods_order_shopList", map(gocs, x -> with(copy(x), "goods_order_childList", array(x))));
        info.put("shop_logo", first.get("shop_logo"));
        info.put("shop_name", first.get("shop_name"));
        info.put("s_id", first.get("os_id"));
        info.put("gos_status", first.get("goc_status"));
        info.put("gos_is_delivery", first.getIntValue("goc_status") >= 2 ? 1 : 0);
        info.put("do_is_pj", first.get("goc_is_pj"));
        for (JSONObject x : info.getJSONArray("goods_order_shopList").toJavaList(JSONObject.class)) {
            x.putAll(o("gos_is_delivery", x.getIntValue("goc_status") >= 2 ? 1 : 0, "gos_delivery_fee", x.get("goc_postage"), "gos_is_invoice", 0, "gos_remark", ""));
        }
        info.putAll(o("gos_delivery_fee", first.get("goc_postage"), "gos_is_invoice", 0, "gos_remark", ""));
        JSONObject one = copy(first);
        if (a != null) {
            one.putAll(a);
        }
        List<JSONObject> track = q.s.where("logistics", "goc_id", first.get("goc_id"));
        one.put("context", track.isEmpty() ? "" : track.get(track.size() - 1).get("context"));
        one.put("kuaidi_time", track.isEmpty() ? "" : track.get(track.size() - 1).get("time"));
        one.put("goc_status_name", statusName(first.getIntValue("goc_status")));
        return o("order_info", info, "orderInfo", one);
    }

    static String statusName(int st) {
        String[] names = {"待付款", "待发货", "待收货", "已完成", "退货中", "已退货"};
        return st >= 0 && st < names.length ? names[st] : "已取消";
    }

    static Object cancelGoodsOrder(Req q) {
        JSONObject go = q.s.get("gorders", "go_id", q.need("go_id"), "user_id", q.user().get("user_id"));
        if (go.getIntValue("go_status") != 0) {
            throw new Fail("订单已支付，不能取消");
        }
        go.put("go_status", -1);
        for (JSONObject c : q.s.where("gocs", "go_id", go.get("go_id"))) {
            c.put("goc_status", -1);
            JSONObject g = q.s.one("goods", "g_id", c.get("g_id"));
            JSONObject sv = styleValue(g, c.getString("sv_id"));
            sv.put("gs_inventory", sv.getIntValue("gs_inventory") + c.getIntValue("goc_sum"));
            // the line's instalment plan goes, its credit back
            for (JSONObject rp : q.s.where("repays", "goc_id", c.get("goc_id"), "gor_status", 0)) {
                creditLine(q.user(), money(rp.get("gor_fenqi_price")));
            }
            q.s.del("repays", "goc_id", c.get("goc_id"));
        }
        JSONObject po = q.s.one("payorders", "orderno", go.get("orderno"));
        if (po != null) {
            po.put("status", -1);
        }
        return msg(q, "订单已取消");
    }

    static JSONObject groupArr(Req q, JSONObject c) {
        JSONObject g = q.s.one("goods", "g_id", c.get("g_id"));
        // who joined: the buyers of the goods' paid group orders, each once
        Map<Object, JSONObject> users = new LinkedHashMap<>();
        for (JSONObject x : q.s.where("gocs", "g_id", g.get("g_id"))) {
            JSONObject go = q.s.one("gorders", "go_id", x.get("go_id"));
            JSONObject u = q.s.one("users", "user_id", go.get("user_id"));
            if (u != null && go.getIntValue("go_status") == 1 && go.getIntValue("go_is_tg") == 1) {
                users.putIfAbsent(u.get("user_id"), o("nick", u.get("nick"), "pic", u.get("pic")));
            }
        }
        return o("g_id", g.get("g_id"), "goods_logo", g.get("goods_logo"), "goods_price", g.get("goods_price"), "tg_price", String.valueOf(g.get("tg_price")),
                "tg_endtime", g.get("tg_endtime"), "goc_tg_sum", g.get("tg_sum"), "goc_tg_join_sum", users.size(), "favourable_is_end", "0",
                "userList", new ArrayList<>(users.values()));
    }

    static Object createFavourableOrder(Req q) {
        JSONObject info = JSON.parseObject(q.need("order_info"));
        JSONObject sh = q.s.get("shops", "s_id", info.get("s_id"));
        // the app sends the amount to pay: the bill less each coupon's face value (scoupon_price) plus what it costs
        BigDecimal total = money(info.get("user_consume_amout"));
        JSONArray list = info.getJSONArray("scouponList");
        for (Object o : list == null ? new JSONArray() : list) {
            q.s.get("scoupons", "scoupon_id", ((JSONObject) o).get("scoupon_id"), "s_id", sh.get("s_id"));
        }
        if (total.signum() <= 0) {
            throw new Fail("请输入消费金额");
        }
        JSONObject po = payorder(q, "favourable", sh.getString("name") + "买单", total.toPlainString(), "s_pay", sh.get("s_id"));
        po.put("items", list);
        q.s.add("scos", "sco_id", o("orderno", po.get("orderno"), "user_id", q.user().get("user_id"), "s_id", sh.get("s_id"),
                "sco_amout", po.get("money"), "sco_paytime", "", "status", 0));
        q.msg = "下单成功";
        return o("lastarr", o("orderno", po.get("orderno"), "sco_amout", po.get("money"), "balance", q.user().get("balance")));
    }

    // ================= payment

    static JSONObject payorder(Req q, String kind, String title, String amount, String key, Object value) {
        BigDecimal m = money(amount);
        // a line paid on delivery may owe nothing at receipt (an instalment line without postage): its pay order is 0.00
        if (m.signum() < 0 || m.signum() == 0 && !"daofu".equals(kind)) {
            throw new Fail("金额不正确");
        }
        JSONObject po = o("orderno", q.s.orderno(), "kind", kind, "user_id", q.user == null ? 0 : q.user.get("user_id"),
                "s_id", q.user == null && q.shop != null ? q.shop.get("s_id") : 0, "title", title, "money", m.toPlainString(), "status", 0, key, value);
        q.s.rows("payorders").add(po);
        return po;
    }

    static JSONObject myPayorder(Req q) {
        JSONObject po = q.s.get("payorders", "orderno", q.need("orderno"));
        boolean mine = q.user != null ? eq(po.get("user_id"), q.user.get("user_id")) : q.shop != null && eq(po.get("s_id"), q.shop.get("s_id"));
        if (!mine) {
            throw new Fail("订单不存在");
        }
        if (po.getIntValue("status") == 1) {
            throw new Fail("订单已支付");
        }
        if (po.getIntValue("status") < 0) {
            throw new Fail("订单已取消");
        }
        return po;
    }

    static Object payPage(Req q) {
        JSONObject po = myPayorder(q);
        return o("orderno", po.get("orderno"), "money", po.get("money"), "title", po.get("title"), "balance", q.me().get("balance"),
                "paylist", q.s.db.getJSONObject("misc").get("paylist"));
    }

    /** pays a payment order from the balance: checks the pay password, moves the money, settles the order */
    static Object pay(Req q) {
        JSONObject po = myPayorder(q);
        String type = "";
        for (String k : q.p.keySet()) {
            if (k.endsWith("pay_type") && !q.str(k).isEmpty()) {
                type = q.str(k);
            }
        }
        if (!"1".equals(type)) {
            throw new Fail("订单未支付");
        }
        if ("recharge".equals(po.getString("kind"))) {
            throw new Fail("充值不能使用余额支付");
        }
        JSONObject payer = q.me();
        String pwd = q.str("pay_pwd").isEmpty() ? q.str("user_pay_pwd") : q.str("pay_pwd");
        if (payer.getString("pay_pwd").isEmpty()) {
            throw new Fail("请先设置支付密码");
        }
        if (!payer.getString("pay_pwd").equals(pwd)) {
            throw new Fail("支付密码错误");
        }
        BigDecimal m = money(po.get("money"));
        if (money(payer.get("balance")).compareTo(m) < 0) {
            throw new Fail("余额不足");
        }
        if (m.signum() > 0) {
            credit(q.s, payer, m.negate(), "支付-" + po.getString("title"));
        }
        po.put("status", 1);
        po.put("paytime", Store.now());
        settle(q, po);
        q.msg = "支付成功";
        return o("orderno", po.get("orderno"));
    }

    static void settle(Req q, JSONObject po) {
        Object no = po.get("orderno");
        switch (po.getString("kind")) {
            case "service":
                q.s.get("sorders", "orderno", no).put("status", 2);
                break;
            case "demand":
                q.s.get("demands", "orderno", no).put("status", 2);
                break;
            case "goods":
                JSONObject go = q.s.get("gorders", "orderno", no);
                go.put("go_status", 1);
                for (JSONObject c : q.s.where("gocs", "go_id", go.get("go_id"), "goc_status", 0)) {
                    c.put("goc_status", 1);
                }
                break;
            case "coupon":
                JSONObject c = q.s.get("coupons", "coupon_id", po.get("coupon_id"));
                int num = po.getIntValue("num");
                c.put("coupon_s_sum", c.getIntValue("coupon_s_sum") - num);
                for (int i = 0; i < num; i++) {
                    JSONObject uc = q.s.add("ucoupons", "user_coupon_id", o("coupon_id", c.get("coupon_id"), "user_id", po.get("user_id"),
                            "s_id", c.get("s_id"), "ss_id", c.get("ss_id"), "user_coupon_money", c.get("coupon_money"), "user_coupon_price", c.get("coupon_price"),
                            "user_coupon_status", 0, "user_coupon_is_pj", 0, "orderno", no, "addtime", Store.now()));
                    uc.put("user_coupon_code", "C" + (10000000 + uc.getIntValue("user_coupon_id")));
                }
                break;
            case "daofu":
                // paid on delivery: the payment stands for the receipt (the app shows the cashier instead of 确认收货)
                JSONObject dc = q.s.get("gocs", "goc_id", po.get("goc_id"));
                dc.put("god_status", 1);
                dc.put("goc_status", 3);
                break;
            case "favourable":
                JSONObject sco = q.s.get("scos", "orderno", no);
                sco.put("status", 1);
                sco.put("sco_paytime", Store.now());
                JSONArray items = po.getJSONArray("items");
                for (Object o : items == null ? new JSONArray() : items) {
                    JSONObject it = (JSONObject) o;
                    int n = it.getIntValue("scoc_fenqi_sum");
                    if (it.getIntValue("scoc_is_fenqi") == 1 && n > 0) {
                        JSONObject scoc = q.s.add("scocs", "scoc_id", o("user_id", po.get("user_id"), "s_id", sco.get("s_id"), "scoupon_id", it.get("scoupon_id"),
                                "orderno", no, "scoc_amout", po.get("money"), "scoc_addtime", Store.now(), "scoc_is_zero", 0, "scoc_fenqi_sum", n,
                                "scoc_fenqi_price", it.getDoubleValue("scoc_fenqi_price"), "goc_is_clear", 0));
                        for (int i = 1; i <= n; i++) {
                            q.s.add("scors", "scor_id", o("scoc_id", scoc.get("scoc_id"), "user_id", po.get("user_id"), "scor_fenqi_bh", i,
                                    "scor_fenqi_sum", n, "scor_fenqi_price", it.getDoubleValue("scoc_fenqi_price"), "scor_limit_repaytime", "第" + i + "个月",
                                    "scor_status", 0));
                        }
                        creditLine(q.user(), money(it.get("scoc_fenqi_price")).multiply(new BigDecimal(n)).negate());
                    }
                }
                break;
            case "repay":
                for (String id : po.getString("ids").split(",")) {
                    JSONObject rp = q.s.get("repays", "gor_id", id.trim());
                    rp.put("gor_status", 1);
                    creditLine(q.user(), money(rp.get("gor_fenqi_price")));
                }
                break;
            case "crepay":
                for (String id : po.getString("ids").split(",")) {
                    JSONObject rp = q.s.get("scors", "scor_id", id.trim());
                    rp.put("scor_status", 1);
                    creditLine(q.user(), money(rp.get("scor_fenqi_price")));
                    if (q.s.where("scors", "scoc_id", rp.get("scoc_id"), "scor_status", 0).isEmpty()) {
                        q.s.get("scocs", "scoc_id", rp.get("scoc_id")).put("goc_is_clear", 1);
                    }
                }
                break;
            case "tuiguang":
                q.s.get("dongtai", "sd_id", po.get("sd_id")).put("is_tg", 1);
                break;
            case "red":
                // a packet for a service shows that service (style 1) and its pictures; else the sender's shop (style 0)
                JSONObject sh = q.shop != null ? q.shop : q.s.one("shops", "s_id", q.user().get("s_id"));
                JSONObject sv = q.s.one("services", "ss_id", po.get("ss_id"));
                int count = Math.max(1, po.getIntValue("num"));
                JSONArray picarr = pics(po.getString("cover"));
                if (picarr.isEmpty() && sv != null && sv.getJSONArray("picarr") != null) {
                    picarr.addAll(sv.getJSONArray("picarr"));
                }
                if (picarr.isEmpty()) {
                    picarr.add(sh == null ? q.me().get("pic") : sh.get("logo"));
                }
                q.s.add("reds", "red_id", o("s_id", sh == null ? 0 : sh.get("s_id"), "ss_id", sv == null ? 0 : sv.get("ss_id"), "type_id", po.get("type_id"),
                        "name", sh == null ? q.me().get("nick") : sh.get("name"), "pic", sh == null ? q.me().get("pic") : sh.get("logo"), "money", po.get("money"),
                        "num", count, "left", count, "style", sv == null && sh != null ? 0 : 1, "o_id", sh == null ? 0 : sh.get("s_id"),
                        "content", sv == null ? po.getString("source") : sv.get("title"), "picarr", picarr, "addtime", Store.now()));
                break;
            default:
                break;
        }
    }

    /** adds (or with a negative amount takes) money to a user's or shop's balance and records the trade */
    static void credit(Store s, JSONObject who, BigDecimal amount, String notice) {
        BigDecimal after = money(who.get("balance")).add(amount);
        who.put("balance", after);
        boolean shop = !who.containsKey("user_pwd");
        s.add("trades", "tr_id", o("user_id", shop ? 0 : who.get("user_id"), "s_id", shop ? who.get("s_id") : 0,
                "money", (amount.signum() >= 0 ? "+" : "") + amount.toPlainString(), "balance", after.toPlainString(), "notice", notice,
                "addtime", Store.now(), "status", amount.signum() >= 0 ? 1 : 2));
    }

    /** a goods order line's amount: its price × its count */
    static BigDecimal lineAmount(JSONObject c) {
        return money(c.get("goc_price")).multiply(new BigDecimal(c.getIntValue("goc_sum")));
    }

    /** one period of an instalment plan of this amount over n periods, rounded up to the cent */
    static BigDecimal period(BigDecimal amount, int n) {
        return amount.divide(new BigDecimal(n), 2, java.math.RoundingMode.UP);
    }

    /** moves a user's credit line left (user_credit_sy): down by what an instalment plan owes, up as its periods are repaid */
    static void creditLine(JSONObject u, BigDecimal change) {
        u.put("user_credit_sy", money(u.get("user_credit_sy")).add(change).toPlainString());
    }

    static void refund(Req q, JSONObject order) {
        JSONObject po = q.s.one("payorders", "orderno", order.get("orderno"));
        if (po != null && po.getIntValue("status") == 1) {
            credit(q.s, q.user(), money(po.get("money")), "退款-" + po.getString("title"));
            po.put("status", -1);
        }
    }

    // ================= service orders and demands

    static JSONObject newServiceOrder(Req q) {
        JSONObject v = q.s.get("services", "ss_id", q.need("ss_id"));
        if (v.getIntValue("status") != 1) {
            throw new Fail("该服务已下架");
        }
        BigDecimal price = money(v.get("price"));
        int num = Math.max(1, q.num("num", 1));
        if (q.has("ssq_id")) {
            JSONObject x = q.s.get("snaps", "ssq_id", q.str("ssq_id"), "ss_id", v.get("ss_id"));
            // s_sum: the places left; sum: the places booked (a booking takes its num)
            if (x.getIntValue("s_sum") < num) {
                throw new Fail("已抢光");
            }
            placesBack(x, -num);
            price = money(x.get("q_price"));
        }
        String orderno = q.s.orderno();
        BigDecimal total = price.multiply(new BigDecimal(num));
        JSONObject x = q.s.add("sorders", "so_id", o("orderno", orderno, "user_id", q.user().get("user_id"), "s_id", v.get("s_id"), "ss_id", v.get("ss_id"),
                "ssq_id", q.num("ssq_id", 0), "num", num, "price", price.toPlainString(), "money", total.toPlainString(), "style", q.num("style", 1),
                "contact", q.need("contact"), "mobile", q.need("mobile"), "address", q.str("address"), "detail", q.str("request"),
                "starttime", q.str("starttime"), "endtime", q.str("endtime"), "addtime", Store.now(), "status", 1));
        q.s.rows("payorders").add(o("orderno", orderno, "kind", "service", "user_id", q.user().get("user_id"), "s_id", 0, "title", v.get("title"),
                "money", total.toPlainString(), "status", 0));
        return x;
    }

    /** gives places back to a snap-up offer (s_sum left, sum booked), as a booking cancelled or deleted unused does; a booking takes them */
    static void placesBack(JSONObject snap, int places) {
        if (snap != null) {
            snap.put("s_sum", snap.getIntValue("s_sum") + places);
            snap.put("sum", snap.getIntValue("sum") - places);
        }
    }

    static Object confirmAct(Req q) {
        q.need("address");
        JSONObject x = newServiceOrder(q);
        if (!q.str("address").isEmpty() && q.s.one("saddrs", "user_id", q.user().get("user_id"), "address", q.str("address")) == null) {
            q.s.add("saddrs", "address_id", o("user_id", q.user().get("user_id"), "contact", q.str("contact"), "mobile", q.str("mobile"), "address", q.str("address")));
        }
        q.msg = "下单成功";
        return o("orderno", x.get("orderno"));
    }

    static Object sentUserService(Req q) {
        JSONObject rec = pick(q.p, "type", "type_id", "title", "detail", "contact", "mobile", "region_id", "address", "starttime", "endtime", "price");
        for (String k : new String[]{"type_id", "title", "mobile", "price"}) {
            q.need(k);
        }
        BigDecimal m = money(q.str("price"));
        if (m.signum() <= 0) {
            throw new Fail("金额不正确");
        }
        rec.put("price", m.toPlainString());
        rec.put("money", m.toPlainString());
        JSONObject d;
        if (q.has("us_id")) {
            d = q.s.get("demands", "us_id", q.str("us_id"), "user_id", q.user().get("user_id"));
            if (d.getIntValue("status") != 1) {
                throw new Fail("需求已支付，不能修改");
            }
            d.putAll(rec);
            q.s.get("payorders", "orderno", d.get("orderno")).put("money", m.toPlainString());
        } else {
            rec.put("orderno", q.s.orderno());
            rec.put("user_id", q.user().get("user_id"));
            rec.put("pic", q.user().get("pic"));
            rec.put("distance", 0.5);
            rec.put("addtime", Store.now());
            rec.put("status", 1);
            rec.put("s_id", 0);
            rec.put("employers", 0);
            d = q.s.add("demands", "us_id", rec);
            q.s.rows("payorders").add(o("orderno", d.get("orderno"), "kind", "demand", "user_id", q.user().get("user_id"), "s_id", 0,
                    "title", d.get("title"), "money", m.toPlainString(), "status", 0));
        }
        q.msg = "发布成功";
        return o("orderno", d.get("orderno"));
    }

    static JSONObject userOrder(Req q) {
        if (q.has("so_id")) {
            return q.s.get("sorders", "so_id", q.str("so_id"), "user_id", q.user().get("user_id"));
        }
        return q.s.get("demands", "us_id", q.need("uo_id"), "user_id", q.user().get("user_id"));
    }

    static Object orderList(Req q, String key, Object id) {
        boolean demands = q.num("type", 0) == 1;
        List<JSONObject> l = filter(q, q.s.where(demands ? "demands" : "sorders", key, id), "status");
        return page(q, newest(map(l, x -> demands ? demandOut(q, x) : sorderOut(q, x))), "orderlist");
    }

    static Object orderDetail(Req q) {
        String key = q.user != null ? "user_id" : "s_id";
        Object id = q.me().get(key);
        if (q.has("so_id")) {
            return sorderOut(q, q.s.get("sorders", "so_id", q.str("so_id"), key, id));
        }
        return demandOut(q, q.s.get("demands", "us_id", q.need("uo_id"), key, id));
    }

    // ================= wallet

    static Object bank(Req q) {
        JSONObject b = q.user != null ? q.s.one("ubanks", "user_id", q.user.get("user_id")) : q.s.one("ubanks", "s_id", q.shop().get("s_id"));
        if (b == null) {
            return o();
        }
        JSONObject c = copy(b);
        JSONObject bank = q.s.one("banks", "bank_id", b.get("bank_id"));
        c.put("pic", bank == null ? "" : bank.get("pic"));
        c.put("s_name", q.shop != null ? q.shop.get("name") : q.me().get("nick"));
        return c;
    }

    static Object changeBank(Req q) {
        JSONObject bank = q.s.get("banks", "bank_id", q.need("bank_id"));
        for (String k : new String[]{"bankcard", "real_name"}) {
            q.need(k);
        }
        // bankname: the card's region, as the app labels and sends it; bank_name: the bank that bank_id names
        JSONObject rec = pick(q.p, "bank_id", "region_id", "bankcard", "real_name", "bankzone", "bankname", "tel");
        rec.put("bank_name", bank.get("name"));
        JSONObject b = q.user != null ? q.s.one("ubanks", "user_id", q.user.get("user_id")) : q.s.one("ubanks", "s_id", q.shop().get("s_id"));
        if (b != null) {
            b.putAll(rec);
        } else {
            rec.put("user_id", q.user != null ? q.user.get("user_id") : 0);
            rec.put("s_id", q.user == null ? q.shop().get("s_id") : 0);
            b = q.s.add("ubanks", "ub_id", rec);
            b.put("sb_id", q.user == null ? b.get("ub_id") : 0);
        }
        if (q.user != null) {
            q.user.put("is_bank", 1);
        }
        return msg(q, "银行卡绑定成功");
    }

    static Object withdraw(Req q) {
        JSONObject me = q.me();
        JSONObject b = q.user != null ? q.s.one("ubanks", "user_id", q.user.get("user_id"), "ub_id", q.need("ub_id"))
                : q.s.one("ubanks", "s_id", q.shop.get("s_id"), "sb_id", q.need("sb_id"));
        if (b == null) {
            throw new Fail("请先绑定银行卡");
        }
        BigDecimal m = money(q.need("money"));
        if (m.signum() <= 0) {
            throw new Fail("请输入提现金额");
        }
        if (me.getString("pay_pwd").isEmpty()) {
            throw new Fail("请先设置支付密码");
        }
        if (!me.getString("pay_pwd").equals(q.str("pay_pwd"))) {
            throw new Fail("支付密码错误");
        }
        if (money(me.get("balance")).compareTo(m) < 0) {
            throw new Fail("余额不足");
        }
        credit(q.s, me, m.negate(), "提现到" + b.getString("bank_name"));
        return msg(q, "提现申请已提交");
    }

    static Object rechargeOrder(Req q) {
        JSONObject po = payorder(q, "recharge", "余额充值", q.need("money"), "recharge", 1);
        q.msg = "订单已生成";
        return o("orderno", po.get("orderno"));
    }

    static List<JSONObject> trades(Req q, String key, Object id) {
        // the app asks status 1 for all, 2 for spending, 3 for income; a record's status is 1 income, 2 spending
        int st = q.num("status", 1);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject t : q.s.where("trades", key, id)) {
            if (st == 1 || t.getIntValue("status") == (st == 3 ? 1 : 2)) {
                l.add(t);
            }
        }
        return newest(l);
    }

    // ================= misc

    static Object platformRed(Req q) {
        JSONObject pred = q.s.get("preds", "pred_id", q.need("pred_id"));
        if (q.s.one("predlogs", "pred_id", pred.get("pred_id"), "user_id", q.user().get("user_id")) != null) {
            throw new Fail("您已经抢过这个红包了");
        }
        BigDecimal m = new BigDecimal(50 + (int) (Math.random() * 950)).movePointLeft(2);
        JSONObject mine = q.s.add("predlogs", "pro_id", o("pred_id", pred.get("pred_id"), "user_id", q.user().get("user_id"), "user_name", q.user().get("nick"),
                "pic", q.user().get("pic"), "money", m.toPlainString(), "addtime", Store.now(), "is_best", 0, "is_worst", 0, "is_end", 0));
        credit(q.s, q.user(), m, "平台红包");
        q.msg = "恭喜您抢到红包";
        return o("predarr", o("get_money", mine.getDoubleValue("money"), "is_choujiang", pred.getIntValue("is_choujiang"), "is_end", pred.getIntValue("pred_status") == 1 ? 0 : 1),
                "list", newest(q.s.where("predlogs", "pred_id", pred.get("pred_id"))));
    }

    static List<JSONObject> convs(Req q, String ctype, String kw) {
        Store s = q.s;
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : search(inRegion(q, s.rows("convs")), kw, "name", "address", "tel")) {
            Object t = c.get("ctype_id");
            boolean in = ctype.isEmpty() || "0".equals(ctype);
            for (int i = 0; i < 5 && t != null && !in; i++) {
                in = eq(t, ctype);
                JSONObject row = s.one("convtypes", "ctype_id", t);
                t = row == null ? null : row.get("pid");
            }
            if (in) {
                l.add(c);
            }
        }
        return l;
    }

    /** base64 pictures in imagestr ([{"pic":…}] or one string), or the files of a multipart form, kept and answered as URLs */
    static Object uploadImages(Req q) {
        List<String> urls = new ArrayList<>();
        for (Object v : q.p.values()) {
            if (String.valueOf(v).startsWith(q.url("/upload/"))) {
                urls.add(String.valueOf(v));
            }
        }
        if (urls.isEmpty()) {
            String raw = q.need("imagestr");
            List<String> data = new ArrayList<>();
            if (raw.startsWith("[")) {
                for (Object o : JSON.parseArray(raw)) {
                    data.add(o instanceof JSONObject ? ((JSONObject) o).getString("pic") : String.valueOf(o));
                }
            } else {
                data.add(raw);
            }
            for (String b64 : data) {
                urls.add(q.url("/upload/" + q.s.keep(base64(b64))));
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (String url : urls) {
            list.add(o("url", url, "pic_path", url, "videourl", ""));
        }
        q.msg = "上传成功";
        return o("list", list, "url", urls.get(0), "pic", String.join(",", urls));
    }

    static byte[] base64(String s) {
        try {
            return java.util.Base64.getMimeDecoder().decode(s.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            throw new Fail("文件格式不正确");
        }
    }

    // ================= small helpers

    static Object msg(Req q, String text) {
        q.msg = text;
        return null;
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            j.put((String) kv[i], kv[i + 1]);
        }
        return j;
    }

    static JSONArray array(Object... items) {
        JSONArray a = new JSONArray();
        a.addAll(Arrays.asList(items));
        return a;
    }

    static JSONObject with(JSONObject j, String k, Object v) {
        j.put(k, v);
        return j;
    }

    static JSONObject merge(JSONObject a, JSONObject b) {
        JSONObject c = copy(a);
        c.putAll(b);
        return c;
    }

    static JSONObject pick(JSONObject p, String... keys) {
        JSONObject c = new JSONObject(true);
        for (String k : keys) {
            if (p.get(k) != null) {
                c.put(k, p.get(k));
            }
        }
        return c;
    }

    static JSONArray pics(String s) {
        JSONArray a = new JSONArray();
        if (s == null || s.trim().isEmpty()) {
            return a;
        }
        if (s.trim().startsWith("[")) {
            for (Object o : JSON.parseArray(s)) {
                a.add(o instanceof JSONObject ? ((JSONObject) o).getOrDefault("url", ((JSONObject) o).get("pic")) : o);
            }
            return a;
        }
        for (String x : s.split(",")) {
            if (!x.trim().isEmpty()) {
                a.add(x.trim());
            }
        }
        return a;
    }

    static <T> List<JSONObject> map(List<T> l, Function<T, JSONObject> f) {
        List<JSONObject> out = new ArrayList<>();
        for (T x : l) {
            JSONObject y = f.apply(x);
            if (y != null) {
                out.add(y);
            }
        }
        return out;
    }

    /** the rows whose fields equal each of these keys that the request sends (empty and 0 mean not sent) */
    static List<JSONObject> filter(Req q, List<?> rows, String... keys) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : rows) {
            JSONObject r = (JSONObject) o;
            boolean ok = true;
            for (String k : keys) {
                ok &= !q.has(k) || eq(r.get(k), q.str(k));
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    /**
     * the rows of the district the request names in region_id (all rows when it names none, or when it names a
     * shop in s_id or os_id: a list of one shop is that shop's, whatever district is chosen). A row's district
     * is its own region_id, else its shop's (s_id) or online shop's (os_id); rows of no place belong to every district.
     */
    static List<JSONObject> inRegion(Req q, List<?> rows) {
        List<JSONObject> out = new ArrayList<>();
        boolean any = !q.has("region_id") || q.has("s_id") || q.has("os_id");
        for (Object o : rows) {
            JSONObject r = (JSONObject) o;
            JSONObject at = r.containsKey("region_id") ? r : r.containsKey("s_id") ? q.s.one("shops", "s_id", r.get("s_id"))
                    : q.s.one("oshops", "os_id", r.get("os_id"));
            if (any || at == null || eq(at.get("region_id"), q.str("region_id"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** metres from the position the request sends (longitude, latitude) to the record's own, on the globe; 0 without both */
    static int metres(Req q, JSONObject r) {
        if (!q.has("longitude") || !q.has("latitude") || r.get("longitude") == null) {
            return 0;
        }
        double la1 = Math.toRadians(Double.parseDouble(q.str("latitude"))), la2 = Math.toRadians(r.getDoubleValue("latitude"));
        double dlo = Math.toRadians(r.getDoubleValue("longitude") - Double.parseDouble(q.str("longitude")));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dlo / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /** the same in km, two decimals (the screens that print it as it comes) */
    static BigDecimal km(Req q, JSONObject r) {
        return BigDecimal.valueOf(metres(q, r), 3).setScale(2, java.math.RoundingMode.HALF_UP);
    }

    /** the rows whose type_id is the requested type or lies below it (all rows when none is asked for) */
    static List<JSONObject> ofType(Req q, List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) {
            if (!q.has("type_id") || typeIn(q.s, r.get("type_id"), q.str("type_id"))) {
                out.add(r);
            }
        }
        return out;
    }

    static List<JSONObject> search(List<?> rows, String kw, String... fields) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : rows) {
            JSONObject r = (JSONObject) o;
            boolean ok = kw == null || kw.trim().isEmpty();
            for (String f : fields) {
                ok |= r.getString(f) != null && r.getString(f).contains(kw.trim());
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    /** sort_type 1: as stored; 2: best-selling first; goods: 3 cheapest first, 4 dearest first, 5 best-rated first; shops: 3 best-rated first */
    static List<JSONObject> sort(Req q, List<JSONObject> l, String salesKey) {
        List<JSONObject> out = new ArrayList<>(l);
        int t = q.num("sort_type", 0);
        boolean goods = salesKey.equals("goods_sales");
        if (t == 2) {
            out.sort((a, b) -> b.getIntValue(salesKey) - a.getIntValue(salesKey));
        } else if (goods && (t == 3 || t == 4)) {
            out.sort((a, b) -> (t == 3 ? 1 : -1) * money(a.get("goods_price")).compareTo(money(b.get("goods_price"))));
        } else if (t == 5 || !goods && t == 3) {
            out.sort((a, b) -> Double.compare(rating(q, b, goods), rating(q, a, goods)));
        }
        return out;
    }

    /** a shop's score, or the mean star of a goods' comments (0 without any) */
    static double rating(Req q, JSONObject r, boolean goods) {
        if (!goods) {
            return r.getDoubleValue("os_pingfen");
        }
        return q.s.where("gcomments", "g_id", r.get("g_id")).stream().mapToDouble(c -> c.getDoubleValue("gc_star")).average().orElse(0);
    }

    /** a board article as a web page: the record's title, time, text and pictures (fields named prefix_title...) */
    static String article(JSONObject a, String prefix) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(esc(a.get(prefix + "_title")))
                .append("</title></head><body><h1>").append(esc(a.get(prefix + "_title"))).append("</h1>");
        for (String k : new String[]{"_addtime", "_describe", "_pic"}) {
            if (a.getString(prefix + k) != null && !a.getString(prefix + k).isEmpty()) {
                b.append(k.equals("_pic") ? "<img src=\"" + esc(a.get(prefix + k)) + "\">" : "<p>" + esc(a.get(prefix + k)) + "</p>");
            }
        }
        JSONArray parts = a.getJSONArray("describearr");
        for (int i = 0; parts != null && i < parts.size(); i++) {
            b.append("<p>").append(esc(parts.getJSONObject(i).get("detail"))).append("</p><img src=\"").append(esc(parts.getJSONObject(i).get("pic"))).append("\">");
        }
        return b.append("</body></html>").toString();
    }

    private static String esc(Object v) {
        return String.valueOf(v).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** newest first, by the record's time field (…addtime, time, …paytime); later records first where there is none */
    static <T> List<T> newest(List<T> l) {
        List<T> out = new ArrayList<>(l);
        java.util.Collections.reverse(out);
        out.sort((a, b) -> time(b).compareTo(time(a)));
        return out;
    }

    private static String time(Object r) {
        for (Map.Entry<String, Object> e : ((JSONObject) r).entrySet()) {
            if (e.getKey().endsWith("addtime") || e.getKey().endsWith("paytime") || e.getKey().equals("time")) {
                return String.valueOf(e.getValue());
            }
        }
        return "";
    }

    /** one page of rows under listKey, with is_last beside it */
    static JSONObject page(Req q, List<?> rows, String listKey) {
        int page = Math.max(1, q.num("page", 1));
        int size = Math.max(1, q.num("page_size", 10));
        int from = Math.min(rows.size(), (page - 1) * size);
        int to = Math.min(rows.size(), from + size);
        return o(listKey, new ArrayList<>(rows.subList(from, to)), "is_last", to >= rows.size());
    }

    static JSONObject page(Req q, List<?> rows) {
        return page(q, rows, "list");
    }

    static List<JSONObject> children(Store s, String pid) {
        return children(s, "types", "type_id", pid);
    }

    static List<JSONObject> children(Store s, String coll, String idKey, String pid) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : s.where(coll, "pid", pid)) {
            l.add(copy(r));
        }
        return l;
    }

    /** whether type t is the type `of` or lies below it */
    static boolean typeIn(Store s, Object t, Object of) {
        return below(s, "types", "type_id", t, of);
    }

    static boolean gtIn(Store s, Object t, Object of) {
        return below(s, "gtypes", "gt_id", t, of);
    }

    private static boolean below(Store s, String coll, String idKey, Object t, Object of) {
        for (int i = 0; i < 5 && t != null; i++) {
            if (eq(t, of)) {
                return true;
            }
            JSONObject row = s.one(coll, idKey, t);
            t = row == null ? null : row.get("pid");
        }
        return false;
    }
}
