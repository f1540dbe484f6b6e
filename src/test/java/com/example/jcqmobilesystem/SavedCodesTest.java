/*
 * Drives the app through Robolectric to check how codes kept in yzm.txt and the matching logins
 * kept in login.txt are handled. It covers offering saved codes at start, switching, adding,
 * copying, deleting and clearing them, and the exit in the settings tab. Tests seed or inspect the
 * files in the app's files directory through file and read. The helpers remembered, settings and
 * confirm chain the login screen, the tab host and the newest custom dialog, so each test walks
 * one path from the first screen to the files or activity states it asserts. The static helpers
 * are package-visible so other tests can reuse them.
 */
package com.example.jcqmobilesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.example.jcqmobilesystem.jc.JCHomeActivity;
import com.example.jcqmobilesystem.jg.JGLoginActivity;
import com.example.jcqmobilesystem.utils.Entity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Saved verification codes (yzm.txt, login.txt), the 系统设置 tab's code management and exit. */
@RunWith(RobolectricTestRunner.class)
public class SavedCodesTest extends AppTest {

    /**
     * Resolves a name against the application's internal files directory, where the tests expect
     * yzm.txt and login.txt to live.
     */
    private static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    /**
     * Reads the whole file as UTF-8 and trims it, so a trailing line separator after the last
     * entry does not affect the comparisons.
     */
    private static String read(String name) throws Exception {
        return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8).trim();
    }

    /** Logs in from the login screen, "记住密码" checked, and returns the tabs. */
    static BottomMenuActivity remembered(JGLoginActivity login, String user, String password) {
        ((CheckBox) login.findViewById(R.id.checkBox1)).setChecked(true);
        // The checkbox is checked before logging in so that the credentials are remembered, which
        // is what creates the login.txt entry that later tests read back.
        login(login, user, password);
        return next(login, BottomMenuActivity.class);
    }

    /** The 系统设置 tab. */
    static OtherActivity settings(BottomMenuActivity menu) {
        ((RadioButton) menu.findViewById(R.id.main_tab_other)).setChecked(true);
        // Checking the radio button switches the tab host; the activity is then looked up by the
        // tab id "系统设置", so the cast holds only for that tab.
        return (OtherActivity) menu.getLocalActivityManager().getActivity("系统设置");
    }

    /** Presses a button of the dialog shown last (CustomDialog). */
    static void confirm(String button) {
        // Only the newest dialog is searched, so confirm must follow the action that opened it
        // before any other dialog appears.
        Dialog d = ShadowDialog.getLatestDialog();
        withText(d.getWindow().getDecorView(), button).performClick();
    }

    /**
     * Builds the row view directly from the adapter with no recycled view, so clicks can be made
     * on rows the ListView has not laid out.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Fills the add dialog's code and name fields and presses its positive button. The main looper
     * is then idled so that posted list and file updates finish before the caller asserts.
     */
    private static void addCode(YzmGuanLiActivity manage, String code, String name) {
        click(manage, "添加");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.yzm)).setText(code);
        ((EditText) d.findViewById(R.id.bak)).setText(name);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void severalSavedCodesOfferTheirLabelsAndLogInWithTheChosenOne() throws Exception {
        // Both files are written with the platform line separator. Line one of login.txt goes with
        // the first code and line two with the second, which is why choosing label 1 below brings
        // up zhou with password 555.
        String sep = System.getProperty("line.separator");
        Files.write(file("yzm.txt").toPath(), (code("10", "10") + "$测试检测公司" + sep + code("30", "30")
                + "$内部检测公司" + sep).getBytes(StandardCharsets.UTF_8));
        Files.write(file("login.txt").toPath(), ("0-2-222" + sep + "0-1-555" + sep).getBytes(StandardCharsets.UTF_8));

        YzmListActivity list = next(launch(), YzmListActivity.class);
        Spinner labels = (Spinner) list.findViewById(R.id.spinner_1);
        // The spinner's adapter is set later than the screen itself, so the test polls until it
        // exists before reading a label.
        waitFor("the labels", () -> labels.getAdapter() != null);
        assertEquals("内部检测公司", labels.getItemAtPosition(1));
        labels.setSelection(1);
        click(list, "确定");

        JGLoginActivity login = next(list, JGLoginActivity.class);
        waitForAccounts(login);
        // YZMNUM holds the index of the chosen code, 1 for the second entry.
        assertEquals(1, YzmListActivity.YZMNUM);
        assertEquals("zhou", ((Spinner) login.findViewById(R.id.spinner_1)).getSelectedItem().toString());
        assertEquals("555", ((EditText) login.findViewById(R.id.txtPwd)).getText().toString());
        click(login, "登录");
        // The application object is the Entity that holds the session. Its unit code and name must
        // come from the chosen second entry, not the first.
        Entity e = (Entity) next(login, BottomMenuActivity.class).getApplication();
        assertEquals("30", e.getDwdm1());
        assertEquals("内部检测公司", e.getDwName());
    }

    @Test
    public void codeManagementAddsCopiesSwitchesAndDeletesCodes() throws Exception {
        String first = code("10", "10");
        String second = code("30", "30");
        // Starts with one entered code and a remembered login, so the management list shows
        // exactly that code.
        OtherActivity other = settings(remembered(enterCode(first), "li", "222"));
        other.findViewById(R.id.rlyzm).performClick();
        YzmGuanLiActivity manage = next(other, YzmGuanLiActivity.class);
        ListView list = (ListView) manage.findViewById(R.id.lvyzm);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("测试检测公司", list.getAdapter().getItem(0));

        // the dashed form of a code, with its region name
        addCode(manage, second.replaceAll("(.{6})(?!$)", "$1-"), "内部");
        // The regex puts a dash after every six characters except at the end, so a
        // twelve-character abcdefghijkl becomes abcdef-ghijkl. The dashed input is still accepted,
        // and the next assertion shows yzm.txt stores it undashed.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(first + "$测试检测公司\n" + second + "$内部", read("yzm.txt"));
        // Adding a code appends a login line with an empty password, which keeps login.txt at one
        // line per code.
        assertEquals("0-2-222\n0-0-", read("login.txt"));
        // the same code again is refused
        addCode(manage, second, "其他");
        // A code that is already listed is refused with this toast, and the list stays at two
        // entries.
        assertEquals("已存在相同验证码或地区名称，请检查！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getCount());

        // a long press selects a code; 复制 puts "code  name" on the clipboard
        row(list, 1).performLongClick();
        // The long press reveals the bar holding the copy and delete buttons.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.linearLayout).getVisibility());
        manage.findViewById(R.id.bt_copy).performClick();
        ClipboardManager clip = (ClipboardManager) manage.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text is the code, two spaces, the name and a trailing newline.
        assertEquals(second + "  内部\n", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // a tap switches to that code and logs in again
        row(list, 1).performClick();
        JGLoginActivity login = next(manage, JGLoginActivity.class);
        waitForAccounts(login);
        // Logging in under the tapped code makes it the current one, so the Entity's unit code
        // becomes 30.
        BottomMenuActivity menu = remembered(login, "admin", "123");
        assertEquals("30", ((Entity) menu.getApplication()).getDwdm1());

        // deleting the first code goes back to the code entry
        other = settings(menu);
        other.findViewById(R.id.rlyzm).performClick();
        manage = next(other, YzmGuanLiActivity.class);
        list = (ListView) manage.findViewById(R.id.lvyzm);
        // After the switch the list shows the current code at index 0.
        assertEquals("内部", list.getAdapter().getItem(0));
        row(list, 0).performLongClick();
        manage.findViewById(R.id.bt_delete).performClick();
        // The launched screen is checked by class name, and the management screen finishes itself.
        assertEquals(YzmActivity.class.getName(), started(manage).getComponent().getClassName());
        assertTrue(manage.isFinishing());
        // Only the removed entry leaves the files; the other code and its login line remain.
        assertEquals(first + "$测试检测公司", read("yzm.txt"));
        assertEquals("0-2-222", read("login.txt"));
    }

    @Test
    public void clearingTheSavedCodeDeletesBothFilesAndAsksForACode() {
        // The remembered login is what writes login.txt, as the next assertion checks.
        remembered(enterCode(code("10", "10")), "li", "222");
        assertTrue(file("login.txt").exists());
        // the next start goes to the login screen, which offers to clear its one code
        JGLoginActivity login = next(launch(), JGLoginActivity.class);
        waitForAccounts(login);
        // Clearing asks for confirmation first; confirming removes both files and shows a toast.
        login.findViewById(R.id.txtClearYzm).performClick();
        confirm("确定");
        assertFalse(file("yzm.txt").exists());
        assertFalse(file("login.txt").exists());
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // no code left: the first screen stays to take one
        assertFalse(next(login, YzmActivity.class).isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void exitFinishesEveryActivityOfTheApp() {
        JGLoginActivity login = enterCode(code("10", "10"));
        login(login, "li", "222");
        BottomMenuActivity menu = next(login, BottomMenuActivity.class);
        // The first tab's activity is taken before the tab switch so that its state can be checked
        // after exit.
        JCHomeActivity home = (JCHomeActivity) menu.getLocalActivityManager().getActivity("当前数据");
        OtherActivity other = settings(menu);
        // The close row opens a confirmation. After 确定, the activities opened along the way, from
        // the login screen to the tabs, must be finishing.
        other.findViewById(R.id.rlclose).performClick();
        confirm("确定");
        assertTrue(other.isFinishing());
        assertTrue(home.isFinishing());
        assertTrue(login.isFinishing());
        // The exit also kills the app's own process, which the shadow records.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
