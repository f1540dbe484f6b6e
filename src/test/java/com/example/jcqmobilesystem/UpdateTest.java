/*
 * Exercises the settings tab's update check against a local update server that serves the files
 * under stubs/updateserver/soft. One case accepts the offered newer version, then checks that the
 * installer is started and that the downloaded file matches the served apk byte for byte. The
 * other raises the app's installed versionCode to the server's version and expects the up-to-date
 * toast. The server runs once for the whole class, and its address is published in the
 * update.server system property before any test starts.
 */
package com.example.jcqmobilesystem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import updateserver.UpdateServer;

/** 检查更新 on the 系统设置 tab, against the stand-in update server (version file: verCode 2; the app: 1). */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTest {
    private static UpdateServer updates;

    @BeforeClass
    public static void startUpdateServer() throws Exception {
        updates = new UpdateServer(Paths.get("stubs/updateserver/soft"), 0);
        System.setProperty("update.server", updates.address());
    }

    @AfterClass
    public static void stopUpdateServer() {
        updates.stop();
        // Clearing the property keeps later test classes from seeing the address of a stopped
        // server.
        System.clearProperty("update.server");
    }

    private OtherActivity settings() {
        // Reaches the settings tab by the same path SavedCodesTest uses, entering code 10/10 with
        // the account li / 222 remembered.
        return SavedCodesTest.settings(SavedCodesTest.remembered(enterCode(code("10", "10")), "li", "222"));
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        OtherActivity other = settings();
        click(other, "检查更新");
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本，是否更新？", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // A one-element array lets the lambda record the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] install = new Intent[1];
        // The download runs in the background, so this polls until an activity has been started.
        waitFor("the installer", () -> (install[0] = started(other)) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(other.getExternalFilesDir(null), "android.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/updateserver/soft/android.apk")),
                Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void sameVersionIsReported() {
        // the app already has the version the update server offers
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.example.jcqmobilesystem").versionCode = 2;
        // The versionCode must be set before the settings screen is reached, so the check compares
        // 2 with 2.
        OtherActivity other = settings();
        click(other, "检查更新");
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
