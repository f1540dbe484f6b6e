package com.example.jcqmobilesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.jcqmobilesystem.jg.JGLoginActivity;

import dataserver.DataServer;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app from its start (YzmActivity) against a fresh stand-in data server on a free loopback port.
 */
public abstract class AppTest {
    protected DataServer server;
    /** The two port digits of the verification code: the server listens on prefix + "33". */
    protected String portPrefix;

    @Before
    public void startServer() throws IOException {
        for (int p = 20 + new java.util.Random().nextInt(70); server == null; p = p < 99 ? p + 1 : 20) {
            try {
                server = new DataServer(Paths.get("stubs/seed.txt")).start(Integer.parseInt(p + "33"));
                portPrefix = String.valueOf(p);
            } catch (java.net.BindException busy) {
                // taken: the next one
            }
        }
        // the phone's user has granted what the app asks for at its start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET);
        // the tabs' LocalActivityManager starts activities through the system context
        android.app.ActivityThread.currentActivityThread().getSystemContext();
        YzmListActivity.YZMNUM = 0;
        // FileProvider keeps its roots per authority for the process; each test has its own storage folders
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        JGLoginActivity.loginBj = "0";
    }

    @After
    public void stopServer() throws IOException {
        // replies still on their way are handled within this test, not the next one
        waitFor("the last replies", () -> server.openConnections() == 0);
        server.stop();
    }

    /**
     * A verification code for 127.0.0.1 with both keys 0, which is its own decoded form:
     * city 01, district 02, units dwdm1/dwdm2, database 01.
     */
    protected String code(String dwdm1, String dwdm2) {
        return "7f7f01" + "0000" + "02" + "0000" + dwdm1 + "01" + "01" + dwdm2 + portPrefix + portPrefix + "01";
    }

    /** Lets the main looper run until the condition holds (the app reads its replies on threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** From now on the stand-in answers cmd only after 2.5 s, as over a slow network. */
    protected void slow(String cmd) {
        DataServer.Command reply = server.command(cmd);
        server.on(cmd, q -> {
            Thread.sleep(2500);
            return reply.reply(q);
        });
    }

    /** The app's start: the launcher intent of the manifest. */
    protected static YzmActivity launch() {
        Context c = RuntimeEnvironment.getApplication();
        Intent launcher = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        assertNotNull("launcher activity", launcher);
        assertEquals(YzmActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(YzmActivity.class, launcher).setup().get();
    }

    /** The activity that {@code from} started last, of the given class, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] intent = new Intent[1];
        waitFor(from.getClass().getSimpleName() + " to start " + type.getSimpleName(),
                () -> (intent[0] = started(from)) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** Waits until {@code child} finishes and hands its result to {@code parent}, as the system does. */
    protected static void back(Activity child, Activity parent) {
        waitFor(child.getClass().getSimpleName() + " to finish", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    /** The next activity intent started, past the system's permission requests; null when none. */
    protected static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** Types a code into the first screen and returns the login screen it opens, with its lists loaded. */
    protected JGLoginActivity enterCode(String code) {
        YzmActivity yzm = launch();
        ((EditText) yzm.findViewById(R.id.txYzm)).setText(code);
        yzm.findViewById(R.id.btnOk).performClick();
        JGLoginActivity login = next(yzm, JGLoginActivity.class);
        waitForAccounts(login);
        return login;
    }

    protected static void waitForAccounts(JGLoginActivity login) {
        Spinner users = (Spinner) login.findViewById(R.id.spinner_1);
        waitFor("the account list (0103, 0106)", () -> users.getAdapter() != null && users.getCount() > 0);
    }

    /** Chooses an account, types the password and presses 登录. */
    protected static void login(JGLoginActivity login, String user, String password) {
        Spinner users = (Spinner) login.findViewById(R.id.spinner_1);
        for (int i = 0; i < users.getCount(); i++) {
            if (users.getItemAtPosition(i).toString().equals(user)) {
                users.setSelection(i);
            }
        }
        assertEquals(user, users.getSelectedItem().toString());
        ((EditText) login.findViewById(R.id.txtPwd)).setText(password);
        click(login, "登录");
    }

    /** Clicks the view that shows this text (the buttons that the layouts bind with android:onClick). */
    protected static void click(Activity activity, String text) {
        View v = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        assertTrue(text + " is disabled", v.isEnabled());
        v.performClick();
    }

    protected static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
