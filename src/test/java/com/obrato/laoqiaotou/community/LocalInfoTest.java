/*
 * Robolectric tests for local information from the find and home tabs: district-filtered boards of
 * government, company and public notices, local celebrities by tab, home ads, and the convenience
 * directory with search and calling. Boards and celebrities open BulletinboardDetailActivity,
 * whose web view only records the address it loaded; served fetches that address with OkHttp so
 * the test can check the HTML. The directory is reached through entries, which waits for the
 * category count, and search, which opens the search screen for a result whose answer is forwarded
 * by hand.
 */
package com.obrato.laoqiaotou.community;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.activitynew.BulletinboardDetailActivity;
import com.obrato.laoqiaotou.activitynew.CompanyPropagandaActivity;
import com.obrato.laoqiaotou.activitynew.GovernmentPropagandaActivity;
import com.obrato.laoqiaotou.activitynew.PublicNoticePropagandaActivity;
import com.obrato.laoqiaotou.ui.ContactsActivity;
import com.obrato.laoqiaotou.ui.LocalCelebrityActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.NewConvenientActivity2;
import com.obrato.laoqiaotou.ui.NewConvenientDetailActivity;
import com.obrato.laoqiaotou.ui.SearchConvenientActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the find tab: the government, company and public-notice boards and the local
 * celebrities (tabs), each opening its article (BulletinboardDetailActivity), as the home page's ads do; the convenience directory
 * (categories, entries, search, entry detail and its call button).
 */
@Config(qualifiers = "h3000dp")
public class LocalInfoTest extends AppTest {

