/*
 * Shows one photo for the record named by the lsh and zh extras, fetched over a socket. onCreate
 * reads settings from the Entity application object and calls connect, which sends a
 * pipe-separated request from the UI thread and starts a worker running doThread. The worker
 * waits, reads the reply into the shared data field, strips bytes from both ends into imgByteTemp
 * and posts an empty message. mHandler then closes the socket and, on the UI thread, shows either
 * a placeholder drawable or the decoded bitmap. onDestroy interrupts the worker and closes the
 * reader and writer.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.utils.Entity;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class FourthPhotoActivity extends Activity {

	Thread thread = null;
	SocketThread st;
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	public static boolean isConnecting;
	DataInputStream dataInput = null;
	private TextView txt_JC_photoNum;
	private Button btn_photoShang;
	private Button btn_photoNext;

	private ImageView iv1;

	private Bitmap bmp = null;
	/**
	 * Shared between the worker and mHandler: the worker sets data and imgByteTemp before posting
	 * its message, and the handler reads them only once that message arrives.
	 */
	private byte[] imgByteTemp = null;
	byte[] data = null;
	private String wtbh = "";
	private String zhuanghao = "";
	private String ip="";
	private String dk="";
	private String sjkNum="";
	private String dwdm1="";
	private String dwdm2="";
	private String shidm="";
	private String qudm="";
	private String quanxian = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photo_alyout);
		// getExtras returns null when the intent carries no extras, so whoever starts this screen
		// must supply both lsh and zh.
		Bundle bl = this.getIntent().getExtras();
		wtbh = bl.getString("lsh");
		zhuanghao = bl.getString("zh");
		iv1 = (ImageView) findViewById(R.id.iv_photo1);
		txt_JC_photoNum = (TextView) findViewById(R.id.txt_JC_photoNum);
		btn_photoShang = (Button) findViewById(R.id.btn_photoShang);
		btn_photoNext = (Button) findViewById(R.id.btn_photoNext);
		Entity app = (Entity) getApplication();
		ip=app.getStrIP_1();
		dk=app.getStrDK_1();
		sjkNum=app.getSJKNum();
		qudm=app.getQudm();
		shidm=app.getShidm();
		dwdm1=app.getDwdm1();
		dwdm2=app.getDwdm2();
		quanxian=app.getQuanXian();
		// connect must run after the settings reads above, because the request string is built
		// from those fields.
		connect();
		((TextView) findViewById(R.id.txt_JC_photo1)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Both navigation methods start ThirdPhotoActivity with the same lsh and zh values this screen
	 * received.
	 */
	public void searchShang(View view) {
		Intent intent = new Intent();
		intent.setClass(FourthPhotoActivity.this, ThirdPhotoActivity.class);
		Bundle bl = new Bundle();
		bl.putString("lsh", wtbh);
		bl.putString("zh", zhuanghao);
		intent.putExtras(bl);
		FourthPhotoActivity.this.startActivity(intent);
	}
	public void searchNext(View view) {
		Intent intent = new Intent();
		intent.setClass(FourthPhotoActivity.this, ThirdPhotoActivity.class);
		Bundle bl = new Bundle();
		bl.putString("lsh", wtbh);
		bl.putString("zh", zhuanghao);
		intent.putExtras(bl);
		FourthPhotoActivity.this.startActivity(intent);
	}
	public void connect() {
		try {
			st = new SocketThread();
			st.SocketStart(ip, dk);
			// Only a connected socket gets the request and a reader thread; otherwise a toast is
			// shown and nothing else happens.
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				// The request joins a fixed prefix with sjkNum, then shidm, qudm, dwdm1 and dwdm2
				// run together with no separator, the fixed field 0406, wtbh and zhuanghao, with |
				// between groups; flush sends it before the reader starts.
				String aa = "newshouji￡￡|13" + sjkNum + "|"
						+ shidm + qudm
						+ dwdm1 + dwdm2
						+ "|0406|" + wtbh + "|" + zhuanghao + "";
				mPrintWriter.print(aa);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();

			} else {
				// The literal 1 is the value of Toast.LENGTH_LONG.
				Toast.makeText(FourthPhotoActivity.this, "连接失败,请检查网络", 1).show();
			}
			// 如果该socket已经被连接上，则开始发送某些指令并接受服务器发来的连接反馈数据
		} catch (UnknownHostException e) {
			// 如果连接失败此处会抛出异常
			System.out.println("连接失败");
			Toast toast = Toast.makeText(FourthPhotoActivity.this, "连接失败",
					Toast.LENGTH_SHORT);
			toast.show();
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast toast = Toast.makeText(FourthPhotoActivity.this,
					"连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT);
			toast.show();
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}
	}

	private Runnable doThread = new Runnable() {
		@Override
		public void run() {
			try {
				// No length prefix is read; after 2 seconds the whole reply is read, up to its ⊙
				// end mark, however slowly the rest arrives.
				Thread.sleep(2000);
				dataInput = st.getDataInputStream();
				data = st.readReply();
				int photo_size = data.length;
				System.out.println(photo_size + "  size");
				// An empty reply is silently dropped and the screen gets no image.
				if (photo_size > 0) {
					System.out.println(photo_size + "   photo_size");
					imgByteTemp = getbyte(data);
					// The message carries no payload; mHandler was created on the UI thread when
					// the activity was constructed, and it takes data and imgByteTemp from the
					// fields.
					mHandler.obtainMessage().sendToTarget();
				}

			} catch (SocketException e) {
				System.out.println("exit!");

			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				// The socket is closed before the reply is shown, so each instance makes a single
				// request, the one sent from onCreate.
				st.AllClose();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// Only a reply whose first four bytes equal these values is displayed; any other reply
			// leaves the screen as it was.
			if (data[0] == 0x30 && data[1] == 0x34 && data[2] == 0x30
					&& data[3] == 0x36) {
				// A reply of exactly 14 bytes is shown as the zw drawable, and the bytes are not
				// decoded.
				if (data.length == 14) {
					txt_JC_photoNum.setText(PhotoActivity.btnpic4name);
					btn_photoShang.setVisibility(View.VISIBLE);
					btn_photoNext.setVisibility(View.GONE);
					WindowManager windowManager = FourthPhotoActivity.this
							.getWindowManager();
					Display display = windowManager.getDefaultDisplay();
					int screenHeight = display.getHeight();
					int Width = display.getWidth();
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv1
							.getLayoutParams();
					// The image view gets three quarters of the screen height and the full width;
					// on a screen 1280 pixels high, 1280 * 15 / 20 = 960.
					params.height = screenHeight * 15 / 20;
					params.width = Width;
					iv1.setMaxHeight(screenHeight);
					iv1.setMaxWidth(Width);
					iv1.setImageResource(R.drawable.zw);
				} else {
					txt_JC_photoNum.setText(PhotoActivity.btnpic4name);
					btn_photoShang.setVisibility(View.VISIBLE);
					btn_photoNext.setVisibility(View.GONE);
					// decodeByteArray returns null for bytes it cannot decode, and the view is
					// then left with no image.
					bmp = getBitmapFromByte(imgByteTemp);
					WindowManager windowManager = FourthPhotoActivity.this
							.getWindowManager();
					Display display = windowManager.getDefaultDisplay();
					int screenHeight = display.getHeight();
					int Width = display.getWidth();
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv1
							.getLayoutParams();
					params.height = screenHeight * 15 / 20;
					params.width = Width;
					iv1.setMaxHeight(screenHeight);
					iv1.setMaxWidth(Width);
					iv1.setImageBitmap(bmp);
					iv1.setLayoutParams(params);

				}
			}
		}

	};

	public Bitmap getBitmapFromByte(byte[] b) {
		Bitmap bm = BitmapFactory.decodeByteArray(b, 0, b.length);
		return bm;
	}

	/**
	 * Drops the first 5 and last 3 bytes, keeping indices 5 through length-4, which is length-8
	 * bytes in all. A 20-byte reply keeps indices 5 to 16, a 12-byte result. Input shorter than 8
	 * bytes gives a negative array size and throws.
	 */
	public byte[] getbyte(byte[] b) {
		byte[] photo_byte = new byte[b.length - 8];
		int j = 0;
		for (int i = 0; i < b.length; i++) {
			if (i > 4 && i < b.length - 3) {
				photo_byte[j] = b[i];
				j++;
			}
		}
		return photo_byte;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Interrupting wakes the worker if it is still in its two-second sleep, so it ends without
		// reading the reply.
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
		if (mBufferedReader != null || mPrintWriter != null) {
			try {
				mBufferedReader.close();
				mPrintWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mBufferedReader = null;
			mPrintWriter = null;
		}
	}

}
