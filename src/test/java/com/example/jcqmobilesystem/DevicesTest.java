/*
 * Drives the app's device screens under Robolectric against the data server that AppTest provides,
 * and checks each list, each record screen and the server's device table. A test logs in as a unit
 * account or as the city supervision account, opens the 设备管理 home and taps one device-type tile.
 * The static helpers are package-visible so other tests can reuse them. Each navigation step takes
 * the activity started by the screen before it through AppTest's next, so the helpers must be
 * called in screen order. Rows are read from the adapter's row maps, and every wait polls through
 * waitFor because lists, toasts and dialogs appear only after the screen has loaded them.
 */
package com.example.jcqmobilesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.example.jcqmobilesystem.jc.JCSBDetails;
import com.example.jcqmobilesystem.jc.JCSBHome;
import com.example.jcqmobilesystem.jc.JCSBHzYyDetails;
import com.example.jcqmobilesystem.jc.JCSBQjdDetails;
import com.example.jcqmobilesystem.jc.JCSheBeiList;
import com.example.jcqmobilesystem.jg.JGLoginActivity;

import dataserver.DataServer.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 信息管理 → 设备管理: the devices of each type, a device's record, its review. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest extends AppTest {

    /** Logs in with the code and opens the 信息管理 tab. */
    static GuanLiActivity manage(AppTest t, String code, String user, String password) {
        // enterCode leaves the app on the login screen for this code. A refused login makes tab
        // fail, because tab's next expects BottomMenuActivity to have been started.
        JGLoginActivity login = t.enterCode(code);
        login(login, user, password);
        return tab(login);
    }

    private static GuanLiActivity tab(JGLoginActivity login) {
        // This fails unless the login screen itself started BottomMenuActivity.
        BottomMenuActivity menu = next(login, BottomMenuActivity.class);
        ((RadioButton) menu.findViewById(R.id.main_tab_manage)).setChecked(true);
        // Checking the radio button switches the TabHost, which starts the tab's activity under
        // the pass-through shadows. The activity is then looked up by its tab tag in the menu's
        // local activity manager.
        return (GuanLiActivity) menu.getLocalActivityManager().getActivity("信息管理");
    }

    /** Supervision: the city's code (district 00) lists every station; at 市本级 sun (所有权限) logs in. */
    static GuanLiActivity city(AppTest t) {
        // Characters 10 and 11 of the code are replaced with "00" and everything else is kept, so
        // the code's length is unchanged.
        String c = t.code("10", "20");
        JGLoginActivity login = t.enterCode(c.substring(0, 10) + "00" + c.substring(12));
        Spinner stations = (Spinner) login.findViewById(R.id.spinner_00);
        // This selects the last station. The assertion below pins 市本级 to that last position.
        stations.setSelection(stations.getCount() - 1);
        assertEquals("市本级", stations.getSelectedItem().toString());
        Spinner users = (Spinner) login.findViewById(R.id.spinner_1);
        // The account spinner refills after the station changes, so the test waits for sun to head
        // it before logging in.
        waitFor("市本级's accounts (0106)", () -> "sun".equals(users.getItemAtPosition(0).toString()));
        login(login, "sun", "111");
        return tab(login);
    }

    /**
     * The management tab's rlSB entry starts JCSBHome.
     */
    private static JCSBHome home(GuanLiActivity manage) {
        manage.findViewById(R.id.rlSB).performClick();
        return next(manage, JCSBHome.class);
    }

    /**
     * The tile id decides which device type the started list shows.
     */
    private static JCSheBeiList devices(JCSBHome home, int tile) {
        home.findViewById(tile).performClick();
        return next(home, JCSheBeiList.class);
    }

    /** The first line of each row, without its caption. */
    static List<String> titles(ListView lv) {
        List<String> titles = new ArrayList<>();
        // The null check returns an empty list before the adapter is set, so shows keeps polling
        // instead of throwing.
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            titles.add(line(lv, i, "ItemTitle"));
        }
        return titles;
    }

    static String line(ListView lv, int row, String key) {
        String text = ((Map<?, ?>) lv.getAdapter().getItem(row)).get(key).toString();
        // Everything up to and including the full-width colon '：' is dropped, so "规格型号：JCQ-503A"
        // gives "JCQ-503A". Without a colon indexOf is -1 and the whole text is kept.
        return text.substring(text.indexOf('：') + 1);
    }

    /** Waits until the list shows these rows, in order. */
    static ListView shows(Activity list, String... titles) {
        ListView lv = (ListView) list.findViewById(R.id.lv);
        try {
            waitFor("the rows " + Arrays.toString(titles), () -> titles(lv).equals(Arrays.asList(titles)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(titles), titles(lv));
        }
        return lv;
    }

    static <T extends Activity> T open(Activity list, String title, Class<T> type) {
        ListView lv = (ListView) list.findViewById(R.id.lv);
        // indexOf takes the first row with this title, so a duplicate title always opens the upper
        // row.
        int i = titles(lv).indexOf(title);
        assertTrue(title + " in " + titles(lv), i >= 0);
        lv.performItemClick(lv, i, 0);
        return next(list, type);
    }

    /** Waits for the dialog that says this and presses its 确定. */
    static void dialog(String message) {
        // Only the latest dialog is checked. It must be showing and contain the message, so an
        // earlier dialog cannot satisfy this wait.
        waitFor("the dialog " + message, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // If the dialog has no 确定, withText gives null and the click throws.
        withText(d.getWindow().getDecorView(), "确定").performClick();
    }

    /** Chooses a spinner's entry and lets the screen lay out, which tells the spinner's listener. */
    static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Idling the main looper runs the tasks queued by setSelection, including the listener
        // call. Choosing the entry that is already selected tells the listener nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        // A disabled field fails the test here instead of having its text silently replaced.
        assertTrue("editable", a.findViewById(id).isEnabled());
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    static void toast(String text) {
        // Only the latest toast counts; an earlier toast with the same text does not satisfy the
        // wait while a newer one is showing.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ownUnitListsEachTypeAndOpensItsRecord() {
        // Account li of unit code ("10", "10") sees only its own unit's devices.
        JCSBHome home = home(manage(this, code("10", "10"), "li", "222"));
        // tiles, records and rows are parallel arrays indexed by yqlx. For example, index 1 pairs
        // the rl_jc_hz tile with JCSBHzYyDetails and the single row HZ-1001.
        int[] tiles = {R.id.rl_jc_yq, R.id.rl_jc_hz, R.id.rl_jc_qjd, R.id.rl_jc_wy, R.id.rl_jc_yy};
        Class<?>[] records = {JCSBDetails.class, JCSBHzYyDetails.class, JCSBQjdDetails.class, JCSBDetails.class,
                JCSBHzYyDetails.class};
        String[][] rows = {{"YQ-1001", "YQ-1002"}, {"HZ-1001"}, {"QJD-1001"}, {"WY-1001", "WY-1002"}, {"YY-1001"}};
        for (int yqlx = 0; yqlx < 5; yqlx++) {
            // Each iteration taps a new tile on the same home screen, and next(home, ...) picks up
            // the list that this tap started.
            JCSheBeiList list = devices(home, tiles[yqlx]);
            ListView lv = shows(list, rows[yqlx]);
            // For the unit's own login the unit chooser stays hidden.
            assertEquals(View.GONE, list.findViewById(R.id.spinner_1).getVisibility());
            Activity record = open(list, rows[yqlx][0], records[yqlx].asSubclass(Activity.class));
            assertNotNull(withText(record.getWindow().getDecorView(), rows[yqlx][0]));
            assertNotNull(withText(record.getWindow().getDecorView(), "测试检测公司"));
            if (yqlx == 0) {
                // The raw ItemId still carries its caption, unlike the values read through line.
                assertEquals("规格型号：JCQ-503A", ((Map<?, ?>) lv.getAdapter().getItem(0)).get("ItemId"));
                assertEquals("新建", line(lv, 1, "ItemText3"));
                assertEquals("2027-3-1", text(record, R.id.txtYxDate));
                assertEquals("JD-0001", text(record, R.id.txtJdzsh));
            } else if (yqlx == 2) {
                assertEquals("3200", text(record, R.id.txtEdcl));
                assertEquals("1.2", text(record, R.id.txtXsB));
            }
        }
    }

    @Test
    public void ownUnitAddsEditsAndDeletesADevice() {
        JCSheBeiList list = devices(home(manage(this, code("10", "10"), "li", "222")), R.id.rl_jc_wy);
        shows(list, "WY-1001", "WY-1002");
        click(list, "新增");
        JCSBDetails add = next(list, JCSBDetails.class);
        // the model comes from the spinner, the dates default to today and a year on
        assertEquals("JCQ-650", text(add, R.id.txtGgxh));
        type(add, R.id.txtYqbh, "WY-1003");
        type(add, R.id.txtJdzsh, "JD-0010");
        type(add, R.id.txtJdjg, "合格");
        click(add, "保存");
        toast("保存成功！");
        // Going back to the list reloads it, so the new number shows up in order after the seeded
        // rows.
        back(add, list);
        shows(list, "WY-1001", "WY-1002", "WY-1003");
        Table devices = server.table("device");
        String[] d = devices.first("yqbh", "WY-1003");
        // Joining six columns gives one assertion with a readable failure. yqlx is 3 here because
        // rl_jc_wy is index 3 of the tiles in the test above.
        assertEquals("10|3|JCQ-650|JD-0010|正常|li", String.join("|", devices.get(d, "dwdm"), devices.get(d, "yqlx"),
                devices.get(d, "yqxh"), devices.get(d, "jdzs"), devices.get(d, "state"), devices.get(d, "scr")));

        JCSBDetails edit = open(list, "WY-1003", JCSBDetails.class);
        // The record opens read-only, and 修改 makes the fields editable; type asserts this.
        click(edit, "修改");
        type(edit, R.id.txtYqbh, "WY-1004");
        click(edit, "保存");
        toast("修改成功！");
        back(edit, list);
        shows(list, "WY-1001", "WY-1002", "WY-1004");

        JCSBDetails delete = open(list, "WY-1004", JCSBDetails.class);
        click(delete, "删除");
        // Deleting asks first, and the toast comes only after 确定.
        dialog("确定删除该设备！");
        toast("删除成功！");
        back(delete, list);
        shows(list, "WY-1001", "WY-1002");
        // first returns null because no row with the new number is left.
        assertEquals(null, devices.first("yqbh", "WY-1004"));
    }

    @Test
    public void supervisorReviewsDevicesByUnitAndAddsOneForAUnit() {
        // The city login shows the unit chooser that the unit's own login hides.
        JCSheBeiList list = devices(home(city(this)), R.id.rl_jc_yq);
        Spinner units = (Spinner) list.findViewById(R.id.spinner_1);
        // 0509|1|YQ, then the devices waiting for review (0610)
        ListView lv = shows(list, "YQ-1002", "YQ-2002");
        // The chooser holds four entries, with 未审核 selected first, so the list starts on the
        // devices awaiting review.
        assertEquals(4, units.getCount());
        assertEquals("未审核", units.getSelectedItem().toString());
        assertEquals("示范检测公司", line(lv, 1, "ItemId"));

        JCSBDetails record = open(list, "YQ-1002", JCSBDetails.class);
        click(record, "审核");
        toast("审核成功！");
        back(record, list);
        // The reviewed device leaves the pending list, and the server records sun as its reviewer.
        shows(list, "YQ-2002");
        assertEquals("sun", server.table("device").get(server.table("device").first("yqbh", "YQ-1002"), "shr"));

        record = open(list, "YQ-2002", JCSBDetails.class);
        // The remark typed before 退回 is stored in the device's bak column, as checked further
        // down.
        type(record, R.id.txtSBBak, "证书不清晰");
        click(record, "退回");
        toast("退回成功！");
        back(record, list);
        // With no pending device left, the list reports this in a dialog.
        dialog("没有未审核的仪器信息！");

        // a unit's devices (0611)
        choose(units, 2);
        // Entry 2 of the chooser is a single unit. Its list still shows the returned device, now
        // with state 退回.
        lv = shows(list, "YQ-2001", "YQ-2002");
        assertEquals("退回", line(lv, 1, "ItemText3"));
        assertEquals("证书不清晰", server.table("device").get(server.table("device").first("yqbh", "YQ-2002"), "bak"));

        // a new device for a chosen unit: the list comes back on that unit
        click(list, "新增");
        JCSBDetails add = next(list, JCSBDetails.class);
        Spinner owners = (Spinner) add.findViewById(R.id.spDws);
        // Owner entry 1 is chosen through the looper, so the details screen's listener learns of
        // it.
        choose(owners, 1);
        assertEquals("示范检测公司", owners.getSelectedItem().toString());
        type(add, R.id.txtYqbh, "YQ-2003");
        type(add, R.id.txtJdzsh, "JD-0103");
        type(add, R.id.txtJdjg, "合格");
        click(add, "保存");
        toast("保存成功！");
        back(add, list);
        // The list comes back on the unit chosen before, now with the added device last.
        shows(list, "YQ-2001", "YQ-2002", "YQ-2003");
    }

    @Test
    public void refusesAnEmptyNumberAndAnInvalidDate() {
        JCSheBeiList list = devices(home(manage(this, code("10", "10"), "li", "222")), R.id.rl_jc_yq);
        shows(list, "YQ-1001", "YQ-1002");
        click(list, "新增");
        JCSBDetails add = next(list, JCSBDetails.class);
        // Saving with an empty number is refused with a dialog before anything is sent.
        click(add, "保存");
        dialog("仪器编号不能为空！");
        type(add, R.id.txtYqbh, "YQ-1009");
        // February 30 does not exist, so the date check refuses it even though its form looks
        // right.
        type(add, R.id.txtBdDate, "2026-2-30");
        click(add, "保存");
        dialog("标定日期格式不正确，请输入正确的日期格式，例如：2023-05-15");
        // Both refusals leave the add screen open.
        assertEquals(false, add.isFinishing());
        // The count of 9 shows that neither refused save added a row.
        assertEquals(9, server.table("device").rows.size());
    }

    @Test
    public void browsingRoleMayNeitherAddNorChange() {
        // Account wang browses only.
        JCSheBeiList list = devices(home(manage(this, code("10", "10"), "wang", "333")), R.id.rl_jc_yq);
        shows(list, "YQ-1001", "YQ-1002");
        // The list hides 新增, and the record hides the linearLayout01 button bar.
        assertEquals(View.GONE, list.findViewById(R.id.btn_add).getVisibility());
        JCSBDetails record = open(list, "YQ-1001", JCSBDetails.class);
        assertEquals(View.GONE, record.findViewById(R.id.linearLayout01).getVisibility());
    }
}
