/*
 * Exercises staff management under the information-management screen against a test data server.
 * It checks what the list and a person's details show, how the owning unit adds, edits and deletes
 * people, and how a supervisor approves or returns them by unit. It also checks what a browsing
 * account may not do, and how a photo is picked or shot, handed back to the details screen and
 * stored. Each test reaches the list through staff and drives the screens with helpers from
 * DevicesTest and AppTest. It then reads the server's staff table through staffRow, so the
 * assertions cover both the screens and the stored rows.
 */
package com.example.jcqmobilesystem;

import static com.example.jcqmobilesystem.DevicesTest.choose;
import static com.example.jcqmobilesystem.DevicesTest.city;
import static com.example.jcqmobilesystem.DevicesTest.dialog;
import static com.example.jcqmobilesystem.DevicesTest.line;
import static com.example.jcqmobilesystem.DevicesTest.manage;
import static com.example.jcqmobilesystem.DevicesTest.open;
import static com.example.jcqmobilesystem.DevicesTest.shows;
import static com.example.jcqmobilesystem.DevicesTest.text;
import static com.example.jcqmobilesystem.DevicesTest.toast;
import static com.example.jcqmobilesystem.DevicesTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.example.jcqmobilesystem.jc.JCRYDetails;
import com.example.jcqmobilesystem.jc.JCRYList;
import com.example.jcqmobilesystem.utils.Base64;

