/*
 * Drives 信息管理 → 备案书管理 for different accounts against the DataServer: a company's 工程负责 and entry
 * staff, an inspector, a city-level supervisor, a station reviewer and system maintenance. The
 * tests cover list paging and filtering, a filing's details and attachments, register, audit,
 * return, create, edit and delete, and the commands of an older server. filings logs in and opens
 * the list; names and row read the adapter's row maps; shows waits for an exact list; open and
 * edit drive the details screen. Tests read the filing and filing_image tables to check what the
 * app wrote, and change tables or replies before the step that reads them.
 */
package com.example.jcqmobilesystem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.jcqmobilesystem.jc.JCBeiAnShuDetails;
import com.example.jcqmobilesystem.jc.JCBenAnShuList;
import com.example.jcqmobilesystem.jg.JGLoginActivity;
import com.example.jcqmobilesystem.utils.MyListViewUtils;
import com.example.jcqmobilesystem.zoomimgview.ZoomImgActivity;

import dataserver.DataServer;
import dataserver.DataServer.Table;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 信息管理 → 备案书: the filing lists, one filing's record and its actions, the attachments. */
@RunWith(RobolectricTestRunner.class)
public class FilingsTest extends AppTest {
    /**
     * Guid of the seeded filing 滨江花园1号楼, under which filing_image keeps its images.
     */
    private static final String G1 = "5e1b7c2a-3d4f-4a10-9b21-100001000001";

    /** Logs in (at the city-level station 市本级 when asked) and opens 信息管理 → 备案书管理. */
    private JCBenAnShuList filings(String code, boolean cityLevel, String user, String password) {
        JGLoginActivity login = enterCode(code);
        if (cityLevel) {
            Spinner stations = (Spinner) login.findViewById(R.id.spinner_00);
            // Station index 2 is 市本级. Changing station reloads the accounts, so the next wait for
            // "sun" as the first account keeps login from choosing from the old list.
            stations.setSelection(2);
            assertEquals("市本级", stations.getSelectedItem().toString());
            Spinner users = (Spinner) login.findViewById(R.id.spinner_1);
            waitFor("the station's accounts", () -> users.getItemAtPosition(0).toString().equals("sun"));
        }
        login(login, user, password);
        BottomMenuActivity menu = next(login, BottomMenuActivity.class);
        ((RadioButton) menu.findViewById(R.id.main_tab_manage)).setChecked(true);
        // Checking the 信息管理 tab creates that activity in the menu's LocalActivityManager, where it
        // is looked up by its tag.
        Activity guanli = menu.getLocalActivityManager().getActivity("信息管理");
        guanli.findViewById(R.id.rlBAS).performClick();
        return next(guanli, JCBenAnShuList.class);
    }

    /** The code of 10/20 with district 00: a city-level code, whose stations include 市本级. */
    private String cityCode() {
        // For example, characters 0 to 9 "7f7f010000" are kept, the district "02" at 10 and 11
        // becomes "00", and the rest follows from index 12.
        String c = code("10", "20");
        return c.substring(0, 10) + "00" + c.substring(12);
    }

