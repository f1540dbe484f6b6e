/*
 * Fetches one picture for an entrustment number and pile number from a socket server and shows it
 * full width, or a placeholder image when the server has none. onCreate reads the two intent
 * extras and the connection and unit codes from the Entity application, then calls connect, which
 * sends a single text request and starts doThread. That worker waits, reads the whole reply into
 * data, strips its framing into imgByteTemp and posts an empty message. mHandler then closes the
 * socket and updates the views from those two shared fields on the UI thread. searchShang and
 * searchNext open the neighbouring photo screens with the same two extras.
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

public class NextPhotoActivity extends Activity {
	private Button btn_photoShang;
	private Button btn_photoNext;
	private TextView txt_JC_photoNum;
	public static boolean isConnecting = false; // 连接标志
	Thread thread = null; // 线程对象
	BufferedReader mBufferedReader = null; // 字符流读取器
	PrintWriter mPrintWriter = null; // 字符流输出器
	DataInputStream dataInput = null; // 二进制读取器
	SocketThread st;
	private Bitmap bmp = null; // 图像Bitmap
	private byte[] imgByteTemp = null; // 图像Bitmap buff
	private ImageView iv1;
	byte[] data = null;
	/**
	 * wtbh and zhuanghao hold the "lsh" and "zh" extras; they go into the request and are
	 * forwarded unchanged by searchShang and searchNext.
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
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);    
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.photo_alyout);
        
        // The launching intent must carry extras. A missing key gives null here, and concatenation
        // later sends it as the text "null".
        Bundle extras = getIntent().getExtras();
        wtbh = extras.getString("lsh");
        zhuanghao = extras.getString("zh"); 
        
        iv1 = (ImageView) findViewById(R.id.iv_photo1);  
        txt_JC_photoNum = (TextView) findViewById(R.id.txt_JC_photoNum);
        btn_photoShang = (Button) findViewById(R.id.btn_photoShang);
        btn_photoNext = (Button) findViewById(R.id.btn_photoNext);
        
        // The cast only works when the manifest declares Entity as the application class.
        Entity configInf = (Entity) getApplication();
        ip = configInf.getStrIP_1();
        dk = configInf.getStrDK_1();
        sjkNum = configInf.getSJKNum();
        qudm = configInf.getQudm();
        shidm = configInf.getShidm();
        dwdm1 = configInf.getDwdm1();
        dwdm2 = configInf.getDwdm2();
        quanxian = configInf.getQuanXian();
        connect();
        
        TextView txt_JC_photoView=(TextView) findViewById(R.id.txt_JC_photo1);
		txt_JC_photoView.setOnClickListener(new View.OnClickListener(){  
		    @Override
		    public void onClick(View v) {  
		    	NextPhotoActivity.this.finish();
		    }           
		});
    }
    
	/**
	 * Takes a View so it can serve as a click handler; this activity is not finished, so Back
	 * returns to it.
	 */
	public void searchShang(View v) {
		Intent intent = new Intent();
		intent.setClass(NextPhotoActivity.this, PhotoActivity.class);
		Bundle b = new Bundle();
		b.putString("lsh", wtbh);
		b.putString("zh",zhuanghao);
		intent.putExtras(b);
		startActivity(intent);
	}

	public void searchNext(View v) {			
		Intent intent = new Intent();
		intent.setClass(NextPhotoActivity.this, ThirdPhotoActivity.class);
		Bundle b = new Bundle();
		b.putString("lsh", wtbh);
		b.putString("zh",zhuanghao);		
		intent.putExtras(b);
		startActivity(intent);
	}

	public void connect() {
		try {
			st = new SocketThread();
			st.SocketStart(ip, dk);
			if (st.isConnected()) {
				mBufferedReader = st.getBufferedReader(); // 得到字符流读取器
				mPrintWriter = st.getPrintWriter(); // 得到字符流输出器
				// Fields are joined with "|": "13" plus sjkNum, the city, district and two unit
				// codes run together, a fixed "0414", then wtbh and zhuanghao. print adds no line
				// end, so flush is what pushes the request out.
				String ss = "newshouji￡￡|13" + sjkNum + "|"+ shidm + qudm+dwdm1 + dwdm2
							+ "|0414" + "|" + wtbh + "|" + zhuanghao + "|" + "测试";
				mPrintWriter.print(ss);
				mPrintWriter.flush();
				// The reply is read on a worker thread so the blocking read stays off the UI
				// thread.
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(NextPhotoActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG)
						.show();
			}
		} catch (UnknownHostException e1) {
			System.out.println("连接失败");
			Toast.makeText(NextPhotoActivity.this, "连接失败", Toast.LENGTH_SHORT)
					.show();
			e1.printStackTrace();
		} catch (SocketTimeoutException ste) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(NextPhotoActivity.this, "连接超时，服务器未开启或IP错误",
					Toast.LENGTH_SHORT).show();
			ste.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}
	}
	private Runnable doThread = new Runnable() { //线程
		public void run() {
			try {
				// Waits a fixed 2000 ms before reading; an interrupt from onDestroy during the
				// wait ends up in the InterruptedException handler.
				Thread.sleep(2000);
				dataInput = st.getDataInputStream();// get data input stream
													// from socket thread
				data = st.readReply();// the whole reply, up to its ⊙ end mark
				int photo_size = data.length;
				System.out.println(photo_size + "  size");
				// An empty reply posts nothing, so the screen keeps its initial layout.
				if (photo_size > 0) {
					System.out.println(photo_size + "   photo_size");
					imgByteTemp = getbyte(data);
					// The message carries no payload; the handler reads data and imgByteTemp
					// directly.
					Message msg = mHandler.obtainMessage();
					msg.sendToTarget();
				}
			} catch (SocketException se) { // 关闭socket时的报错
				System.out.println("exit!");
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Built during construction on the main thread, so handleMessage runs on the UI thread.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) { // 线程交流
			super.handleMessage(msg);
			try {
				// The request is one-shot, so the socket is closed before the reply is used.
				st.AllClose();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Only a reply whose first four bytes match these fixed values changes the screen; any
			// other reply is ignored.
			if (data[0] == 48 && data[1] == 52 && data[2] == 49 && data[3] == 52) {
				// A reply of exactly 14 bytes carries no picture, so the placeholder drawable zw
				// is shown instead.
				if (data.length == 14) {
					txt_JC_photoNum.setText(PhotoActivity.btnpic2name);
					btn_photoShang.setVisibility(View.VISIBLE);
					btn_photoNext.setVisibility(View.VISIBLE);
					WindowManager wm = getWindowManager();
					int height = wm.getDefaultDisplay().getHeight();
					int width = wm.getDefaultDisplay().getWidth();
					LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) iv1
							.getLayoutParams();
					// Integer math multiplies first: a 1920-pixel-high display gives 1920 * 15 /
					// 20 = 1440 pixels, three quarters of the height.
					params.height = height * 15 / 20;
					params.width = width;
					iv1.setMaxHeight(height);
					iv1.setMaxWidth(width);
					iv1.setImageResource(R.drawable.zw);	
				} else {
					txt_JC_photoNum.setText(PhotoActivity.btnpic2name);
					btn_photoShang.setVisibility(View.VISIBLE);
					btn_photoNext.setVisibility(View.VISIBLE);
					// imgByteTemp is the reply without its first 5 and last 3 bytes, prepared by
					// getbyte in the worker.
					bmp = getBitmapFromByte(imgByteTemp);
					WindowManager wm = getWindowManager();
					int height = wm.getDefaultDisplay().getHeight();
					int width = wm.getDefaultDisplay().getWidth();
					LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) iv1
							.getLayoutParams();
					params.height = height * 15 / 20;
					params.width = width;
					iv1.setMaxHeight(height);
					iv1.setMaxWidth(width);
					iv1.setImageBitmap(bmp);
					iv1.setLayoutParams(params);
				}
			}
		}
	};
	// 将图片byte[]转换成image
	public Bitmap getBitmapFromByte(byte[] temp) {
		// BitmapFactory returns null when the bytes are not a decodable image.
		Bitmap bitmap = BitmapFactory.decodeByteArray(temp, 0, temp.length);
		return bitmap;
	}
	// byte数组去掉起初5个字节和末尾3个字节
	public byte[] getbyte(byte[] imgbyteTemp) {
		// Keeps indices 5 through length-4. A 20-byte reply gives a 12-byte result copied from
		// indices 5..16. Input shorter than 8 bytes makes the size negative and throws
		// NegativeArraySizeException.
		byte result[] = new byte[imgbyteTemp.length - 8];
		for (int i = 0, j = 0; i < imgbyteTemp.length; i++) {
			if (i > 4 && i < imgbyteTemp.length - 3) {
				result[j] = imgbyteTemp[i];
				j++;
			}
		}

		return result;

	}
    /**
     * These lifecycle overrides only call through to the superclass.
     */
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
    	// Interrupting the worker stops its initial sleep; the field is cleared so a later check
    	// sees no thread.
    	if(thread != null) {   // 销毁线程
    			thread.interrupt();
    			thread = null;
    	}
    	// Closes both socket streams taken in connect and drops the references.
    	if ((mBufferedReader != null) || (mPrintWriter != null)) {
    			try {
    				mBufferedReader.close();
    				mPrintWriter.close();
    		} catch (IOException e) {
    				e.printStackTrace();
    		}
    			mBufferedReader = null;                      
    			mPrintWriter  = null;
    	}		
    }
}
