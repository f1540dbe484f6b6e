/*
 * Uploads one extra photo of a pile under a name chosen from a spinner. onCreate copies the server
 * settings, serial number, pile number, uploader and next photo number from the Application
 * object, and fills the spinner from the static PictureYscActivity.otherName list. takePhoto
 * launches the camera into a file. onActivityResult shrinks the picture into jpeg and records the
 * file time as the shooting time. upload sends a single 0402 request; doThread reads the reply,
 * and mHandler shows it and closes the page on YES.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.example.jcqmobilesystem.utils.Base64;
import com.example.jcqmobilesystem.utils.FileUtil;
import com.example.jcqmobilesystem.utils.Entity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 其他照片上传页面：PictureYscActivity 用 0416 查到这根桩下一张其他照片的序号（Entity 的 otherpiccount，
 * 照片1-4之后为5-24）后打开。选择照片名称（0410 给出的其他照片名称 PictureYscActivity.otherName），拍照，
 * 用 0402 上传，照片名称加序号即这张照片的名称，照片查看页面用 0414 按名称读取。
 */
public class OtherPictureActivity extends Activity {
	/**
	 * Server address, port and codes used in the header of the 0402 request.
	 */
	public String ip = "";
	public String dk = "";
	public String sjkNum = "";
	public String dwdm1 = "";
	public String dwdm2 = "";
	public String shidm = "";
	public String qudm = "";
	/**
	 * A new socket is created by each upload, and doThread reads through mBufferedReader of the
	 * latest one.
	 */
	SocketThread st;
	Thread thread = null;
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	/**
	 * Reply text is built by doThread, then split and cleared by mHandler.
	 */
	private String reMsg = "";
	/**
	 * otherpiccount is the number appended to the chosen name; pztime is set only after a capture
	 * and stays empty until then.
	 */
	private String lsh = "", zh = "", scr = "", otherpiccount = "", pztime = "";
	private Spinner spOtherName;
	private ImageView iv1;
	private File file;//拍照保存的文件
	/**
	 * Null until a capture succeeds; upload refuses to send while it is null, and each new capture
	 * replaces it.
	 */
	private byte[] jpeg;//压缩后的照片

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.other_picture);
		Entity vo = (Entity) this.getApplication();
		ip = vo.getStrIP_1();
		dk = vo.getStrDK_1();
		sjkNum = vo.getSJKNum();
		qudm = vo.getQudm();
		shidm = vo.getShidm();
		dwdm1 = vo.getDwdm1();
		dwdm2 = vo.getDwdm2();
		lsh = vo.getWtbh();
		zh = vo.getZhuanghao();
		scr = vo.getName();
		otherpiccount = vo.getOtherpiccount();

		findViewById(R.id.txt_other_picture).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OtherPictureActivity.this.finish();
			}
		});
		((TextView) findViewById(R.id.txtOtherNum)).setText(" 第" + otherpiccount + "张照片，其他照片最多20张 ");
		spOtherName = (Spinner) findViewById(R.id.spOtherName);
		// Spinner entries are the |-separated names in PictureYscActivity.otherName; for "A|B" the
		// choices are A and B.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				PictureYscActivity.otherName.split("\\|"));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spOtherName.setAdapter(adapter);
		iv1 = (ImageView) findViewById(R.id.iv_other_picture);
	}

	// 拍照：相机把照片写入应用目录下的文件
	public void takePhoto(View v) {
		// Every capture writes over the same image.jpg, so only the latest photo is kept.
		file = new File(getExternalFilesDir(null), "image.jpg");
		Uri uri = FileProvider.getUriForFile(this, "com.example.jcqmobilesystem.fileprovider", file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture keeps the previous jpeg and pztime.
		if (resultCode != RESULT_OK) {
			return;
		}
		try {
			FileUtil fileUtil = new FileUtil();
			//缩到长边不超过1024像素：查看时一张照片要在2秒内整张收到
			jpeg = fileUtil.getJpeg(fileUtil.readInputStream(new FileInputStream(file)), 1024);
			if (jpeg == null) {
				Toast.makeText(this, "读取照片失败！", Toast.LENGTH_SHORT).show();
				return;
			}
			iv1.setImageBitmap(fileUtil.getBitmapFromBytes(jpeg, null));
			// The shooting time is the file's last-modified time, which the camera set when it
			// wrote the photo.
			pztime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(file.lastModified()));
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "读取照片失败！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 上传：0402|流水号|桩号|照片名称|拍照时间|上传人|照片的Base64
	 */
	public void upload(View v) {
		// Nothing is sent without a captured photo.
		if (jpeg == null) {
			Toast.makeText(this, "请先拍照！", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			st = new SocketThread();
			st.SocketStart(ip, dk);
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				// The photo name is the selected spinner text with otherpiccount appended and no
				// separator; name A with number 5 gives A5.
				String str = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0402|" + lsh + "|" + zh
						+ "|" + spOtherName.getSelectedItem().toString() + otherpiccount + "|" + pztime + "|" + scr
						+ "|" + new Base64().encode(jpeg);
				mPrintWriter.print(str);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();
			} else {
				// On a failed connection only a toast is shown; the captured photo is kept, so
				// upload can be pressed again.
				Toast.makeText(this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
			}
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}
	}

	private Runnable doThread = new Runnable() {
		@Override
		public void run() {
			boolean isOK = false;
			try {
				// If no reply line arrives within 10 seconds, readLine throws while isOK is false,
				// and the handler shows the network toast.
				st.getSocket().setSoTimeout(10000);
				while (true) {
					String str = mBufferedReader.readLine();
					if (str == null || str.length() == 0) {
						break;
					}
					reMsg = reMsg + str;
					Message msg = new Message();
					msg.what = 1;
					mHandler.sendMessage(msg);
					// Closing after the first line makes the next readLine throw; isOK is already
					// true, so no second message is posted.
					st.AllClose();
					isOK = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// 没有收到应答
				if (isOK == false) {
					try {
						st.AllClose();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					Message msg = new Message();
					msg.what = 2;
					mHandler.sendMessage(msg);
				}
			}
		}
	};

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				String[] s = reMsg.split("\\|");
				reMsg = "";
				// Only a reply whose first field is 0402 and second is YES closes the page;
				// otherwise the photo stays for another try.
				if (s[0].equals("0402") && s[1].equals("YES")) {
					Toast.makeText(OtherPictureActivity.this, "上传成功！", Toast.LENGTH_LONG).show();
					finish();
				} else {
					Toast.makeText(OtherPictureActivity.this, "上传失败！", Toast.LENGTH_LONG).show();
				}
			} else if (msg.what == 2) {
				Toast.makeText(OtherPictureActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
			}
		}
	};
}
