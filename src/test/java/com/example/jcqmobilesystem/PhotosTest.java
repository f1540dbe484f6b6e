/*
 * Exercises a pile record's photo features end to end against the fake server from AppTest: the
 * upload hub, the camera round trip, extra photos, the photo viewer and the map tab. Most tests
 * start from record(), which logs in once per test instance and taps a row in the current-data
 * list. They then drive a page, waiting on widget or toast state through waitFor. Each test edits
 * server tables such as test, photo, testperson or setting before reopening or resuming a page.
 * This works because the pages read that data again when they load.
 */
package com.example.jcqmobilesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.example.jcqmobilesystem.jc.DataActivity;
import com.example.jcqmobilesystem.jc.JCHomeActivity;
import com.example.jcqmobilesystem.jc.JCSBRYShangChuang;
import com.example.jcqmobilesystem.jg.JGLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A pile's photos and locations: the upload hub, located photos 1-4, extra photos, the viewer and the map. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest extends AppTest {
    /**
     * The home activity is cached after the first login, so a second record() call in the same
     * test reuses the session and only taps the list again.
     */
    private JCHomeActivity home;

    /** Logs li (审核) in to the testing company once and opens the record of lsh-zh from the 当前数据 list. */
    private TopMenuActivity record(String lshZh) {
        // Only the first call logs in; later calls go straight to the list on the same home
        // activity.
        if (home == null) {
            JGLoginActivity login = enterCode(code("10", "10"));
            login(login, "li", "222");
            // The current-data tab is an embedded activity of the bottom menu, fetched by its tag
            // from the local activity manager.
            home = (JCHomeActivity) next(login, BottomMenuActivity.class).getLocalActivityManager()
                    .getActivity("当前数据");
        }
        ListView list = (ListView) home.findViewById(R.id.listView_dqsj);
        // The list is filled asynchronously, so the wait must end before the rows are scanned; an
        // empty adapter would make the loop do nothing.
        waitFor("the current tests (0201)", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // a second tap within 0.8 s is a double click (CommonUtils.isFastDoubleClick)
        SystemClock.sleep(800);
        // The trailing space in the match keeps "100001-1" from also matching a row for a pile
        // like "100001-12". The loop does not stop, so every row that matches is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().contains("流水号：" + lshZh + " ")) {
                list.performItemClick(list, i, 0);
            }
        }
        // The record opened by the click is the TopMenuActivity that the home activity started.
        return next(home, TopMenuActivity.class);
    }

    /** 照片 (picClick): the record's upload hub (page "0"), with its slots loaded; kept to resume it later. */
    private static ActivityController<PictureYscActivity> hub(TopMenuActivity record) {
        // The slot text is a static field that outlives earlier tests, so it is cleared first;
        // otherwise the wait below could end on an old value.
        PictureYscActivity.text = "";
        click(record, "照片");
        // The hub is built from the intent the record started, through a controller, so tests can
        // pause and resume it later to make it reload.
        ActivityController<PictureYscActivity> hub = Robolectric.buildActivity(PictureYscActivity.class,
                started(record)).setup();
        waitFor("the slots (0410, 0409, 0418)", () -> !PictureYscActivity.text.isEmpty());
        return hub;
    }

    /** The phone's location: GPS on, network location off. */
    private static LocationManager gps(Activity a) {
        // The network provider is disabled and GPS enabled, so any fix the page sees comes from
        // the GPS provider the tests feed.
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return lm;
    }

    private static Location fix(double longitude, double latitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(longitude);
        l.setLatitude(latitude);
        // The fix is stamped with the current wall-clock time, so it reads as a fresh reading
        // rather than one from time zero.
        l.setTime(System.currentTimeMillis());
        return l;
    }

    /** The camera app: writes a w × h picture where the app's FileProvider URI points, and returns OK. */
    private static void camera(Activity a, int w, int h) throws IOException {
        // A one-element array holds the intent because the lambda below can only assign through an
        // effectively final reference.
        Intent[] capture = new Intent[1];
        waitFor("the camera", () -> (capture[0] = started(a)) != null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture[0].getAction());
        Uri out = capture[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI must come from the app's own FileProvider; the picture is then written to
        // the matching file under the external files dir, named by the URI's last segment.
        assertEquals("com.example.jcqmobilesystem.fileprovider", out.getAuthority());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A solid colour is enough; the tests compare only the picture's width and height.
        b.eraseColor(0xff3366cc);
        try (OutputStream o = new FileOutputStream(new File(a.getExternalFilesDir(null), out.getLastPathSegment()))) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // Data is null because the camera's result is the file at EXTRA_OUTPUT, not anything
        // carried in the returned intent.
        shadowOf(a).receiveResult(capture[0], Activity.RESULT_OK, null);
    }

    private static void toast(String text) {
        // Only the latest toast is compared, so an expected toast that is quickly followed by
        // another one would never match.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 拍照 (selectPhoto): the viewer of the record's photos, with its list loaded and the first photo shown. */
    private static PhotoActivity viewer(TopMenuActivity record) {
        click(record, "拍照");
        PhotoActivity viewer = next(record, PhotoActivity.class);
        Spinner sp = (Spinner) viewer.findViewById(R.id.spinner_1);
        waitFor("the photo names (0419 / 0415)", () -> sp.getAdapter() != null);
        ImageView iv = (ImageView) viewer.findViewById(R.id.iv_photo1);
        // The load drawable is the placeholder shown while a photo is fetched, so the wait lasts
        // until a real photo or the zw placeholder replaces it.
        waitFor("the first photo", () -> iv.getDrawable() != null && res(iv) != R.drawable.load);
        return viewer;
    }

    private static int res(ImageView iv) {
        // Gives the resource id a drawable was created from. This is how the load and zw
        // placeholders are told apart from fetched bitmaps.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    /** What the viewer shows after the action: "w×h" of a photo, or "zw" (no photo). */
    private static String show(PhotoActivity viewer, Runnable action) {
        ImageView iv = (ImageView) viewer.findViewById(R.id.iv_photo1);
        Drawable before = iv.getDrawable();
        action.run();
        // The identity check means the wait ends only when the action has set a new drawable, not
        // on the one already shown.
        waitFor("the photo", () -> iv.getDrawable() != before && res(iv) != R.drawable.load);
        return shown(viewer);
    }

    private static String shown(PhotoActivity viewer) {
        ImageView iv = (ImageView) viewer.findViewById(R.id.iv_photo1);
        // zw is the drawable the viewer sets when a slot has no photo; any other drawable is taken
        // to be a fetched BitmapDrawable.
        if (res(iv) == R.drawable.zw) {
            return "zw";
        }
        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        return b.getWidth() + "×" + b.getHeight();
    }

    /** A fling across the screen: dx > 0 to the right (the previous photo), dx < 0 to the left (the next). */
    private static void swipe(Activity a, float dx) {
        // Three events 20 ms apart, all at y 600 and starting at x 400. With dx = 300 they go to
        // 550 and then 700; with dx = -300 they go to 250 and then 100.
        long t = SystemClock.uptimeMillis();
        a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 600, 0));
        a.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400 + dx / 2, 600, 0));
        a.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 400 + dx, 600, 0));
    }

    /** The 定位照片 tab, its positions (0407) drawn; the phone has the given GPS fix (or none). */
    private static AMap map(TopMenuActivity record, Location phone) {
        ((RadioButton) record.findViewById(R.id.main_tab_gpsphoto)).setChecked(true);
        // Checking the radio button opens the map tab, whose embedded activity is looked up by its
        // tag.
        DingWeiTuPianActivity map = (DingWeiTuPianActivity) record.getLocalActivityManager().getActivity("定位照片");
        LocationManager lm = gps(map);
        // With no phone fix, the shadow keeps no last known GPS location, so the page has only the
        // server's positions.
        if (phone != null) {
            shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, phone);
        }
        AMap aMap = ((MapView) map.findViewById(R.id.map)).getMap();
        // The wait ends once the map shows at least one marker, not when all markers are drawn.
        waitFor("the markers (0407)", () -> !aMap.getMapScreenMarkers().isEmpty());
        return aMap;
    }

    /** The markers as "title lat,lng" (AMap keeps 6 decimals). */
    private static String markers(AMap aMap) {
        StringBuilder s = new StringBuilder();
        for (Marker m : aMap.getMapScreenMarkers()) {
            // Latitude comes before longitude, each rounded to six decimals. The marker at
            // 30.2717761 therefore reads 30.271776.
            s.append(String.format("%s %.6f,%.6f;", m.getTitle(), m.getPosition().latitude, m.getPosition().longitude));
        }
        return s.toString();
    }

    /**
     * Opened from the filing's pile list rather than a record, the hub has no pile number, and
     * taking photo 1 is refused with a toast.
     */
    @Test
    public void aPhotoNeedsAPileNumber() {
        // 检测数据 → filing 100001 → its piles → 工程图片: the hub of the whole filing (page "1")
        JGLoginActivity login = enterCode(code("10", "10"));
        login(login, "li", "222");
        BottomMenuActivity menu = next(login, BottomMenuActivity.class);
        ((RadioButton) menu.findViewById(R.id.main_tab_data)).setChecked(true);
        DataActivity data = (DataActivity) menu.getLocalActivityManager().getActivity("检测数据");
        ListView filings = (ListView) data.findViewById(R.id.listView_data);
        // More than one row is awaited because the click below uses position 1, the second row.
        waitFor("the filings (0316)", () -> filings.getAdapter() != null && filings.getAdapter().getCount() > 1);
        filings.performItemClick(filings, 1, 1);
        ZhuanghaoActivity piles = next(data, ZhuanghaoActivity.class);
        click(piles, "工程图片");
        PictureYscActivity hub = next(piles, PictureYscActivity.class);
        assertEquals("", text(hub, R.id.txtZhuanghao));
        click(hub, "照片1");
        toast("请输入桩号！");
    }

    @Test
    public void hubShowsTheSlotsRefusesAPhotoThatExistsAndLeaves() {
        // Opened from a record, the hub fills the filing number, the pile number and the uploader,
        // and locks the pile number field.
        ActivityController<PictureYscActivity> c = hub(record("100001-1"));
        PictureYscActivity hub = c.get();
        assertEquals("100001", text(hub, R.id.txtWtbh));
        assertEquals("1", text(hub, R.id.txtZhuanghao));
        assertTrue(!hub.findViewById(R.id.txtZhuanghao).isEnabled());
        assertEquals("li", text(hub, R.id.txtScr));
        assertEquals("照片1须在试桩桩位拍摄，其定位即试桩的照片定位；其他照片最多20张", text(hub, R.id.textRemark));
        waitFor("photo 1 uploaded (0409)", () -> text(hub, R.id.btnPicSc1).equals("已上传桩位照片"));
        assertTrue(hub.findViewById(R.id.btnPicSc1).isEnabled());
        assertEquals("设备安装照片|加载照片|卸载照片", text(hub, R.id.btnPicSc2) + "|" + text(hub, R.id.btnPicSc3) + "|"
                + text(hub, R.id.btnPicSc4));
        assertEquals("工程名称：滨江花园1号楼，上传人：li", PictureYscActivity.text);

        // A GPS fix is present when the uploaded slot is tapped; the result checked is the dialog
        // saying the photo already exists.
        shadowOf(gps(hub)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(120.1525, 30.2743));
        click(hub, "已上传桩位照片");
        waitFor("the refusal (0408)", () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该照片已存在！") != null);

        // once the test is over its uploaded photos are locked
        server.table("test").set(server.table("test").first("lsh", "100001", "zh", "1"), "current", "0");
        c.pause().resume();
        waitFor("photo 1 locked (0409)", () -> !hub.findViewById(R.id.btnPicSc1).isEnabled());
        assertTrue(hub.findViewById(R.id.btnPicSc2).isEnabled());

        // the pile number is filled in: back goes to the bottom menu
        hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(BottomMenuActivity.class.getName(), started(hub).getComponent().getClassName());
        assertTrue(hub.isFinishing());
    }

    @Test
    public void aLocatedPhotoIsTakenUploadedThenShownAndMapped() throws IOException {
        ActivityController<PictureYscActivity> c = hub(record("100001-1"));
        PictureYscActivity hub = c.get();
        LocationManager lm = gps(hub);
        click(hub, "设备安装照片");
        // The first tap finds no GPS fix and only toasts; the fix is then simulated and the tap
        // repeated.
        toast("GPS未获得有效定位信息，请检查GPS设置或软件定位是否被阻止！");
        shadowOf(lm).simulateLocation(fix(120.15262, 30.27398));
        click(hub, "设备安装照片");
        camera(hub, 40, 30);

        PhotoDetailActivity detail = next(hub, PhotoDetailActivity.class);
        // photostatus "2" matches the second slot, the equipment-installation photo that was
        // tapped.
        assertEquals("2", detail.getIntent().getStringExtra("photostatus"));
        assertTrue(detail.getIntent().getStringExtra("uri").startsWith("content://com.example.jcqmobilesystem.fileprovider/"));
        Bitmap taken = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.iv_photo_detail)).getDrawable()).getBitmap();
        assertEquals("40×30", taken.getWidth() + "×" + taken.getHeight());
        // The caption joins the slot text loaded at hub start with the simulated fix and the
        // taking time.
        assertTrue(text(detail, R.id.txtPhotoText).startsWith("工程名称：滨江花园1号楼，上传人：li\n经度：120.15262  纬度：30.27398\n拍照时间："));
        click(detail, "上传");
        toast("上传成功！");
        assertTrue(detail.isFinishing());
        String[] row = server.table("photo").first("lsh", "100001", "zh", "1", "slot", "2");
        // Columns 6, 7 and 8 of the stored photo row hold the uploader, longitude and latitude
        // that were sent.
        assertEquals("li|120.15262|30.27398", String.join("|", row[6], row[7], row[8]));

        // back on the hub
        c.pause().resume();
        // On resume the hub reloads its slots, and slot 2 now shows as uploaded.
        waitFor("photo 2 uploaded (0409)", () -> text(hub, R.id.btnPicSc2).equals("已上传设备安装照片"));

        TopMenuActivity record = record("100001-1");
        assertTrue(markers(map(record, null)).contains("照片定位2 30.271656,120.157322;"));
        PhotoActivity viewer = viewer(record);
        Spinner sp = (Spinner) viewer.findViewById(R.id.spinner_1);
        // Spinner position 1 is the second photo, which the viewer now fetches with the 40×30 size
        // the camera wrote.
        assertEquals("40×30", show(viewer, () -> sp.setSelection(1)));
        assertEquals("li", text(viewer, R.id.txtren));
    }

    @Test
    public void extraPhotosAreTakenAndUploadedUpToTheLimit() throws IOException {
        PictureYscActivity hub = hub(record("100001-1")).get();
        click(hub, "其他照片");
        OtherPictureActivity other = next(hub, OtherPictureActivity.class);
        // The counter shows the number the next extra photo will get.
        assertEquals(" 第6张照片，其他照片最多20张 ", text(other, R.id.txtOtherNum));
        Spinner names = (Spinner) other.findViewById(R.id.spOtherName);
        assertEquals(3, names.getCount());
        // Uploading before any picture is taken is refused with a toast.
        click(other, "上传");
        toast("请先拍照！");
        names.setSelection(1);
        click(other, "拍照");
        camera(other, 30, 40);
        click(other, "上传");
        toast("上传成功！");
        assertTrue(other.isFinishing());
        String[] row = server.table("photo").first("lsh", "100001", "zh", "1", "name", "堆载照片6");
        // Column 2 is the slot number (6, as the counter announced) and column 6 is the uploader.
        assertEquals("6|li", row[2] + "|" + row[6]);

        // 20 extra photos: no more
        for (int n = 7; n <= 24; n++) {
            server.table("photo").add("lsh", "100001", "zh", "1", "slot", String.valueOf(n), "name", "现场照片" + n);
        }
        click(hub, "其他照片");
        toast("图片已到达最大上限20张！");
    }

    @Test
    public void equipmentAndStaffFromTheHub() {
        PictureYscActivity hub = hub(record("100001-1")).get();
        click(hub, "人员设备");
        // The pile already has staff and equipment data on the server, so the button only toasts.
        toast("该流水号桩号已上传人员设备信息！");

        // not yet uploaded: li (审核) may upload them
        server.table("testperson").set(server.table("testperson").first("lsh", "100001", "zh", "1"), "fzr", "nothing");
        click(hub, "人员设备");
        Intent[] up = new Intent[1];
        waitFor("the equipment upload (0308)", () -> (up[0] = started(hub)) != null);
        assertEquals(JCSBRYShangChuang.class.getName(), up[0].getComponent().getClassName());
        assertEquals("100001-1", up[0].getStringExtra("lsh") + "-" + up[0].getStringExtra("zh"));
    }

    @Test
    public void viewerFetchesCachesAndSwipesThroughThePhotos() {
        // photo 1 takes longer than the viewer's 2 s wait
        slow("0403");
        PhotoActivity viewer = viewer(record("100001-1"));
        Spinner sp = (Spinner) viewer.findViewById(R.id.spinner_1);
        // Five entries: slots 1 to 4 plus one extra photo, listed by name at position 4.
        assertEquals(5, sp.getCount());
        assertEquals("桩头照片5", sp.getItemAtPosition(4));
        // Photo 1 still appears even though it is slowed past the viewer's wait.
        assertEquals("8×8", shown(viewer));
        assertEquals("2026-12-10 07:40:12|2026-12-10 07:41:05|li",
                text(viewer, R.id.txtpzTime) + "|" + text(viewer, R.id.txtscTime) + "|" + text(viewer, R.id.txtren));

        swipe(viewer, 300);
        toast("已经是第一张图片！");
        // photo 2 not taken
        assertEquals("zw", show(viewer, () -> swipe(viewer, -300)));
        assertEquals("", text(viewer, R.id.txtren));
        // an extra photo by its name (0414)
        assertEquals("8×6", show(viewer, () -> sp.setSelection(4)));
        assertEquals("zhang", text(viewer, R.id.txtren));
        // Position 4 is the last entry, so a further left swipe only toasts.
        swipe(viewer, -300);
        toast("已经是最后一张图片！");
        // photo 1 again, from the cache at once
        long t = System.currentTimeMillis();
        assertEquals("8×8", show(viewer, () -> sp.setSelection(0)));
        assertTrue(System.currentTimeMillis() - t < 1500);

        // Tapping the title link closes the viewer.
        viewer.findViewById(R.id.txt_JC_photo1).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewerOfAnOlderServerListsTheNamesOnly() {
        // With the server version set to "185", the viewer hides the row with the taking and
        // upload times and lists only the photo names.
        server.table("setting").set(server.table("setting").first("key", "version"), "value", "185");
        PhotoActivity viewer = viewer(record("100001-1"));
        assertEquals(View.GONE, viewer.findViewById(R.id.llypztime).getVisibility());
        Spinner sp = (Spinner) viewer.findViewById(R.id.spinner_1);
        assertEquals(5, sp.getCount());
        assertEquals("设备安装照片", sp.getItemAtPosition(1));
        assertEquals("8×8", shown(viewer));
    }

    @Test
    public void mapMarksThePileAndItsPhotosOrThePhonesFixAndNavigates() throws Exception {
        TopMenuActivity record = record("100001-1");
        AMap aMap = map(record, null);
        // WGS-84 shifted to GCJ-02; the camera on the pile
        assertEquals("试桩定位 30.271776,120.157002;照片定位1 30.271976,120.157202;", markers(aMap));
        LatLng target = aMap.getCameraPosition().target;
        // The camera is centred on the pile marker, within 1e-5 degrees, at zoom 15.
        assertEquals(30.2717761, target.latitude, 1e-5);
        assertEquals(120.1570025, target.longitude, 1e-5);
        assertEquals(15, aMap.getCameraPosition().zoom, 0.01);

        // No installed activity handles a geo VIEW intent yet, so navigation only toasts.
        click(record.getLocalActivityManager().getActivity("定位照片"), "导航");
        toast("没有可用的导航应用");
        // Registers an activity that accepts geo: VIEW intents in the default category, so the
        // page now finds a handler and offers a chooser.
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Navigation");
        shadowOf(record.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(record.getPackageManager()).addIntentFilterForActivity(maps, geo);
        click(record.getLocalActivityManager().getActivity("定位照片"), "导航");
        Intent chooser = started(record.getLocalActivityManager().getActivity("定位照片"));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("选择导航应用", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent nav = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped intent's geo URI carries the target position twice, once as the location and
        // once in the labelled query.
        assertEquals("geo:30.2741,120.1523?q=30.2741,120.1523(目标位置)", nav.getData().toString());

        // a pile with no positions: the phone's own fix
        String[] t = server.table("test").first("lsh", "100002", "zh", "1");
        // Zeroing the pile's four position columns leaves it with no position, so the map falls
        // back to the phone's GPS fix.
        for (String c : new String[] {"jingdu", "weidu", "sjjingdu", "sjweidu"}) {
            server.table("test").set(t, c, "0");
        }
        AMap phone = map(record("100002-1"), fix(120.1488, 30.2702));
        assertEquals("当前定位 30.267882,120.153512;", markers(phone));
        // Along with the single current-location marker, a dialog says that the shown position is
        // the phone's own.
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "此桩没有定位信息,此定位为当前手机定位！"));
    }
}
