/*
 * Shows one photo that it fetches from a server over a socket. onCreate reads two keys from the
 * launching intent and connection and unit settings from the application-wide Entity, then calls
 * connect(), which sends one request line and starts a worker thread. The worker reads the reply
 * and strips its framing. It stores the raw and stripped bytes in the shared fields data and
 * imgByteTemp, then posts to mHandler. On the main thread, the handler closes the socket and shows
 * either a placeholder or the decoded bitmap. The two navigation methods reopen the neighbouring
 * photo screens with the same two keys.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class ThirdPhotoActivity extends Activity{
	private Button btn_photoShang,   btn_photoNext;
	private ImageView iv1;
	
	 Thread thread = null;
	 BufferedReader mBufferedReader = null;
	 PrintWriter mPrintWriter = null;
	 DataInputStream dataInput = null;				//输入流
	 private Bitmap bmp = null;
	 private byte[] imgByteTemp = null;
	 byte[] data = null;
	 SocketThread st;
	 public static boolean isConnecting;
	 private TextView  txt_JC_photoNum;
	 /**
	  * Set once in onCreate and read by connect() and the navigation methods when building
	  * requests and intents.
	  */
	 private String wtbh = "";
	 private String zhuanghao = "";
	 private String ip = "";
	 private String dk = "";
	 private String sjkNum = "";
	 private String dwdm1 = "";
	 private String dwdm2 = "";
	 private String shidm = "";
	 private String qudm = "";
	 private String quanxian = "";

	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photo_alyout);
		
		// The launching intent must carry extras with "lsh" and "zh", or the calls below fail.
		Bundle bunde=this.getIntent().getExtras();
		wtbh = bunde.getString("lsh");
		zhuanghao = bunde.getString("zh");
		iv1 = (ImageView) findViewById(R.id.iv_photo1);
		txt_JC_photoNum = (TextView) findViewById(R.id.txt_JC_photoNum);
		btn_photoShang = (Button) findViewById(R.id.btn_photoShang);
		btn_photoNext = (Button) findViewById(R.id.btn_photoNext);
		
		//实例化Entity
		Entity ett=(Entity)getApplication();
		//取得IP和端口号
		ip = ett.getStrIP_1();
		dk = ett.getStrDK_1();
		sjkNum = ett.getSJKNum();
		qudm = ett.getQudm();
		shidm = ett.getShidm();
		dwdm1 = ett.getDwdm1();
		dwdm2 = ett.getDwdm2();
		quanxian = ett.getQuanXian();
		
		//调用socket
		connect();
		//退出按钮
		TextView exit=(TextView)this.findViewById(R.id.txt_JC_photo1);
		exit.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0){
				finish();		//返回
			}
		});
	}
	
	//上一张
	public void searchShang(View view){
		// The public signature taking a View fits a layout onClick binding; the next screen gets
		// the same two keys so it queries the same record.
		Intent intent = new Intent();  
	    intent.setClass(ThirdPhotoActivity.this, NextPhotoActivity.class);  
	    Bundle bund = new Bundle();
	    bund.putString("lsh", wtbh);
	    bund.putString("zh", zhuanghao);
	    intent.putExtras(bund);  
	    startActivity(intent);  
	}
	//下一张
	public void searchNext(View view){
		Intent intent = new Intent();  
	    intent.setClass(ThirdPhotoActivity.this, FourthPhotoActivity.class);  
	    Bundle bund = new Bundle();
	    bund.putString("lsh", wtbh);
	    bund.putString("zh", zhuanghao);
	    intent.putExtras(bund);  
	    startActivity(intent);    
	}

	/**
	 * Runs on the main thread from onCreate. The worker is started only when SocketStart reports a
	 * connection; otherwise a toast is shown and nothing ever fills the image view.
	 */
	public void connect() {
		try {
			st = new SocketThread();
			st.SocketStart(ip, dk);
			if(st.isConnected()) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				// Fields are joined by "|". The middle "0405" is the same value the handler looks
				// for at the start of the reply.
				String strSend = "newshouji\uffe1\uffe1|13" 
						+ sjkNum + 
						"|" + shidm + qudm + dwdm1 + dwdm2+"|0405|"
						+ wtbh + "|" + zhuanghao;
				// Without flush the request could stay buffered in the writer and never reach the
				// server.
				mPrintWriter.print(strSend);
				mPrintWriter.flush();
				
				// The reply is read off the main thread; the worker hands its result back only
				// through mHandler.
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(ThirdPhotoActivity.this, "连接失败,请检查网络",
						Toast.LENGTH_LONG).show();
			}
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(ThirdPhotoActivity.this, "连接失败", Toast.LENGTH_SHORT)
					.show();

			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(ThirdPhotoActivity.this, "连接超时，服务器未开启或IP错误",
					Toast.LENGTH_SHORT).show();

			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();

		}
	}
	private Runnable doThread = new Runnable() {
		public void run() {
			try {
				// After the 2-second wait, the whole reply is read, up to its ⊙ end mark, however
				// slowly the rest arrives.
				Thread.sleep(2000);
				dataInput = st.getDataInputStream();
				data = st.readReply();
				int size = data.length;
				System.out.println(size + "  size");

				// An empty reply posts nothing, so the screen keeps its layout defaults.
				if (size > 0) {
					System.out.println(size + "   photo_size");

					// getbyte needs at least 8 bytes, since it allocates length minus 8.
					imgByteTemp = getbyte(data);
					// The message carries no payload; the handler reads the shared fields data and
					// imgByteTemp instead.
					mHandler.obtainMessage().sendToTarget();

				}

			} catch (SocketException e) {
				// A SocketException, for example once the socket is closed, ends the worker with
				// only a log line.
				System.out.println("exit!");
			} catch (IOException e) {
				e.printStackTrace();

			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Created while the activity is constructed on the main thread, so the handler is tied to the
	 * main looper and may touch views.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				// The socket is closed before the reply is shown; each screen makes a single
				// request.
				st.AllClose();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// 应答以"0405"开头
			if (data[0] == 48 && data[1] == 52 && data[2] == 48 && data[3] == 53) {
				// A 14-byte reply carries no picture and shows the zw drawable. getbyte still ran
				// on it and gave 6 bytes, which this branch does not use.
				if (data.length == 14) {
					txt_JC_photoNum.setText(PhotoActivity.btnpic3name);
					btn_photoShang.setVisibility(View.VISIBLE);
					btn_photoNext.setVisibility(View.VISIBLE);
					WindowManager windowManager=getWindowManager();
					int height = windowManager.getDefaultDisplay().getHeight();
					int width = windowManager.getDefaultDisplay().getWidth();
					LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv1.getLayoutParams();
					// Integer arithmetic gives three quarters of the screen height; a 1920-pixel
					// display gives 1920*15/20 = 1440.
					linearParams.height = height*15/20;
					linearParams.width = width;
					iv1.setMaxHeight(height);
					iv1.setMaxWidth(width);
					iv1.setImageResource(R.drawable.zw);
				} else {
					txt_JC_photoNum.setText(PhotoActivity.btnpic3name);
					btn_photoShang.setVisibility(View.VISIBLE);
					btn_photoNext.setVisibility(View.VISIBLE);
					// decodeByteArray returns null when the bytes are not a decodable image, which
					// leaves the view empty.
					bmp = BitmapFactory.decodeByteArray(imgByteTemp, 0,
							imgByteTemp.length);
					WindowManager windowManager=getWindowManager();
					int height = windowManager.getDefaultDisplay().getHeight();
					int width = windowManager.getDefaultDisplay().getWidth();
					LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv1.getLayoutParams();
					linearParams.height = height*15/20;
					linearParams.width = width;
					iv1.setMaxHeight(height);
					iv1.setMaxWidth(width);
					iv1.setImageBitmap(bmp);
					iv1.setLayoutParams(linearParams);
				}
			}
		}
	};
	
	public Bitmap getBitmapFromByte(byte[] temp) {
		return BitmapFactory.decodeByteArray(temp, 0, temp.length);
	}
	
	// 去掉前5个字节和后3个字节，取出图片数据
	public byte[] getbyte(byte[] data) {
		// Example: a 20-byte reply gives a 12-byte array holding indices 5 through 16.
		byte[] b = new byte[data.length - 8];
		int x = 0;
		for (int i = 0; i < data.length; i++) {
			// i > 4 skips the first five bytes, and i < length - 3 skips the last three, so
			// exactly length - 8 bytes are copied.
			if (i > 4 && i < (data.length - 3)) {
				b[x] = data[i];
				x++;
			}
		}
		return b;
	}
	
	protected void onStart() {
		super.onStart();
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onStop() {
		super.onStop();
	}

	protected void onRestart() {
		super.onRestart();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Interrupting the worker during its two-second sleep raises InterruptedException there,
		// so it ends without reading.
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
		// These streams come from the SocketThread opened in connect().
		if(mBufferedReader!=null||mPrintWriter!=null) {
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
