/*
 * Walks three category levels to a service list, pages through it to its end and switches to the
 * shop list, then checks keyword search. Extra services are stored before the home opens so the
 * list needs a second page. titles() reads the title view of each laid-out row, and allTitles()
 * scrolls through a list gathering those titles in first-seen order, so the result can be compared
 * with an expected list.
 */
package com.obrato.laoqiaotou.home;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.fragment.ShoplistFragment;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.SearchServiceActivity;
import com.obrato.laoqiaotou.ui.SecondaryClassifyActivity;
import com.obrato.laoqiaotou.ui.ThirdClassifyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.obrato.laoqiaotou.home.HomeTest.row;
import static org.junit.Assert.assertEquals;

/** Service categories and their service and shop lists, searching services. */
public class ServicesTest extends AppTest {

    @Test
    public void categoryTreeLeadsToItsServicesAndShopsPageByPage() {
        // 西城区 chosen: the lists hold its cleaning shop's services (one seeded, 20 more) and not 东城区's
        JSONArray services = StubServer.store().rows("services");
        for (int i = 0; i < 20; i++) {
            // Twenty copies of service 8 get ids 100 to 119 and titles 钟点保洁0 to 钟点保洁19.
            services.add(StubServer.store().one("services", "ss_id", 8).clone().fluentPut("ss_id", 100 + i).fluentPut("title", "钟点保洁" + i));
        }
        MainActivity main = Drive.home();
        // Choosing 西城区 first keeps 东城区's services out of every list below.
        Drive.region(main, "西城区");
        Drive.click(main.findViewById(R.id.am_rb_shop));
        RecyclerView types = main.findViewById(R.id.fc_recyclerview);
        Drive.until(() -> Drive.texts(types).contains("家政服务"));
        Drive.click(row(types, "家政服务"));
        SecondaryClassifyActivity second = Drive.next(main, SecondaryClassifyActivity.class);
        Drive.click(row(loaded(second, "保洁清洗"), "保洁清洗"));
        SecondaryClassifyActivity third = Drive.next(second, SecondaryClassifyActivity.class);
        Drive.click(row(loaded(third, "日常保洁"), "日常保洁"));
        ThirdClassifyActivity lists = Drive.next(third, ThirdClassifyActivity.class);

        RecyclerView list = lists.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(list).contains("家政服务>保洁清洗>日常保洁"));
        // Scrolling to the last item makes the list ask for its next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // 21 services (1 seeded, 20 added) plus the two other items the adapter counts.
        Drive.until(() -> list.getAdapter().getItemCount() == 1 + 21 + 1);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Drive.until(() -> Drive.texts(list).contains("没有更多数据了"));
        // The seeded service comes first, then the copies in the order they were stored.
        List<String> expected = new ArrayList<>(Arrays.asList("三小时居家保洁"));
        for (int i = 0; i < 20; i++) expected.add("钟点保洁" + i);
        assertEquals(expected, allTitles(list));

        Drive.click(lists.findViewById(R.id.atc_rb_shop_list));
        RecyclerView shops = shopList(lists);
        // More than one item means the shop list has loaded past whatever it shows first.
        Drive.until(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() > 1);
        assertEquals(Arrays.asList("西四洁净家政"), allTitles(shops));
    }

    @Test
    public void searchListsTheMatchingServicesOrNone() {
        MainActivity main = Drive.home();
        Drive.click(main.findViewById(R.id.fh_tv_search));
        SearchServiceActivity search = Drive.next(main, SearchServiceActivity.class);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        EditText keyword = search.findViewById(R.id.ass_et_keyword);
        // the page's first list (no keyword) lands before the user types: a later landing would replace the search's
        Drive.settle();
        keyword.setText("保洁");
        // Only the two services with 保洁 in their titles must be listed, in this order.
        Drive.until(() -> titles(list).equals(Arrays.asList("日常保洁2小时", "新房开荒深度保洁")));
        keyword.setText("钢琴");
        // A keyword no service matches empties the list.
        Drive.until(() -> list.getAdapter().getItemCount() == 0);
    }

    /** the category list of a level once it shows the name */
    private static RecyclerView loaded(SecondaryClassifyActivity level, String name) {
        RecyclerView list = level.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.texts(list).contains(name));
        return list;
    }

    private static RecyclerView shopList(ThirdClassifyActivity lists) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : lists.getSupportFragmentManager().getFragments()) {
            // The shop list is the RecyclerView inside the ShoplistFragment's view; looper work
            // runs first so the fragment is attached.
            if (f instanceof ShoplistFragment) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no shop list");
    }

    /** the titles of all rows, scrolling down through the list */
    private static List<String> allTitles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            for (String title : titles(list)) {
                // Rows stay visible across several scroll steps, so each title is added only the
                // first time it is seen.
                if (!out.contains(title)) out.add(title);
            }
        }
        return out;
    }

    /** the titles of the rows laid out */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.is_tv_title);
            // Rows without a title view, such as the path line or the end message, are skipped.
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }
}
