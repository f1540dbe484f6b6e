/*
 * Collects up to four JPEG images for one attachment category of a filing, either taken with the
 * camera or picked from the gallery, and uploads them one at a time over a socket.
 * onActivityResult shrinks each picture and appends it to imgs. upload resets upNum and calls
 * send, which writes one 0736 request and starts doThread to read the reply on a background
 * thread. doThread posts to mHandler, which on a YES reply increments upNum and calls send again,
 * so images go strictly in order and each starts only after the previous one is acknowledged.
 * After the last acknowledgement, the category and guid are returned to the caller as the activity
 * result.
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
import android.widget.ImageView;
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
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 备案书附件上传页面：为一类附件（tuNum 1备案表及图纸、2会议纪要、3检测合同、4检测报告）拍照或从相册选择
 * 图片（最多4张），逐张用0736上传到该guid下（图片编码与BeiAnShuPhoto读取的0733/0734相同），
 * 全部上传后返回 "tuNum⊙guid"。
 */
public class BeiAnShuPhotUpload extends Activity {
	/**
	 * Server address, port, and the database and region/unit codes are copied from the Application
	 * object in onCreate, and send joins them into the header of every request.
	 */
	public String ip = "";
	public String dk = "";
	public String sjkNum = "";
	public String dwdm1 = "";
	public String dwdm2 = "";
	public String shidm = "";
	public String qudm = "";
	/**
	 * These are replaced on every send; doThread reads the reply through mBufferedReader of the
	 * socket opened by the latest send.
	 */
	SocketThread st;
	Thread thread = null;
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	/**
	 * Reply text is appended by doThread and cleared by mHandler before the next request is sent.
	 */
	private String reMsg = "";
	private String tuNum;
	/**
	 * The id that every image of this category is stored under; onCreate replaces a missing value
	 * with a random UUID, and the same value is returned in the result.
	 */
	private String guid;
	private String basid;
	/**
	 * Target file for the camera; every capture writes over the same file, which onActivityResult
	 * reads back.
	 */
	private File file;
	private ImageView iv1;
	private TextView txtPhotoNum;
	// 已选择的图片（JPEG），第i张用该类附件的第i个图片编码
	private ArrayList<byte[]> imgs = new ArrayList<byte[]>();
	// 正在上传的第几张
	private int upNum = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bas_photo_upload);
		Entity ent = (Entity) this.getApplication();
		ip = ent.getStrIP_1();
		dk = ent.getStrDK_1();
		sjkNum = ent.getSJKNum();
		qudm = ent.getQudm();
		shidm = ent.getShidm();
		dwdm1 = ent.getDwdm1();
		dwdm2 = ent.getDwdm2();

		// tuNum must be present and numeric, because onCreate compares it and send parses it with
		// Integer.parseInt.
		Bundle bundle = this.getIntent().getExtras();
		tuNum = bundle.getString("tuNum");
		guid = bundle.getString("guid");
		basid = bundle.getString("basid");
		// 新建的备案书GUID为全零，没有GUID的旧备案书为空：生成新的GUID，附件都存在它下面
		if (guid == null || guid.length() == 0 || guid.equals("00000000-0000-0000-0000-000000000000")) {
			guid = UUID.randomUUID().toString();
		}
		TextView txt_bas_upload = (TextView) findViewById(R.id.txt_bas_upload);
		// Only the values 1 to 4 change the title; any other value keeps the text from the layout.
		if (tuNum.equals("1")) {
			txt_bas_upload.setText(" <上传备案表及图纸");
		} else if (tuNum.equals("2")) {
			txt_bas_upload.setText(" <上传会议纪要");
		} else if (tuNum.equals("3")) {
			txt_bas_upload.setText(" <上传检测合同");
		} else if (tuNum.equals("4")) {
			txt_bas_upload.setText(" <上传检测报告");
		}
		txt_bas_upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BeiAnShuPhotUpload.this.finish();
			}
		});
		iv1 = (ImageView) findViewById(R.id.iv_bas_upload);
		txtPhotoNum = (TextView) findViewById(R.id.txtUploadNum);
		txtPhotoNum.setText(" 已选择0张图片，最多4张 ");
	}

	// 拍照：相机把照片写入应用目录下的文件
	public void takePhoto(View v) {
		// Checked before the camera is launched, so no new capture starts once four images are
		// held.
		if (imgs.size() >= 4) {
			Toast.makeText(this, "最多上传4张图片！", Toast.LENGTH_SHORT).show();
			return;
		}
		file = new File(getExternalFilesDir(null), "bas_upload.jpg");
		Uri uri = FileProvider.getUriForFile(this, "com.example.jcqmobilesystem.fileprovider", file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, 1);
	}

	// 从相册选择
	public void pickPhoto(View v) {
		if (imgs.size() >= 4) {
			Toast.makeText(this, "最多上传4张图片！", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture or pick adds nothing and leaves the count unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		try {
			InputStream in;
			// Request code 1 is the camera, whose picture is in file; code 2 is the gallery, whose
			// picture is read through the returned content URI.
			if (requestCode == 1) {
				in = new FileInputStream(file);
			} else {
				in = getContentResolver().openInputStream(data.getData());
			}
			FileUtil fileUtil = new FileUtil();
			//缩到长边不超过1024像素、重新压成JPEG：查看时一张图片要在2秒内整张收到
			byte[] jpeg = fileUtil.getJpeg(fileUtil.readInputStream(in), 1024);
			// On a null result nothing is added and the shown count stays as it was.
			if (jpeg == null) {
				Toast.makeText(this, "读取图片失败！", Toast.LENGTH_SHORT).show();
				return;
			}
			imgs.add(jpeg);
			iv1.setImageBitmap(fileUtil.getBitmapFromBytes(jpeg, null));
			txtPhotoNum.setText(" 已选择" + imgs.size() + "张图片，最多4张 ");
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "读取图片失败！", Toast.LENGTH_SHORT).show();
		}
	}

	// 上传：从第1张开始，每张收到YES后再传下一张
	public void upload(View v) {
		if (imgs.size() == 0) {
			Toast.makeText(this, "请先拍照或选择图片！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Because counting restarts from zero, a second press resends every image, including any
		// already acknowledged.
		upNum = 0;
		send();
	}

	/**
	 * 上传第upNum张：0736|guid|图片编码|备案书id（新建时为空）|图片的Base64
	 */
	private void send() {
		// Two-digit image code, with four consecutive codes per category. Example: tuNum 3 and
		// upNum 1 give (3 - 1) * 4 + 1 + 1 = 10, so "10"; tuNum 1 with upNum 0 gives "01"; tuNum 4
		// with upNum 3 gives "16".
		String code = String.format("%02d", (Integer.parseInt(tuNum) - 1) * 4 + upNum + 1);
		try {
			st = new SocketThread();
			st.SocketStart(ip, dk);
			// On a failed connection only a toast is shown; pressing upload again restarts from
			// the first image.
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				// Fields are joined with |. The image is Base64 without line breaks, and the
				// Base64 alphabet has no |, so the image stays a single field.
				String str = "newshouji￡￡|13" + sjkNum + "|" + shidm + qudm + dwdm1 + dwdm2 + "|0736|" + guid
						+ "|" + code + "|" + basid + "|" + new Base64().encode(imgs.get(upNum));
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
				// If no line arrives within 10 seconds, readLine throws while isOK is still false,
				// and the handler gets what = 2.
				st.getSocket().setSoTimeout(10000);
				while (true) {
					String str = mBufferedReader.readLine();
					// A closed or empty reply ends the loop without posting any message, so the
					// page shows nothing for it.
					if (str == null || str.length() == 0) {
						break;
					}
					reMsg = reMsg + str;
					Message msg = new Message();
					msg.what = 1;
					mHandler.sendMessage(msg);
					// The socket is closed after the first line. The next readLine then throws,
					// and because isOK is already true, the catch block sends no second message.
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
				// The first field must echo the request code 0736 and the second must be YES.
				String[] s = reMsg.split("\\|");
				reMsg = "";
				if (s[0].equals("0736") && s[1].equals("YES")) {
					// upNum advances only after a YES, so a rejected image stops the chain at that
					// image.
					upNum++;
					if (upNum < imgs.size()) {
						send();
					} else {
						Toast.makeText(BeiAnShuPhotUpload.this, "上传成功！", Toast.LENGTH_LONG).show();
						// 返回附件类别和guid，备案书页面据此显示“已上传”并保存guid
						Bundle bundle = new Bundle();
						// The result is the category and guid joined by ⊙, e.g. "2⊙" followed by
						// the guid.
						bundle.putString("strReturn", tuNum + "⊙" + guid);
						Intent intent = new Intent();
						intent.putExtras(bundle);
						setResult(RESULT_OK, intent);
						finish();
					}
				} else {
					Toast.makeText(BeiAnShuPhotUpload.this, "上传失败！", Toast.LENGTH_LONG).show();
				}
			} else if (msg.what == 2) {
				Toast.makeText(BeiAnShuPhotUpload.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
			}
		}
	};
}
