package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obrato.laoqiaotou.Drive;
import com.obrato.laoqiaotou.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void server() {
        Drive.server();
    }

    @Test
    public void launcherOpensHomeTabWithTheServersData() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Drive.start(launcher);
        final MainActivity main = Drive.next(splash, MainActivity.class);
        final RecyclerView list = main.findViewById(R.id.fh_recyclerview);
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 3;
            }
        });
        assertTrue(splash.isFinishing());
        String ad = StubServer.store().rows("indexads").getJSONObject(0).getString("index_ad_title");
        assertTrue(Drive.texts(main.getWindow().getDecorView()).contains(ad));
    }
}
