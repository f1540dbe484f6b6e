/*
 * Opens one test's record (TopMenuActivity) from the 当前数据 list and checks its tabs: the readings
 * table and its real-time view, the summary with its remark, the curves, and the equipment and
 * staff. It also checks the photo, share and dial intents, and what happens when there are no
 * readings or the connection fails. The DrawnSurface shadow replaces every SurfaceView's holder,
 * so a curve is drawn onto a bitmap while the texts drawn and the circles counted are kept in
 * static fields. Tests read these fields after each segment click. The helpers run home, open,
 * tab, and row flattens a list row into its visible texts.
 */
package com.example.jcqmobilesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.jcqmobilesystem.jc.JCHomeActivity;
import com.example.jcqmobilesystem.jc.JCSheBeiRenYuan;
import com.example.jcqmobilesystem.jg.JGLoginActivity;

import dataserver.DataServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** One test's record (TopMenuActivity), opened from the 当前数据 list: its tabs and what they show. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordTest.DrawnSurface.class)
public class RecordTest extends AppTest {

    /** A SurfaceView whose holder, its surface created, hands out a canvas on a picture of the screen, keeping the texts drawn. */
    @Implements(SurfaceView.class)
    public static class DrawnSurface extends ShadowSurfaceView {
        /**
         * The fields are static so a test can read them without reaching the shadow instance. Each
         * lockCanvas clears them, so they hold only the latest frame.
         */
        static final List<String> texts = new ArrayList<>();
        static int points;
        /**
         * There is one holder per shadow, which means one per SurfaceView.
         */
        private final SurfaceHolder holder = new FakeSurfaceHolder() {
            // SurfaceTexture(0) gives the holder a real Surface object to hand out from
            // getSurface.
            private final Surface surface = new Surface(new SurfaceTexture(0));

            @Override
            public Surface getSurface() {
                return surface;
            }

            @Override
            public Canvas lockCanvas(Rect dirty) {
                // The bitmap is as large as the display metrics, so a drawing sized to the screen
                // fits.
                DisplayMetrics d = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
                texts.clear();
                points = 0;
                // This Canvas subclass records each text and circle and then still draws it onto
                // the bitmap.
                return new Canvas(Bitmap.createBitmap(d.widthPixels, d.heightPixels, Bitmap.Config.ARGB_8888)) {
                    @Override
                    public void drawText(String text, float x, float y, Paint paint) {
                        texts.add(text);
                        super.drawText(text, x, y, paint);
                    }

                    @Override
                    public void drawCircle(float cx, float cy, float radius, Paint paint) {
                        points++;
                        super.drawCircle(cx, cy, radius, paint);
                    }
                };
            }

            @Override
            public Canvas lockCanvas() {
                // The no-argument form delegates with a null dirty rectangle, so both forms reset
                // and record in the same way.
                return lockCanvas(null);
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            // With @Implementation, every SurfaceView in these tests returns this holder instead
            // of the framework's.
            return holder;
        }
    }

    private JCHomeActivity home(String code, String user, String password) {
        JGLoginActivity login = enterCode(code);
        login(login, user, password);
        // The 当前数据 tab is found by its tag in the menu's local activity manager.
        JCHomeActivity home = (JCHomeActivity) next(login, BottomMenuActivity.class).getLocalActivityManager()
                .getActivity("当前数据");
        ListView list = (ListView) home.findViewById(R.id.listView_dqsj);
        // The wait ends once the current tests list has at least one row to tap.
        waitFor("the current tests (0201)", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return home;
    }

    /** Taps the 当前数据 row of lsh-zh and returns the record opened, with its readings loaded. */
    private static TopMenuActivity open(JCHomeActivity home, String lshZh) {
        tapRow(home, lshZh);
        TopMenuActivity record = next(home, TopMenuActivity.class);
        // The record opens on its 数据表 tab, whose activity holds the readings list.
        ListView rows = (ListView) shujus(record).findViewById(R.id.listView_shuju);
        // Only the adapter being set is awaited; an empty adapter also ends the wait.
        waitFor("the readings (0315, 0314)", () -> rows.getAdapter() != null);
        return record;
    }

    private static void tapRow(JCHomeActivity home, String lshZh) {
        // the list takes a second tap within 0.8 s for a double click (CommonUtils.isFastDoubleClick)
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of being ignored.
            throw new AssertionError(e);
        }
        ListView list = (ListView) home.findViewById(R.id.listView_dqsj);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The trailing space in the match keeps "100001-1" from also matching a row of
            // "100001-10". Every matching row is tapped.
            if (list.getAdapter().getItem(i).toString().contains("流水号：" + lshZh + " ")) {
                list.performItemClick(list, i, 0);
            }
        }
    }

