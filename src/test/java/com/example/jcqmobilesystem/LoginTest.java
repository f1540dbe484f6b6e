/*
 * Starts the app at its code-entry screen, logs in, and checks what that leaves behind: fields of
 * the Entity application object, the files yzm.txt and login.txt in the app's files directory, and
 * what the next launch restores. The tests use AppTest's enterCode, login, launch, next and
 * waitForAccounts. A later launch within one test reads the files the earlier steps wrote, which
 * is how remembering across starts is checked. Both company and supervision logins are covered,
 * along with the refusal of a wrong password.
 */
package com.example.jcqmobilesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.example.jcqmobilesystem.jg.JGLoginActivity;
import com.example.jcqmobilesystem.utils.Entity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Code entry and login, from the app's start against the stand-in data server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /**
     * The file is read whole as UTF-8 and trimmed, so a trailing newline doesn't matter. A missing
     * file throws and fails the test.
     */
    private static String file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim();
    }

    @Test
    public void dashedCodeIsDecodedSavedAndOpensLogin() throws Exception {
        String code = code("10", "10");
        // The code is cut into five groups of six characters joined by '-', so it must have at
        // least 30 characters or substring throws.
        String dashed = String.join("-", code.substring(0, 6), code.substring(6, 12), code.substring(12, 18),
                code.substring(18, 24), code.substring(24, 30));
        JGLoginActivity login = enterCode(dashed);

        Entity e = (Entity) login.getApplication();
        assertEquals("127.0.0.1", e.getStrIP_1());
        assertEquals(portPrefix + "33", e.getStrDK_1());
        assertEquals("01", e.getShidm());
        assertEquals("02", e.getQudm());
        assertEquals("10", e.getDwdm1());
        assertEquals("01", e.getSJKNum());
        // yzm.txt holds the code, a '$' and a label. Here the label is moren; after a company
        // login it becomes the unit's name.
        assertEquals(code + "$moren", file("yzm.txt"));
        // 0103 gave the code's district, 0106 its company's accounts
        assertEquals("测试区", ((Spinner) login.findViewById(R.id.spinner_00)).getSelectedItem().toString());
        assertEquals(7, ((Spinner) login.findViewById(R.id.spinner_1)).getCount());
    }

    @Test
    public void companyLoginIsRememberedAndRestoredOnTheNextStart() throws Exception {
        JGLoginActivity login = enterCode(code("10", "10"));
        // 记住密码 is ticked from the start
        assertTrue(((CheckBox) login.findViewById(R.id.checkBox1)).isChecked());
        login(login, "li", "222");
        BottomMenuActivity menu = next(login, BottomMenuActivity.class);

        Entity e = (Entity) menu.getApplication();
        assertEquals("测试检测公司", e.getDwName());
        assertEquals("审核", e.getQuanXian());
        assertEquals("li", e.getName());
        // The server's software version, 186, is kept on the Entity.
        assertEquals(186, e.getFwqRjbbh());
        // The saved login line ends with the password that was typed.
        assertEquals("0-2-222", file("login.txt"));
        // the saved code is relabelled with the unit's name
        assertTrue(file("yzm.txt").endsWith("$测试检测公司"));

        // next start: the one saved code goes straight to the login screen, account and password restored
        YzmActivity yzm = launch();
        JGLoginActivity again = next(yzm, JGLoginActivity.class);
        waitForAccounts(again);
        assertEquals("li", ((Spinner) again.findViewById(R.id.spinner_1)).getSelectedItem().toString());
        assertEquals("222", ((EditText) again.findViewById(R.id.txtPwd)).getText().toString());

        // logging in again as restored keeps it for the start after that
        click(again, "登录");
        next(again, BottomMenuActivity.class);
        JGLoginActivity third = next(launch(), JGLoginActivity.class);
        waitForAccounts(third);
        assertEquals("li", ((Spinner) third.findViewById(R.id.spinner_1)).getSelectedItem().toString());
        assertEquals("222", ((EditText) third.findViewById(R.id.txtPwd)).getText().toString());
    }

    @Test
    public void aSavedOldCodeStartsIntoLogin() {
        YzmActivity yzm = launch();
        ((EditText) yzm.findViewById(R.id.txYzm)).setText("7f0200100010" + "01" + portPrefix);
        // Confirming the code saves it and opens login, as on a first start.
        yzm.findViewById(R.id.btnOk).performClick();
        Entity e = (Entity) next(yzm, JGLoginActivity.class).getApplication();
        // Clearing the IP means the assertions below pass only if the next start decodes the saved
        // code again.
        e.setStrIP_1("");

        // the next start decodes the saved 16-character code
        waitForAccounts(next(launch(), JGLoginActivity.class));
        assertEquals("127.0.0.1", e.getStrIP_1());
        assertEquals(portPrefix + "33", e.getStrDK_1());
        assertEquals("10", e.getDwdm1());
    }

    @Test
    public void supervisionLoginUses0104() {
        JGLoginActivity login = enterCode(code("10", "20"));
        // A supervision code with account zhao goes through the supervision login.
        login(login, "zhao", "111");
        BottomMenuActivity menu = next(login, BottomMenuActivity.class);

        Entity e = (Entity) menu.getApplication();
        assertEquals("质监员", e.getQuanXian());
        assertEquals("1", e.getZjy());
        assertEquals("02", e.getJdzdm());
        assertEquals("测试区", e.getDwName());
    }

    @Test
    public void supervisionLoginWithOneSavedLineRemembersAnotherAccount() throws Exception {
        JGLoginActivity login = enterCode(code("10", "20"));
        login(login, "zhao", "111");
        next(login, BottomMenuActivity.class);
        // The saved line ends with zhao's password.
        assertEquals("0-1-111", file("login.txt"));

        JGLoginActivity again = next(launch(), JGLoginActivity.class);
        waitForAccounts(again);
        login(again, "admin", "123");
        next(again, BottomMenuActivity.class);
        // Logging in as another account replaces the single saved line.
        assertEquals("0-0-123", file("login.txt"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        JGLoginActivity login = enterCode(code("10", "10"));
        login(login, "li", "999");
        // A wrong password is refused with a toast.
        waitFor("the refusal", () -> "登陆失败！密码不正确！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The login screen stays open and starts nothing.
        assertEquals(null, started(login));
    }
}
