package com.example.jcqmobilesystem;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.AbsSpinner;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Pass-through shadows (robolectric.properties) in place of Robolectric's legacy ones, so the framework's own
 * code runs as on a phone: a TabActivity's TabHost really starts its tabs' activities, and a Spinner's
 * setSelection tells its listener only when the selection changes.
 */
public class RealShadows {

    /**
     * No methods, so every TabHost call runs the framework's code and its tabs' activities really
     * start.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    /**
     * No methods, so setSelection runs AbsSpinner's own code and calls the listener only on a
     * change.
     */
    @Implements(AbsSpinner.class)
    public static class RealAbsSpinner extends ShadowAdapterView {
    }

    /** Robolectric has no SDK sandbox: no intent is one of its activities. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
            isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            // False for every intent, so each start takes the ordinary activity path.
            return false;
        }
    }
}
