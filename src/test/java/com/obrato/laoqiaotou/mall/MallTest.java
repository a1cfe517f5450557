/*
 * Robolectric tests drive the local mall screens end to end against the StubServer store: home,
 * search, goods detail, shop pages, the cart, and order confirmation and payment. Each test starts
 * from Drive.home(), moves on by clicks and Drive.next, and waits with Drive.until on conditions,
 * because screens fill only after stub responses are handled. Assertions read visible texts,
 * adapter rows and store records; some tests add store rows first or read them afterwards to check
 * what the app wrote. The static helpers at the end locate views by text, count and read data rows
 * by view type, wait for popups, and are shared with other test classes.
 */
package com.obrato.laoqiaotou.mall;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.activitynew.ConfirmOrderActivity;
import com.obrato.laoqiaotou.activitynew.GoodsDetailActivity;
import com.obrato.laoqiaotou.activitynew.GoodsDetailsAFragment;
import com.obrato.laoqiaotou.activitynew.GoodsDetailsCAFragment;
import com.obrato.laoqiaotou.activitynew.GoodsDetailsCBFragment;
import com.obrato.laoqiaotou.activitynew.GoodsTypeActivity;
import com.obrato.laoqiaotou.activitynew.MainLocalShopActivity;
import com.obrato.laoqiaotou.activitynew.SearchActivity;
import com.obrato.laoqiaotou.activitynew.SearchGoodsActivity;
import com.obrato.laoqiaotou.activitynew.SearchShopActivity;
import com.obrato.laoqiaotou.activitynew.ShopCarActivity;
import com.obrato.laoqiaotou.activitynew.ShopDetailActivity;
import com.obrato.laoqiaotou.activitynew.ShopHomePageActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.chatui.ui.ChatActivity;
import com.obrato.laoqiaotou.mine.PointsMallTest;
import com.obrato.laoqiaotou.order.PayTest;
import com.obrato.laoqiaotou.ui.AllPayActivity;
import com.obrato.laoqiaotou.ui.LoginActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.MyFavorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The local mall from the home page's entry. */
public class MallTest extends AppTest {

    /** the view types of the list adapter's header, load-more and footer rows (binding load-more asks for the next page) */
    private static final int HEADER_ROW = 0x111, LOAD_MORE_ROW = 0x222, FOOTER_ROW = 0x333;

