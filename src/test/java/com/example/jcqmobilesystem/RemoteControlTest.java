/*
 * Robolectric tests drive the app's 远程控制 tab against a RelayServer that is started fresh for each
 * test, with its bound port published under the system property yckz.relay. Each test seeds
 * yckzSb.txt with host lines, logs in through the AppTest helpers and opens the tab. It then acts
 * on list rows, alert dialogs, toasts and the activities the list starts. The app's replies arrive
 * asynchronously, so every check that depends on the relay polls with waitFor for a visible change
 * rather than asserting at once. Before tapping a row and before teardown, the tests wait for the
 * relay to report no open connections.
 */
package com.example.jcqmobilesystem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.jcqmobilesystem.jg.JGLoginActivity;
import com.example.jcqmobilesystem.utils.Battery;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import relay.RelayServer;

/** The 远程控制 tab against the relay stand-in: hosts, QR codes, passwords, file export, the host's screen. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest extends AppTest {
    /**
     * Host lines in the $-separated form that yckzSb.txt holds; the number comes first and the
     * sixth field is the name, and the rows show the name after " - " for 一号机 but nothing after
     * the number for the name nothing.
     */
    private static final String H123 = "ZJ000123$0$0$0$0$一号机$0";
    private static final String H789 = "ZJ000789$0$0$0$0$nothing$0";
    private static final String H456 = "ZJ000456$0$0$0$0$nothing$0";
    /**
     * Created in startRelay and stopped in stopRelay, so no host state set by relay.set carries
     * over between tests.
     */
    private RelayServer relay;

    @Before
    public void startRelay() throws Exception {
        // The relay is loaded from stubs/relay/hosts.txt and started on port 0; port() below reads
        // back the port it actually bound.
        relay = new RelayServer(Paths.get("stubs/relay/hosts.txt")).start(0);
        System.setProperty("yckz.relay", "127.0.0.1:" + relay.port());
    }

    @After
    public void stopRelay() throws Exception {
        // Stopping only once no connection is open keeps a request that the last step started from
        // being cut off mid-reply.
        waitFor("the relay's last connections", () -> relay.openConnections() == 0);
        relay.stop();
        // Cleared so a later test starts without a stale relay address.
        System.clearProperty("yckz.relay");
    }

    /** Logs in with these hosts saved on the phone and opens the 远程控制 tab, its 0201 answered. */
    private YckzListActivity hosts(String... saved) throws Exception {
        // The lines are joined with "\n" and written as UTF-8 because names such as 一号机 are not
        // ASCII; with no arguments the file is written empty.
        Files.write(file("yckzSb.txt").toPath(), String.join("\n", saved).getBytes(StandardCharsets.UTF_8));
        JGLoginActivity login = enterCode(code("10", "10"));
        login(login, "li", "222");
        BottomMenuActivity menu = next(login, BottomMenuActivity.class);
        ((RadioButton) menu.findViewById(R.id.main_tab_yckz)).setChecked(true);
        // The tab's content is an activity held by the menu's LocalActivityManager under the id
        // 远程控制, not a separate started activity.
        YckzListActivity list = (YckzListActivity) menu.getLocalActivityManager().getActivity("远程控制");
        // The adapter is captured before the 0201 reply so that a new adapter instance can signal
        // the reply's arrival.
        ListAdapter before = lv(list).getAdapter();
        // With nothing saved, the wait ends immediately; scannedQrCodeAddsTheHost relies on this
        // to read the empty-list toast right away.
        waitFor("the hosts' state (0201)", () -> saved.length == 0 || lv(list).getAdapter() != before);
        return list;
    }

    /**
     * yckzSb.txt and yckzImg.txt are read and written here, in the application's files directory.
     */
    private static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    private static String read(File f) throws Exception {
        // trim drops a trailing line end, so the assertions compare only the saved lines
        // themselves.
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim();
    }

    private static ListView lv(YckzListActivity list) {
        return (ListView) list.findViewById(R.id.lvyckz);
    }

    /** The rows as shown: name and 在线/离线 by the icon. */
    private static List<String> rows(YckzListActivity list) {
        List<String> rows = new ArrayList<>();
        ListAdapter a = lv(list).getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Battery b = (Battery) a.getItem(i);
            // Only the zxsb4 icon counts as 在线; any other icon is reported as 离线.
            rows.add(b.getName() + (b.getImageId() == R.drawable.zxsb4 ? " 在线" : " 离线"));
        }
        return rows;
    }

    /** Taps a host once the relay has no request of the list open (0201 and 0208 share the list's socket). */
    private void tap(YckzListActivity list, int row) {
        waitFor("the relay to be idle", () -> relay.openConnections() == 0);
        // The row index is passed as both position and id.
        lv(list).performItemClick(lv(list), row, row);
    }

    private static AlertDialog dialog(String title) {
        // The latest alert dialog must be showing and carry this title; String.valueOf turns a
        // null title into "null", so a dialog without a title never matches.
        waitFor("the dialog " + title, () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void password(String password, boolean remember) {
        // Fills the bh field and the remember checkbox of the password dialog, then presses OK.
        AlertDialog d = dialog("输入远程密码");
        ((EditText) d.findViewById(R.id.bh)).setText(password);
        ((CheckBox) d.findViewById(R.id.chkRememberPassword)).setChecked(remember);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens host ZJ000123 (first row) with its password and chooses 远程控制 (0) or 文件导出 (1). */
    private void choose(YckzListActivity list, int which) {
        tap(list, 0);
        password("123456", false);
        // Item 0 is 远程控制 and item 1 is 文件导出, the order asserted in openingAHostChecksItsPassword.
        shadowOf(dialog("选择操作")).clickOnItem(which);
    }

    private static void toast(String text) {
        // Only the text of the most recent toast is compared.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savedHostsShowTheirStateRefreshOnPullAndAreDeleted() throws Exception {
        // Per the relay's seed data, ZJ000123 starts 在线 and ZJ000789 starts 离线.
        YckzListActivity list = hosts(H123, H789);
        assertEquals(Arrays.asList("ZJ000123 - 一号机 在线", "ZJ000789 离线"), rows(list));

        // the host comes online; pulling the list down asks again
        relay.set("ZJ000789", "zt1", "1");
        relay.set("ZJ000789", "zt3", "1");
        ListView lv = lv(list);
        // A pull-down gesture: down at y 10, then a move and an up at y 400, spread over 100 ms of
        // event time.
        lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 400, 0));
        waitFor("the refresh", () -> rows(list).get(1).equals("ZJ000789 在线"));

        // manage mode: each row's delete button, confirmed
        click(list, "管理");
        // Manage mode redraws the rows, so the test waits for both child views before pressing the
        // first row's delete button.
        waitFor("the rows", () -> lv.getChildCount() == 2);
        lv.getChildAt(0).findViewById(R.id.delete_button).performClick();
        dialog("确认删除").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("删除成功");
        assertEquals(Arrays.asList("ZJ000789 在线"), rows(list));
        // The remaining line is written back with the values from the refresh ($1$0$1$2468), not
        // the zeros it was seeded with.
        assertEquals("ZJ000789$1$0$1$2468$nothing$0", read(file("yckzSb.txt")));
    }

    @Test
    public void scannedQrCodeAddsTheHost() throws Exception {
        // With an empty file the list shows the empty toast, which is checked without waiting.
        YckzListActivity list = hosts();
        assertEquals("暂无设备,请先添加设备！", ShadowToast.getTextOfLatestToast());
        click(list, "添加");
        // Chooses the scan entry of the 添加 popup, which starts the capture activity returned by
        // started.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_scan, 0);
        Intent scan = started(list);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // the camera's part: the scanned text is the host's number, encrypted as the host software does
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(CameraScan.SCAN_RESULT, qr(list, "yckz|ZJ000123")));

        // The add dialog comes up with the decrypted host number already filled into bh.
        AlertDialog add = dialog("添加设备");
        assertEquals("ZJ000123", ((EditText) add.findViewById(R.id.bh)).getText().toString());
        ((EditText) add.findViewById(R.id.bak)).setText("一号机");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the new host's state (0201)", () -> rows(list).equals(Arrays.asList("ZJ000123 - 一号机 在线")));
        // A newly added host is saved with zero fields and the name typed into bak.
        assertEquals("ZJ000123$0$0$0$0$一号机$0", read(file("yckzSb.txt")));
    }

    /** The phone's own MediaStore.Images.Media.getBitmap, in place of Robolectric's, which gives a blank bitmap. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMedia {
    }

    /**
     * RealMedia replaces Robolectric's shadow, so the picked PNG is decoded from its real bytes.
     */
    @Test
    @Config(shadows = RealMedia.class)
    public void galleryPictureIsDecodedOrRefused() throws Exception {
        YckzListActivity list = hosts(H123);
        // The same encrypted form as a scanned code, this time inside a picture picked from the
        // gallery.
        pick(list, "qr.png", png(qr(list, "yckz|ZJ000789")));
        AlertDialog add = dialog("添加设备");
        assertEquals("ZJ000789", ((EditText) add.findViewById(R.id.bh)).getText().toString());
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new host is appended after the saved one and shown as 离线 from the relay's state.
        waitFor("the new host's state (0201)",
                () -> rows(list).equals(Arrays.asList("ZJ000123 - 一号机 在线", "ZJ000789 离线")));

        // another QR code, not a host's
        pick(list, "web.png", png("https://www.example.com/"));
        // A readable QR code whose text is not in the app's encrypted host form is refused with
        // the same toast as no code at all.
        toast("未能识别二维码");
        // a picture without a QR code
        pick(list, "blank.png", png(null));
        toast("未能识别二维码");
    }

    /** 添加 → 从相册选择, and the gallery hands back this picture. */
    private void pick(YckzListActivity list, String name, byte[] png) {
        // Opens the 添加 popup and picks its gallery entry, which must start an ACTION_PICK intent.
        click(list, "添加");
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_gallery, 0);
        Intent pick = started(list);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Each picture gets its own uri through its name, so the registered streams do not
        // overlap.
        Uri uri = Uri.parse("content://media/external/images/media/" + name);
        // The shadow content resolver returns these bytes when the app opens the uri.
        shadowOf(list.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
        // Delivers the uri as the gallery's result to the list activity.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** A QR code's text: the app's own AES/Base64 of the host software's plain text, with the app's key. */
    private static String qr(YckzListActivity list, String plain) throws Exception {
        // The key is read by reflection from the list instance's private field key.
        Field key = YckzListActivity.class.getDeclaredField("key");
        key.setAccessible(true);
        // Encrypting with the app's own static aesEncrypt and key makes the text decode exactly as
        // the app's scan handling expects.
        return YckzListActivity.aesEncrypt(plain, (String) key.get(list));
    }

    /** A PNG of this text's QR code (white when null). */
    private static byte[] png(String text) throws Exception {
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // A null text gives an empty 300 by 300 matrix, so every pixel below turns white.
        BitMatrix m = text == null ? new BitMatrix(300) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set bits become black (0) and unset bits white (0xffffff).
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The PNG bytes are what pick registers as the gallery picture's content.
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    @Test
    public void openingAHostChecksItsPassword() throws Exception {
        YckzListActivity list = hosts(H123, H789);
        // Row 1 is ZJ000789, which is offline, so tapping it only shows a toast.
        tap(list, 1);
        toast("设备 ZJ000789 未在线！");

        tap(list, 0);
        // A wrong password is refused even with remember checked.
        password("111111", true);
        toast("远程密码错误，请重新输入！");

        tap(list, 0);
        password("123456", true);
        AlertDialog choice = dialog("选择操作");
        assertArrayEquals(new CharSequence[] {"远程控制", "文件导出"}, shadowOf(choice).getItems());
        choice.dismiss();
        // After the correct password with remember, ZJ000123's line holds 123456 and ends in $1;
        // ZJ000789's line carries the values from 0201.
        assertEquals("ZJ000123$1$0$1$123456$一号机$1\nZJ000789$0$0$0$2468$nothing$0", read(file("yckzSb.txt")));

        // remembered: the choice at once
        tap(list, 0);
        // A remembered host skips the password dialog and goes straight to the choice.
        dialog("选择操作");
    }

    @Test
    public void fileExportWritesTheChosenFiles() throws Exception {
        YckzListActivity list = hosts(H123);
        choose(list, 1);
        // next returns the export activity that the 文件导出 choice started.
        YckzFileActivivy export = next(list, YckzFileActivivy.class);
        ListView files = (ListView) export.findViewById(R.id.lvyckzfile);
        // The relay lists three files for ZJ000123, and the first and third are checked.
        waitFor("the host's files (0214)", () -> files.getChildCount() == 3);
        ((CheckBox) files.getChildAt(0)).setChecked(true);
        ((CheckBox) files.getChildAt(2)).setChecked(true);
        assertEquals("共选择了2项", ((TextView) export.findViewById(R.id.txt_selected_count)).getText().toString());

        click(export, "导出");
        dialog("文件导出完成");
        // The export's progress dialog is found among all dialogs shown; its progress of 2 matches
        // the two checked files.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ProgressDialog).findFirst().get();
        assertEquals(2, progress.getProgress());
        File folder = new File(Environment.getExternalStorageDirectory(), "jcq/sjwj");
        String[] names = folder.list();
        // File.list gives no fixed order, so the names are sorted before comparing.
        Arrays.sort(names);
        assertArrayEquals(new String[] {"0001.jzd", "0003.jzd"}, names);
        for (String name : names) {
            // Each exported file must equal the relay's content for that name, byte for byte in
            // UTF-8.
            assertArrayEquals(relay.file("ZJ000123", name).getBytes(StandardCharsets.UTF_8),
                    Files.readAllBytes(new File(folder, name).toPath()));
        }

        // a file that cannot be written is reported, not counted as exported
        File blocked = new File(folder, "0001.jzd");
        // A directory with the exported file's name makes the next export of 0001.jzd fail to
        // write; the && checks that both steps succeeded.
        assertTrue(blocked.delete() && blocked.mkdir());
        click(export, "导出");
        toast("文件导出失败，请检查存储空间和权限！");
    }

    /** The remote-control screen that the list opens, resumed: it fetches pictures until it is paused. */
    private static ActivityController<YckzImgActivity> control(YckzListActivity list) {
        // The one-element array carries the started intent out of the lambda.
        Intent[] open = new Intent[1];
        waitFor("the remote control screen", () -> (open[0] = started(list)) != null);
        assertEquals(YckzImgActivity.class.getName(), open[0].getComponent().getClassName());
        // Robolectric does not run a started activity by itself, so it is built from the intent;
        // setup takes it through create, start and resume.
        return Robolectric.buildActivity(YckzImgActivity.class, open[0]).setup();
    }

    /** The picture's width: 960 高清, 640 标清, 320 流畅. */
    private static int width(ImageView screen) {
        // Assumes the screen holds a BitmapDrawable, which is true once a picture has been shown.
        return ((BitmapDrawable) screen.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void remoteControlShowsTheHostsScreenAtTheChosenSettings() throws Exception {
        YckzListActivity list = hosts(H123);
        choose(list, 0);
        ActivityController<YckzImgActivity> control = control(list);
        Intent open = control.get().getIntent();
        assertEquals("ZJ000123", open.getStringExtra("yckzzj"));
        ImageView screen = (ImageView) control.get().findViewById(R.id.img_yckz);
        waitFor("the host's screen (0216)", () -> screen.getDrawable() != null);
        // Without saved settings the first picture is 640 wide, the 标清 width.
        assertEquals(640, width(screen));

        click(control.get(), "设置");
        control.pause();
        Intent set = started(control.get());
        // The settings screen receives the current setting, "1$1000".
        assertEquals("1$1000", set.getStringExtra("bjImgSize"));
        YckzSheZhiActivity settings = Robolectric.buildActivity(YckzSheZhiActivity.class, set).setup().get();
        TextView tip = (TextView) settings.findViewById(R.id.txtText);
        assertEquals("该模式下每分钟使用流量约0.65MB", tip.getText().toString());
        ((RadioButton) settings.findViewById(R.id.liuchang)).setChecked(true);
        ((RadioButton) settings.findViewById(R.id.liangqian)).setChecked(true);
        // Choosing 流畅 and liangqian lowers the estimate from 0.65MB to 0.2MB a minute.
        assertEquals("该模式下每分钟使用流量约0.2MB", tip.getText().toString());
        click(settings, "确定");
        // The choice is saved as "2$2000" in yckzImg.txt.
        assertEquals("2$2000", read(file("yckzImg.txt")));

        // The two screens run under separate controllers, so the settings result is handed back by
        // hand.
        shadowOf(control.get()).receiveResult(set, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        control.resume();
        // After resuming, fetching restarts at the new setting, and pictures become 320 wide.
        waitFor("a 流畅 picture", () -> width(screen) == 320);
        // Pausing stops the fetching so the relay can become idle before stopRelay.
        control.pause();
        // the next time, the saved settings
        ActivityController<YckzImgActivity> again = Robolectric.buildActivity(YckzImgActivity.class, open).setup();
        ImageView screen2 = (ImageView) again.get().findViewById(R.id.img_yckz);
        waitFor("the host's screen (0216)", () -> screen2.getDrawable() != null);
        // A new screen reads yckzImg.txt and starts directly at 320.
        assertEquals(320, width(screen2));
        again.pause();
    }

    @Test
    public void oldHostSoftwareIsWarnedAbout() throws Exception {
        YckzListActivity list = hosts(H456);
        tap(list, 0);
        // ZJ000456 is opened with its own password, 8888, and the relay reports old host software.
        password("8888", false);
        AlertDialog warning = dialog("提示");
        assertEquals("您即将远程控制的主机端控制软件版本过低，为了不影响使用，请尽快更新！", shadowOf(warning).getMessage());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // version 100: the delay option is not there yet, saved anyway
        ActivityController<YckzImgActivity> control = control(list);
        // Accepting the warning opens the remote-control screen for ZJ000456.
        assertEquals("ZJ000456", control.get().getIntent().getStringExtra("yckzzj"));
        click(control.get(), "设置");
        control.pause();
        YckzSheZhiActivity settings = next(control.get(), YckzSheZhiActivity.class);
        // Confirming the settings unchanged still shows the second warning for this host.
        click(settings, "确定");
        warning = dialog("提示");
        assertEquals("您远程控制的主机端控制软件版本过低，延时时长选项功能暂未开通，为了不影响使用，请尽快更新！",
                shadowOf(warning).getMessage());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the settings to close", settings::isFinishing);
        // The settings close with the unchanged "1$1000" as strFH, and the same value is saved in
        // yckzImg.txt.
        assertEquals("1$1000", shadowOf(settings).getResultIntent().getStringExtra("strFH"));
        assertEquals("1$1000", read(file("yckzImg.txt")));
    }
}