import dataserver.DataServer.Table;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 信息管理 → 人员管理: the staff, a person's record, its review and photo. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest extends AppTest {

    /**
     * Taps the staff row of the management screen and returns the list activity it opens.
     */
    private static JCRYList staff(GuanLiActivity manage) {
        manage.findViewById(R.id.rlRy).performClick();
        return next(manage, JCRYList.class);
    }

    /**
     * Finds the first staff row with the given name and joins the requested columns with "|" in
     * the given order. For example, state and shr give "正常|sun" after approval. The empty-builder
     * check keeps a separator off the front.
     */
    private String staffRow(String name, String... columns) {
        Table t = server.table("staff");
        String[] p = t.first("name", name);
        StringBuilder s = new StringBuilder();
        for (String c : columns) {
            s.append(s.length() == 0 ? "" : "|").append(t.get(p, c));
        }
        return s.toString();
    }

    @Test
    public void ownUnitListsItsStaffAndOpensAPerson() {
        JCRYList list = staff(manage(this, code("10", "10"), "li", "222"));
        ListView lv = shows(list, "陈工", "李明", "王强");
        // In the unit's own list ItemId shows the certificate number; the supervisor's list shows
        // the unit name there instead.
        assertEquals("SG-1001", line(lv, 0, "ItemId"));
        assertEquals("修改", line(lv, 2, "ItemText3"));
        JCRYDetails person = open(list, "陈工", JCRYDetails.class);
        assertEquals("chen@jc10.cn", text(person, R.id.txtEmail));
        assertEquals("2027-5-1", text(person, R.id.txtSgzyxTime));
        assertEquals("测试检测公司", text(person, R.id.txtDwName));
        // The gender and yes radio buttons are set from the stored record, and the 修改 button is
        // there because the logged-in owner may edit.
        assertTrue(((RadioButton) person.findViewById(R.id.nan)).isChecked());
        assertTrue(((RadioButton) person.findViewById(R.id.yes)).isChecked());
        assertNotNull(withText(person.getWindow().getDecorView(), "修改"));
    }

    @Test
    public void ownUnitAddsEditsAndDeletesAPerson() {
        JCRYList list = staff(manage(this, code("10", "10"), "li", "222"));
        shows(list, "陈工", "李明", "王强");
        click(list, "新增");
        JCRYDetails add = next(list, JCRYDetails.class);
        click(add, "保存");
        // Saving with no name is refused with a dialog, so the name is filled in before the next
        // save.
        dialog("姓名不能为空！");
        type(add, R.id.txtName, "赵六");
        type(add, R.id.txtSgzNum, "SG-1004");
        ((RadioButton) add.findViewById(R.id.nan)).setChecked(true);
        click(add, "保存");
        toast("保存成功！");
        back(add, list);
        shows(list, "陈工", "李明", "王强", "赵六");
        // The new row gets id 5, the unit 10 of the entered code, 否 and 正常 though the test never
        // set them, and li, the logged-in user, as creator.
        assertEquals("5|10|SG-1004|男|否|正常|li", staffRow("赵六", "id", "dwdm", "sgzbh", "sex", "sfsy", "state", "scr"));

        JCRYDetails edit = open(list, "赵六", JCRYDetails.class);
        click(edit, "修改");
        type(edit, R.id.txtIphone, "13900000005");
        click(edit, "保存");
        toast("保存成功！");
        back(edit, list);
        shows(list, "陈工", "李明", "王强", "赵六");
        // The edit lands on the same row, found by name, with the new phone number.
        assertEquals("13900000005", staffRow("赵六", "phone"));

        JCRYDetails delete = open(list, "赵六", JCRYDetails.class);
        click(delete, "删除");
        // The confirmation dialog is answered before the deletion toast appears.
        dialog("确定删除该人员！");
        toast("删除成功！");
        back(delete, list);
        shows(list, "陈工", "李明", "王强");
    }

    @Test
    public void supervisorReviewsStaffByUnit() {
        // The supervising account's list opens on the staff waiting for review across units.
        JCRYList list = staff(city(this));
        Spinner units = (Spinner) list.findViewById(R.id.spinner_1);
        // 0509|1|RY, then the staff waiting for review (0510 ...|1)
        ListView lv = shows(list, "王强", "吴军");
        // In this list ItemId shows each person's unit.
        assertEquals("示范检测公司", line(lv, 1, "ItemId"));
        // Choosing unit 2 narrows the list to that unit's staff waiting for review.
        choose(units, 2);
        shows(list, "吴军");

        JCRYDetails person = open(list, "吴军", JCRYDetails.class);
        assertEquals("wujun@jc11.cn", text(person, R.id.txtEmail));
        click(person, "审核");
        toast("审核成功！");
        back(person, list);
        // approved from a unit's list: the list comes back on the staff waiting for review
        shows(list, "王强");
        // After approval the unit spinner returns to 未审核, the entry for staff waiting for review.
        assertEquals("未审核", units.getSelectedItem().toString());
        // Approval sets the state to 正常 and records the supervisor sun as reviewer.
        assertEquals("正常|sun", staffRow("吴军", "state", "shr"));

        person = open(list, "王强", JCRYDetails.class);
        type(person, R.id.txtRYBak, "证书过期");
        click(person, "退回");
        toast("退回成功！");
        back(person, list);
        // Returning the last waiting person leaves nobody to review, which a dialog announces.
        dialog("没有未审核的人员信息！");
        choose(units, 1);
        lv = shows(list, "陈工", "李明", "王强");
        // The returned person shows 退回 in the unit's list, and the reason typed into the remarks
        // is stored as bak.
        assertEquals("退回", line(lv, 2, "ItemText3"));
        assertEquals("证书过期", staffRow("王强", "bak"));
    }

    @Test
    public void browsingRoleMayNotChangeStaff() {
        JCRYList list = staff(manage(this, code("10", "10"), "wang", "333"));
        shows(list, "陈工", "李明", "王强");
        // The browsing account wang gets no add button, no action bar in the details and a
        // disabled photo button.
        assertEquals(View.GONE, list.findViewById(R.id.btn_add).getVisibility());
        JCRYDetails person = open(list, "陈工", JCRYDetails.class);
        assertEquals(View.GONE, person.findViewById(R.id.linearLayout01).getVisibility());
        assertEquals(false, person.findViewById(R.id.btnPhoto).isEnabled());
    }

    /** A picture as the camera or the gallery would give it. */
    private static void picture(OutputStream out, int color) throws Exception {
        // At 1600 by 1200 pixels, the stored copy's width of 800 shows that the app scales the
        // picture down.
        Bitmap b = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // The stream is closed here, so each call needs a fresh stream.
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    @Test
    public void photoIsPickedOrTakenAndSavedWithThePerson() throws Exception {
        JCRYList list = staff(manage(this, code("10", "10"), "li", "222"));
        shows(list, "陈工", "李明", "王强");
        JCRYDetails person = open(list, "陈工", JCRYDetails.class);
        click(person, "修改");

        // from the gallery
        click(person, "照片");
        RenYuanPhoto photo = next(person, RenYuanPhoto.class);
        // The photo screen is given the person's id, 1 for 陈工.
        assertEquals("1", photo.getIntent().getStringExtra("ryid"));
        click(photo, "确定");
        // Confirming before any picture is chosen is refused with a toast.
        toast("请先拍照或选择照片！");
        click(photo, "相册");
        Intent pick = started(photo);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File f = new File(photo.getCacheDir(), "picked.jpg");
        picture(new FileOutputStream(f), 0xff3366cc);
        // Feeds back a gallery result pointing at the file just written, as a picker would.
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        assertNotNull(((ImageView) photo.findViewById(R.id.iv_ry_photo)).getDrawable());
        click(photo, "确定");
        back(photo, person);
        // The photo screen returns the picture as the string extra photo, and the details screen
        // passes it back as photoReturn next time.
        String picked = shadowOf(photo).getResultIntent().getStringExtra("photo");

        // again: the picked one is shown, then one taken with the camera replaces it
        click(person, "照片");
        photo = next(person, RenYuanPhoto.class);
        assertEquals(picked, photo.getIntent().getStringExtra("photoReturn"));
        assertNotNull(((ImageView) photo.findViewById(R.id.iv_ry_photo)).getDrawable());
        click(photo, "拍照");
        Intent capture = started(photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent names an output Uri from the app's FileProvider authority.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.example.jcqmobilesystem.fileprovider", out.getAuthority());
        // the camera writes where the app's FileProvider points (external-files-path ".")
        picture(new FileOutputStream(new File(photo.getExternalFilesDir(null), out.getLastPathSegment())), 0xffcc3333);
        // The camera result carries no data, so the app has to read the picture from the output
        // Uri it handed out.
        shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, null);
        click(photo, "确定");
        back(photo, person);
        String taken = shadowOf(photo).getResultIntent().getStringExtra("photo");
        // The red camera picture encodes differently from the blue gallery one, so a changed
        // string shows the new picture replaced the old.
        assertTrue(!taken.equals(picked));

        // 0514, then 0516 with the photo under the person's id
        click(person, "保存");
        toast("保存成功！");
        // The saved record holds the same Base64 string. Decoding it as JPEG gives an image 800
        // pixels wide, half of the 1600-pixel source.
        assertEquals(taken, staffRow("陈工", "photo"));
        byte[] jpeg = new Base64().decode(taken);
        Bitmap stored = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(800, stored.getWidth());
        back(person, list);
        shows(list, "陈工", "李明", "王强");
    }
}
