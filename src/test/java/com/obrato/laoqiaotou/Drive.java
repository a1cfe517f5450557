package com.obrato.laoqiaotou;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.factory.DianComApi;
import com.obrato.laoqiaotou.ui.LoginActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.MainShopActivity;
import com.obrato.laoqiaotou.ui.RegionAddressActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * Test driver: runs the app under Robolectric against the backend stand-in the way a device would,
 * starting each screen from the Intent the previous screen sent and letting the main looper run
 * while replies come back from the server threads.
 */
public final class Drive {

    public interface Condition {
        boolean met();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Drive() {
    }

    /** Logs in as the stand-in's merchant and switches to merchant mode with MainActivity's icon, as the app does. */
    public static MainShopActivity merchant() {
        MainActivity main = home();
        login(main, "13800000001", "123456");
        back(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_login).getVisibility());
        click(main.findViewById(R.id.iv_login));
        return next(main, MainShopActivity.class);
    }

    /** Waits until the latest toast says the text. */
    public static void toast(final String text) {
        until(new Condition() {
            @Override
            public boolean met() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The popup window the app showed last. */
    public static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static boolean shows(Activity screen, String text) {
        return texts(screen.getWindow().getDecorView()).contains(text);
    }

    /**
     * Runs the main looper until no request of the app is in flight (both HTTP clients idle) and no reply
     * waits on the main looper (a reply handled there may send the next request).
     */
    public static void settle() {
        until(new Condition() {
            @Override
            public boolean met() {
                return idle() && Shadows.shadowOf(Looper.getMainLooper()).isIdle();
            }
        });
    }

    /** A pull to refresh, then a scroll to the list's end before the stand-in answers the refreshed page. */
    public static void refreshThenReachTheEnd(SwipeRefreshLayout.OnRefreshListener screen, RecyclerView list) {
        synchronized (StubServer.store()) {
            screen.onRefresh();
            ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        }
    }

    private static boolean idle() {
        return idle(OkHttpUtils.getOkHttpClient()) && (DianComApi.instance == null || idle(retrofitClient()));
    }

    /**
     * Destroys the screens that have finished, as a device does (their onDestroy runs, and the receivers
     * still registered with them are dropped), once no reply is on its way to them.
     */
    private static void destroyFinished() {
        if (!idle()) return;
        ShadowLooper.idleMainLooper();
        for (Iterator<ActivityController<?>> i = opened.iterator(); i.hasNext(); ) {
            ActivityController<?> controller = i.next();
            if (controller.get().isFinishing()) {
                i.remove();
                destroy(controller);
            }
        }
    }

    /**
     * Destroys a screen (pause, stop, destroy) and, as a device does, unregisters the broadcast receivers
     * it still holds (its fragments register on it and never unregister). Screens share one base context
     * here, so a receiver is the closed screen's own when its enclosing instance is the screen or one of
     * its fragments, found before they are gone. A receiver registered for two actions is unregistered
     * once: that drops both.
     */
    private static void destroy(ActivityController<?> controller) {
        Activity activity = controller.get();
        Context screen = activity.getBaseContext();
        Set<BroadcastReceiver> own = registered(screen);
        own.removeIf(receiver -> !ownedBy(receiver, activity));
        try {
            controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            // already finished or destroyed
        }
        // those the screen's onDestroy did not unregister itself
        own.retainAll(registered(screen));
        for (BroadcastReceiver receiver : own) screen.unregisterReceiver(receiver);
    }

    private static Set<BroadcastReceiver> registered(Context context) {
        Set<BroadcastReceiver> receivers = new LinkedHashSet<>();
        for (ShadowApplication.Wrapper w : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.context == context) receivers.add(w.broadcastReceiver);
        }
        return receivers;
    }

    /** whether the receiver's enclosing instance is this screen or a fragment (nested ones too) on it */
    private static boolean ownedBy(BroadcastReceiver receiver, Activity activity) {
        for (Field field : receiver.getClass().getDeclaredFields()) {
            if (field.getName().startsWith("this$")) {
                field.setAccessible(true);
                try {
                    Object outer = field.get(receiver);
                    return outer == activity || outer instanceof Fragment && ((Fragment) outer).getActivity() == activity;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return false;
    }

    private static boolean idle(OkHttpClient client) {
        return client == null || client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0;
    }

    private static OkHttpClient retrofitClient() {
        try {
            Field field = DianComApi.class.getDeclaredField("client");
            field.setAccessible(true);
            return (OkHttpClient) field.get(DianComApi.instance);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Destroys every screen the test opened, newest first, as destroyFinished does, once the replies
     * still on their way to them have landed.
     */
    public static void destroyAll() {
        settle();
        for (int i = opened.size() - 1; i >= 0; i--) destroy(opened.get(i));
        opened.clear();
        settle();
    }

    /**
     * Starts the backend stand-in once per JVM; Retrofit answers on the main thread as on a device.
     * A test of another graphics mode runs in a sandbox of its own, with its own StubServer class:
     * it stops the one that holds the ports (through the JVM's properties) and starts its own.
     */
    public static void server() {
        System.setProperty("java.vm.name", "Dalvik");
        if (StubServer.store() == null) {
            Object running = System.getProperties().get("stub.stop");
            if (running != null) ((Runnable) running).run();
            StubServer.start();
            System.getProperties().put("stub.stop", (Runnable) StubServer::stop);
        }
    }

    /** Forgets the session and location the app keeps in statics, and reseeds the stand-in's store. */
    public static void reset() {
        server();
        StubServer.reset();
        BaseApplication.setLoginModel(null);
        BaseApplication.setLoginShopModel(null);
        BaseApplication.setLoginStyle(0);
        BaseApplication.setAdCode(null);
    }

    /** Opens the app from its launcher intent and runs until MainActivity's home tab shows its list. */
    public static MainActivity home() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launcher);
        MainActivity main = next(splash, MainActivity.class);
        final RecyclerView list = main.findViewById(R.id.fh_recyclerview);
        until(new Condition() {
            @Override
            public boolean met() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        return main;
    }

    /** Chooses a district from the home page's location label (北京市 › 北京市 › district) as a user does; home reloads for it. */
    public static void region(MainActivity main, String district) {
        click(main.findViewById(R.id.am_rb_homepage));
        click(main.findViewById(R.id.fh_tv_location));
        final RegionAddressActivity region = next(main, RegionAddressActivity.class);
        final RecyclerView list = region.findViewById(R.id.recyclerView);
        for (final String name : new String[]{"北京市", "北京市", district}) {
            until(() -> texts(list).contains(name));
            final List<String> before = texts(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(name)) {
                    click(list.getChildAt(i));
                    break;
                }
            }
            until(() -> region.isFinishing() || !texts(list).equals(before));
        }
        Shadows.shadowOf(main).receiveResult(region.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(region).getResultIntent());
        settle();
    }

    /** Logs in from the "mine" tab as a user does (LoginActivity); returns once the sessions are set. */
    public static LoginActivity login(MainActivity main, String mobile, String password) {
        click(main.findViewById(R.id.am_rb_mine));
        LoginActivity login = next(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.al_et_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.al_et_pwd)).setText(password);
        click(login.findViewById(R.id.al_tv_login));
        until(new Condition() {
            @Override
            public boolean met() {
                return BaseApplication.getLoginModel() != null;
            }
        });
        // a shop owner's login goes on with the shop session
        settle();
        return login;
    }

    /** Runs the main looper (its clock moving on) until the condition holds; fails after 20 s. */
    public static void until(Condition condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            destroyFinished();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity an Intent names, as the system does, and shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            opened.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Brings a screen back to the front after the one it opened has closed (pause, resume). */
    public static void back(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the running screens start an activity of the given type, then starts it. */
    public static <T extends Activity> T next(Activity from, final Class<T> type) {
        final Intent[] started = new Intent[1];
        final org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(from.getApplication());
        until(new Condition() {
            @Override
            public boolean met() {
                Intent intent;
                while ((intent = app.getNextStartedActivity()) != null) {
                    if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                        started[0] = intent;
                    }
                }
                return started[0] != null;
            }
        });
        return start(started[0]);
    }

    /** Clicks a view as a user does, past the screens' double-click guard. */
    public static void click(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        destroyFinished();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Swipes a list 20 steps down and back, as a drag does; at every step only row `ticked` shows its box ticked. */
    public static void swipeKeepsTicked(RecyclerView list, int box, int ticked) {
        for (int step = 0; step < 40; step++) {
            list.scrollBy(0, step < 20 ? 100 : -100);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                int at = list.getChildAdapterPosition(row);
                assertEquals("box of row " + (at + 1), at == ticked, ((CompoundButton) row.findViewById(box)).isChecked());
            }
        }
    }

    /** Every shown text under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
