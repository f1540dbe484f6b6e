/*
 * Drives the account screens of the 信息管理 tab from end to end. Each test enters a verification code
 * for one unit, logs in, opens the account list and acts on it by clicking texts and rows. Every
 * screen change goes through next, which waits for the started intent and builds that activity.
 * The tests therefore hold a chain of activities by hand, and a list shown after saving is a new
 * instance that must load again. Outcomes are checked in the list rows and again at a fresh login,
 * against a server that AppTest creates anew for each test.
 */
package com.example.jcqmobilesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.jcqmobilesystem.jg.JGLoginActivity;
import com.example.jcqmobilesystem.utils.Entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 信息管理 → 用户管理: the accounts of the login's unit, kept by the stand-in server (1001-1005). */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTest {

    /** The account list, reached from the 信息管理 tab after a login. */
    private YongHuGLActivity accounts(JGLoginActivity login, String user, String password) {
        login(login, user, password);
        // Logging in starts the tab host. Checking the radio button creates the tab's activity,
        // which is then found in the LocalActivityManager by its tag.
        BottomMenuActivity menu = next(login, BottomMenuActivity.class);
        ((RadioButton) menu.findViewById(R.id.main_tab_manage)).setChecked(true);
        Activity manage = menu.getLocalActivityManager().getActivity("信息管理");
        manage.findViewById(R.id.rlYh).performClick();
        return loaded(next(manage, YongHuGLActivity.class));
    }

    private static YongHuGLActivity loaded(YongHuGLActivity list) {
        ListView lv = (ListView) list.findViewById(R.id.lvYH);
        // The adapter is set only once the reply has been read, so the main looper is idled until
        // it appears. An empty list still counts as loaded once the adapter exists.
        waitFor("the accounts (1001/1002)", () -> lv.getAdapter() != null);
        return list;
    }

    /** The rows as "name role". */
    private static List<String> rows(YongHuGLActivity list) {
        ListView lv = (ListView) list.findViewById(R.id.lvYH);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Map<?, ?> row = (Map<?, ?>) lv.getAdapter().getItem(i);
            // Each field drops its first three characters, the label in front of the value, so a
            // row reads like "admin 系统维护".
            rows.add(row.get("ItemTitle").toString().substring(3) + " " + row.get("ItemText").toString().substring(3));
        }
        return rows;
    }

    private static <T extends Activity> T open(YongHuGLActivity list, String name, Class<T> screen) {
        ListView lv = (ListView) list.findViewById(R.id.lvYH);
        int i = 0;
        // Matching the name plus a space stops only at the row with exactly that name. With no
        // such row, get throws and the test fails.
        while (!rows(list).get(i).startsWith(name + " ")) {
            i++;
        }
        lv.performItemClick(lv, i, i);
        return next(list, screen);
    }

    private static void type(Activity screen, String pwd1, String pwd2) {
        ((EditText) screen.findViewById(R.id.txtpwd1)).setText(pwd1);
        ((EditText) screen.findViewById(R.id.txtpwd2)).setText(pwd2);
    }

    /** Saves and returns the account list that the screen goes back to. */
    private static YongHuGLActivity saved(Activity screen, String button) {
        // Saving starts the account list again, and next fails if some other screen comes up
        // instead.
        click(screen, button);
        return loaded(next(screen, YongHuGLActivity.class));
    }

    /** The login screen after the app's next start (the one saved code goes straight there). */
    private static JGLoginActivity restart() {
        // waitForAccounts holds until the user spinner is filled, so login can select a user
        // straight away.
        JGLoginActivity login = next(launch(), JGLoginActivity.class);
        waitForAccounts(login);
        return login;
    }

    private static boolean offered(JGLoginActivity login, String user) {
        Spinner users = (Spinner) login.findViewById(R.id.spinner_1);
        for (int i = 0; i < users.getCount(); i++) {
            // Only an exact match of the entry's text counts.
            if (users.getItemAtPosition(i).toString().equals(user)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void companyAdminCreatesChangesAndDeletesAnAccount() {
        // The company code ("10", "10") lists all seven accounts of the unit, in the order the
        // server sends them.
        YongHuGLActivity list = accounts(enterCode(code("10", "10")), "admin", "123");
        assertEquals(List.of("admin 系统维护", "zhang 录入", "li 审核", "wang 浏览", "chen 工程负责", "王强 工程负责",
                "李明 试验员"), rows(list));

        // 新建: the name is one of the company's staff (1002), the role 试验员
        click(list, "新建");
        YongHuGLJCActivity jc = next(list, YongHuGLJCActivity.class);
        Spinner names = (Spinner) jc.findViewById(R.id.spNames);
        // The name spinner offers the unit's staff. Selecting an entry fills the name field only
        // after the looper runs, hence the wait that follows.
        assertEquals("陈工", names.getItemAtPosition(0).toString());
        names.setSelection(0);
        EditText name = (EditText) jc.findViewById(R.id.txtName);
        waitFor("the chosen name", () -> name.getText().toString().equals("陈工"));
        type(jc, "888", "888");
        ((RadioButton) jc.findViewById(R.id.shiyanyuan)).setChecked(true);
        list = saved(jc, "保存");
        // The new account is added after the seven existing ones, at index 7.
        assertEquals("陈工 试验员", rows(list).get(7));

        // 修改: a new password
        jc = open(list, "陈工", YongHuGLJCActivity.class);
        click(jc, "修改");
        type(jc, "999", "999");
        list = saved(jc, "保存");
        // Changing only the password leaves the row where it was.
        assertEquals("陈工 试验员", rows(list).get(7));

        // the new account logs in with its new password
        JGLoginActivity login = restart();
        login(login, "陈工", "999");
        // After login the Application, an Entity, holds the role the new account was given.
        assertEquals("试验员", ((Entity) next(login, BottomMenuActivity.class).getApplication()).getQuanXian());

        // 删除: gone from the list and from the login screen
        list = accounts(restart(), "admin", "123");
        jc = open(list, "陈工", YongHuGLJCActivity.class);
        click(jc, "删除");
        // Deleting asks for confirmation first, and the list comes back only after 确定.
        SavedCodesTest.confirm("确定");
        list = loaded(next(jc, YongHuGLActivity.class));
        assertEquals(7, rows(list).size());
        // The deleted account is also absent from the user spinner of a fresh login screen.
        assertFalse(offered(restart(), "陈工"));
    }

    @Test
    public void stationUserSeesOnlyTheirOwnAccountAndChangesTheirPassword() {
        // A station code ("10", "20") lists only the logged-in account. Its row opens the
        // station's edit screen, whose first field asks for the old password.
        YongHuGLActivity list = accounts(enterCode(code("10", "20")), "zhao", "111");
        assertEquals(List.of("zhao 质监员"), rows(list));
        YongHuGLJGActivity jg = open(list, "zhao", YongHuGLJGActivity.class);
        assertEquals("旧密码", ((TextView) jg.findViewById(R.id.lblpwd1)).getText().toString());
        click(jg, "修改");
        // the old password is the user's to type
        assertEquals("", ((EditText) jg.findViewById(R.id.txtpwd1)).getText().toString());
        // the old password is checked against the list's
        type(jg, "000", "777");
        click(jg, "保存");
        // The refusal is a dialog that leaves the screen open, so the fields can be typed again
        // and saved.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "旧密码错误,请重新输入！") != null);
        type(jg, "111", "777");
        list = saved(jg, "保存");
        assertEquals(List.of("zhao 质监员"), rows(list));

        JGLoginActivity login = restart();
        login(login, "zhao", "777");
        // The saved password takes effect at the next login.
        assertEquals("zhao", ((Entity) next(login, BottomMenuActivity.class).getApplication()).getName());
    }

    @Test
    public void companyUserMustTypeTheirOldPassword() {
        YongHuGLActivity list = accounts(enterCode(code("10", "10")), "zhang", "111");
        YongHuGLJCActivity jc = open(list, "zhang", YongHuGLJCActivity.class);
        click(jc, "修改");
        // Saving with both password fields left empty is refused with a dialog.
        click(jc, "保存");
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "密码不能为空！") != null);
    }

    @Test
    public void inHouseAdminIsRefusedATakenNameAndDeletingAdmin() {
        // The in-house code ("30", "30") lists two accounts and uses a third kind of edit screen.
        YongHuGLActivity list = accounts(enterCode(code("30", "30")), "admin", "123");
        assertEquals(List.of("admin 系统维护", "zhou 录入"), rows(list));

        click(list, "新建");
        YongHuGLNBActivity nb = next(list, YongHuGLNBActivity.class);
        ((EditText) nb.findViewById(R.id.txtName)).setText("zhou");
        type(nb, "666", "666");
        click(nb, "保存");
        // The refusal arrives as a toast once the server has answered, and the screen stays open
        // for another name.
        waitFor("the refusal (1003|CUNZAI)",
                () -> "用户名已经存在，请重新输入用户名！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(nb.isFinishing());

        // This text leads back to the list, which next then builds and loaded waits for.
        nb.findViewById(R.id.txt_yhgl_nb).performClick();
        nb = open(loaded(next(nb, YongHuGLActivity.class)), "admin", YongHuGLNBActivity.class);
        click(nb, "删除");
        // Deleting admin is refused: after the dialog's 确定 the screen stays open and nothing is
        // started.
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "admin 用户做为系统管理，不能删除！") != null);
        SavedCodesTest.confirm("确定");
        assertFalse(nb.isFinishing());
        assertEquals(null, started(nb));
    }
}
