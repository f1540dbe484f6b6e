/*
 * Covers the 检测数据 tab and the screens it leads to: the paged filing list, a filing's pile list,
 * the pile record, and the search form with its results. Before logging in, tests shape the
 * replies by editing the server's tables, such as a filing row or the version setting. They then
 * drive lists through adapter rows and item clicks and follow each started intent. Rows are Maps
 * keyed by names such as ItemTitle and ItemText. One test swaps the server for a socket that
 * resets every connection, to reach the error layout and the reconnect button.
 */
package com.example.jcqmobilesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.jcqmobilesystem.jc.DataActivity;
import com.example.jcqmobilesystem.jc.JCBeiAnShuDetails;
import com.example.jcqmobilesystem.jc.JCBenAnShuList;
import com.example.jcqmobilesystem.jc.JCSBRYShangChuang;
import com.example.jcqmobilesystem.jg.JGLoginActivity;

import dataserver.DataServer;
import dataserver.DataServer.Table;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 检测数据: the filings with test data, the search, a filing's pile list and opening a pile. */
@RunWith(RobolectricTestRunner.class)
public class DataTabTest extends AppTest {

    /**
     * Logs in with the given code and account and returns the tab host that the login starts.
     */
    private BottomMenuActivity menu(String code, String user, String password) {
        JGLoginActivity login = enterCode(code);
        login(login, user, password);
        return next(login, BottomMenuActivity.class);
    }

    private static DataActivity data(BottomMenuActivity menu) {
        ((RadioButton) menu.findViewById(R.id.main_tab_data)).setChecked(true);
        // Checking the radio button creates the tab's DataActivity, which is then found by its
        // tag.
        return (DataActivity) menu.getLocalActivityManager().getActivity("检测数据");
    }

    private DataActivity data(String code, String user, String password) {
        return data(menu(code, user, password));
    }

    /** Opens the filing 100001 of the list (its first page) and returns its pile list. */
    private ZhuanghaoActivity piles(String code, String user, String password) {
        DataActivity d = data(code, user, password);
        // The first page holds two filings; index 1 is 100001, whose pile list next then builds.
        shows(d, R.id.listView_data, "流水号：100002", "流水号：100001");
        tap(d, R.id.listView_data, 1);
        return next(d, ZhuanghaoActivity.class);
    }

