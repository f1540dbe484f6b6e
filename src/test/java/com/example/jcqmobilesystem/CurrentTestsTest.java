/*
 * Drives the app from the verification-code screen through login into the 当前数据 tab, against the
 * DataServer that AppTest starts. The tests check the current-test list, its refresh and
 * failed-load handling, who may open or upload for a test, and the equipment and staff upload
 * screens. home, list and tapRow bring a test to the screen; equipment opens a record's 试桩设备 tab;
 * pick and choose drive the picker screens and hand their result back. A test changes server
 * tables, the version setting or a command's reply before the step that reads them. Replies arrive
 * on threads, so every check polls through waitFor.
 */
package com.example.jcqmobilesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.example.jcqmobilesystem.jc.JCHomeActivity;
import com.example.jcqmobilesystem.jc.JCSBRYQiTaSBShangChuan;
import com.example.jcqmobilesystem.jc.JCSBRYShangChuang;
import com.example.jcqmobilesystem.jc.JCSBRYShangChuangXzry;
import com.example.jcqmobilesystem.jc.JCSBRYShangChuangXzsb;
import com.example.jcqmobilesystem.jc.JCSBRYShangChuangXzsbHz;
import com.example.jcqmobilesystem.jc.JCSBRYShangChuangXzsbQjd;
import com.example.jcqmobilesystem.jc.JCSBRYShangChuangXzsbYy;
import com.example.jcqmobilesystem.jc.JCSheBeiRenYuan;
import com.example.jcqmobilesystem.jg.JGLoginActivity;

import dataserver.DataServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 当前数据 tab: the current tests of this login, opening one, and the upload of its equipment and staff. */
@RunWith(RobolectricTestRunner.class)
public class CurrentTestsTest extends AppTest {

    protected JCHomeActivity home(String code, String user, String password) {
        // enterCode launches YzmActivity, types the code and waits for the account spinner, so
        // login can pick the user at once.
        JGLoginActivity login = enterCode(code);
        login(login, user, password);
        BottomMenuActivity menu = next(login, BottomMenuActivity.class);
        // The tab activity is looked up by its tag in the menu's LocalActivityManager, which holds
        // it only after next has set the menu up.
        return (JCHomeActivity) menu.getLocalActivityManager().getActivity("当前数据");
    }