    /** Local-mall home (banner, goods types, activities, recommended goods), then the type tree. */
    @Test
    public void mallHomeShowsBannerTypesActivitiesAndGoodsThenTheTypeTree() {
        MainLocalShopActivity mall = openMall(Drive.home());
        RecyclerView goods = mall.findViewById(R.id.recyclerView);
        RecyclerView types = mall.findViewById(R.id.figt_recyclerview);
        // The lists fill only after the stub responses arrive, so asserting before these waits
        // would see empty adapters.
        waitRows(goods, 3);
        waitRows(types, 3);
        waitRows((RecyclerView) mall.findViewById(R.id.fia_recyclerview), 3);
        assertTrue(Drive.texts(mall.getWindow().getDecorView()).containsAll(Arrays.asList("生鲜水果", "家居日用", "更多分类", "周末亲子手工课")));
        ViewGroup banner = mall.findViewById(R.id.fib_convenientbanner);
        // This relies on the banner widget's child order: index 1 must be a ViewGroup, or the cast
        // throws ClassCastException.
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        // rows() binds every data row through the adapter, so goods that are scrolled off screen
        // are checked too.
        assertTrue(rows(goods).containsAll(Arrays.asList("烟台红富士苹果5斤", "不粘炒锅32cm")));

        Drive.click(types.getChildAt(0));
        GoodsTypeActivity type = Drive.next(mall, GoodsTypeActivity.class);
        final View tree = type.findViewById(R.id.fs_framelayout);
        // The appearance of 柑橘 marks the first category's tree as loaded, so the containsAll check
        // below cannot run against a half-filled tree.
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return Drive.texts(tree).contains("柑橘");
            }
        });
        assertTrue(Drive.texts(tree).containsAll(Arrays.asList("水果", "苹果", "蔬菜", "叶菜")));
        Drive.click(rowShowing(type.findViewById(R.id.fs_recyclerview), "家居日用"));
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                // Requiring 苹果 to be gone proves the second category's tree replaced the first
                // one's rather than being appended to it.
                return Drive.texts(tree).containsAll(Arrays.asList("厨具", "锅具")) && !Drive.texts(tree).contains("苹果");
            }
        });
        Drive.click(rowShowing(type.findViewById(R.id.fs_recyclerview), "生鲜水果"));
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return Drive.texts(tree).contains("苹果");
            }
        });
        // find returns the TextView reading 苹果; its parent holds the tile's image, and the image
        // is what gets clicked.
        Drive.click(((View) find(tree, "苹果").getParent()).findViewById(R.id.ihsf_iv_image));
        SearchGoodsActivity search = Drive.next(type, SearchGoodsActivity.class);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        waitRows(found, 1);
        assertEquals("烟台红富士苹果5斤", rows(found).get(0));
    }

    /** Hot words, a keyword's goods sorted and paged, then a shop search. */
    @Test
    public void searchListsHotWordsThenGoodsSortedAndPagedThenShops() {
        // ten more cabbages, so that the eleven found fill more than one page
        for (int i = 0; i < 10; i++) {
            // The clone copies the stored row g_id 4, so every added goods shares that row's other
            // fields, and the put calls below do not rename the stored row itself.
            JSONObject g = StubServer.store().one("goods", "g_id", 4).clone();
            g.put("g_id", 100 + i);
            g.put("goods_name", "小白菜" + i);
            // For i from 0 to 9 this gives ids 100 to 109, names 小白菜0 to 小白菜9 and prices "10" to
            // "19", so 小白菜9 is the dearest of those added.
            g.put("goods_price", String.valueOf(10 + i));
            StubServer.store().rows("goods").add(g);
        }
        MainLocalShopActivity mall = openMall(Drive.home());
        Drive.click(mall.findViewById(R.id.fh_tv_search));
        SearchActivity search = Drive.next(mall, SearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.fshp_flowlayout_rmss);
        waitRows(hot, 2);
        assertEquals(Arrays.asList("苹果", "炒锅"), rows(hot));
        // Tapping a hot word copies it into the search box; the typed text then replaces it before
        // the search runs.
        Drive.click(find(hot, "炒锅"));
        EditText box = search.findViewById(R.id.fsg_et_search_goods);
        assertEquals("炒锅", box.getText().toString());
        box.setText("白菜");
        Drive.click(search.findViewById(R.id.fshp_tv_ss));
        SearchGoodsActivity goods = Drive.next(search, SearchGoodsActivity.class);
        RecyclerView found = goods.findViewById(R.id.recyclerView);
        // waitRows needs exactly ten data rows, so the first page holds ten of the eleven matches
        // and the eleventh is left for the next page.
        waitRows(found, 10);
        // price: cheapest first; a second tap, dearest first; then the next page at the list's end
        Drive.click(goods.findViewById(R.id.fsg_tv_jg));
        Drive.until(firstRow(found, "有机小白菜500g"));
        // Sorted cheapest first, the dearest match (小白菜9 at 19) falls outside the first ten rows.
        assertFalse(rows(found).contains("小白菜9"));
        Drive.click(goods.findViewById(R.id.fsg_tv_jg));
        Drive.until(firstRow(found, "小白菜9"));
        // The adapter's last position is the load-more row; scrolling there binds it, and waitRows
        // then waits for the eleventh data row.
        found.scrollToPosition(found.getAdapter().getItemCount() - 1);
        waitRows(found, 11);
        // rows() flattens every text of every row, so index 20 counts texts rather than rows; in
        // dearest-first order the cheap 有机小白菜500g sits at the end.
        assertEquals("有机小白菜500g", rows(found).get(20));

        // Clicks go to the mall screen, which is still alive under the search screens; after this
        // popup item is chosen, the same search button opens a shop search.
        Drive.click(mall.findViewById(R.id.iht_tv_change_search_type));
        // Robolectric's ShadowApplication keeps the most recently created popup window, which here
        // is the one the tap just opened.
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Drive.click(menu.getContentView().findViewById(R.id.wmw_tv_contact_him));
        Drive.click(mall.findViewById(R.id.fh_tv_search));
        SearchActivity shopSearch = Drive.next(mall, SearchActivity.class);
        hot = shopSearch.findViewById(R.id.fshp_flowlayout_rmss);
        waitRows(hot, 1);
        Drive.click(find(hot, "鲜果铺"));
        Drive.click(shopSearch.findViewById(R.id.fshp_tv_ss));
        SearchShopActivity shops = Drive.next(shopSearch, SearchShopActivity.class);
        RecyclerView shopList = shops.findViewById(R.id.recyclerView);
        waitRows(shopList, 1);
        assertTrue(rows(shopList).contains("老街鲜果铺"));
        // The keyword selects only the matching shop, so the other seeded shop must not be listed.
        assertFalse(rows(shopList).contains("好家居日用百货"));
    }

    /** Goods detail (pictures, price, comments, collect), a style and count into the cart, buy now, its tabs. */
    @Test
    public void goodsDetailPicksAStyleIntoTheCartAndBuysNow() {
        MainActivity main = Drive.home();
        // Later store checks use user_id 2 for this account.
        Drive.login(main, "13800000002", "123456");
        final GoodsDetailActivity detail = openGoods(main, 1, "烟台红富士苹果5斤");
        // The comment count is the last text to appear, so waiting for it means the detail data
        // has been bound.
        Drive.until(shows(detail, "全部评论 (2)"));
        List<String> shown = Drive.texts(detail.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("烟台红富士苹果5斤", "¥ 39.90", "交易210笔", "老街鲜果铺", "已收藏")));
        // 全部商品: the shop's three goods (the other shop holds two)
        assertEquals("3", text(page(detail, GoodsDetailsAFragment.class), R.id.hgd_tv_qbsp));
        assertTrue(rows((RecyclerView) page(detail, GoodsDetailsAFragment.class).findViewById(R.id.recyclerView)).contains("苹果又脆又甜。"));
        ViewGroup pictures = page(detail, GoodsDetailsAFragment.class).findViewById(R.id.convenientbanner);
        assertEquals(2, ((ViewGroup) pictures.getChildAt(1)).getChildCount());
        // The goods opens as already collected (已收藏); tapping toggles it off, so the label turns
        // to 收藏 and the favors row disappears.
        tap(detail.findViewById(R.id.fgd_tv_sc));
        Drive.until(shows(detail, "收藏"));
        assertNull(StubServer.store().one("favors", "user_id", 2, "style", 3, "o_id", 1));

        // the style popup: the second weight, two of it
        tap(detail.findViewById(R.id.fgd_tv_jrgwc));
        View pop = popup();
        // With the default style and a count of one, the popup total is the list price.
        assertEquals("39.90", text(pop, R.id.lgsp_tv_total_price));
        Drive.click(find(pop, "10斤"));
        tap(pop.findViewById(R.id.item_popmenu_iv_add));
        // Choosing 10斤 and adding one more gives 2 × 69.90 = 139.80; the cart below shows that
        // unit price, ¥ 69.90.
        assertEquals("139.80", text(pop, R.id.lgsp_tv_total_price));
        tap(pop.findViewById(R.id.lgsp_sb_jrgwc));
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                // The popup writes asynchronously, so the test polls the store; sv_id is matched
                // as the string "2", not as a number.
                return StubServer.store().one("carts", "user_id", 2, "g_id", 1, "sv_id", "2", "cart_sum", 2) != null;
            }
        });
        Drive.click(detail.findViewById(R.id.agd_iv_shop_car));
        ShopCarActivity cart = Drive.next(detail, ShopCarActivity.class);
        RecyclerView carts = cart.findViewById(R.id.recyclerView);
        waitRows(carts, 2);
        Drive.until(shows(cart, "¥ 69.90"));

        // The taps go to the detail screen, which stays alive under the cart; buying now with the
        // default style gives ¥39.90.
        tap(detail.findViewById(R.id.fgd_tv_ljgm));
        tap(popup().findViewById(R.id.lgsp_sb_ljgm));
        ConfirmOrderActivity confirm = Drive.next(detail, ConfirmOrderActivity.class);
        assertTrue(Drive.texts(confirm.getWindow().getDecorView()).contains("¥39.90"));

        // the details tab: graphic details, then the packaging text
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The details page builds its web view lazily, so the test waits for it before switching
        // to the packaging text.
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return detail.findViewById(R.id.fgrd_webview) != null;
            }
        });
        Drive.click(detail.findViewById(R.id.am_rb_two));
        Drive.until(shows(detail, "产地：山东烟台；规格：5斤装"));
        // the comments tab: the score, all comments, those with pictures
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(2).select();
        Drive.until(shows(detail, "4.5分"));
        assertTrue(rows((RecyclerView) page(detail, GoodsDetailsCAFragment.class).findViewById(R.id.recyclerView))
                .containsAll(Arrays.asList("苹果又脆又甜。", "包装很好，个头均匀。")));
        Drive.click(detail.findViewById(R.id.asd_rb_screenshots));
        // Picking screenshots shows GoodsDetailsCBFragment; only its list is expected to hold the
        // single comment that has pictures.
        final RecyclerView withPictures = (RecyclerView) page(detail, GoodsDetailsCBFragment.class).findViewById(R.id.recyclerView);
        waitRows(withPictures, 1);
        assertTrue(rows(withPictures).contains("苹果又脆又甜。"));
    }

    /** A recommended shop's home page (its goods, a search in them), its info, chat with it; with 西城区 chosen the
     *  mall recommends no shop of 东城区, yet the buyer's saved one still lists its goods. */
    @Test
    public void mallShopPageListsItsGoodsAndInfoAndOpensChat() {
        MainActivity main = Drive.home();
        MainLocalShopActivity mall = openMall(main);
        ShopHomePageActivity shop = openShopPage(mall);
        RecyclerView goods = shop.findViewById(R.id.recyclerView);
        assertTrue(Drive.texts(shop.getWindow().getDecorView()).containsAll(Arrays.asList("老街鲜果铺", "客服电话： 13900000011")));
        assertTrue(rows(goods).containsAll(Arrays.asList("烟台红富士苹果5斤", "赣南脐橙10斤", "广西砂糖橘5斤")));
        ((EditText) shop.findViewById(R.id.fsg_et_search_goods)).setText("脐橙");
        Drive.click(shop.findViewById(R.id.fshp_tv_ss));
        waitRows(goods, 1);
        assertEquals("赣南脐橙10斤", rows(goods).get(0));

        Drive.click(shop.findViewById(R.id.fsdr_civ_shop));
        ShopDetailActivity info = Drive.next(shop, ShopDetailActivity.class);
        // The shop's info arrives asynchronously; this text appearing means the rest of the info
        // has been bound.
        Drive.until(shows(info, "孙八"));
        assertTrue(Drive.texts(info.getWindow().getDecorView()).containsAll(Arrays.asList("老街鲜果铺", "北京市 东城区",
                "东城区交道口南大街5号", "13900000011", "每日新鲜水果，产地直供。")));
        Drive.click(info.findViewById(R.id.fsdr_tv_kf));
        ChatActivity chat = Drive.next(info, ChatActivity.class);
        // The chat screen is expected to receive the shop's chat id as the userId extra.
        assertEquals("os1", chat.getIntent().getStringExtra("userId"));

        Drive.login(main, "13800000002", "123456");
        // Logging in and then choosing 西城区 comes before the mall is reopened, so the new mall
        // screen loads with that region.
        Drive.region(main, "西城区");
        MainLocalShopActivity west = openMall(main);
        ((TabLayout) west.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Drive.settle();
        // An empty ArrayList equals any empty List, so this asserts that the shop tab lists no
        // data rows at all.
        assertEquals(new ArrayList<String>(), rows((RecyclerView) west.findViewById(R.id.recyclerView)));
        Drive.click(main.findViewById(R.id.am_rb_mine));
        Drive.click(main.findViewById(R.id.fm_tv_spdpsc));
        MyFavorActivity saved = Drive.next(main, MyFavorActivity.class);
        // The saved shop is reached through the favorites screen rather than the mall, which
        // recommends it only in its own district.
        Drive.click(rowShowing(PointsMallTest.tab(saved, 1), "老街鲜果铺"));
        RecyclerView savedGoods = Drive.next(saved, ShopHomePageActivity.class).findViewById(R.id.recyclerView);
        waitRows(savedGoods, 3);
        assertTrue(rows(savedGoods).containsAll(Arrays.asList("烟台红富士苹果5斤", "赣南脐橙10斤", "广西砂糖橘5斤")));
    }

    /** The list/grid toggle of the shop page and of goods search: two per row at the start, and from the first tap one per
     *  row and back; every shown row takes the layout of the mode, and a reload keeps it, until a sort tab resets it. */
    @Test
    public void listGridToggleChangesTheLayoutFromTheFirstTap() {
        MainLocalShopActivity mall = openMall(Drive.home());
        ShopHomePageActivity shop = openShopPage(mall);
        RecyclerView goods = shop.findViewById(R.id.recyclerView);
        // span/type: two per row are the cards (4), one per row the rows (3)
        assertEquals("[1/4]", layout(goods));
        tapThenLayout(shop, R.id.fssg_iv_change_listtype, goods, "[2/3]");
        // Running the search again reloads the list, and the rows keep the mode last chosen.
        tapThenLayout(shop, R.id.fshp_tv_ss, goods, "[2/3]");
        tapThenLayout(shop, R.id.fssg_iv_change_listtype, goods, "[1/4]");
        // A sort tab reloads the list and resets it to two per row.
        tapThenLayout(shop, R.id.fsg_tv_xl, goods, "[1/4]");

        Drive.click(mall.findViewById(R.id.fh_tv_search));
        SearchActivity search = Drive.next(mall, SearchActivity.class);
        ((EditText) search.findViewById(R.id.fsg_et_search_goods)).setText("苹果");
        Drive.click(search.findViewById(R.id.fshp_tv_ss));
        SearchGoodsActivity found = Drive.next(search, SearchGoodsActivity.class);
        RecyclerView list = found.findViewById(R.id.recyclerView);
        waitRows(list, 1);
        // The goods search list uses view type 0 in both modes, so there only the span size
        // changes between [1/0] and [2/0].
        assertEquals("[1/0]", layout(list));
        tapThenLayout(found, R.id.fssg_iv_change_listtype, list, "[2/0]");
        tapThenLayout(found, R.id.fssg_iv_change_listtype, list, "[1/0]");
        tapThenLayout(found, R.id.fsg_tv_xl, list, "[1/0]");
    }

    /** the home page of 老街鲜果铺, recommended on the mall's shop tab, once it lists the shop's three goods */
    static ShopHomePageActivity openShopPage(MainLocalShopActivity mall) {
        // The mall's list first shows the three recommended goods; selecting tab 1 reloads the
        // same RecyclerView with shops.
        RecyclerView recommended = mall.findViewById(R.id.recyclerView);
        waitRows(recommended, 3);
        ((TabLayout) mall.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The click goes to the container with id igc_right_ll_parent that wraps the shop's name,
        // not to the name's TextView.
        Drive.click(shown(recommended, "老街鲜果铺", R.id.igc_right_ll_parent));
        ShopHomePageActivity shop = Drive.next(mall, ShopHomePageActivity.class);
        // The shop page is handed back only once its goods are loaded, so callers can assert on
        // them at once.
        waitRows((RecyclerView) shop.findViewById(R.id.recyclerView), 3);
        return shop;
    }

    /** taps a view of the screen, waits for what it sends, then checks the list's layout */
    static void tapThenLayout(Activity screen, int id, RecyclerView list, String layout) {
        Drive.click(screen.findViewById(id));
        // settle lets the requests the tap started finish before the layout is read.
        Drive.settle();
        assertEquals(layout, layout(list));
    }

    /** the span and view type of each shown data row of a grid, after a layout pass */
    static String layout(RecyclerView list) {
        // Running the main looper performs any pending layout pass, so the children read below
        // reflect the adapter's current mode.
        ShadowLooper.idleMainLooper();
        // The cast throws ClassCastException if the list is not laid out by a GridLayoutManager.
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        // A TreeSet removes duplicates and sorts, so the result does not depend on how many rows
        // are on screen or in what order.
        Set<String> seen = new TreeSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            // Header, load-more and footer rows are skipped, so their span sizes never enter the
            // result.
            if (isRow(row.getItemViewType())) {
                seen.add(grid.getSpanSizeLookup().getSpanSize(row.getAdapterPosition()) + "/" + row.getItemViewType());
            }
        }
        return seen.toString();
    }

    /** The cart by shop, counts, select all, delete; settle, confirm with the address, paid on delivery: the order, and the
     *  pay screen that owes nothing now and places it (待发货). */
    @Test
    public void cartEditsThenSettlesIntoAnOrderAndThePayScreen() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        MainLocalShopActivity mall = openMall(main);
        Drive.click(mall.findViewById(R.id.fh_iv_shop_car));
        final ShopCarActivity cart = Drive.next(mall, ShopCarActivity.class);
        RecyclerView shops = cart.findViewById(R.id.recyclerView);
        waitRows(shops, 2);
        // Index 2 is used rather than 1 because rows() flattens texts, and the first shop's row
        // contributes more than one of them.
        assertEquals(Arrays.asList("老街鲜果铺", "好家居日用百货"), Arrays.asList(rows(shops).get(0), rows(shops).get(2)));
        Drive.until(shows(cart, "不粘炒锅32cm"));
        Drive.click(cart.findViewById(R.id.iscf_cb_all));
        // 208.8 is the apples at 2 × 39.90 = 79.80 plus the pan at 129.0.
        assertEquals("208.8", text(cart.getWindow().getDecorView(), R.id.lscf_tv_total_price));

        // one more apple (sent when the shop's editing is done), and the pan deleted
        Drive.click(rowShowing(shops, "老街鲜果铺").findViewById(R.id.isg_btn_edite));
        Drive.click(shownIn(shops, "老街鲜果铺", R.id.isp_iv_add));
        Drive.click(rowShowing(shops, "老街鲜果铺").findViewById(R.id.isg_btn_edite));
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                // With three apples the total becomes 3 × 39.90 + 129.0 = 248.7.
                return "248.7".equals(text(cart.getWindow().getDecorView(), R.id.lscf_tv_total_price));
            }
        });
        assertEquals(3, StubServer.store().one("carts", "cart_id", 1).getIntValue("cart_sum"));
        Drive.click(rowShowing(shops, "好家居日用百货").findViewById(R.id.isg_btn_edite));
        Drive.click(shownIn(shops, "好家居日用百货", R.id.isp_tv_delete));
        // Once the pan is deleted its shop has no goods left, so one shop row remains.
        waitRows(shops, 1);
        assertNull(StubServer.store().one("carts", "cart_id", 2));

        Drive.click(cart.findViewById(R.id.iscf_cb_all));
        // After the delete, select all is tapped again, and the total becomes the apples alone: 3
        // × 39.90 = 119.7.
        assertEquals("119.7", text(cart.getWindow().getDecorView(), R.id.lscf_tv_total_price));
        Drive.click(cart.findViewById(R.id.al_sb_qjs));
        ConfirmOrderActivity confirm = Drive.next(cart, ConfirmOrderActivity.class);
        assertTrue(Drive.texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList("李四  13800000002",
                "北京市 东城区 安定门东大街28号2单元301", "¥119.70")));
        Drive.click(confirm.findViewById(R.id.tv_pay));
        // The order is placed only after a payment choice is made in the popup that tv_pay opens.
        Drive.click(Drive.popup().getContentView().findViewById(R.id.tx_2));
        Drive.click(confirm.findViewById(R.id.al_sb_qjs));
        AllPayActivity pay = Drive.next(confirm, AllPayActivity.class);
        // The pay screen receives the new order's number as the msg extra, and that number finds
        // the order row in the store.
        final JSONObject order = StubServer.store().one("gorders", "orderno", pay.getIntent().getStringExtra("msg"));
        assertEquals("119.70", order.getString("go_amout"));
        assertEquals(2, order.getIntValue("user_id"));
        // Placing the order is expected to empty the buyer's cart in the store.
        assertTrue(StubServer.store().where("carts", "user_id", 2).isEmpty());
        assertEquals("0", text(pay.getWindow().getDecorView(), R.id.tv_money));
        // Nothing is owed, so paying by balance must leave the balance unchanged.
        PayTest.payByBalance(pay, "222222");
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return order.getIntValue("go_status") == 1;
            }
        });
        assertEquals(1, StubServer.store().one("gocs", "go_id", order.get("go_id")).getIntValue("goc_status"));
        // compareTo is used because BigDecimal.equals also compares scale, so "1000.00" would not
        // equal a balance held as 1000.
        assertEquals(0, new BigDecimal("1000.00").compareTo(PayTest.balance(2)));
    }

    /** A guest is sent to log in; a sold-out style is refused; with no address the order is refused. */
    @Test
    public void goodsDetailRefusesGuestsSoldOutStylesAndOrdersWithoutAddress() {
        final GoodsDetailActivity detail = openGoods(Drive.home(), 3, "不粘炒锅32cm");
        Drive.until(shows(detail, "全部评论 (1)"));
        // The pan's shop holds two goods, unlike the three of the apples' shop.
        assertEquals("2", text(page(detail, GoodsDetailsAFragment.class), R.id.hgd_tv_qbsp));
        tap(detail.findViewById(R.id.fgd_tv_sc));
        // A guest who taps collect is sent to the login screen instead of collecting.
        LoginActivity login = Drive.next(detail, LoginActivity.class);
        ((EditText) login.findViewById(R.id.al_et_account)).setText("13800000003");
        ((EditText) login.findViewById(R.id.al_et_pwd)).setText("123456");
        Drive.click(login.findViewById(R.id.al_tv_login));
        // Login finishes asynchronously; a non-null login model from BaseApplication marks it
        // done.
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return BaseApplication.getLoginModel() != null;
            }
        });

        tap(detail.findViewById(R.id.fgd_tv_jrgwc));
        View pop = popup();
        Drive.click(find(pop, "黑色"));
        Drive.click(find(pop, "无盖"));
        // The black style without a lid has no stock, so its count shows 0 and adding it is
        // refused with a toast.
        assertEquals("0", text(pop, R.id.item_popmenu_tv_number));
        tap(pop.findViewById(R.id.lgsp_sb_jrgwc));
        assertEquals("此商品暂无库存", ShadowToast.getTextOfLatestToast());
        Drive.click(find(pop, "带盖"));
        // Changing style and then reducing still leaves a count of 1, so the count never drops
        // below one.
        tap(pop.findViewById(R.id.item_popmenu_iv_reduce));
        assertEquals("1", text(pop, R.id.item_popmenu_tv_number));
        tap(pop.findViewById(R.id.pl_iv_delete));
        // Closing the popup adds nothing, so user 3 still has no cart rows.
        assertTrue(StubServer.store().where("carts", "user_id", 3).isEmpty());

        // The order count is taken before buying, so the assertion below can show the refused
        // order was never created.
        int orders = StubServer.store().rows("gorders").size();
        tap(detail.findViewById(R.id.fgd_tv_ljgm));
        tap(popup().findViewById(R.id.lgsp_sb_ljgm));
        final ConfirmOrderActivity confirm = Drive.next(detail, ConfirmOrderActivity.class);
        assertTrue(Drive.texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList("添加地址", "¥129.00")));
        Drive.click(confirm.findViewById(R.id.al_sb_qjs));
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return "请选择收货地址".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(orders, StubServer.store().rows("gorders").size());
        // Besides the toast, the refusal starts no activity.
        assertNull(Shadows.shadowOf(confirm).getNextStartedActivity());
    }

    /** Settling nothing is refused; a count never drops below one; the total follows the chosen items. */
    @Test
    public void cartRefusesAnEmptySettlementAndCountsBelowOne() {
        MainActivity main = Drive.home();
        Drive.login(main, "13800000002", "123456");
        MainLocalShopActivity mall = openMall(main);
        Drive.click(mall.findViewById(R.id.fh_iv_shop_car));
        final ShopCarActivity cart = Drive.next(mall, ShopCarActivity.class);
        RecyclerView shops = cart.findViewById(R.id.recyclerView);
        waitRows(shops, 2);
        // Nothing is chosen yet, so settling is refused with a toast and no screen opens.
        Drive.click(cart.findViewById(R.id.al_sb_qjs));
        assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(cart).getNextStartedActivity());

        Drive.click(shownIn(shops, "好家居日用百货", R.id.isp_cb_goods_choose));
        // Choosing only the pan makes the total its single price, 129.0.
        assertEquals("129.0", text(cart.getWindow().getDecorView(), R.id.lscf_tv_total_price));
        Drive.click(rowShowing(shops, "好家居日用百货").findViewById(R.id.isg_btn_edite));
        Drive.click(shownIn(shops, "好家居日用百货", R.id.isp_iv_reduce));
        Drive.click(rowShowing(shops, "好家居日用百货").findViewById(R.id.isg_btn_edite));
        Drive.until(shows(cart, "X1"));
        // Reducing from one is held at one, both on screen (X1) and in the store.
        assertEquals(1, StubServer.store().one("carts", "cart_id", 2).getIntValue("cart_sum"));
        // Choosing one of the two shops leaves select all unchecked.
        assertFalse(((CheckBox) cart.findViewById(R.id.iscf_cb_all)).isChecked());
    }

    /** once shown, the first view with this id in the list row that shows this text */
    public static View shownIn(final RecyclerView list, final String text, final int id) {
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                // rowShowing waits for the text itself; the view may be present yet hidden, as
                // controls in edit mode are before the mode is switched, so isShown is also
                // required.
                View v = rowShowing(list, text).findViewById(id);
                return v != null && v.isShown();
            }
        });
        // The view is looked up again after the wait, because the condition's lookup is not kept.
        return rowShowing(list, text).findViewById(id);
    }

    /** once shown, the list row (a direct child of its RecyclerView) that shows this text */
    public static View rowShowing(final View root, final String text) {
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return find(root, text) != null;
            }
        });
        View v = find(root, text);
        // The climb stops at the direct child of a RecyclerView, so the text must sit inside a
        // RecyclerView row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** the view of the screen's fragment (or a fragment's child) of this type */
    static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        // The fragments are searched breadth first: each fragment's child fragments are added to
        // the list being walked, and the loop reads the list's size on every step, so they are
        // visited later.
        List<Fragment> all = new ArrayList<>(screen.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                // This returns the fragment's view as it is, which can be null if that fragment
                // has no view.
                return all.get(i).getView();
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        // Finding no fragment of the type fails the test with AssertionError, naming the type.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** clicks a fragment's view, past its one-second double-click guard */
    static void tap(View view) {
        try {
            // This is a real wall-clock sleep, so every tap adds 600 ms to the test's running
            // time.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Drive.click(view);
    }

    /** the content of the popup window shown last, once it shows */
    static View popup() {
        final org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                // isShowing is checked because a popup that has been dismissed stays the latest
                // one until another is created.
                return app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing();
            }
        });
        return app.getLatestPopupWindow().getContentView();
    }

    /**
     * Returns the text of the TextView with this id under root; a view that is missing or not a
     * TextView makes this throw.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns a condition that holds once any view in the screen's window shows exactly this text.
     */
    static Drive.Condition shows(final Activity screen, final String text) {
        return new Drive.Condition() {
            @Override
            public boolean met() {
                return Drive.texts(screen.getWindow().getDecorView()).contains(text);
            }
        };
    }

    /** once a list shows this text (scrolled there), the view with this id around it */
    static View shown(final RecyclerView list, final String text, int id) {
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return find(list, text) != null;
            }
        });
        View v = find(list, text);
        // Climbs from the TextView until the view with this id, which must be one of its
        // ancestors.
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** waits until a list shows this many data rows (headers and the load-more row aside) */
    static void waitRows(final RecyclerView list, final int n) {
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                int rows = 0;
                // Counting adapter items rather than child views includes rows off screen, and the
                // count must equal n exactly, so both too few and too many keep waiting.
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    rows += isRow(list.getAdapter().getItemViewType(i)) ? 1 : 0;
                }
                return rows == n;
            }
        });
    }

    /**
     * Returns a condition that holds when the first text of the list's data rows equals this text,
     * which is used to wait out a re-sort.
     */
    static Drive.Condition firstRow(final RecyclerView list, final String text) {
        return new Drive.Condition() {
            @Override
            public boolean met() {
                List<String> shown = rows(list);
                return !shown.isEmpty() && shown.get(0).equals(text);
            }
        };
    }

    /** the texts every data row of a list shows, bound by the list's own adapter */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            if (isRow(type)) {
                // A fresh holder is created and bound for each data row, so texts come from the
                // adapter's data and not from what is on screen; skipping the load-more type means
                // reading rows never requests another page.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, type);
                adapter.bindViewHolder(holder, i);
                out.addAll(Drive.texts(holder.itemView));
            }
        }
        return out;
    }

    /**
     * Every view type other than the three special ones counts as a data row, including type 0.
     */
    static boolean isRow(int type) {
        return type != HEADER_ROW && type != LOAD_MORE_ROW && type != FOOTER_ROW;
    }

    /** the shown text view that reads this text */
    static View find(View root, String text) {
        // A TextView, EditText included, matches even if it is itself hidden; only ViewGroups that
        // are not VISIBLE are skipped. The search is depth first, and the first match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** the home tab's local-mall entry */
    public static MainLocalShopActivity openMall(final MainActivity main) {
        // The homepage tab's content is inflated after the tab is chosen, so the mall entry may be
        // missing until the wait below passes.
        Drive.click(main.findViewById(R.id.am_rb_homepage));
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return main.findViewById(R.id.hh_rl_bdsc) != null;
            }
        });
        Drive.click(main.findViewById(R.id.hh_rl_bdsc));
        return Drive.next(main, MainLocalShopActivity.class);
    }

    /** the mall's recommended goods scrolled to row at, then the page of the goods of this name */
    public static GoodsDetailActivity openGoods(MainActivity main, int at, String name) {
        MainLocalShopActivity mall = openMall(main);
        RecyclerView recommended = mall.findViewById(R.id.recyclerView);
        waitRows(recommended, 3);
        // Scrolling to row at makes that row bound, so shown can find its name and climb to the
        // container with id irg_ll_parent.
        recommended.scrollToPosition(at);
        Drive.click(shown(recommended, name, R.id.irg_ll_parent));
        return Drive.next(mall, GoodsDetailActivity.class);
    }
}
