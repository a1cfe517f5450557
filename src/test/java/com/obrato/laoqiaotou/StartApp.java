/*
 * Calls Drive.server but never Drive.reset, so StubServer's store is not reseeded. It does not
 * extend AppTest either, so the screens it opens stay open after the run. It reuses Drive's start,
 * next and until for the same launcher-to-home path that Drive.home walks, then adds two outputs:
 * a listing of every visible text and a PNG of MainActivity's whole decor view.
 */
package com.obrato.laoqiaotou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrato.laoqiaotou.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README: mvn -q test -Pstart), not a test: starts the backend stand-in, opens the
 * launcher activity the manifest names, runs until MainActivity shows its home tab, then prints the
 * screen's texts with their view ids and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Starts StubServer only if this JVM has no store yet.
        Drive.server();
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Shows which activity the manifest's launcher intent resolves to, before anything starts.
        System.out.println("launcher: " + launcher.getComponent().getClassName());
        Activity splash = Drive.start(launcher);
        final MainActivity main = Drive.next(splash, MainActivity.class);
        final RecyclerView list = main.findViewById(R.id.fh_recyclerview);
        // Same wait as Drive.home: the home list has at least one row, so the printout and picture
        // show loaded data.
        Drive.until(new Drive.Condition() {
            @Override
            public boolean met() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        View screen = main.getWindow().getDecorView();
        print(screen);
        // The bitmap matches the decor view's laid-out size. Under the class's NATIVE graphics
        // mode, draw fills it with rendered pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory; try-with-resources closes the stream even if compress
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/start.png");
    }

    /**
     * Walks the same way as Drive.collect: hidden subtrees are skipped and texts come out in child
     * order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without an id have NO_ID (-1), so they print "-" instead of failing on a
            // resource lookup.
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
            System.out.println(id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