    /** A registered filing of unit 10 at station 02 without piles yet (as the station's 0719 would leave it). */
    private void registerFilingWithoutPiles() {
        Table f = server.table("filing");
        // Edits in place the first filing row whose id is 4. This must run before login so that
        // the first list reply already carries it.
        String[] r = f.first("id", "4");
        f.set(r, "lsh", "100003");
        f.set(r, "basrq", "2026-12-10");
        f.set(r, "zjy", "zhao");
    }

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /** The rows' titles, footer left out. */
    private static List<String> titles(Activity a, int id) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list(a, id).getAdapter();
        // A null adapter gives an empty list, so titles can be polled before the reply has
        // arrived.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Only Map items are rows; anything else, such as the footer, is skipped.
            if (adapter.getItem(i) instanceof Map) {
                titles.add(row(a, id, i).get("ItemTitle").toString());
            }
        }
        return titles;
    }

    private static Map<?, ?> row(Activity a, int id, int i) {
        return (Map<?, ?>) list(a, id).getAdapter().getItem(i);
    }

    private static void shows(Activity a, int id, String... titles) {
        // Holds until the titles equal these exactly and in order, and fails after waitFor's ten
        // seconds.
        waitFor("the rows " + String.join(",", titles), () -> titles(a, id).equals(List.of(titles)));
    }

    /** A tap on a row, past the app's guard against a double tap (800 ms). */
    private static void tap(Activity a, int id, int i) {
        try {
            // A real sleep, so each tap costs at least 800 ms of test time.
            Thread.sleep(800);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The click passes the row's position and an id of 0.
        list(a, id).performItemClick(list(a, id), i, 0);
    }

    /** Scrolled to the bottom and stopped: 3 s later the list asks for its next page. */
    private void more(Activity a, int id) {
        ListView lv = list(a, id);
        // The count includes the footer, so count minus two is the last data row.
        lv.setSelection(lv.getCount() - 2);
        // A short idle lets the selection settle. The list itself is the scroll listener, and it
        // is then told directly that scrolling stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((AbsListView.OnScrollListener) lv).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Moving the looper clock on by 3 s fires the delayed request without waiting that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        try {
            Thread.sleep(50); // the stand-in takes the request (and holds it 150 ms)
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // No open connections means the reply has been written. The last idle lets the app's
        // posted result reach the list.
        waitFor("the reply", () -> server.openConnections() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Presses 确定 on the dialog showing this message (the record's tabs may show their own). */
    private static void confirm(String message) {
        Dialog[] shown = new Dialog[1];
        waitFor(message, () -> {
            // Every shown dialog is searched, and the last one still showing this message is the
            // one kept.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), message) != null) {
                    shown[0] = dialog;
                }
            }
            return shown[0] != null;
        });
        // Only that dialog's 确定 is pressed, not the button of another dialog also on screen.
        withText(shown[0].getWindow().getDecorView(), "确定").performClick();
    }

    /** Picks a date in the search form's date picker. */
    private static void pick(SearchActivity s, int field, int year, int month, int day) {
        // The field opens its picker on a touch event, so a down event is dispatched instead of a
        // click.
        s.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so a month of 11 is passed as 10.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the positive button's listener write the chosen date into the
        // field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void companyListLoadsMoreRefusesADisabledFilingAndOpens() {
        // The added filing comes first with no piles. Row 1 is the filing that carries wtzt "0"
        // and is refused further down.
        registerFilingWithoutPiles();
        DataActivity d = data(code("10", "10"), "li", "222");
        shows(d, R.id.listView_data, "流水号：100003", "流水号：100002");
        assertEquals("试桩个数：0", row(d, R.id.listView_data, 0).get("ItemText3"));
        assertEquals("备案日期：2026-11-20", row(d, R.id.listView_data, 1).get("ItemBARQ"));
        assertEquals("0", row(d, R.id.listView_data, 1).get("wtzt"));

        // no piles, one unit: the photos of the filing
        tap(d, R.id.listView_data, 0);
        Intent photos = started(d);
        assertEquals(PictureYscActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("100003", photos.getStringExtra("lsh"));
        assertEquals("2", photos.getStringExtra("page"));

        // the next page is added to the rows shown; past the last page they stay
        more(d, R.id.listView_data);
        shows(d, R.id.listView_data, "流水号：100003", "流水号：100002", "流水号：100001");
        more(d, R.id.listView_data);
        shows(d, R.id.listView_data, "流水号：100003", "流水号：100002", "流水号：100001");
        // The list also stays visible after a page that adds nothing.
        assertEquals(View.VISIBLE, list(d, R.id.listView_data).getVisibility());

        tap(d, R.id.listView_data, 1);
        // A disabled filing is refused with a dialog and opens nothing.
        confirm("该备案书被禁用，试验数据无效！");
        assertNull(started(d));
        tap(d, R.id.listView_data, 2);
        Intent piles = started(d);
        assertEquals(ZhuanghaoActivity.class.getName(), piles.getComponent().getClassName());
        // Joining the extras checks all five in one assertion.
        assertEquals("100001 滨江花园1号楼 测试区滨江路1号 2026-11-02 10", String.join(" ", piles.getStringExtra("lsh"),
                piles.getStringExtra("gcmc"), piles.getStringExtra("gcdz"), piles.getStringExtra("barq"),
                piles.getStringExtra("dwdm")));
    }

    @Test
    public void supervisorChoosesAUnitAndOpensAPileDirectly() {
        registerFilingWithoutPiles();
        DataActivity d = data(code("10", "20"), "zhao", "111");
        Spinner units = (Spinner) d.findViewById(R.id.spinner_1);
        // The supervisor's unit spinner holds three units and starts on the first.
        waitFor("the units (0509)", () -> units.getAdapter() != null && units.getCount() == 3);
        assertEquals("10 测试检测公司", units.getSelectedItem().toString());
        shows(d, R.id.listView_data, "流水号：100003", "流水号：100002");
        // no piles and many units: nothing to open
        tap(d, R.id.listView_data, 0);
        confirm("没有数据！");
        assertNull(started(d));

        // A unit with no filings shows a dialog, and the list is hidden.
        units.setSelection(1);
        confirm("没有数据！");
        waitFor("the list hidden", () -> list(d, R.id.listView_data).getVisibility() == View.GONE);

        // Going back to the first unit shows the list again from its first page. One more scroll
        // stop is therefore needed to reach 100001.
        units.setSelection(0);
        waitFor("the list shown", () -> list(d, R.id.listView_data).getVisibility() == View.VISIBLE);
        more(d, R.id.listView_data);
        shows(d, R.id.listView_data, "流水号：100003", "流水号：100002", "流水号：100001");
        tap(d, R.id.listView_data, 2);
        ZhuanghaoActivity z = next(d, ZhuanghaoActivity.class);
        assertEquals("10", z.getIntent().getStringExtra("dwdm"));
        // The photo button is hidden for a supervision login.
        assertEquals(View.GONE, z.findViewById(R.id.btn_PicYsc).getVisibility());
        shows(z, R.id.listView_zhuanghao, "100001-1", "100001-2");

        // a supervision login opens a pile without asking for its staff (0308 / 0317)
        tap(z, R.id.listView_zhuanghao, 1);
        TopMenuActivity record = next(z, TopMenuActivity.class);
        // zh is the number of the tapped pile, the second row.
        assertEquals("2", record.getIntent().getStringExtra("status"));
        assertEquals("2", record.getIntent().getStringExtra("zh"));
        assertEquals("10", record.getIntent().getStringExtra("dwdm"));
    }

    private static boolean bound(ServerSocket socket, int port) {
        // True only when the bind succeeds. A failure means the port is still held, so the caller
        // retries.
        try {
            socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            return true;
        } catch (IOException busy) {
            return false;
        }
    }

    @Test
    public void reconnectsAfterAFailedLoad() throws Exception {
        BottomMenuActivity menu = menu(code("10", "10"), "li", "222");
        // Waiting first means no login request is cut off when the server stops.
        waitFor("the login's requests", () -> server.openConnections() == 0);
        int port = server.port();
        server.stop();
        DataActivity d;
        // the port takes each request and resets the connection
        try (ServerSocket dropping = new ServerSocket()) {
            // Address reuse lets the bind succeed while connections of the stopped server still
            // linger on the port.
            dropping.setReuseAddress(true);
            waitFor("the port free", () -> bound(dropping, port));
            Thread drop = new Thread(() -> {
                try {
                    // The loop ends when accept throws, because the try block has closed the
                    // socket.
                    while (true) {
                        Socket s = dropping.accept();
                        // The request is read once. A zero linger time then makes close reset the
                        // connection instead of ending it normally.
                        s.getInputStream().read(new byte[8192]);
                        s.setSoLinger(true, 0);
                        s.close();
                    }
                } catch (IOException closed) {
                    // done
                }
            });
            // A daemon thread does not keep the test's JVM alive.
            drop.setDaemon(true);
            drop.start();
            d = data(menu);
            // A failed load swaps the list layout for the error layout.
            waitFor("the error layout", () -> d.findViewById(R.id.linearLayout02).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, d.findViewById(R.id.linearLayout01).getVisibility());
        }
        // The code names this port, so the new server must take the same one; the start is retried
        // until the port is free.
        DataServer again = new DataServer(Paths.get("stubs/seed.txt"));
        waitFor("the port free", () -> {
            try {
                // Assigning the field lets AppTest's teardown wait on and stop the new server.
                server = again.start(port);
                return true;
            } catch (IOException busy) {
                return false;
            }
        });
        // Reconnecting loads the first page again and shows the list layout.
        click(d, "重新连接");
        shows(d, R.id.listView_data, "流水号：100002", "流水号：100001");
        assertEquals(View.VISIBLE, d.findViewById(R.id.linearLayout01).getVisibility());
    }

    @Test
    public void engineerPagesPilesOpensOneComesBackAndUploadsStaff() {
        ZhuanghaoActivity z = piles(code("10", "10"), "chen", "444");
        assertEquals("工程名称：滨江花园1号楼", text(z, R.id.txtgcmg));
        assertEquals("备案日期：2026-11-02", text(z, R.id.txtbarq));
        shows(z, R.id.listView_zhuanghao, "100001-1", "100001-2");
        // ItemId of a pile row shows the pile's state.
        assertEquals("正在检测", row(z, R.id.listView_zhuanghao, 0).get("ItemId"));
        assertEquals("检测日期：2026-12-10", row(z, R.id.listView_zhuanghao, 0).get("ItemText2"));
        more(z, R.id.listView_zhuanghao);
        // Only the first three titles are compared, since the paged list may hold more.
        assertEquals(List.of("100001-1", "100001-2", "100001-3"), titles(z, R.id.listView_zhuanghao).subList(0, 3));

        // 0317: the engineer of the pile opens it; its back shows the filing's piles again
        tap(z, R.id.listView_zhuanghao, 2);
        TopMenuActivity record = next(z, TopMenuActivity.class);
        // The status, the pile number and the double extra sjjingdu are joined so they can be
        // compared at once.
        assertEquals("2 3 120.1534", record.getIntent().getStringExtra("status") + " "
                + record.getIntent().getStringExtra("zh") + " " + record.getIntent().getDoubleExtra("sjjingdu", 0));
        // Its back finishes the record and starts a new pile list, which loads the filing's first
        // page again.
        record.findViewById(R.id.tvSysj).performClick();
        assertTrue(record.isFinishing());
        ZhuanghaoActivity again = next(record, ZhuanghaoActivity.class);
        assertEquals("工程名称：滨江花园1号楼", text(again, R.id.txtgcmg));
        assertEquals("工程地址：测试区滨江路1号", text(again, R.id.txtgcdz));
        shows(again, R.id.listView_zhuanghao, "100001-1", "100001-2");

        // no staff uploaded for pile 2: the upload
        tap(again, R.id.listView_zhuanghao, 1);
        // Confirming starts the upload screen for this pile.
        confirm("未上传人员设备信息或信息不全,是否上传？");
        Intent upload = started(again);
        assertEquals(JCSBRYShangChuang.class.getName(), upload.getComponent().getClassName());
        assertEquals("100001-2", upload.getStringExtra("lsh") + "-" + upload.getStringExtra("zh"));

        // the filing, found by its 流水号
        click(again, "备案书");
        // 备案书 searches by the filing's 流水号 and shows the single match.
        SearchResultActivity found = next(again, SearchResultActivity.class);
        shows(found, R.id.lvsearchresult, "流水号    ：100001");
        tap(found, R.id.lvsearchresult, 0);
        JCBeiAnShuDetails filing = next(found, JCBeiAnShuDetails.class);
        assertEquals("100001", text(filing, R.id.txtBasWtbh));
        assertEquals("ZJ2026-001", text(filing, R.id.edtZjbh));

        // the filing's photos; this screen closes
        click(again, "工程图片");
        // started returns the next intent after those already taken by next, which here is the
        // photos screen.
        Intent photos = started(again);
        assertEquals(PictureYscActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("100001 1 滨江花园1号楼 10 2026-11-02", String.join(" ", photos.getStringExtra("lsh"),
                photos.getStringExtra("page"), photos.getStringExtra("gcmc"), photos.getStringExtra("dwdm"),
                photos.getStringExtra("barq")));
        // Starting the photos also finishes the pile list.
        assertTrue(again.isFinishing());
    }

    @Test
    public void browserOpensAPileWithStaffAndIsRefusedTheUpload() {
        ZhuanghaoActivity z = piles(code("10", "10"), "wang", "333");
        shows(z, R.id.listView_zhuanghao, "100001-1", "100001-2");
        // 0308: staff uploaded
        tap(z, R.id.listView_zhuanghao, 0);
        TopMenuActivity record = next(z, TopMenuActivity.class);
        // A pile with staff uploaded opens with status "1".
        assertEquals("1", record.getIntent().getStringExtra("status"));
        record.findViewById(R.id.tvSysj).performClick();
        assertTrue(record.isFinishing());
        // For this login, the record's back only finishes it and starts no pile list.
        assertNull(started(record));

        tap(z, R.id.listView_zhuanghao, 1);
        confirm("未上传人员设备信息,是否上传？");
        // The browser's confirmation is refused with a toast, and nothing is started.
        assertEquals("只有录入、审核、工程负责权限才能上传设备人员信息！", ShadowToast.getTextOfLatestToast());
        assertNull(started(z));
    }

    @Test
    public void olderServersListAllPilesWith0320Or0304() {
        Table settings = server.table("setting");
        // The version setting picks the request the pile list uses. With 176, all piles come in
        // one reply, with their state in ItemId.
        settings.set(settings.first("key", "version"), "value", "176");
        ZhuanghaoActivity z = piles(code("10", "10"), "li", "222");
        waitFor("the piles (0320)", () -> titles(z, R.id.listView_zhuanghao).size() >= 3);
        assertEquals("检测完成", row(z, R.id.listView_zhuanghao, 2).get("ItemId"));

        // With 170, the piles come through the other request, with an empty ItemId and the test
        // date shown instead.
        settings.set(settings.first("key", "version"), "value", "170");
        ZhuanghaoActivity old = piles(code("10", "10"), "li", "222");
        waitFor("the piles (0304)", () -> titles(old, R.id.listView_zhuanghao).size() >= 3);
        assertEquals("", row(old, R.id.listView_zhuanghao, 2).get("ItemId"));
        assertEquals("检测日期：2026-11-28", row(old, R.id.listView_zhuanghao, 2).get("ItemText2"));
    }

    @Test
    public void supervisorSearchesFromTheDataTabByUnitAndOpensPilesAndTheFiling() {
        DataActivity d = data(code("10", "20"), "zhao", "111");
        shows(d, R.id.listView_data, "流水号：100002", "流水号：100001");
        click(d, "搜索");
        SearchActivity s = next(d, SearchActivity.class);
        // Opened from the data tab by a supervisor, the form gets status "2" and shows the unit
        // spinner.
        assertEquals("2", s.getIntent().getStringExtra("status"));
        Spinner units = (Spinner) s.findViewById(R.id.searchsp);
        // The spinner has four entries: an all-units entry, then the three units.
        waitFor("the units", () -> units.getAdapter() != null && units.getCount() == 4);
        assertEquals("所有检测单位", units.getItemAtPosition(0).toString());
        units.setSelection(2);
        assertEquals("11 示范检测公司", units.getSelectedItem().toString());
        // Clicking the date box disables the first date field.
        s.findViewById(R.id.cbodate).performClick();
        assertFalse(s.findViewById(R.id.txtyy1).isEnabled());
        click(s, "查询");
        SearchResultActivity none = next(s, SearchResultActivity.class);
        // An empty result shows a dialog, and the result screen finishes after 确定.
        confirm("查询结果为空！");
        assertTrue(none.isFinishing());

        // All units again, this time filtered by part of the project name.
        units.setSelection(0);
        ((EditText) s.findViewById(R.id.txtGcmc)).setText("滨江");
        click(s, "查询");
        SearchResultActivity found = next(s, SearchResultActivity.class);
        shows(found, R.id.lvsearchresult, "流水号    ：100001");
        assertEquals("工程名称：滨江花园1号楼", row(found, R.id.lvsearchresult, 0).get("ItemId"));
        tap(found, R.id.lvsearchresult, 0);
        ZhuanghaoActivity z = next(found, ZhuanghaoActivity.class);
        assertEquals("备案日期：2026-11-02", text(z, R.id.txtbarq));
        shows(z, R.id.listView_zhuanghao, "100001-1", "100001-2");
        click(z, "备案书");
        JCBeiAnShuDetails filing = next(z, JCBeiAnShuDetails.class);
        assertEquals("滨江花园1号楼", text(filing, R.id.txtGcName));
    }

    @Test
    public void companySearchesFromTheFilingsByDateAndOpensTheFiling() {
        BottomMenuActivity menu = menu(code("10", "10"), "li", "222");
        ((RadioButton) menu.findViewById(R.id.main_tab_manage)).setChecked(true);
        Activity guanli = menu.getLocalActivityManager().getActivity("信息管理");
        // The filing list is reached through the 信息管理 tab, not through the data tab.
        guanli.findViewById(R.id.rlBAS).performClick();
        JCBenAnShuList filings = next(guanli, JCBenAnShuList.class);
        click(filings, "搜索");
        SearchActivity s = next(filings, SearchActivity.class);
        // Opened from the filings, the form gets status "1" and hides the unit row.
        assertEquals("1", s.getIntent().getStringExtra("status"));
        assertEquals(View.GONE, s.findViewById(R.id.danweilaout).getVisibility());

        // The date range takes in one filing, 100002.
        pick(s, R.id.txtyy1, 2026, 11, 10);
        pick(s, R.id.txtyy2, 2026, 11, 30);
        assertEquals("2026年11月10日", text(s, R.id.txtyy1));
        click(s, "查询");
        SearchResultActivity found = next(s, SearchResultActivity.class);
        shows(found, R.id.lvsearchresult, "流水号    ：100002");
        tap(found, R.id.lvsearchresult, 0);
        JCBeiAnShuDetails filing = next(found, JCBeiAnShuDetails.class);
        assertEquals("科技园厂房", text(filing, R.id.txtGcName));
        assertEquals("ZJ2026-002", text(filing, R.id.edtZjbh));

        // 异常 (no supervision registration number): none
        s.findViewById(R.id.cboyc).performClick();
        // The form is still open, so it is queried again, now with 异常 ticked as well as the dates,
        // and nothing matches.
        click(s, "查询");
        SearchResultActivity none = next(s, SearchResultActivity.class);
        confirm("查询结果为空！");
        assertTrue(none.isFinishing());
    }
}
