/*
 * Shows the images filed under one record and category, one page at a time, fetching each over its
 * own socket connection. onCreate reads the connection and unit settings from the application
 * object and the record and category from the Intent. btnpicnumconnect then sends a 0733 request
 * whose one-line reply gives the image count, and that reply's handler calls connect for page 1.
 * Each connect opens a new SocketThread, sends a 0734 request and starts doThread, which caches
 * the stripped image bytes under the requested page and posts to mHandler to close that socket and
 * display the result. Previous and Next move nextNum and show cached bytes when a page was already
 * fetched; Next requests a page it has not cached yet.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.zoomimgview.ZoomImgActivity;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class BeiAnShuPhoto extends Activity {
	/**
	 * RIGHT and LEFT are the action codes onFling passes to doResult.
	 */
	final int RIGHT = 0;
	final int LEFT = 1;
	private GestureDetector gestureDetector;

	/**
	 * Filled in onCreate from the application object. ip and dk go to SocketStart; the rest are
	 * concatenated into every request as "13" + sjkNum, then shidm, qudm, dwdm1 and dwdm2 run
	 * together with no separator.
	 */
	public String ip = "";
	public String dk = "";
	public String sjkNum = "";
	public String dwdm1 = "";
	public String dwdm2 = "";
	public String shidm = "";
	public String qudm = "";
	public String quanxian = "";
	/**
	 * st, mBufferedReader and mPrintWriter always point at the most recent connection, because
	 * each btnpicnumconnect or connect call replaces them; the worker threads copy them when they
	 * start.
	 */
	SocketThread st;
	Thread thread = null;
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	DataInputStream dataInput = null;
	private String mlh;
	/**
	 * Gathers the lines of the count reply; it is reset only after a 0733 reply has been parsed.
	 */
	private String reMsg = "";
	private Button btn_bas_photoShang;
	private Button btn_bas_photoNext;
	private ImageView iv1;
	private Bitmap bmp = null;
	byte[] data = null;
	Spinner sp = null;
	private String[] mCountriess = null;
	private int index = 0;
	/**
	 * imgByteTemp holds the image the last worker stripped, and imgByteTemp1 to imgByteTemp4 cache
	 * it per page. A slot stays null until its page's reply is longer than 14 bytes.
	 */
	private byte[] imgByteTemp = null;
	private byte[] imgByteTemp1 = null;
	private byte[] imgByteTemp2 = null;
	private byte[] imgByteTemp3 = null;
	private byte[] imgByteTemp4 = null;
	private LinearLayout ll_tuBtn;
	/**
	 * maxTu is the image count from the 0733 reply, tuStr the category code for the next 0734
	 * request (cleared once sent), and nextNum the 1-based page on screen.
	 */
	private int maxTu = 0;
	private String tuStr = "";
	private String guid;
	private int nextNum = 1;
	private TextView txtPhotoNum;
	private String tuNum;
	private String[] strHang;
	/**
	 * Carries the current page's bytes for ZoomImgActivity instead of putting them in the Intent;
	 * it is null when that page was never loaded.
	 */
	public static byte[] zoomimg;
	public static boolean isConnecting = false;// 当前无连接

	private Runnable btnpicnamedoThread = new Runnable() {
		@Override
		public void run() {
			// This request's own socket and streams: the count reply starts page 1's connect(),
			// whose new ones this worker must not close.
			SocketThread st = BeiAnShuPhoto.this.st;
			BufferedReader mBufferedReader = BeiAnShuPhoto.this.mBufferedReader;
			PrintWriter mPrintWriter = BeiAnShuPhoto.this.mPrintWriter;
			boolean isOK = false;
			try {
				try {
					// A read that waits over ten seconds throws; isOK is still false then, so the
					// catch closes the socket and posts message 2, which the handler does not act
					// on.
					st.getSocket().setSoTimeout(10000);
					while (true) {
						String str = mBufferedReader.readLine();
						if (str == null || str.length() == 0) {
							break;
						}
						reMsg = reMsg + str;
						System.out.println(str);
						Message msg = new Message();
						msg.what = 1;
						// The handler is posted before AllClose, and isOK keeps any later failure
						// in this loop from posting message 2 or closing again.
						btnpicnamemHandler.sendMessage(msg);
						st.AllClose();
						isOK = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (isOK == false) {
						try {
							st.AllClose();
							Message msg = new Message();
							msg.what = 2;
							btnpicnamemHandler.sendMessage(msg);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}
			} finally {
				// This request's readers are closed here; connect() takes fresh streams from the new
				// SocketThread. Both are closed together, so both must be non-null.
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
	};
	Handler btnpicnamemHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// The count reply has arrived, so the worker thread is interrupted and dropped
				// before page 1 is requested.
				if (thread != null) {
					thread.interrupt();
					thread = null;
				}
				// Example: "0733|3" gives mlh "0733", and the text from index 5 is "3", so maxTu
				// is 3; the fifth character is skipped as a separator. A reply with another code
				// stays in reMsg and later lines are appended to it.
				mlh = reMsg.substring(0, 4);
				if (mlh.equals("0733")) {

					String mmlh = reMsg.substring(5, reMsg.length());
					reMsg = "";
					maxTu = Integer.parseInt(mmlh);
					txtPhotoNum.setText(" 共" + maxTu + "张图片，当前第" + 1 + "张 ");
					if (maxTu > 1) {
						ll_tuBtn.setVisibility(View.VISIBLE);
					} else {
						ll_tuBtn.setVisibility(View.GONE);
					}
					// Page 1 uses the code onCreate set, e.g. "09" for tuNum "3". In 0734 requests
					// the code comes before guid, the reverse of the 0733 request.
					String sss = "newshouji￡￡|13" + sjkNum + "|"
							+ shidm + qudm + dwdm1 + dwdm2 + "|0734|" + tuStr
							+ "|" + guid;
					connect(sss);
					tuStr = "";
				}

			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bas_photo);
		gestureDetector = new GestureDetector(this, onGestureListener);
		Entity ent = (Entity) this.getApplication();
		ip = ent.getStrIP_1();
		dk = ent.getStrDK_1();
		sjkNum = ent.getSJKNum();
		qudm = ent.getQudm();
		shidm = ent.getShidm();
		dwdm1 = ent.getDwdm1();
		dwdm2 = ent.getDwdm2();
		quanxian = ent.getQuanXian();

		Bundle bundle = this.getIntent().getExtras();
		tuNum = bundle.getString("tuNum");
		guid = bundle.getString("guid");
		btn_bas_photoNext = (Button) findViewById(R.id.btn_bas_photoNext);
		btn_bas_photoShang = (Button) findViewById(R.id.btn_bas_photoShang);
		// Previous starts disabled because page 1 is shown first.
		btn_bas_photoShang.setEnabled(false);
		iv1 = (ImageView) findViewById(R.id.iv_bas_photo);
		TextView txt_bas_photo = (TextView) findViewById(R.id.txt_bas_photo);
		// First codes are 01, 05, 09 and 13, four apart, and searchNext adds the page number minus
		// one, so tuNum "2" uses 05 to 08. Any other tuNum leaves tuStr empty and the label
		// unchanged.
		if (tuNum.equals("1")) {
			txt_bas_photo.setText(" <备案表及图纸");
			tuStr = "01";
		} else if (tuNum.equals("2")) {
			txt_bas_photo.setText(" <会议纪要");
			tuStr = "05";
		} else if (tuNum.equals("3")) {
			txt_bas_photo.setText(" <检测合同");
			tuStr = "09";
		} else if (tuNum.equals("4")) {
			txt_bas_photo.setText(" <检测报告");
			tuStr = "13";
		}
		txt_bas_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BeiAnShuPhoto.this.finish();
			}
		});
		this.txtPhotoNum = (TextView) findViewById(R.id.txtPhotoNum);
		this.ll_tuBtn = (LinearLayout) findViewById(R.id.ll_tuBtn);
		// The count must come first: its handler sets maxTu and the button row, then fetches page
		// 1.
		btnpicnumconnect();

	}

	public void searchShang(View v) {
		btn_bas_photoNext.setEnabled(false);
		// nextNum is clamped at 1. Going back only decodes images already cached for pages 1 to 3;
		// page 4 is never reached backwards from here. A page that had no image shows the
		// placeholder again.
		nextNum = nextNum - 1;
		txtPhotoNum.setText(" 共" + maxTu + "张图片，当前第" + nextNum + "张 ");
		if (nextNum <= 1) {
			btn_bas_photoShang.setEnabled(false);
			nextNum = 1;
		}
		// The nested conditional picks slot 3 for any page from 3 up, matching the decode branches
		// below for pages 1 to 3.
		if ((nextNum == 1 ? imgByteTemp1 : nextNum == 2 ? imgByteTemp2 : imgByteTemp3) == null) {
			iv1.setImageResource(R.drawable.zw);
		} else if (nextNum == 1) {
			bmp = BitmapFactory.decodeByteArray(imgByteTemp1, 0,
					imgByteTemp1.length);
			iv1.setImageBitmap(bmp);
		} else if (nextNum == 2) {
			bmp = BitmapFactory.decodeByteArray(imgByteTemp2, 0,
					imgByteTemp2.length);
			iv1.setImageBitmap(bmp);
		} else if (nextNum == 3) {
			bmp = BitmapFactory.decodeByteArray(imgByteTemp3, 0,
					imgByteTemp3.length);
			iv1.setImageBitmap(bmp);
		}
		// Next is re-enabled after every step back.
		btn_bas_photoNext.setEnabled(true);
	}

	public void searchNext(View v) {
		btn_bas_photoShang.setEnabled(true);
		btn_bas_photoNext.setEnabled(false);
		nextNum = nextNum + 1;
		txtPhotoNum.setText(" 共" + maxTu + "张图片，当前第" + nextNum + "张 ");
		// Page code is the category's first code plus the page minus one: tuNum "1" on page 3
		// gives "03", tuNum "4" on page 4 gives "16". Codes exist only for pages 2 to 4; any other
		// page leaves tuStr as the empty value it was cleared to.
		if (tuNum.equals("1") && nextNum == 2) {
			tuStr = "02";
		} else if (tuNum.equals("2") && nextNum == 2) {
			tuStr = "06";
		} else if (tuNum.equals("3") && nextNum == 2) {
			tuStr = "10";
		} else if (tuNum.equals("4") && nextNum == 2) {
			tuStr = "14";
		}
		if (tuNum.equals("1") && nextNum == 3) {
			tuStr = "03";
		} else if (tuNum.equals("2") && nextNum == 3) {
			tuStr = "07";
		} else if (tuNum.equals("3") && nextNum == 3) {
			tuStr = "11";
		} else if (tuNum.equals("4") && nextNum == 3) {
			tuStr = "15";
		}
		if (tuNum.equals("1") && nextNum == 4) {
			tuStr = "04";
		} else if (tuNum.equals("2") && nextNum == 4) {
			tuStr = "08";
		} else if (tuNum.equals("3") && nextNum == 4) {
			tuStr = "12";
		} else if (tuNum.equals("4") && nextNum == 4) {
			tuStr = "16";
		}
		// The loading image stays until mHandler replaces it; for a cached page the decode below
		// replaces it at once.
		iv1.setImageResource(R.drawable.load);
		if (nextNum == 2) {
			if (imgByteTemp2 == null) {
				String sss = "newshouji￡￡|13" + sjkNum + "|"
						+ shidm + qudm + dwdm1 + dwdm2 + "|0734|" + tuStr
						+ "|" + guid;
				connect(sss);
			} else {
				bmp = BitmapFactory.decodeByteArray(imgByteTemp2, 0,
						imgByteTemp2.length);
				iv1.setImageBitmap(bmp);
			}
		} else if (nextNum == 3) {
			if (imgByteTemp3 == null) {
				String sss = "newshouji￡￡|13" + sjkNum + "|"
						+ shidm + qudm + dwdm1 + dwdm2 + "|0734|" + tuStr
						+ "|" + guid;
				connect(sss);
			} else {
				bmp = BitmapFactory.decodeByteArray(imgByteTemp3, 0,
						imgByteTemp3.length);
				iv1.setImageBitmap(bmp);
			}
		} else if (nextNum == 4) {
			if (imgByteTemp4 == null) {
				String sss = "newshouji￡￡|13" + sjkNum + "|"
						+ shidm + qudm + dwdm1 + dwdm2 + "|0734|" + tuStr
						+ "|" + guid;
				connect(sss);
			} else {
				bmp = BitmapFactory.decodeByteArray(imgByteTemp4, 0,
						imgByteTemp4.length);
				iv1.setImageBitmap(bmp);
			}
		}
		// Next is enabled again only while pages remain: with maxTu 3, reaching page 3 leaves it
		// off.
		if (nextNum >= 1 && nextNum < maxTu) {
			btn_bas_photoNext.setEnabled(true);
		}
		// Cleared so a code is used by one request only.
		tuStr = "";
	}

	public void basphotoclick(View v) {
		// For a page above 4, zoomimg keeps whatever it held before.
		if (nextNum == 1) {
			zoomimg = imgByteTemp1;
		} else if (nextNum == 2) {
			zoomimg = imgByteTemp2;
		} else if (nextNum == 3) {
			zoomimg = imgByteTemp3;
		} else if (nextNum == 4) {
			zoomimg = imgByteTemp4;
		}

		Intent intent = new Intent();
		intent.setClass(BeiAnShuPhoto.this, ZoomImgActivity.class);
		startActivityForResult(intent, 0);

	}

	/**
	 * 连接并获取图片数量
	 */
	public void btnpicnumconnect() {
		try {
			st = new SocketThread();
			st.SocketStart(ip, dk);
			if (st.isConnected() == true) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();
				String SendStr = "";
				if (tuNum.equals("1")) {
					SendStr = "newshouji￡￡|13" + sjkNum + "|"
							+ shidm + qudm + dwdm1 + dwdm2 + "|0733|" + guid
							+ "|01";
				} else if (tuNum.equals("2")) {
					SendStr = "newshouji￡￡|13" + sjkNum + "|"
							+ shidm + qudm + dwdm1 + dwdm2 + "|0733|" + guid
							+ "|05";
				} else if (tuNum.equals("3")) {
					SendStr = "newshouji￡￡|13" + sjkNum + "|"
							+ shidm + qudm + dwdm1 + dwdm2 + "|0733|" + guid
							+ "|09";
				} else if (tuNum.equals("4")) {
					SendStr = "newshouji￡￡|13" + sjkNum + "|"
							+ shidm + qudm + dwdm1 + dwdm2 + "|0733|" + guid
							+ "|13";
				}
				// The request is printed with no line terminator and flushed at once; the reply is
				// read on the worker thread.
				mPrintWriter.print(SendStr);
				mPrintWriter.flush();
				// Kept in thread so the count handler can interrupt it.
				thread = new Thread(btnpicnamedoThread);
				thread.start();
			} else {
				Toast.makeText(BeiAnShuPhoto.this, "连接失败,请检查网络",
						Toast.LENGTH_LONG).show();
			}

		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(BeiAnShuPhoto.this, "连接失败", Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
		} catch (SocketTimeoutException x) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(BeiAnShuPhoto.this, "连接超时，服务器未开启或IP错误", 0).show();
			x.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}
	}

	public void connect(final String str1) {
		try {
			// Same setup as btnpicnumconnect, but the given request is sent unchanged and the
			// reply goes to doThread; every 0734 image request goes through here.
			st = new SocketThread();
			st.SocketStart(ip, dk);
			if (st.isConnected() == true) {
				mBufferedReader = st.getBufferedReader();
				mPrintWriter = st.getPrintWriter();

				String SendStr = str1;
				mPrintWriter.print(SendStr);
				mPrintWriter.flush();
				thread = new Thread(doThread);
				thread.start();
			} else {
				Toast.makeText(BeiAnShuPhoto.this, "连接失败,请检查网络",
						Toast.LENGTH_LONG).show();
			}

		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(BeiAnShuPhoto.this, "连接失败", Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
		} catch (SocketTimeoutException x) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(BeiAnShuPhoto.this, "连接超时，服务器未开启或IP错误", 0).show();
			x.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}
	}

	/**
	 * Waits a fixed 2 s, then reads the whole reply, up to its ⊙ end mark, however slowly the
	 * rest arrives. When nothing came no message is posted, so the loading image stays on screen.
	 * The request's socket and page are taken when the worker starts, so a tap on Previous or
	 * Next during the wait neither reads another request's reply nor files the image under
	 * another page.
	 */
	private Runnable doThread = new Runnable() {
		public void run() {
			SocketThread st = BeiAnShuPhoto.this.st;
			int nextNum = BeiAnShuPhoto.this.nextNum;
			try {
				Thread.sleep(2000);
				// Stored in dataInput so this socket's data stream can be closed after the reply
				// is read.
				dataInput = st.getDataInputStream();
				data = st.readReply();
				int n = data.length;

				if (n > 0) {

					// A 14-byte reply means no image and is shown as the placeholder; only longer
					// replies are stripped and cached. Example: a 5014-byte reply leaves 5006
					// image bytes.
					if (n > 14) {

						imgByteTemp = getbyte(data);
						// The image is stored in the slot of the page it was asked for.
						if (nextNum == 1) {
							imgByteTemp1 = imgByteTemp;
						} else if (nextNum == 2) {
							imgByteTemp2 = imgByteTemp;
						} else if (nextNum == 3) {
							imgByteTemp3 = imgByteTemp;
						} else if (nextNum == 4) {
							imgByteTemp4 = imgByteTemp;
						}
					}
					dataInput.close();
					Message msg = mHandler.obtainMessage();
					// The request's own SocketThread rides in the message, so mHandler closes this
					// connection even if a later connect has replaced st.
					msg.obj = st;
					msg.sendToTarget();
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
	/**
	 * Built on the main thread while the activity is constructed, so handleMessage runs there and
	 * may touch views.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				((SocketThread) msg.obj).AllClose();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// data and imgByteTemp are shared fields, read when the message is handled, so they
			// hold what the latest finished worker stored. For the placeholder on a
			// 1920-pixel-high screen, the view gets height 1920 * 15 / 20 = 1440 and the full
			// width.
			if (data.length == 14) {
				WindowManager wm = getWindowManager();
				int height = (wm.getDefaultDisplay().getHeight()) * 15 / 20;
				int width = wm.getDefaultDisplay().getWidth();
				android.widget.LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv1
						.getLayoutParams();
				params.height = height;
				params.width = width;
				iv1.setMaxHeight((wm.getDefaultDisplay().getHeight()));
				iv1.setMaxWidth((wm.getDefaultDisplay().getWidth()));
				iv1.setImageResource(R.drawable.zw);
			} else {
				// Uses the nextNum on screen now, not the page the reply was for; Next is offered
				// only on pages 1 to 3, since 4 is the last page with a code.
				if (nextNum >= 1 && nextNum < 4) {
					btn_bas_photoNext.setEnabled(true);
				}
				// With one image both buttons are off; on the last page only Previous stays on.
				if (maxTu == 1) {
					btn_bas_photoShang.setEnabled(false);
					btn_bas_photoNext.setEnabled(false);
				} else if (maxTu == nextNum) {
					btn_bas_photoShang.setEnabled(true);
					btn_bas_photoNext.setEnabled(false);
				}
				bmp = BitmapFactory.decodeByteArray(imgByteTemp, 0,
						imgByteTemp.length);
				iv1.setImageBitmap(bmp);
			}
		}

	};

	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Only horizontal travel counts: a fling from x 100 to x 300 gives +200 and RIGHT. The
			// fling is always consumed.
			float x = e2.getX() - e1.getX();
			if (x > 0) {
				doResult(RIGHT);
			} else if (x < 0) {
				doResult(LEFT);
			}
			return true;
		}
	};

	public void doResult(int action) {
		// Steps the spinner sp one item either way, treating the selected item id as its position,
		// and shows a toast instead of moving past the first or last item.
		switch (action) {
		// 向右滑动，选择上一项
		case RIGHT: {
			index = (int) sp.getSelectedItemId();
			if (index == 0) {
				Toast.makeText(this, "已经是第一张图片！", 0).show();
			} else {
				sp.setSelection(index - 1);
			}
		}
			break;
		// 向左滑动，选择下一项
		case LEFT: {
			int y = sp.getAdapter().getCount();
			index = (int) sp.getSelectedItemId();
			if (y == index + 1) {
				Toast.makeText(this, "已经是最后一张图片！", 0).show();
			} else {
				sp.setSelection(index + 1);
			}
		}
			break;
		}
	}

	public byte[] getbyte(byte[] pic) {
		// Keeps indices 5 through length minus 4, dropping five leading and three trailing bytes,
		// so length minus 8 remain. Example: a 20-byte input keeps indices 5 to 16, 12 bytes.
		// Input under 8 bytes would give a negative array size; doThread passes only replies
		// longer than 14.
		int n = 0;
		int length1 = pic.length;
		byte[] re = new byte[length1 - 8];
		for (int i = 0; i < pic.length; i++) {
			if (i > 4 && i < pic.length - 3) {
				re[n] = pic[i];
				n++;
			}
		}
		return re;
	}
}