    private static ShujusActivity shujus(TopMenuActivity record) {
        // The current tab's tag names its activity in the local activity manager.
        return (ShujusActivity) record.getLocalActivityManager().getActivity(record.getTabHost().getCurrentTabTag());
    }

    private static Activity tab(TopMenuActivity record, int radio, String tag) {
        ((RadioButton) record.findViewById(radio)).setChecked(true);
        // The check confirms that the radio button really switched to the expected tab.
        assertEquals(tag, record.getTabHost().getCurrentTabTag());
        return record.getLocalActivityManager().getActivity(tag);
    }

    private static View inDialog(String text) {
        // The result is null both when no dialog has been shown and when the latest dialog lacks
        // the text.
        return ShadowDialog.getLatestDialog() == null ? null
                : withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The texts shown in the list's row at position, split by "|". */
    private static String row(ListView list, int position) {
        StringBuilder texts = new StringBuilder();
        // With a null convertView the adapter builds a fresh row view, so recycled views don't
        // interfere.
        collect(list.getAdapter().getView(position, null, list), texts);
        return texts.toString();
    }

    private static void collect(View v, StringBuilder texts) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            // Each visible text is followed by '|', so a visible empty TextView adds "||"; this is
            // why rows end in "98.6||".
            texts.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            // Children are visited depth-first in layout order, which gives the column order in
            // the expected strings.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void theTabsSwitchAndThePhotoButtonsOpenTheirScreens() {
        TopMenuActivity record = open(home(code("10", "10"), "li", "222"), "100001-1");
        assertEquals("< 100001-1", ((TextView) record.findViewById(R.id.tvSysj)).getText().toString());
        // The record has five tabs and starts on 数据表.
        assertEquals(5, record.getTabHost().getTabWidget().getTabCount());
        assertEquals("数据表", record.getTabHost().getCurrentTabTag());
        assertTrue(tab(record, R.id.main_table_hzb, "汇总表") instanceof HzbActivity);
        assertTrue(tab(record, R.id.main_table_qx, "曲线") instanceof SurfaceViewDrawActivity);
        assertTrue(tab(record, R.id.main_tab_szsb, "试桩设备") instanceof JCSheBeiRenYuan);
        assertTrue(tab(record, R.id.main_table_shuju, "数据表") instanceof ShujusActivity);

        click(record, "拍照");
        // 拍照 passes the record's number split at '-': "100001-1" gives lsh 100001 and zh 1.
        Intent photo = started(record);
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("100001", photo.getStringExtra("lsh"));
        assertEquals("1", photo.getStringExtra("zh"));
        click(record, "照片");
        Intent pictures = started(record);
        assertEquals(PictureYscActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals("0", pictures.getStringExtra("page"));
        // Opening 照片 also finishes the record.
        assertTrue(record.isFinishing());
    }

    @Test
    public void rawDataOfAStaticLoadTestInTheTableOfItsType() {
        TopMenuActivity record = open(home(code("10", "10"), "li", "222"), "100001-1");
        ShujusActivity shujus = shujus(record);
        ListView rows = (ListView) shujus.findViewById(R.id.listView_shuju);
        // 10 loading steps read 8 times (the last 10 times) and 5 unloading steps, each with its start row
        assertEquals(137, rows.getAdapter().getCount());
        // The standard shown is taken from the test's data; the 数据表 head layout fits a static load
        // test.
        assertEquals("JGJ106-2014慢速", ((TextView) shujus.findViewById(R.id.txtgf)).getText().toString());
        assertEquals(View.VISIBLE, shujus.findViewById(R.id.head).getVisibility());
        assertEquals("荷载\n(kN)", ((TextView) shujus.findViewById(R.id.txt_hz)).getText().toString());
        // No., load, oil pressure, jack stroke, time, minutes, mean, gauges 1-4, minutes in step, coefficient
        assertEquals("1|320|3.2|--|--:--|--|--|--|--|--|--|--|98.6||", row(rows, 0));
        assertEquals("4|320|3.2|40.70|08:15|10|0.70|0.72|0.69|0.71|0.68|15|98.6||", row(rows, 3));
        // For a static load test the 实时数据 button is shown.
        assertEquals(View.VISIBLE, shujus.findViewById(R.id.btnSssj).getVisibility());
    }

    @Test
    public void realTimeReadingsOfASelfBalancedTest() {
        // Record 100001-5 is a self-balanced test, read here by the supervision account zhao.
        TopMenuActivity record = open(home(code("10", "20"), "zhao", "111"), "100001-5");
        ShujusActivity shujus = shujus(record);
        // A self-balanced test shows the zphhead header instead of head.
        assertEquals(View.VISIBLE, shujus.findViewById(R.id.zphhead).getVisibility());
        click(shujus, "实时数据");
        Shujus2Activity realTime = next(shujus, Shujus2Activity.class);
        ListView rows = (ListView) realTime.findViewById(R.id.listView_shuju);
        waitFor("the real-time readings (0318)", () -> rows.getAdapter() != null);
        // the last step held 10 hours
        assertEquals(143, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, realTime.findViewById(R.id.zphhead).getVisibility());
        assertEquals("JGJ/T 403-2017", ((TextView) realTime.findViewById(R.id.txtgf)).getText().toString());
        // the lower part's mean going down, the upper part's going up, the pile top's; the jack's stroke
        assertEquals("4|800|8.1|40.86|07:15|10|0.86|0.64|0.13|0.88|0.84|0.65|0.64|0.13|0.13|--|--|15|98.6||",
                row(rows, 3));
        click(realTime, "< 100001-5");
        // Tapping the back label closes the real-time screen.
        assertTrue(realTime.isFinishing());
    }

    @Test
    public void summaryTableAndTheRemarkSavedAndReadBack() {
        JCHomeActivity home = home(code("10", "10"), "li", "222");
        TopMenuActivity record = open(home, "100001-1");
        HzbActivity hzb = (HzbActivity) tab(record, R.id.main_table_hzb, "汇总表");
        ListView rows = (ListView) hzb.findViewById(R.id.listView_hzb);
        waitFor("the summary table", () -> rows.getAdapter() != null);
        // No., load, settlement of the step and in all, minutes of the step and in all
        assertEquals(15, rows.getAdapter().getCount());
        assertEquals("1|320|0.94|0.94|120|120|", row(rows, 0));
        assertEquals("10|3200|5.57|26.40|180|1260|", row(rows, 9));
        assertEquals("15|0|-1.30|18.48|120|1860|", row(rows, 14));
        TextView remark = (TextView) hzb.findViewById(R.id.txtbak);
        waitFor("the remark (0323)", () -> remark.getText().length() > 0);
        assertEquals("第5级荷载时更换一块位移表", remark.getText().toString());
        // The txtcljl field is read-only.
        assertTrue(!hzb.findViewById(R.id.txtcljl).isEnabled());

        remark.setText(" ");
        click(hzb, "上传");
        // A remark of a single space counts as empty; the toast is checked without waiting.
        assertEquals("备注不能为空！", ShadowToast.getTextOfLatestToast());
        remark.setText("第5级荷载时更换一块位移表，已复核");
        click(hzb, "上传");
        // 上传 asks for confirmation first, and the save request goes out only after 确定.
        inDialog("确定").performClick();
        waitFor("the save (0324)", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        record.findViewById(R.id.tvSysj).performClick();
        assertTrue(record.isFinishing());
        // The record is reopened from the same home screen, so the remark is read from the server
        // anew.
        hzb = (HzbActivity) tab(open(home, "100001-1"), R.id.main_table_hzb, "汇总表");
        TextView again = (TextView) hzb.findViewById(R.id.txtbak);
        waitFor("the remark read back (0323)", () -> again.getText().length() > 0);
        assertEquals("第5级荷载时更换一块位移表，已复核", again.getText().toString());
    }

    @Test
    public void theCurvesOfEachTestType() {
        // per test: each curve's title and a label from its readings (the third segment only where enabled)
        String[][] curves = {
                {"100001-1", "Q-s 曲线", "3200", "s-lgQ 曲线", "30.00", "s-lgt 曲线", "(10)3200(kN)"},
                {"100001-4", "U-δ 曲线", "1500", "δ-lgU 曲线", "15.00", "δ-lgt 曲线", "(10)1500(kN)"},
                // a step held 10 hours: four decades of minutes
                {"100001-5", "Q-s 曲线", "8000", "s-lgQ 曲线", "36.00", "s-lgt 曲线", "10000"},
                {"100002-3", "P-s 曲线", "360.0", "荷载弹性位移、荷载塑性位移曲线", "Sp(mm)", "s-lgt 曲线", "t(min)"},
                {"100002-4", "H-t-Y0 曲线", "30.0", "H0--△Y0/△H0 曲线", "△Y0/△H(mm/kN)"}};
        // Supervision account zhao can open every record in curves.
        JCHomeActivity home = home(code("10", "20"), "zhao", "111");
        for (String[] expected : curves) {
            TopMenuActivity record = open(home, expected[0]);
            SurfaceViewDrawActivity drawn = (SurfaceViewDrawActivity) tab(record, R.id.main_table_qx, "曲线");
            // flag becomes 1 once the first curve has been drawn.
            waitFor("the first curve", () -> drawn.flag == 1);
            ViewGroup segments = (ViewGroup) drawn.findViewById(R.id.segmentview);
            for (int i = 0; i < 3; i++) {
                // Segment i is enabled only if expected holds its title at 2*i+1. For "100002-4",
                // with 5 entries, segments 0 and 1 are enabled (1 and 3 are below 5) and segment 2
                // is not (5 is not).
                assertEquals(expected[0] + " segment " + i, 2 * i + 1 < expected.length,
                        segments.getChildAt(i).isEnabled());
                if (2 * i + 1 < expected.length) {
                    segments.getChildAt(i).performClick();
                    // The curve's title is the first text drawn in the frame.
                    assertEquals(expected[2 * i + 1], DrawnSurface.texts.get(0));
                    assertTrue(expected[0] + ": " + DrawnSurface.texts,
                            DrawnSurface.texts.contains(expected[2 * i + 2]));
                }
            }
            // Going back closes the record, so the next loop opens a fresh one from home.
            record.findViewById(R.id.tvSysj).performClick();
            assertTrue(record.isFinishing());
        }
    }

    @Test
    public void aCurveInFullScreen() {
        TopMenuActivity record = open(home(code("10", "10"), "li", "222"), "100002-1");
        SurfaceViewDrawActivity drawn = (SurfaceViewDrawActivity) tab(record, R.id.main_table_qx, "曲线");
        waitFor("the first curve", () -> drawn.flag == 1);
        // The first curve of plate test "100002-1" labels its axis p(kPa).
        assertTrue(DrawnSurface.texts.contains("p(kPa)"));
        ((ViewGroup) drawn.findViewById(R.id.segmentview)).getChildAt(1).performClick();
        click(drawn, "全屏");
        SurfaceViewDrawActivity2 full = next(drawn, SurfaceViewDrawActivity2.class);
        assertEquals("2", full.getIntent().getStringExtra("signal"));
        waitFor("the full-screen curve", () -> full.flag == 1);
        assertEquals("s-lgQ 曲线", DrawnSurface.texts.get(0));
        assertTrue(DrawnSurface.texts.contains("lgp(kPa)"));
        // 8 loading steps on the plate
        assertEquals(8, DrawnSurface.points);
        click(full, "返回");
        assertTrue(full.isFinishing());
    }

    @Test
    public void equipmentAndStaffAndAPhoneCall() {
        TopMenuActivity record = open(home(code("10", "10"), "li", "222"), "100002-1");
        JCSheBeiRenYuan devices = (JCSheBeiRenYuan) tab(record, R.id.main_tab_szsb, "试桩设备");
        ListView rows = (ListView) devices.findViewById(R.id.jc_sbry_listView);
        waitFor("the equipment (0602)", () -> rows.getAdapter() != null);
        // The equipment list has three rows; row 1 shows the gauges' numbers, the device model and
        // the unregistered flag.
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("位移|WY-105,WY-106,WY-107,WY-108|YHD-50|设备未备案|", row(rows, 1));
        assertEquals("陈工", ((TextView) devices.findViewById(R.id.txt_jc_sbry_jcgcs)).getText().toString());
        assertEquals("", ((TextView) devices.findViewById(R.id.txt_jc_sbry_jcsyy)).getText().toString());
        assertEquals("王强", ((TextView) devices.findViewById(R.id.txt_jc_sbry_gcfzr)).getText().toString());
        // no jack and no 试验员: the upload is offered, with the unregistered device flagged
        assertEquals(View.VISIBLE, devices.findViewById(R.id.llsearch).getVisibility());
        click(devices, "上传设备人员");
        Intent upload = started(devices);
        assertEquals("com.example.jcqmobilesystem.jc.JCSBRYShangChuang", upload.getComponent().getClassName());
        // sbbabool "true" passes the unregistered device on to the upload screen.
        assertEquals("true", upload.getStringExtra("sbbabool"));
        assertEquals(View.VISIBLE, devices.findViewById(R.id.linearLayout05).getVisibility());
        click(devices, "其他设备");
        assertEquals("com.example.jcqmobilesystem.jc.JCSBRYQiTaSBShangChuan",
                started(devices).getComponent().getClassName());

        click(devices, "陈工");
        Intent[] dial = new Intent[1];
        // The dial intent appears only after a request, so it is captured through the array
        // because the lambda cannot assign a local.
        waitFor("the dialer (0614)", () -> (dial[0] = started(devices)) != null);
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        assertEquals("tel:13800000001", dial[0].getData().toString());
    }

    @Test
    public void shareTheDataFile() throws Exception {
        TopMenuActivity record = open(home(code("10", "10"), "li", "222"), "100001-1");
        // Column 7 of readings row 1 is gauge 1, after No., load, oil pressure, jack stroke, time,
        // minutes and mean.
        String wy1 = row((ListView) shujus(record).findViewById(R.id.listView_shuju), 1).split("\\|")[7];
        click(record, "分享");
        // 分享 asks first, and its positive button writes the data file.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File file = new File(ShujusActivity.GetNFilepath(1) + "100001-1.jcq");
        waitFor("the data file", file::exists);
        // one record of 311 bytes a reading: time, then load, oil pressure, gauges ... as floats
        byte[] bytes = Files.readAllBytes(file.toPath());
        // There is one 311-byte record per readings row: 137 rows give 42,607 bytes.
        assertEquals(137 * 311, bytes.length);
        ByteBuffer floats = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // The second record starts at byte 311: 5 ASCII bytes of time, then little-endian floats
        // at offsets +5, +9 and +13 for load, oil pressure and gauge 1.
        assertEquals("08:00", new String(bytes, 311, 5, StandardCharsets.US_ASCII));
        assertEquals(320f, floats.getFloat(311 + 5), 0);
        assertEquals(3.2f, floats.getFloat(311 + 9), 0);
        assertEquals(Float.parseFloat(wy1), floats.getFloat(311 + 13), 0);

        Intent chooser = started(record);
        // The chooser wraps an ACTION_SEND intent whose stream is the file's FileProvider content
        // URI.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content://com.example.jcqmobilesystem.fileprovider/external/jdq/sjwj/100001-1.jcq",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void noReadingsGetTheirMessageAndAFailedLoadOffersReconnect() throws Exception {
        // a server older than 180 keeps the remark to itself
        server.table("setting").set(server.table("setting").first("key", "version"), "value", "179");
        JCHomeActivity home = home(code("10", "10"), "li", "222");
        // the plate test's readings are not uploaded yet
        server.table("loadplan").rows.remove(server.table("loadplan").first("lsh", "100002", "zh", "1"));
        tapRow(home, "100002-1");
        TopMenuActivity record = next(home, TopMenuActivity.class);
        // Without readings the record shows 没有数据！ in a dialog.
        waitFor("the message (0314 NODATA)", () -> inDialog("没有数据！") != null);
        record.findViewById(R.id.tvSysj).performClick();

        // the server fails while the record opens: it takes the request, then resets the connection
        tapRow(home, "100001-1");
        Intent[] opening = new Intent[1];
        waitFor("the record to open", () -> (opening[0] = started(home)) != null);
        // The server is stopped only after the checks made on opening have finished, so they are
        // not cut off.
        waitFor("the checks' connections", () -> server.openConnections() == 0);
        int port = server.port();
        server.stop();
        ServerSocket broken = new ServerSocket();
        // SO_REUSEADDR lets the bind succeed while the old socket's connections are still winding
        // down.
        broken.setReuseAddress(true);
        // the stopped server's listening socket goes once its accepting thread has woken
        waitFor("the port", () -> {
            try {
                // The bind is retried until the stopped server has released the port.
                broken.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
                return true;
            } catch (IOException inUse) {
                return false;
            }
        });
        // Each connection has one request read, and is then closed with SO_LINGER 0, which sends a
        // reset instead of a normal close.
        Thread resetter = new Thread(() -> {
            try {
                while (true) {
                    Socket c = broken.accept();
                    c.getInputStream().read(new byte[8192]);
                    c.setSoLinger(true, 0);
                    c.close();
                }
            } catch (IOException closed) {
                // done
            }
        });
        resetter.start();
        // The record is built from the intent captured earlier, so it opens while only the
        // resetting socket is listening.
        record = Robolectric.buildActivity(TopMenuActivity.class, opening[0]).setup().get();
        ShujusActivity shujus = shujus(record);
        waitFor("the retry button", () -> shujus.findViewById(R.id.linearLayout02).getVisibility() == View.VISIBLE);
        // The retry bar, linearLayout02, shows and the normal bar, linearLayout01, stays hidden.
        assertEquals(View.GONE, shujus.findViewById(R.id.linearLayout01).getVisibility());

        broken.close();
        // Closing the socket makes accept throw, which ends the thread; join waits for it.
        resetter.join();
        // The server restarts on the same port from the same seed file, so the app reaches it
        // again at the address it already has.
        server = new DataServer(Paths.get("stubs/seed.txt")).start(port);
        click(shujus, "重新连接");
        ListView rows = (ListView) shujus.findViewById(R.id.listView_shuju);
        waitFor("the readings (0315, 0314)", () -> rows.getAdapter() != null);
        // After 重新连接 the full 137 readings load and the normal bar comes back.
        assertEquals(137, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, shujus.findViewById(R.id.linearLayout01).getVisibility());

        HzbActivity hzb = (HzbActivity) tab(record, R.id.main_table_hzb, "汇总表");
        ListView summary = (ListView) hzb.findViewById(R.id.listView_hzb);
        waitFor("the summary table", () -> summary.getAdapter() != null);
        // With the server version set to 179 the summary hides its remark row.
        assertEquals(View.GONE, hzb.findViewById(R.id.linearLayoutbak).getVisibility());
    }
}