    protected static ListView list(JCHomeActivity home) {
        ListView list = (ListView) home.findViewById(R.id.listView_dqsj);
        // An empty reply never satisfies this, so a test whose list stays empty fails with
        // waitFor's timeout after 10 s.
        waitFor("the current tests (0201)", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** Taps a list's row, past the 0.8 s in which the app takes a second tap for a double click. */
    private static void tap(ListView list, int position) {
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The list itself is passed as the clicked view; position is the adapter index found by
        // the caller.
        list.performItemClick(list, position, 0);
    }

    private static void tapRow(JCHomeActivity home, String lshZh) {
        ListView list = list(home);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The row map's toString covers all its values. The trailing space keeps "100001-1"
            // from matching a row "100001-10".
            if (list.getAdapter().getItem(i).toString().contains("流水号：" + lshZh + " ")) {
                tap(list, i);
                return;
            }
        }
        throw new AssertionError("no row " + lshZh);
    }

    private static String itemId(ListView list, int position) {
        // Rows are maps; ItemId holds the status text, e.g. "当前状态：正在检测".
        return ((Map<?, ?>) list.getAdapter().getItem(position)).get("ItemId").toString();
    }

    private static int statusColour(ListView list, int position) {
        // A fresh row view is built with a null convertView, so the colour the adapter sets for
        // that position is read even when the row is off screen. The result is an ARGB int such as
        // 0xff5db757.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.ItemId))
                .getCurrentTextColor();
    }

    private static View inDialog(String text) {
        // Yields null while no dialog has been shown, so it can be polled in waitFor. Only the
        // latest dialog is searched.
        return ShadowDialog.getLatestDialog() == null ? null
                : withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static void toast(String text) {
        // Only the latest toast is compared, so a toast with the same text shown earlier satisfies
        // this at once.
        waitFor("the message " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The record's 试桩设备 tab with its equipment and staff loaded (0602). */
    private static JCSheBeiRenYuan equipment(JCHomeActivity home, String lshZh) {
        tapRow(home, lshZh);
        // tapRow goes through tap, so the record opens after the 0.8 s pause.
        TopMenuActivity record = next(home, TopMenuActivity.class);
        ((RadioButton) record.findViewById(R.id.main_tab_szsb)).setChecked(true);
        JCSheBeiRenYuan devices = (JCSheBeiRenYuan) record.getLocalActivityManager().getActivity("试桩设备");
        // Readiness is judged by the 工程负责人 field becoming non-empty; a record with no uploaded
        // lead would time out here.
        waitFor("the staff (0602)", () -> text(devices, R.id.txt_jc_sbry_gcfzr).length() > 0);
        return devices;
    }

    /** Opens a picker with its button, waits for its list (0801 / 0802) and taps the rows given. */
    private static <T extends Activity> T pick(Activity upload, int button, Class<T> type, int list, int... rows) {
        // Each picker is started by its button on the upload screen and built by next from the
        // intent that was started.
        upload.findViewById(button).performClick();
        T picker = next(upload, type);
        ListView items = (ListView) picker.findViewById(list);
        // This waits only for an adapter, not for rows. Rows are tapped in the order given, so a
        // row given twice, as 0, 0, taps the same item again.
        waitFor("the list to choose from", () -> items.getAdapter() != null);
        for (int row : rows) {
            tap(items, row);
        }
        return picker;
    }

    /** Confirms a picker's choice and hands it back. */
    private static void choose(Activity picker, Activity upload) {
        click(picker, "确定");
        // back waits for the picker to finish and delivers its result code and intent to the
        // upload screen.
        back(picker, upload);
    }

    private static void resume(Activity activity) {
        // Activities here are built one by one, so a screen is not resumed when the one above it
        // finishes. onResume is called directly so that it reloads its data.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** Lets the request a screen sent as it opened be answered before the next (the app shares one connection). */
    private void answered() throws InterruptedException {
        // The pause lets the request open its connection first; read straight away,
        // openConnections could still be 0 before the request has started.
        Thread.sleep(200);
        waitFor("the answer", () -> server.openConnections() == 0);
    }

    /** A pull of the list down past the refresh header, then release. */
    private static void pull(ListView list) {
        // Events at 0, 50, 100 and 150 ms move the finger from y 10 to 400, a drag of 390 pixels,
        // then lift it.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    @Test
    public void listsTheCompanysCurrentTestsAndOpensOne() {
        // Code 10/10 with account li / 222; the list of this login has seven tests.
        JCHomeActivity home = home(code("10", "10"), "li", "222");
        ListView list = list(home);
        assertEquals(7, list.getAdapter().getCount());
        Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(0);
        // The title starts with the 流水号 and 检测数量 of test 100001-1; with version 161 the title
        // shows 检测日期 instead.
        assertTrue(row.get("ItemTitle").toString().startsWith("流水号：100001-1  检测数量: 3"));
        assertEquals("工程名称：滨江花园1号楼", row.get("ItemText"));
        assertEquals("当前状态：正在检测", row.get("ItemId"));
        // a status the app marks: green for staff and equipment not uploaded, grey otherwise
        assertEquals("当前状态：未上传人员、设备信息", itemId(list, 1));
        assertEquals(0xff5db757, statusColour(list, 1));
        assertEquals(0xff646464, statusColour(list, 0));

        // This is the test's first tap, so no double-click pause is needed before it.
        list.performItemClick(list, 0, 0);
        TopMenuActivity record = next(home, TopMenuActivity.class);
        Intent extras = record.getIntent();
        assertEquals("100001", extras.getStringExtra("lsh"));
        assertEquals("1", extras.getStringExtra("zh"));
        assertEquals("1", extras.getStringExtra("sssj"));
        // jingdu is read as a double, compared within 1e-9.
        assertEquals(120.1523, extras.getDoubleExtra("jingdu", 0), 1e-9);
    }

    @Test
    public void pullToRefreshShowsTheChangesAndNoDataHidesTheList() {
        JCHomeActivity home = home(code("10", "10"), "li", "222");
        ListView list = list(home);
        // first finds the test row by lsh 100001 and zh 4, which is row 3 of the list. set changes
        // its status before the pull asks again with 0201.
        server.table("test").set(server.table("test").first("lsh", "100001", "zh", "4"), "status", "检测数据异常");
        pull(list);
        waitFor("the list again (0201)", () -> itemId(list, 3).equals("当前状态：检测数据异常"));
        // 0xffc80000 is the colour the adapter gives to a 检测数据异常 status.
        assertEquals(0xffc80000, statusColour(list, 3));

        // With current set to 0 on every test, 0201 has nothing to list, and the app shows the
        // 没有数据！ dialog and hides the list.
        for (String[] t : server.table("test").rows) {
            server.table("test").set(t, "current", "0");
        }
        pull(list);
        waitFor("the message (0201 NODATA)", () -> inDialog("没有数据！") != null);
        assertEquals(View.GONE, home.findViewById(R.id.refreshable_view).getVisibility());
    }

    @Test
    public void aFailedLoadOffersReconnect() throws Exception {
        JGLoginActivity login = enterCode(code("10", "10"));
        login(login, "li", "222");
        Intent[] tabs = new Intent[1];
        waitFor("the tabs", () -> (tabs[0] = started(login)) != null);
        // the server goes: a socket on its port takes the request and never answers
        int port = server.port();
        server.stop();
        ServerSocket silent = new ServerSocket();
        // The port can stay briefly in use after stop, so the bind is retried inside waitFor until
        // it succeeds.
        silent.setReuseAddress(true);
        waitFor("the port", () -> {
            try {
                // A bound ServerSocket that never calls accept lets the connect complete through
                // its listen backlog, while nothing is ever written back.
                silent.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
                return true;
            } catch (IOException inUse) {
                return false;
            }
        });
        // Setting up the menu creates the 当前数据 tab, which sends its 0201 request now.
        BottomMenuActivity menu = Robolectric.buildActivity(BottomMenuActivity.class, tabs[0]).setup().get();
        JCHomeActivity home = (JCHomeActivity) menu.getLocalActivityManager().getActivity("当前数据");
        // closed, it resets the connection that waits for the list
        silent.close();
        // linearLayout02 holds the 重新连接 button and linearLayout01 the list; a failed load swaps
        // which one is visible.
        waitFor("the retry button", () -> home.findViewById(R.id.linearLayout02).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.linearLayout01).getVisibility());

        // A new server on the same port matches the port digits already in the code, so the app
        // reconnects without a new login.
        server = new DataServer(Paths.get("stubs/seed.txt")).start(port);
        click(home, "重新连接");
        assertEquals(7, list(home).getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayout01).getVisibility());
    }

    @Test
    public void anOlderServerChecksTheProjectLeadOfEachTest() {
        // before version 162 the real-time flag (0319) is not asked for
        server.table("setting").set(server.table("setting").first("key", "version"), "value", "161");
        JCHomeActivity home = home(code("10", "10"), "chen", "444");
        assertEquals("流水号：100001-1  检测日期：2026-12-10",
                ((Map<?, ?>) list(home).getAdapter().getItem(0)).get("ItemTitle"));
        // 0317: another 工程负责人 was uploaded
        tapRow(home, "100001-1");
        toast("您暂无权限查看此数据！");
        // The refusal starts no activity; started also skips permission requests.
        assertEquals(null, started(home));
        // none: the upload is offered
        tapRow(home, "100001-2");
        waitFor("the offer (0317)", () -> inDialog("未上传人员设备信息或信息不全,是否上传？") != null);
        inDialog("确定").performClick();
        Intent upload = started(home);
        assertEquals(JCSBRYShangChuang.class.getName(), upload.getComponent().getClassName());
        assertEquals("100001", upload.getStringExtra("lsh"));
        // The upload screen gets the test's lsh and zh as extras.
        assertEquals("2", upload.getStringExtra("zh"));
    }

    @Test
    public void aProjectLeadNamedAfterTheUploadedStaffOpensTheirTest() {
        server.table("setting").set(server.table("setting").first("key", "version"), "value", "161");
        // rows of 16 columns, without the unit code: the tests of the login's own unit
        DataServer.Command full = server.command("0201");
        server.on("0201", q -> {
            // substring(5) drops the "0201|" prefix; the rest holds rows split on $ and columns
            // split on |.
            String[] rows = full.reply(q).toString().substring(5).split("\\$");
            for (int i = 0; i < rows.length; i++) {
                // Arrays.copyOf keeps the first 16 columns of a row, so a row with more columns
                // loses its trailing columns, among them the unit code.
                rows[i] = String.join("|", java.util.Arrays.copyOf(rows[i].split("\\|"), 16));
            }
            return "0201|" + String.join("$", rows);
        });
        // Account 王强 / 666 is named as the uploaded 工程负责人 of 100001-1, so with version 161 that
        // test opens.
        JCHomeActivity home = home(code("10", "10"), "王强", "666");
        // 0317: 王强 is the uploaded 工程负责人 of 100001-1
        tapRow(home, "100001-1");
        Intent record = next(home, TopMenuActivity.class).getIntent();
        assertEquals("1", record.getStringExtra("zh"));
        // The record opens with unit code 10, the login's own unit.
        assertEquals("10", record.getStringExtra("dwdm"));
    }

    @Test
    public void aBrowserMayNotUpload() {
        // Account wang / 333 may not upload: the offer is shown, but confirming it only shows a
        // refusal toast.
        JCHomeActivity home = home(code("10", "10"), "wang", "333");
        tapRow(home, "100001-2");
        waitFor("the offer (0308)", () -> inDialog("未上传人员设备信息,是否上传？") != null);
        inDialog("确定").performClick();
        assertEquals("只有审核、录入、工程负责权限才能上传设备人员信息！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, started(home));

        // the record's equipment lacks a jack and a 试验员, yet the upload is not offered
        JCSheBeiRenYuan devices = equipment(home, "100002-1");
        // llsearch stays hidden for this account, even though 100002-1 lacks a jack and a 试验员.
        assertEquals(View.GONE, devices.findViewById(R.id.llsearch).getVisibility());
        click(devices, "其他设备");
        JCSBRYQiTaSBShangChuan other = next(devices, JCSBRYQiTaSBShangChuan.class);
        click(other, "上传");
        // The refusal is a dialog here, not a toast.
        assertTrue(inDialog("您暂无权限上传设备！") != null);
    }

    @Test
    public void uploadTheEquipmentAndStaffOfATestThenCompleteThemFromItsRecord() {
        JCHomeActivity home = home(code("10", "10"), "li", "222");
        tapRow(home, "100001-2");
        waitFor("the offer (0308)", () -> inDialog("未上传人员设备信息,是否上传？") != null);
        inDialog("确定").performClick();
        JCSBRYShangChuang upload = next(home, JCSBRYShangChuang.class);
        assertEquals("100001", text(upload, R.id.txt_jc_rysbsc_lsh));
        click(upload, "上传");
        // Uploading with nothing chosen is refused on the calibration coefficient first.
        toast("标定系数计算有误，请重新选择设备！");

        // Row 1 of the staff picker is 李明 and row 0 is 陈工, as the next assertions show.
        choose(pick(upload, R.id.btn_jc_rysbsc_gcfzr, JCSBRYShangChuangXzry.class, R.id.listView_scry, 1), upload);
        choose(pick(upload, R.id.btn_jc_rysbsc_jcgcs, JCSBRYShangChuangXzry.class, R.id.listView_scry, 0), upload);
        assertEquals("李明", text(upload, R.id.txt_jc_rysbsc_gcfzr));
        assertEquals("陈工", text(upload, R.id.txt_jc_rysbsc_jcgcs));
        // a load sensor and a jack: its coefficient shared by the jacks
        choose(pick(upload, R.id.btn_jc_rysbsc_hz, JCSBRYShangChuangXzsbHz.class, R.id.listView_scsb_hz, 0), upload);
        Activity jacks = pick(upload, R.id.btn_jc_rysbsc_qjd, JCSBRYShangChuangXzsbQjd.class,
                R.id.listView_scsb_qjd, 0, 0);
        toast("不能选择相同编号千斤顶！");
        choose(jacks, upload);
        assertEquals("标定系数：0.013", text(upload, R.id.btn_jc_rysbsc_xs));
        click(upload, "上传");
        // With a load sensor and a jack but no instrument, the upload is refused for the missing
        // 仪器.
        toast("请选择仪器！");
        // an oil sensor instead: 1200 / range * the jacks' coefficient * sensitivity
        choose(pick(upload, R.id.btn_jc_rysbsc_yy, JCSBRYShangChuangXzsbYy.class, R.id.listView_scsb_yy, 0), upload);
        // Choosing an oil sensor clears the chosen load sensor and sets the coefficient and the
        // note that the jack must be calibrated.
        assertEquals("", text(upload, R.id.txt_jc_rysbsc_hz));
        assertEquals("标定系数：36.000", text(upload, R.id.btn_jc_rysbsc_xs));
        assertEquals("油压传感器千斤顶必须标定", text(upload, R.id.txt_jc_rysbsc_bz));
        choose(pick(upload, R.id.btn_jc_rysbsc_yqbh, JCSBRYShangChuangXzsb.class, R.id.listView_scsb, 0), upload);
        Activity gauges = pick(upload, R.id.btn_jc_rysbsc_wy, JCSBRYShangChuangXzsb.class, R.id.listView_scsb,
                0, 0, 1);
        toast("不能选择相同编号位移！");
        choose(gauges, upload);
        assertEquals("WY-1001,WY-1002", text(upload, R.id.txt_jc_rysbsc_wy));
        click(upload, "上传");
        toast("上传成功！");
        assertTrue(upload.isFinishing());

        // back on the list: the test is under way now, and opens
        resume(home);
        // After the upload, row 1 (100001-2) shows 正在检测 instead of the status of tests without
        // staff and equipment.
        waitFor("the list again (0201)", () -> itemId(list(home), 1).equals("当前状态：正在检测"));
        JCSheBeiRenYuan devices = equipment(home, "100001-2");
        ListView rows = (ListView) devices.findViewById(R.id.jc_sbry_listView);
        // The record now lists four uploaded devices, and 李明 as its 工程负责人.
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals("李明", text(devices, R.id.txt_jc_sbry_gcfzr));
        assertEquals("", text(devices, R.id.txt_jc_sbry_jcsyy));

        // the 试验员 is missing: completed from the record, the rest as uploaded (0804)
        click(devices, "上传设备人员");
        JCSBRYShangChuang again = next(devices, JCSBRYShangChuang.class);
        // The upload screen is filled from the record by 0804; the shared coefficient 36.000 marks
        // its arrival.
        waitFor("what is recorded (0804)", () -> text(again, R.id.btn_jc_rysbsc_xs).equals("标定系数：36.000"));
        assertEquals("WY-1001,WY-1002", text(again, R.id.txt_jc_rysbsc_wy));
        assertEquals("QJD-1001", text(again, R.id.txt_jc_rysbsc_qjd));
        assertEquals("陈工", text(again, R.id.txt_jc_rysbsc_jcgcs));
        // The jack button is disabled on the refilled screen.
        assertFalse(again.findViewById(R.id.btn_jc_rysbsc_qjd).isEnabled());
        // Staff row 1 is 李明, chosen here as 试验员.
        choose(pick(again, R.id.btn_jc_rysbsc_jcsyy, JCSBRYShangChuangXzry.class, R.id.listView_scry, 1), again);
        click(again, "上传");
        waitFor("the upload (0803)", again::isFinishing);
        resume(devices);
        // Reloaded with 0602, the record shows the 试验员, and llsearch is hidden again.
        waitFor("the staff again (0602)", () -> text(devices, R.id.txt_jc_sbry_jcsyy).equals("李明"));
        assertEquals(View.GONE, devices.findViewById(R.id.llsearch).getVisibility());
    }

    @Test
    public void otherSiteEquipmentUploadedThenShownAsRecorded() throws Exception {
        JCSheBeiRenYuan devices = equipment(home(code("10", "10"), "li", "222"), "100002-1");
        click(devices, "其他设备");
        JCSBRYQiTaSBShangChuan other = next(devices, JCSBRYQiTaSBShangChuan.class);
        // answered lets the screen's first request finish before the fields are read, because the
        // app shares one connection.
        answered();
        // nothing recorded (0806): the choices fill the fields
        EditText beam = (EditText) other.findViewById(R.id.txt_liang_name);
        // With nothing recorded (0806), the spinner's first choice fills the beam field.
        waitFor("the choices", () -> beam.getText().toString().equals("1000吨(1.8米)"));
        ((Spinner) other.findViewById(R.id.sp_liang_name)).setSelection(2);
        // Selecting item 2 of the spinner writes its text into the beam field.
        waitFor("the choice", () -> beam.getText().toString().equals("600吨(1米)"));
        ((EditText) other.findViewById(R.id.txt_liang_bianhao)).setText("ZL-03,ZL-04");
        click(other, "上传");
        toast("上传成功！");
        // After a successful upload the 上传 button is disabled.
        assertFalse(other.findViewById(R.id.btn_qtsbsc).isEnabled());
        click(other, "关闭");

        click(devices, "其他设备");
        JCSBRYQiTaSBShangChuan shown = next(devices, JCSBRYQiTaSBShangChuan.class);
        // The button turns disabled once the recorded values have arrived, so this waits for the
        // reply before the fields are checked.
        waitFor("what is recorded (0806)", () -> !shown.findViewById(R.id.btn_qtsbsc).isEnabled());
        assertEquals("600吨(1米)", text(shown, R.id.txt_liang_name));
        assertEquals("ZL-03,ZL-04", text(shown, R.id.txt_liang_bianhao));
        assertEquals("组合架", text(shown, R.id.txt_flpt_name));
    }
}
