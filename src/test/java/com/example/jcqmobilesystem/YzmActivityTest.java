/*
 * Checks that YzmActivity refuses malformed codes. Each test types a code into txYzm, presses
 * btnOk and expects the same error toast.
 */
package com.example.jcqmobilesystem;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YzmActivityTest {

    @Test
    public void codeOfWrongLengthIsRefused() {
        YzmActivity activity = Robolectric.setupActivity(YzmActivity.class);
        ((EditText) activity.findViewById(R.id.txYzm)).setText("7f7f0100000200001001");
        activity.findViewById(R.id.btnOk).performClick();
        assertEquals("验证码输入有误，重新输入！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mistypedCodeIsRefused() {
        YzmActivity activity = Robolectric.setupActivity(YzmActivity.class);
        ((EditText) activity.findViewById(R.id.txYzm)).setText("7f7f01000002000010g10101101010");
        activity.findViewById(R.id.btnOk).performClick();
        assertEquals("验证码输入有误，重新输入！", ShadowToast.getTextOfLatestToast());
    }
}
