/*
 * Runs the app's first screen once and writes a picture of it; the only check is that the PNG is
 * written. It reuses whatever listens on port 8033, or starts a server there. It then builds
 * YzmActivity from the launcher intent. When a code is given, it presses OK and builds the screen
 * that was started. The main looper is idled for about a second before the decor view is drawn to
 * a bitmap.
 */
package com.example.jcqmobilesystem;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import dataserver.DataServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric as its host: the stand-in data server on 127.0.0.1:8033 unless one runs,
 * YzmActivity launched from the manifest as a launcher does, its looper run, the screen saved as
 * target/screenshots/start.png. With -Dyzm=<code> the code is typed in and the login screen it opens is saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The connection is the probe. If it succeeds, something is listening, so nothing is
        // started and the probe socket closes at once; any failure starts a server on that port.
        try (Socket running = new Socket("127.0.0.1", 8033)) {
            // a stand-in server is running already
        } catch (Exception none) {
            new DataServer(Paths.get("stubs/seed.txt")).start(8033);
        }
        android.app.ActivityThread.currentActivityThread().getSystemContext();
        Context c = RuntimeEnvironment.getApplication();
        Intent launcher = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        Activity shown = Robolectric.buildActivity(YzmActivity.class, launcher).setup().get();

        String code = System.getProperty("yzm", "");
        if (!code.isEmpty()) {
            ((EditText) shown.findViewById(R.id.txYzm)).setText(code);
            shown.findViewById(R.id.btnOk).performClick();
            Intent next = shadowOf(shown).getNextStartedActivity();
            // Permission request intents are skipped, so the first other intent is the screen the
            // code opened.
            while ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                next = shadowOf(shown).getNextStartedActivity();
            }
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // Fifty rounds of idling plus a 20 ms sleep give the reply threads about one second to
        // post their results.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        View root = shown.getWindow().getDecorView();
        // The qualifiers make the screen 360×640 dp at xhdpi, which is 2 px per dp. The bitmap
        // takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println(shown.getClass().getSimpleName() + " saved as " + out.getAbsolutePath());
    }
}