    /** The rows shown, "工程名称：…", footer left out. */
    private static List<String> names(JCBenAnShuList list) {
        List<String> names = new ArrayList<>();
        ListAdapter a = ((MyListViewUtils) list.findViewById(R.id.lvBas)).getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            // Only map items are rows; the footer is another type and is skipped. substring(5)
            // drops the five characters of "工程名称：".
            if (a.getItem(i) instanceof Map) {
                names.add(((Map<?, ?>) a.getItem(i)).get("ItemId").toString().substring(5));
            }
        }
        return names;
    }

    private static Map<?, ?> row(JCBenAnShuList list, String name) {
        // A name's index in names is used as its adapter position; this holds while the non-map
        // footer comes after all rows.
        int i = names(list).indexOf(name);
        return (Map<?, ?>) ((MyListViewUtils) list.findViewById(R.id.lvBas)).getAdapter().getItem(i);
    }

    private static void shows(JCBenAnShuList list, String... names) {
        // The list must match in order and length, not just contain the names.
        waitFor("the list " + String.join(",", names), () -> names(list).equals(List.of(names)));
        assertEquals(android.view.View.GONE, list.findViewById(R.id.linearLayout02).getVisibility());
    }

    private static JCBeiAnShuDetails open(JCBenAnShuList list, String name) {
        MyListViewUtils lv = (MyListViewUtils) list.findViewById(R.id.lvBas);
        lv.performItemClick(lv, names(list).indexOf(name), 0);
        return next(list, JCBeiAnShuDetails.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        // Typing into a field that the read-only details form disables fails here, before any text
        // is set.
        assertTrue("editable", a.findViewById(id).isEnabled());
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void dialogSays(String message) {
        // Only the latest dialog is searched, and one must have been shown.
        assertNotNull(message, withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message));
    }

    private static void waitForToast(String text) {
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for a list of three: the test bases (0723, spJcyj) or the stations (0724, spJdDw). */
    private static void loaded(Activity a, int spinner) {
        // Both lists have three entries once loaded, so a count of 3 marks the reply's arrival.
        waitFor("the 0723 / 0724 list", () -> ((Spinner) a.findViewById(spinner)).getCount() == 3);
    }

    /** The details screen in edit form once its test bases (0723) are in. */
    private static void edit(JCBeiAnShuDetails d) {
        click(d, "修改");
        // The edit form needs its test bases before saving.
        loaded(d, R.id.spJcyj);
    }

    /** The image shown once loaded (the 8x8 attachments, not the 64x64 placeholders). */
    private static void waitForImage(Activity a, int id) {
        ImageView iv = (ImageView) a.findViewById(id);
        // Width 8 tells a loaded attachment from a 64x64 placeholder, which passes the
        // BitmapDrawable check too.
        waitFor("the image", () -> iv.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth() == 8);
    }

    private byte[] image(String guid, String code) {
        Table images = server.table("filing_image");
        // The jpeg column holds Base64 text, decoded to the bytes the viewer is expected to keep
        // for zooming.
        return Base64.getDecoder().decode(images.get(images.first("guid", guid, "code", code), "jpeg"));
    }

    private String[] filing(String column, String value) {
        // Yields null when no row matches, which the delete check relies on.
        return server.table("filing").first(column, value);
    }

    @Test
    public void companyListLoadsMoreAndOpensSearch() {
        // 工程负责 with the full-function software: the filings this person uploaded
        JCBenAnShuList list = filings(code("10", "10"), false, "chen", "444");
        shows(list, "科技园仓库", "滨江花园3号楼", "滨江花园2号楼");
        assertEquals("状态：退回", row(list, "科技园仓库").get("ItemText3"));

        // scrolled to the bottom: 3 s later the next page is added to the list
        MyListViewUtils lv = (MyListViewUtils) list.findViewById(R.id.lvBas);
        // Selecting the second-to-last item brings the footer into view; after 100 ms of idling,
        // an idle scroll state triggers the load of the next page.
        lv.setSelection(lv.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The page is added after a delay, so the looper is advanced by 3 s of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shows(list, "科技园仓库", "滨江花园3号楼", "滨江花园2号楼", "科技园厂房");
        assertEquals("流水号    ：100002", row(list, "科技园厂房").get("ItemTitle"));

        // a new filing: the list comes back from its first page
        click(list, "新增");
        JCBeiAnShuDetails d = next(list, JCBeiAnShuDetails.class);
        loaded(d, R.id.spJdDw);
        type(d, R.id.txtGcName, "新城小区6号楼");
        type(d, R.id.txtBas_Gcdz, "测试区新城路6号");
        type(d, R.id.txtJzNum, "2");
        type(d, R.id.txtMaxHz, "3000");
        click(d, "保存");
        waitForToast("保存成功！");
        back(d, list);
        // After a save the list is read from its first page, so it shows three rows with the new
        // filing first and 科技园厂房 gone.
        shows(list, "新城小区6号楼", "科技园仓库", "滨江花园3号楼");

        click(list, "搜索");
        Intent search = started(list);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("1", search.getStringExtra("status"));
        // For a company login the search is opened with status 1 and no company list.
        assertEquals("", search.getStringExtra("jcdw"));
    }

    @Test
    public void inspectorViewsAFilingsAttachmentsAndZooms() throws Exception {
        // each image takes longer than the viewer's 2 s wait
        slow("0734");
        // Inspector zhao / 111 with code 10/20 lists both companies' filings.
        JCBenAnShuList list = filings(code("10", "20"), false, "zhao", "111");
        shows(list, "科技园厂房", "滨江花园1号楼");
        // its guid: 0735 gives the attachment flags first
        JCBeiAnShuDetails d = open(list, "滨江花园1号楼");
        assertEquals("100001", text(d, R.id.txtBasWtbh));
        assertEquals("ZJ2026-001", text(d, R.id.edtZjbh));
        assertEquals("6000", text(d, R.id.txtMaxHz));
        // btn_bastu2 is disabled for this filing; btn_bastu3 reads as uploaded.
        assertFalse(d.findViewById(R.id.btn_bastu2).isEnabled());
        assertEquals("检测合同已上传", text(d, R.id.btn_bastu3));

        click(d, "备案表及图纸已上传");
        BeiAnShuPhoto photo = next(d, BeiAnShuPhoto.class);
        waitForImage(photo, R.id.iv_bas_photo);
        assertEquals(" 共2张图片，当前第1张 ", text(photo, R.id.txtPhotoNum));
        // back to page 1 while page 2 is on its way: page 1 keeps its own image
        click(photo, "下一张");
        // Page 1 is requested again within 300 ms, while page 2's reply is still on its way.
        Thread.sleep(300);
        click(photo, "上一张");
        ImageView iv = (ImageView) photo.findViewById(R.id.iv_bas_photo);
        Drawable first = iv.getDrawable();
        // A reply changes the shown drawable; the click after it must still zoom page 1's bytes,
        // not page 2's.
        waitFor("page 2's reply", () -> iv.getDrawable() != first);
        iv.performClick();
        assertArrayEquals(image(G1, "01"), BeiAnShuPhoto.zoomimg);
        click(photo, "下一张");
        // 上一张 becomes enabled once page 2 is shown.
        waitFor("page 2", () -> photo.findViewById(R.id.btn_bas_photoShang).isEnabled());
        waitForImage(photo, R.id.iv_bas_photo);
        photo.findViewById(R.id.iv_bas_photo).performClick();
        assertArrayEquals(image(G1, "02"), BeiAnShuPhoto.zoomimg);
        // The zoom screen is started with page 2's image and shows it at its 8-pixel width.
        ZoomImgActivity zoom = next(photo, ZoomImgActivity.class);
        waitForImage(zoom, R.id.iv_zoomimg);
        click(photo, "上一张");
        photo.findViewById(R.id.iv_bas_photo).performClick();
        assertArrayEquals(image(G1, "01"), BeiAnShuPhoto.zoomimg);

        // The title button closes the viewer.
        click(photo, " <备案表及图纸");
        assertTrue(photo.isFinishing());

        // 检测合同 has images 09, 11 and 12: page 2 has none, and shows so again when gone back to
        Table images = server.table("filing_image");
        String jpeg = images.get(images.first("guid", G1, "code", "09"), "jpeg");
        // With codes 09, 11 and 12 stored, the viewer counts three images; page 2 finds no image
        // and shows R.drawable.zw.
        images.add("guid", G1, "code", "11", "jpeg", jpeg);
        images.add("guid", G1, "code", "12", "jpeg", jpeg);
        click(d, "检测合同已上传");
        BeiAnShuPhoto contract = next(d, BeiAnShuPhoto.class);
        waitForImage(contract, R.id.iv_bas_photo);
        ImageView page = (ImageView) contract.findViewById(R.id.iv_bas_photo);
        click(contract, "下一张");
        waitFor("no image on page 2", () -> shadowOf(page.getDrawable()).getCreatedFromResId() == R.drawable.zw);
        click(contract, "下一张");
        waitForImage(contract, R.id.iv_bas_photo);
        click(contract, "上一张");
        // Going back from page 3 to page 2 shows the placeholder again rather than page 3's image.
        assertEquals(" 共3张图片，当前第2张 ", text(contract, R.id.txtPhotoNum));
        assertEquals(R.drawable.zw, shadowOf(page.getDrawable()).getCreatedFromResId());
        click(contract, " <检测合同");

        // back to the list: it is read again (0730)
        click(d, "<备案书详细信息");
        back(d, list);
        // Closing the details makes the list read again with 0730, still with two rows.
        waitFor("the list read again", () -> names(list).size() == 2);
    }

    @Test
    public void supervisorListsPendingAndByCompanyAndRegisters() {
        // Supervisor sun / 111 at 市本级 first sees the pending filings.
        JCBenAnShuList list = filings(cityCode(), true, "sun", "111");
        shows(list, "市图书馆", "市民中心");
        Spinner companies = (Spinner) list.findViewById(R.id.spinner_1);
        // Company spinner index 1 filters the list to that company's filings.
        companies.setSelection(1);
        shows(list, "市民中心");
        assertEquals("状态：未审核", row(list, "市民中心").get("ItemText3"));

        JCBeiAnShuDetails d = open(list, "市民中心");
        assertEquals("会议纪要已上传", text(d, R.id.btn_bastu2));
        click(d, "监督登记");
        // Registering without a 质监编号 is refused with a dialog and sends nothing.
        dialogSays("请输入质监编号！");
        type(d, R.id.edtZjbh, "ZJ2026-010");
        click(d, "监督登记");
        waitForToast("监督登记成功！");
        // back on the pending entry, without the registered filing
        back(d, list);
        shows(list, "市图书馆");
        // Back on the list, the company spinner is reset to its first entry, the pending filings,
        // which no longer include the registered one.
        assertEquals(0, companies.getSelectedItemPosition());
        companies.setSelection(1);
        shows(list, "市民中心");
        assertEquals("流水号    ：100003", row(list, "市民中心").get("ItemTitle"));
        // The server records the registering account in jddjr of filing 7.
        assertEquals("sun", server.table("filing").get(filing("id", "7"), "jddjr"));

        click(list, "搜索");
        // The company list for the search is passed as code|name entries joined by $, with 00 for
        // the pending entry.
        assertEquals("00|未审核$10|10 测试检测公司$11|11 示范检测公司$30|30 内部检测公司", started(list).getStringExtra("jcdw"));
    }

    @Test
    public void supervisorCreatesEditsAndDeletes() {
        JCBenAnShuList list = filings(cityCode(), true, "sun", "111");
        shows(list, "市图书馆", "市民中心");

        // a new filing of a company chosen from the 0509 list, reviewed already by its station's creator
        click(list, "新增");
        JCBeiAnShuDetails d = next(list, JCBeiAnShuDetails.class);
        loaded(d, R.id.spJdDw);
        ((Spinner) d.findViewById(R.id.spDws)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("市本级", text(d, R.id.txtJdDw));
        type(d, R.id.txtGcName, "市体育馆");
        type(d, R.id.txtBas_Gcdz, "市本级体育路9号");
        type(d, R.id.txtJzNum, "2");
        click(d, "保存");
        waitForToast("保存成功！");
        back(d, list);
        shows(list, "市体育馆", "市图书馆", "市民中心");
        String[] created = filing("gcmc", "市体育馆");
        Table f = server.table("filing");
        // The new filing is stored as already reviewed by sun, with status 未登记, company 11 and
        // station code 010.
        assertEquals("11 010 示范检测公司 未登记 sun", String.join(" ", f.get(created, "dwdm"),
                f.get(created, "jdzdm"), f.get(created, "jcdw"), f.get(created, "baszt"), f.get(created, "shr")));

        // edit: a district-level filing needs its 质监编号, and a numeric pile count
        d = open(list, "市图书馆");
        edit(d);
        click(d, "保存");
        dialogSays("请输入质监编号！");
        type(d, R.id.edtZjbh, "ZJ2026-011");
        type(d, R.id.txtGcName, "市图书馆新馆");
        // "四" is not a digit string, so the save is refused on the pile count.
        type(d, R.id.txtJzNum, "四");
        click(d, "保存");
        dialogSays("请正确输入静载检测数量！");
        type(d, R.id.txtJzNum, "4");
        click(d, "保存");
        waitForToast("修改成功！");
        back(d, list);
        shows(list, "市体育馆", "市图书馆新馆", "市民中心");
        // Filing 8 is 市图书馆, now 市图书馆新馆, with its pile count saved as 4.
        assertEquals("4", f.get(filing("id", "8"), "zjnum"));

        d = open(list, "市体育馆");
        click(d, "删除");
        dialogSays("确定删除该备案书！");
        // The deletion goes ahead only after 确定 in the confirmation dialog.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitForToast("删除成功！");
        back(d, list);
        shows(list, "市图书馆新馆", "市民中心");
        assertNull(filing("gcmc", "市体育馆"));
    }

    @Test
    public void stationReviewerAuditsAndReturns() {
        // Reviewer qian / 555 at 市本级 audits and returns filings.
        JCBenAnShuList list = filings(cityCode(), true, "qian", "555");
        shows(list, "市图书馆", "市民中心");

        JCBeiAnShuDetails d = open(list, "市民中心");
        click(d, "审核");
        waitForToast("审核成功！");
        back(d, list);
        shows(list, "市图书馆", "市民中心");
        // An audited filing stays in the list with status 未登记.
        assertEquals("状态：未登记", row(list, "市民中心").get("ItemText3"));

        d = open(list, "市图书馆");
        type(d, R.id.txtBASBak, "图纸不全");
        click(d, "退回");
        waitForToast("退回成功！");
        back(d, list);
        // A returned filing leaves the list; the server keeps status 退回 and the note typed in
        // txtBASBak as its remark.
        shows(list, "市民中心");
        assertEquals("退回", server.table("filing").get(filing("id", "8"), "baszt"));
        assertEquals("图纸不全", server.table("filing").get(filing("id", "8"), "remark"));
    }

    @Test
    public void companyCreatesAFilingWithUploadedAttachments() throws Exception {
        JCBenAnShuList list = filings(code("10", "10"), false, "zhang", "111");
        shows(list, "市民中心", "科技园仓库", "滨江花园3号楼");
        click(list, "新增");
        JCBeiAnShuDetails d = next(list, JCBeiAnShuDetails.class);
        loaded(d, R.id.spJdDw);
        // For a company login the company is fixed to the login's own, 测试检测公司.
        assertEquals("测试检测公司", text(d, R.id.txtJcDw));

        // 备案表及图纸: one photo taken, one picked from the gallery, both uploaded
        click(d, "备案表及图纸");
        BeiAnShuPhotUpload up = next(d, BeiAnShuPhotUpload.class);
        click(up, "拍照");
        Intent camera = started(up);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test writes the photo to bas_upload.jpg in the app's external files folder before
        // returning RESULT_OK with no data, the file the app reads after the camera.
        Files.write(new File(up.getExternalFilesDir(null), "bas_upload.jpg").toPath(), image(G1, "01"));
        shadowOf(up).receiveResult(camera, Activity.RESULT_OK, null);
        click(up, "相册");
        Intent gallery = started(up);
        File picked = new File(up.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), image(G1, "09"));
        // The gallery result carries a file Uri to a picture in the cache folder.
        shadowOf(up).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(" 已选择2张图片，最多4张 ", text(up, R.id.txtUploadNum));
        click(up, "上传");
        waitForToast("上传成功！");
        back(up, d);
        assertEquals("备案表及图纸已上传", text(d, R.id.btn_bastu1));
        // The first two characters of strReturn are dropped; the rest is the guid under which the
        // server stored the images, used below to find the new filing.
        String guid = shadowOf(up).getResultIntent().getStringExtra("strReturn").substring(2);

        type(d, R.id.txtGcName, "新城小区5号楼");
        type(d, R.id.txtBas_Gcdz, "测试区新城路5号");
        type(d, R.id.txtJzNum, "3");
        type(d, R.id.txtMaxHz, "4500");
        click(d, "保存");
        waitForToast("保存成功！");
        back(d, list);
        shows(list, "新城小区5号楼", "市民中心", "科技园仓库");
        assertEquals("状态：未审核", row(list, "新城小区5号楼").get("ItemText3"));
        // The new filing gets station code 02, the district of the code it was entered with.
        assertEquals("02", server.table("filing").get(filing("guid", guid), "jdzdm"));

        // opened again, the filing shows its attachment from the stand-in
        d = open(list, "新城小区5号楼");
        click(d, "备案表及图纸已上传");
        BeiAnShuPhoto photo = next(d, BeiAnShuPhoto.class);
        waitForImage(photo, R.id.iv_bas_photo);
        assertEquals(" 共2张图片，当前第1张 ", text(photo, R.id.txtPhotoNum));
        photo.findViewById(R.id.iv_bas_photo).performClick();
        // The zoomed bytes equal image 01 stored under the new guid, the photo taken first.
        assertArrayEquals(image(guid, "01"), BeiAnShuPhoto.zoomimg);
    }

    @Test
    public void olderServerSavesWith0725AndDeletesWith0728() {
        // Version 170 is below 173, so the app saves with 0725 and deletes with 0728.
        server.table("setting").set(server.table("setting").first("key", "version"), "value", "170");
        // its rows end with the pile count: no attachment guid before 173
        DataServer.Command rows = server.command("0729");
        // The pattern removes the last field before each $, e.g. "a|b|g$" becomes "a|b$", dropping
        // the guid column of those rows.
        server.on("0729", q -> rows.reply(q).toString().replaceAll("\\|[^|$]*\\$", "\\$"));
        JCBenAnShuList list = filings(code("10", "10"), false, "zhang", "111");
        shows(list, "市民中心", "科技园仓库", "滨江花园3号楼");

        // no attachments before 173; a pile count must be a number; the title goes back to the list
        click(list, "新增");
        JCBeiAnShuDetails d = next(list, JCBeiAnShuDetails.class);
        // Before 173 the attachment rows are hidden on a new filing.
        assertEquals(android.view.View.GONE, d.findViewById(R.id.rl_basTu1).getVisibility());
        click(d, "保存");
        // An empty pile count is refused before anything is sent.
        dialogSays("请正确输入静载检测数量！");
        click(d, "<备案书详细信息");
        back(d, list);

        click(list, "新增");
        d = next(list, JCBeiAnShuDetails.class);
        loaded(d, R.id.spJdDw);
        type(d, R.id.txtGcName, "新城小区6号楼");
        type(d, R.id.txtJzNum, "1");
        click(d, "保存");
        waitForToast("保存成功！");
        back(d, list);
        shows(list, "新城小区6号楼", "市民中心", "科技园仓库");

        // the company changes it (0726) and deletes it (0728)
        d = open(list, "新城小区6号楼");
        // The edit form is used to rename the filing, saved through 0726.
        edit(d);
        type(d, R.id.txtGcName, "新城小区7号楼");
        click(d, "保存");
        waitForToast("修改成功！");
        back(d, list);
        shows(list, "新城小区7号楼", "市民中心", "科技园仓库");
        d = open(list, "新城小区7号楼");
        click(d, "删除");
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitForToast("删除成功！");
        back(d, list);
        shows(list, "市民中心", "科技园仓库", "滨江花园3号楼");
    }

    @Test
    public void systemMaintenanceIsRefusedTheFilings() {
        JGLoginActivity login = enterCode(code("10", "10"));
        login(login, "admin", "123");
        BottomMenuActivity menu = next(login, BottomMenuActivity.class);
        ((RadioButton) menu.findViewById(R.id.main_tab_manage)).setChecked(true);
        Activity guanli = menu.getLocalActivityManager().getActivity("信息管理");
        guanli.findViewById(R.id.rlBAS).performClick();
        // The refusal is a toast, and no list screen is started.
        assertEquals("您的权限暂不支持查看备案书信息！", ShadowToast.getTextOfLatestToast());
        assertNull(started(guanli));
    }
}
