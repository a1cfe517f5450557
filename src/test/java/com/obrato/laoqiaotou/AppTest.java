package com.obrato.laoqiaotou;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Base of the job tests: each test starts with no session and a freshly seeded stand-in, and ends by
 * destroying the screens it opened, so that one process hosts many app runs as a device hosts one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshApp() {
        Drive.reset();
    }

    @After
    public void closeApp() throws Exception {
        Drive.destroyAll();
        // and the stores a process keeps: the local databases and the chat stand-in's sign-in and messages
        com.obrato.laoqiaotou.utils.DemoDBManager.getInstance().closeDB();
        com.obrato.laoqiaotou.chatui.db.DemoDBManager.getInstance().closeDB();
        Field user = EMClient.class.getDeclaredField("currentUser");
        user.setAccessible(true);
        user.set(EMClient.getInstance(), null);
        Field chats = EMClient.class.getDeclaredField("chatManagers");
        chats.setAccessible(true);
        ((Map<?, ?>) chats.get(EMClient.getInstance())).clear();
        // a device runs BaseApplication.onCreate once a process: let the next test's run set Glide's tag again
        Glide.tearDown();
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field field = ViewTarget.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("tagId") ? null : Boolean.FALSE);
        }
    }
}
