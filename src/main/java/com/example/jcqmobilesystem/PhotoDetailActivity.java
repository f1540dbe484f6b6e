/*
 * Shows a located photo taken on the previous page and uploads it together with its position.
 * onCreate reads the path, photo slot and coordinates from the Intent, takes the shooting time
 * from the file, shows the description, coordinates and time, and shrinks the image into jpeg.
 * upload sends one 0401 request; doThread reads the reply line on a background thread, and
 * mHandler closes the page on a YES reply.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
 * 定位照片上传页面：PictureYscActivity 拍照后打开（path 照片文件，photostatus 照片1-4，longitude/latitude 拍照时的定位），
 * 显示照片、照片说明（0418 的 PictureYscActivity.text）和定位，用 0401 把照片连同流水号、桩号（Entity 的 wtbh、zhuanghao）、
 * 经纬度、拍照时间和上传人上传；成功后返回照片上传页面，它在 onResume 里重新查询“已上传”。
 */
public class PhotoDetailActivity extends Activity {
	/**
	 * Server address, port and codes used in the header of the 0401 request.
	 */
	public String ip = "";
	public String dk = "";
	public String sjkNum = "";
	public String dwdm1 = "";
	public String dwdm2 = "";
	public String shidm = "";
	public String qudm = "";
	SocketThread st;
	Thread thread = null;
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	private String reMsg = "";
	/**
	 * Serial number, pile number and uploader name come from the Application object and go into
	 * the 0401 request.
	 */
	private String lsh = "", zh = "", scr = "";
	/**
	 * photostatus is the photo slot passed in the Intent; pztime is the photo file's last-modified
	 * time.
	 */
	private String photostatus = "", longitude = "", latitude = "", pztime = "";
	private byte[] jpeg;//压缩后的照片

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photo_detail);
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

		Bundle bundle = this.getIntent().getExtras();
		// path names the captured photo file; it is used both for the shooting time and for the
		// image.
		String path = bundle.getString("path");
		photostatus = bundle.getString("photostatus");
		longitude = bundle.getString("longitude");
		latitude = bundle.getString("latitude");

		findViewById(R.id.txt_photo_detail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PhotoDetailActivity.this.finish();
			}
		});
		//拍照时间：相机写入照片文件的时间
		pztime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(new File(path).lastModified()));
		((TextView) findViewById(R.id.txtPhotoText)).setText(PictureYscActivity.text + "\n经度：" + longitude
				+ "  纬度：" + latitude + "\n拍照时间：" + pztime);
		try {
			FileUtil fileUtil = new FileUtil();
			//缩到长边不超过1024像素、重新压成JPEG：查看时一张照片要在2秒内整张收到
			jpeg = fileUtil.getJpeg(fileUtil.readInputStream(new FileInputStream(path)), 1024);
			// If the image cannot be read, jpeg stays null and upload refuses to send.
			if (jpeg == null) {
				Toast.makeText(this, "读取照片失败！", Toast.LENGTH_SHORT).show();
				return;
			}
			((ImageView) findViewById(R.id.iv_photo_detail)).setImageBitmap(fileUtil.getBitmapFromBytes(jpeg, null));
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "读取照片失败！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 上传：0401|流水号|桩号|照片位置1-4|经度|纬度|拍照时间|上传人|照片的Base64
	 */
	public void upload(View v) {
		// Upload needs the image read in onCreate, so this toast repeats the read failure.
		if (jpeg == null) {
			Toast.makeText(this, "读取照片失败！", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			st = new SocketThread();
			st.SocketStart(ip, dk);
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				// Fields are joined with |; the coordinates are sent as the strings received in
				// the Intent.
				String str = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0401|" + lsh + "|" + zh
						+ "|" + photostatus + "|" + longitude + "|" + latitude + "|" + pztime + "|" + scr + "|"
						+ new Base64().encode(jpeg);
				mPrintWriter.print(str);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();
			} else {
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
				// Only 0401 followed by YES counts as success and closes the page; any other reply
				// keeps the page for another try.
				if (s[0].equals("0401") && s[1].equals("YES")) {
					Toast.makeText(PhotoDetailActivity.this, "上传成功！", Toast.LENGTH_LONG).show();
					finish();
				} else {
					Toast.makeText(PhotoDetailActivity.this, "上传失败！", Toast.LENGTH_LONG).show();
				}
			} else if (msg.what == 2) {
				Toast.makeText(PhotoDetailActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
			}
		}
	};
}