    /**
     * Each board lists its district's articles and opens the chosen one; the detail's page must be
     * that article's address and hold its title and text.
     */
    @Test
    public void boardsOpenTheirArticles() throws IOException {
        // each district has its own boards: 西城区's, then back in 东城区 its own
        MainActivity main = find(false);
        Drive.region(main, "西城区");
        Drive.click(main.findViewById(R.id.am_rb_find));
        Drive.click(main.findViewById(R.id.ff_ll_zfxcl));
        final RecyclerView west = Drive.next(main, GovernmentPropagandaActivity.class).findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(west).contains("什刹海周边交通管制公告"));
        // The east reminder must not be on the west government board.
        assertFalse(Drive.texts(west).contains("居民医保缴费提醒"));
        Drive.region(main, "东城区");
        Drive.click(main.findViewById(R.id.am_rb_find));
        Drive.click(main.findViewById(R.id.ff_ll_zfxcl));
        article(Drive.next(main, GovernmentPropagandaActivity.class), "居民医保缴费提醒", "关于开展春季爱国卫生运动的通知",
                "/home/Bulletinboard/getGovernmentDetail?gp_id=2", "请于本月底前完成缴费。");
        // The company and notice boards are opened from the main screen again, since the find tab
        // stays shown behind each board.
        Drive.click(main.findViewById(R.id.ff_ll_qyxcl));
        article(Drive.next(main, CompanyPropagandaActivity.class), "安心物业服务公司", "老街文化传媒有限公司",
                "/home/Bulletinboard/getCompanyDetail?cp_id=2", "服务十余个小区");
        Drive.click(main.findViewById(R.id.ff_ll_tzggl));
        article(Drive.next(main, PublicNoticePropagandaActivity.class), "寻物启事", "小区停水通知",
                "/home/Bulletinboard/getPublicNoticeDetail?public_notice_id=2", "在胡同口丢失黑色钱包一个。");
    }

    /**
     * Celebrities are split by tab and open their article; a home ad opens its own article in the
     * same detail screen.
     */
    @Test
    public void localCelebritiesByTabAndHomeAdsOpenTheirArticles() throws IOException {
        MainActivity main = find(false);
        Drive.click(main.findViewById(R.id.ff_ll_bdmrl));
        LocalCelebrityActivity famous = Drive.next(main, LocalCelebrityActivity.class);
        final ViewPager pager = famous.findViewById(R.id.alc_viewpager);
        // The pager must have a child before its texts are read, since it fills its pages after
        // loading.
        Drive.until(() -> pager.getChildCount() > 0 && Drive.texts(pager).contains("老舍先生与老街"));
        assertTrue(Drive.texts(famous.findViewById(R.id.alc_tablayout)).containsAll(Arrays.asList("文化名人", "手艺人")));
        pager.setCurrentItem(1);
        Drive.until(() -> Drive.texts(pager).contains("糖画张大爷"));
        View page = pager.getChildAt(1);
        assertTrue(Drive.texts(page).contains("剪纸艺人刘师傅"));
        // The second page holds only its tab's entries, so the first tab's writer is absent.
        assertFalse(Drive.texts(page).contains("老舍先生与老街"));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        Drive.click(list.getChildAt(Drive.texts(list).indexOf("糖画张大爷")).findViewById(R.id.ilc_ll_parent));
        String html = served(Drive.next(famous, BulletinboardDetailActivity.class), "/home/Bulletinboard/getFamousDetail?famous_id=3");
        assertTrue(html.contains("<h1>糖画张大爷</h1>") && html.contains("张大爷的糖画摊每逢周末在胡同口出摊。"));
        Drive.click(main.findViewById(R.id.am_rb_homepage));
        Drive.click(main.findViewById(R.id.hh_iv_image_two));
        html = served(Drive.next(main, BulletinboardDetailActivity.class), "/home/Bulletinboard/getIndexAdDetail?index_ad_id=2");
        assertTrue(html.contains("<h1>老街美食地图</h1>") && html.contains("老街二十家老字号小吃，一图尽览。"));
    }

    /**
     * Directory entries follow the district; search narrows them and is remembered; an entry's
     * call button needs the phone permission.
     */
    @Test
    public void directoryCategorySearchAndCall() {
        // each district has its own directory: 西城区's one entry, then back in 东城区 its own
        MainActivity main = find(true);
        Drive.region(main, "西城区");
        // The count argument is the text beside the first category: the west has one life-service
        // entry, the east two.
        final RecyclerView west = entries(main, "1>").findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(west).contains("西单开锁服务部"));
        assertFalse(Drive.texts(west).contains("老街开锁公司"));
        Drive.region(main, "东城区");
        NewConvenientActivity2 entries = entries(main, "2>");
        final RecyclerView list = entries.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(list).containsAll(Arrays.asList("老街开锁公司", "便民桶装水")));
        assertFalse(Drive.texts(list).contains("社区卫生服务站"));
        assertFalse(Drive.texts(list).contains("西单开锁服务部"));

        SearchConvenientActivity search = search(entries);
        Drive.click(search.findViewById(R.id.hsc_tv_search));
        // An empty search is refused with the enter-something toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.hsc_et_content)).setText("水");
        Drive.click(search.findViewById(R.id.hsc_tv_search));
        // The search screen's result is forwarded to the entry list by hand, as the screen was
        // started from the recorded intent.
        shadowOf(entries).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Drive.until(() -> !Drive.texts(list).contains("老街开锁公司"));
        assertTrue(Drive.texts(list).contains("便民桶装水"));
        // A second search screen lists the earlier term in its history.
        final RecyclerView history = search(entries).findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(history).contains("水"));

        // After the search, the water delivery is the only entry left, so child 0 opens it.
        Drive.click(list.getChildAt(0).findViewById(R.id.inc_iv_logo));
        NewConvenientDetailActivity detail = Drive.next(entries, NewConvenientDetailActivity.class);
        List<String> shown = Drive.texts(detail.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("便民桶装水", "010-60000002", "东城区南锣鼓巷20号")));
        // no call without the phone permission; with it the call goes to the entry's number
        Drive.click(detail.findViewById(R.id.ancd_tv_shop_phone));
        // Without the permission the click starts nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Drive.click(detail.findViewById(R.id.ancd_tv_shop_phone));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-60000002", call.getDataString());
    }

    /** find tab -> directory: its categories once 生活服务 counts that many entries, then the entries of 生活服务 */
    private static NewConvenientActivity2 entries(MainActivity main, String count) {
        Drive.click(main.findViewById(R.id.am_rb_find));
        Drive.click(main.findViewById(R.id.ff_tv_bmtxl));
        ContactsActivity contacts = Drive.next(main, ContactsActivity.class);
        assertTrue(Drive.shows(contacts, "便民通讯录"));
        final RecyclerView types = contacts.findViewById(R.id.recyclerView);
        // Two texts must exist before subList(0, 2) is taken; the category name and its count must
        // both match.
        Drive.until(() -> Drive.texts(types).size() > 1 && Drive.texts(types).subList(0, 2).equals(Arrays.asList("生活服务", count)));
        Drive.click(types.getChildAt(0));
        return Drive.next(contacts, NewConvenientActivity2.class);
    }

    private static SearchConvenientActivity search(NewConvenientActivity2 entries) {
        Drive.click(entries.findViewById(R.id.anc_tv_search));
        // The search screen is opened for a result, so it is started from the recorded intent
        // rather than found with Drive.next.
        Intent intent = shadowOf(entries).getNextStartedActivityForResult().intent;
        return Drive.start(intent);
    }

    /** A board lists its articles; a text article opens its page, with its title and text, in the detail screen. */
    private static void article(Activity board, String text, String other, String page, String body) throws IOException {
        final RecyclerView list = board.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(list).contains(text));
        assertTrue(Drive.texts(list).contains(other));
        // The two named articles are taken as the first two rows: if text comes before other,
        // child 0 is clicked, otherwise child 1.
        Drive.click(list.getChildAt(Drive.texts(list).indexOf(text) < Drive.texts(list).indexOf(other) ? 0 : 1).findViewById(R.id.igt_ll_parent));
        String html = served(Drive.next(board, BulletinboardDetailActivity.class), page);
        assertTrue(html.contains("<h1>" + text + "</h1>") && html.contains(body));
    }

    /** the page the detail screen's web view loaded (its address ends so), as that address serves it: what the web view shows */
    private static String served(BulletinboardDetailActivity detail, String ending) throws IOException {
        // The shadow web view records the last loaded address; its ending ties the page to the
        // clicked article.
        String url = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith(ending));
        // The page is fetched again over HTTP to read the HTML the web view would show;
        // try-with-resources closes the response after its body is read.
        try (Response loaded = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return loaded.body().string();
        }
    }

    private static MainActivity find(boolean login) {
        MainActivity main = Drive.home();
        // Only the directory test logs in; the boards and celebrities are checked logged out.
        if (login) {
            Drive.login(main, "13800000002", "123456");
        }
        Drive.click(main.findViewById(R.id.am_rb_find));
        return main;
    }
}
