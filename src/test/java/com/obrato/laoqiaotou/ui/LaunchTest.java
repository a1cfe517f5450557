/*
 * Opens the app at its home screen and checks that the title of the first index ad row in the
 * server store appears among the main window's shown texts.
 */
package com.obrato.laoqiaotou.ui;

import com.obrato.laoqiaotou.AppTest;
import com.obrato.laoqiaotou.Drive;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensHomeTabWithTheServersData() {
        MainActivity main = Drive.home();
        String ad = StubServer.store().rows("indexads").getJSONObject(0).getString("index_ad_title");
        assertTrue(Drive.texts(main.getWindow().getDecorView()).contains(ad));
    }
}
