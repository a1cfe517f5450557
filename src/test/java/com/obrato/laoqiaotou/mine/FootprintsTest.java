/*
 * Checks the browsing history that DemoDBManager keeps on the device. One test opens two services
 * and a provider through search and then reads them back on the history screen; the other writes
 * footprints to the store directly. names reads one type's entries from the store, and the waits
 * use its count to know a footprint was written. row, shared with other test classes, finds a list
 * child by its text.
 */
package com.obrato.laoqiaotou.mine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.chatui.db.DemoDBManager;
import com.obrato.laoqiaotou.mvp.model.FootprintModel;
import com.obrato.laoqiaotou.ui.BrowserFootActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.SearchServiceActivity;
import com.obrato.laoqiaotou.ui.ServiceDetailsNewActivity;
import com.obrato.laoqiaotou.ui.ShopDetailNewActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.obrato.laoqiaotou.Drive.shows;
import static com.obrato.laoqiaotou.mine.PointsMallTest.tab;
import static org.junit.Assert.assertEquals;

/** Services and shops opened earlier, kept on the device, listed newest first. */
public class FootprintsTest extends AppTest {

    @Test
    public void servicesAndShopsOpenedEarlierListedNewestFirst() {
        MainActivity main = CollectionsTest.buyer();
        Drive.click(main.findViewById(R.id.am_rb_homepage));
        Drive.click(main.findViewById(R.id.fh_tv_search));
        SearchServiceActivity search = Drive.next(main, SearchServiceActivity.class);
        final RecyclerView found = search.findViewById(R.id.recyclerView);
        // The search list is ready once the second service shown is present.
        Drive.until(() -> Drive.texts(found).contains("空调清洗与维修"));
        // The expected counts of 1 and then 2 mean each opened service adds exactly one footprint.
        open(search, row(found, "日常保洁2小时"), 1);
        final ServiceDetailsNewActivity detail = open(search, row(found, "空调清洗与维修"), 2);
        Drive.until(() -> shows(detail, "快修家电维修中心"));
        // Tapping the provider's image opens its shop page, which writes the "serviceprovider"
        // footprint waited for below.
        Drive.click(detail.findViewById(R.id.as_circleimageview));
        Drive.next(detail, ShopDetailNewActivity.class);
        Drive.until(() -> names("serviceprovider").size() == 1);

        Drive.click(main.findViewById(R.id.am_rb_mine));
        Drive.click(main.findViewById(R.id.fm_tv_llzj));
        BrowserFootActivity foot = Drive.next(main, BrowserFootActivity.class);
        assertEquals(Arrays.asList("快修家电维修中心"), Drive.texts(tab(foot, R.id.tablayout, R.id.viewpage, 0)));
        RecyclerView seen = tab(foot, R.id.tablayout, R.id.viewpage, 1);
        // Services come newest first: the one opened second heads the list.
        assertEquals(Arrays.asList("空调清洗与维修", "日常保洁2小时"), Drive.texts(seen));
        // The second child is the service opened first, and its footprint reopens its detail
        // screen.
        Drive.click(seen.getChildAt(1).findViewById(R.id.if_ll_parent));
        ServiceDetailsNewActivity again = Drive.next(foot, ServiceDetailsNewActivity.class);
        // The detail receives the stored id as a string extra under "msg".
        assertEquals("1", again.getIntent().getStringExtra("msg"));
    }

    @Test
    public void footprintReopenedMovesToTheTopAndTypesStayApart() {
        // a device opens the store once a process; as a login does, close the one an earlier run opened
        DemoDBManager.getInstance().closeDB();
        // getInstance after closeDB opens the store again, so this run starts from a freshly
        // opened database.
        DemoDBManager store = DemoDBManager.getInstance();
        store.saveServiceProvider(new FootprintModel("1", "a.png", "日常保洁2小时"), "service");
        store.saveServiceProvider(new FootprintModel("4", "b.png", "空调清洗与维修"), "service");
        // Saving id 1 again moves it to the top and does not add a duplicate, so the list keeps
        // two names.
        store.saveServiceProvider(new FootprintModel("1", "a.png", "日常保洁2小时"), "service");
        // The same id 1 under the "serviceprovider" type is kept apart from the service with that
        // id.
        store.saveServiceProvider(new FootprintModel("1", "s.png", "张师傅家政服务"), "serviceprovider");
        assertEquals(Arrays.asList("日常保洁2小时", "空调清洗与维修"), names("service"));
        List<FootprintModel> shops = store.getServiceProvider("serviceprovider");
        assertEquals(1, shops.size());
        assertEquals("1", shops.get(0).getId());
        // The provider keeps its own picture, s.png, not the a.png saved for the service with the
        // same id.
        assertEquals("s.png", shops.get(0).getPic());
    }

    /** Opens a found service from its row and waits until its footprint is stored. */
    static ServiceDetailsNewActivity open(Activity from, View row, final int footprints) {
        // A search row opens its service from its ll_service part, not from the whole row.
        Drive.click(row.findViewById(R.id.ll_service));
        ServiceDetailsNewActivity detail = Drive.next(from, ServiceDetailsNewActivity.class);
        Drive.until(() -> names("service").size() == footprints);
        return detail;
    }

    /**
     * Only children the list currently has laid out are searched, and the first match wins; a
     * missing text fails with that text as the message.
     */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Drive.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text);
    }

    /**
     * Names come in the order the store returns them, which the tests require to be newest first.
     */
    static List<String> names(String type) {
        List<String> out = new ArrayList<>();
        for (FootprintModel m : DemoDBManager.getInstance().getServiceProvider(type)) {
            out.add(m.getName());
        }
        return out;
    }
}
