/*
 * Loads one test record from a server over a plain socket and shows it as a scrolling table, in
 * two round trips. onCreate calls jbxxconnect, which sends a 0315 request; the handler's 0315
 * branch parses that reply and then calls connect, which sends the 0314 request for the data rows.
 * doThread reads reply lines on a background thread into reMsg and posts what=1, or what=2 when
 * nothing arrived, and mHandler on the main thread dispatches on the first four characters of
 * reMsg. Parsed rows fill the static lists newDB and lst_db, then yssjTohzb, gethzWyTimeMax and,
 * for some guifan codes, newDBToHzbSP derive per-step lists and axis maxima, which onDestroy
 * passes to the Application object. The 0314 reply is parsed after the 0315 reply, so its writes
 * to shared lst_db slots replace the earlier ones, and WriteSjFile serialises lst_db to a binary
 * file of fixed-size records.
 */
package com.example.jcqmobilesystem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.jc.ShuJuFile;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.JcqDataSP;
import com.example.jcqmobilesystem.utils.JcqDataSPHzb;
import com.example.jcqmobilesystem.utils.JcqHzbData;
import com.example.jcqmobilesystem.utils.JcqlgtData;
import com.example.jcqmobilesystem.utils.JcqysData;
import com.example.jcqmobilesystem.utils.MyHScrollView;
import com.example.jcqmobilesystem.utils.ZProgressHUD;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShujusActivity extends Activity{
	/**
	 * Header layout that holds the header's horizontal scroller. The handler sets it to zphhead or
	 * head once rows arrive. The touch listener and MyAdapter.getView both find the scroller
	 * through it, so it must be assigned before the list adapter is set.
	 */
	RelativeLayout mHead;
	ListView mListView1;
	MyAdapter myAdapter;
	private Button btnSssj;
	private LinearLayout l1;
	private LinearLayout l2;
	private LinearLayout l3;
	private LinearLayout l6;
	
	/**
	 * Connection and request parameters copied from the Application object in onCreate. ip and dk
	 * open the socket. sjkNum, shidm, qudm, dwdm1 and dwdm2 are concatenated into the prefix of
	 * both request strings.
	 */
	public String ip = "";
	public String dk = "";
	public String sjkNum = "";
	public String dwdm1="";
	public String dwdm2="";
	public String shidm="";
	public String qudm="";
	public String quanxian ="";
	/**
	 * Reader and writer of the socket opened by the latest connect or jbxxconnect call. Each call
	 * sets them before starting doThread, which takes its own copies and nulls these fields in its
	 * finally block.
	 */
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	/**
	 * Text collected by doThread from the reply lines. The handler treats its first four
	 * characters as the command code and skips the character at index 4. It clears reMsg once the
	 * 0314 or 0315 body has been copied out.
	 */
	private String reMsg = "";
	/**
	 * Command code taken from reMsg, either "0314" or "0315" in the branches handled.
	 */
	private String mlh = "";
	/**
	 * Record keys from the launching Intent, sent in both requests. The 0315 branch also stores
	 * lsh in slot 7 Sinfo3, and zh in slot 8 Sinfo1 and slot 2 Hsinfo1.
	 */
	private String lsh = "";
	private String zh = "";
	/**
	 * Label text from column 51 of the last parsed row that has one. When it is non-empty it is
	 * shown instead of the label chosen from the guifan code table.
	 */
	String guifanName = "";
	private String dwdm = "";
	/**
	 * Intent extra; only the value "1" makes btnSssj visible.
	 */
	private String sssj = "";
	/**
	 * One 0/1 flag per bit of tongdao, bit 0 to wy[0] through bit 7 to wy[7]. It is rebuilt for
	 * each parsed row, so after parsing it reflects the last row. That is the state newDBToHzbSP
	 * reads.
	 */
	private int[] wy = new int[8];
	/**
	 * Values from section 7 of the 0315 reply, together with gcmc and basdjlx. They are reset at
	 * the start of each 0315 parse and read by the 0314 branch to fill lst_db slots 10 and 11.
	 */
	private String zc = "";
	private String zj = "";
	private String czl = "";
	private String basdjlx = "";
	/**
	 * Type code from column 13 of the last row that had one. Any integer above 1 is stored as "0",
	 * otherwise the column itself. When fwqbah is at least 172 it is compared with basdjlx to
	 * choose dzordj.
	 */
	private String sjdjlx = "";
	private String gcmc = "";
	/**
	 * Column 45 of the last row where it is non-empty. The 0315 branch sets it to zc when fwqbah
	 * is at least 172 and basdjlx is not "单桩".
	 */
	String ybmj = "";
	/**
	 * Columns 52 to 55 of the last row long enough to hold them. lxwykg "1" makes getView show
	 * column 56 in the txt_qjdxc column. A non-empty qjdcsxc switches that column's header text.
	 */
	private String lxwykg = "0";
	private String lxwybh = "";
	private String lxwyxh = "";
	private String qjdcsxc = "";
	/**
	 * Column 57 of the last row long enough to hold it; connect resets it to "0". The value "1"
	 * makes yssjTohzb format values with three decimals instead of two.
	 */
	private String wylx = "0";
	
	/**
	 * Type code kept in a static. It comes from column 13 of each row, or from basdjlx when that
	 * column is empty. "2" selects the alternate header and row layout, and "4" overrides Zdwypj
	 * with column 20. When fwqbah is at least 172, "0" and "1" are swapped after all rows are
	 * parsed.
	 */
	public static String djlx = "";
	/**
	 * Axis maxima. gethzWyTimeMax writes them; for the guifan codes that run newDBToHzbSP, they
	 * are then overwritten with its unscaled maxima.
	 */
	public static double hzMax;
	public static double wyMax;
	public static boolean wy1Bool = true;
	public static boolean wy1Boo2 = true;
	public static boolean wy1Boo3 = true;
	public static boolean wy1Boo4 = true;
	/**
	 * Lists rebuilt on every load. newDB holds one entry per data row. yssjTohzb derives hzbDB,
	 * qsslgQDB and slgtDB from it, and newDBToHzbSP derives newDBSP and hzbDBSP. onCreate assigns
	 * a new instance to each.
	 */
	public static ArrayList<JcqysData> newDB;  
	public static ArrayList<JcqHzbData> hzbDB; 
	public static ArrayList<JcqDataSPHzb> hzbDBSP; 
	public static ArrayList<JcqDataSP> newDBSP;  
	public static ArrayList<JcqlgtData> slgtDB; 
	public static ArrayList<CGPoint> qsslgQDB; //全数扫描曲线数据
	/**
	 * Records written out by WriteSjFile. Systemini refills it with 74 records, indexes 0 to 73.
	 * Each data row writes the record at its own index, and many fixed indexes also carry header
	 * fields, so row data and header text share records. Rows past index 73 and long project names
	 * append more records.
	 */
	public static ArrayList<ShuJuFile> lst_db = new ArrayList<ShuJuFile>();
	public static String dzordj = "0";//数据库中的数据是多通道还是单通道，0：多通道 1：单通道
	public static String guifan = "";//获取当前规范
	public static String guifan_qj = "";//获取当前规范 导入群检曲线用的
	/**
	 * Value read from the Application in onCreate. At 172 or more, the handler turns basdjlx into
	 * a code and derives dzordj and the kN/kPa headers. Below that, it stores unit-suffixed text
	 * instead.
	 */
	public static int fwqbah = 0;//默认为0
	private TextView txt_hz,txt_xs,txt_zdpj,txt_sbpj, txtgf,txt_wy5,txt_wy6,txt_wy7,txt_wy8,txt_xcpj,txt_hz1,txt_hz2,txt_hz3,txt_hz4,txt_hz5,txt_hz6,txt_hz7,txt_hz8,txt_qjdxc;
	private TextView txt_xs1, txt_xs2, txt_xs3, txt_xs4, txt_xs5, txt_xs6,txt_xs7, txt_xs8,txt_xhcs;
	/**
	 * Twice the largest Bjitime in hzbDB, set by gethzWyTimeMax; MAXYSP is set by newDBToHzbSP.
	 */
	public static double stmaxTime ;
	public static double MAXYSP ;
	/**
	 * Socket wrapper. connect and jbxxconnect each create a fresh one, and both doThread and
	 * mHandler close it.
	 */
	SocketThread st;
	private ZProgressHUD progressHUD;
			/**
			 * Channel bitmask from column 11. A row with an empty column keeps the previous value.
			 * Because the field is static, it also keeps the value from an earlier instance of the
			 * activity.
			 */
			public static int tongdao;
			/**
			 * Colour components picked per row in getView before the row's cells are tinted.
			 */
			private int red;
			private int green;
			private int blue;
			/**
			 * strHang holds the 0314 rows split on "$" and gives MyAdapter its count. strLie is
			 * scratch space for one row's "|" columns, reused by the handler and by getView, both
			 * on the main thread.
			 */
			private String[] strLie;
			private String[] strHang;
			/**
			 * Dialog shown when the 0314 reply is NODATA.
			 */
			private CustomDialog dialog;
		
		//连接服务器线程
		Thread thread = null;
		/**
		 * Background reader for one request. It waits for the reply on the streams captured at
		 * start and passes each line to the main thread through mHandler.
		 */
		private Runnable doThread = new Runnable() 
		{
			public void run()
			{
				// Set after the first non-empty line. Once set, timeouts and read errors end the
				// thread without reporting what=2.
				boolean receive_flag = false;
				// Snapshot the streams so the finally block closes this run's streams even if a
				// later connect replaces the fields.
				final BufferedReader reader = mBufferedReader;
				final PrintWriter writer = mPrintWriter;
				try
				{
					//将最大的读取时间设为10秒，超过10秒就抛出异常SocketTimeoutException
					st.getSocket().setSoTimeout(1000*10);//设置最大的读取时间
					String getMsg = null;
					// Reading stops when the server closes the stream (null) or sends an empty
					// line. Every other line is appended to reMsg and followed by a what=1
					// message.
					while((getMsg = reader.readLine()) != null)
					{
						if (getMsg.length() == 0) 
						{
							break;
						}
						reMsg += getMsg;
						//通知UI线程更新界面
						Message msg = new Message();
						msg.what = 1;
						mHandler.sendMessage(msg);
						receive_flag = true;
					}
				}
				catch(SocketTimeoutException e)
				{
					// Timeout with nothing received: dismiss the spinner, close the socket and
					// post what=2 so the handler shows the retry layout. After partial data, the
					// timeout only ends the loop.
					e.printStackTrace();
					//当超过连接允许的时间范围后，进度窗口提示连接超时
					if(receive_flag == false){
					progressHUD.dismiss();
					try {
						
						st.AllClose();//关闭连接对象
						
						//通知UI线程更新界面
						Message msg = new Message();
						msg.what = 2;
						mHandler.sendMessage(msg);
					} catch (IOException e1) {
						
						e1.printStackTrace();
					}
					}
				}
				catch(Exception e)
				{
					// Any other read failure is handled like the timeout: what=2 is posted only
					// when no line arrived.
					e.printStackTrace();
					if(receive_flag == false){
					//当读取时出现异常，进度窗口提示连接超时
					progressHUD.dismiss();
					try {
						st.AllClose();
						Message msg = new Message();
						msg.what = 2;
						mHandler.sendMessage(msg);//通知UI线程更新界面
					} catch (IOException e2) {
						
						e2.printStackTrace();
					}
					}
				}
				finally
				{
					//关闭相关资源
					if(reader != null){
						try {
							reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						// The fields are nulled only while they still hold this run's reader and
						// writer, so a later run must open new ones; a run on the nulled reader
						// throws inside the try and, with nothing received, reports what=2.
						if (mBufferedReader == reader) {
							mBufferedReader = null;
						}
					}
					if(writer != null){
						writer.close();
						if (mPrintWriter == writer) {
							mPrintWriter = null;
						}
					}
				}
			}
		};

    /**
     * Shared listener for the NODATA dialog; both the positive and the negative button just
     * dismiss it.
     */
    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				if(dialog != null){
					dialog.dismiss();
				}
			}else if (which == DialogInterface.BUTTON_NEGATIVE){
				if(dialog != null){
					dialog.dismiss();
				}
			}
		}
	};
	
	// 把列表和表头的触摸事件转给表头的横向滚动视图
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener{  
        /**
         * Returns false so the touched view still handles the event itself after the header
         * scroller has received a copy. The header is looked up on every event, so mHead must
         * already be set.
         */
        @Override  
        public boolean onTouch(View view, MotionEvent event) {  
              
              HorizontalScrollView headSrcrollView = (HorizontalScrollView) mHead.findViewById(R.id.horizontalScrollView1);
              headSrcrollView.onTouchEvent(event);  
              return false;  
        }  
	}  
	
	/**
	 * Runs on the main thread. what=1 parses reMsg according to its command code; what=2 swaps the
	 * loading layout for the retry layout.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// The socket is closed before any parsing, for both message kinds.
			try{
				st.AllClose();  //关闭Socket Client
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			if (msg.what == 1) {

				// Stop and drop the reader thread before parsing. reMsg must hold at least four
				// characters here, and at least five for either branch, or substring throws.
				if (thread != null) {
					thread.interrupt();
					thread = null;
				}
				mlh = reMsg.substring(0, 4);
				
				// 0314 reply: data rows joined by "$", each row made of "|"-separated columns.
				if (mlh.equals("0314")) {
					String rows = reMsg.substring(5,reMsg.length());
					reMsg = "";
					
					// An empty result only shows the dialog. The derived lists below are still
					// recomputed from whatever newDB holds.
					if (rows.equals("NODATA")) {
						CustomDialog.Builder builder = new CustomDialog.Builder(ShujusActivity.this);
						builder.setTitle("提示").setMessage("没有数据！").setPositiveButton("确定", onClickListener);
						dialog = builder.create();
						dialog.show();
						
					} else {
						strHang = rows.split("\\$");
						
						// Column 0 of each row whose time column is "--:--". After the loop it is
						// used to fill slot 6 Sinfo2.
						ArrayList<String> lst_minTime = new ArrayList<String>();
						
						// Each row appends to newDB, writes its own lst_db record and rewrites
						// many fixed lst_db slots, so the last row wins for those slots. Columns
						// up to 48 are read without a length check. Each row therefore needs at
						// least 49 columns after String.split, which drops trailing empty columns.
						for(int index = 0; index<strHang.length;index++){
							strLie = strHang[index].split("\\|");
							JcqysData newDBData = new JcqysData();
							newDBData.setHz(strLie[0].trim());
							newDBData.setTime(strLie[1].trim());
							newDBData.setWypj(strLie[6].trim());
							// Every row overwrites guifan, so the last row's column 10 decides the
							// label and whether newDBToHzbSP runs.
							guifan =strLie[10].trim();
							// Example: column 13 "3" gives djlx "3" and sjdjlx "0", while "1"
							// gives "1" for both. An empty column falls back to basdjlx from the
							// earlier 0315 reply and leaves sjdjlx unchanged.
							if(strLie[13].trim().length()>0){
								djlx = strLie[13].trim();
								if(Integer.parseInt(djlx)>1){
									sjdjlx = "0";
								}else {
									sjdjlx = djlx;
								}
							}else {
								djlx = basdjlx;
							}
							if(strLie[45].length()>0){
								ybmj = strLie[45];
							}
							
							// An empty column 11 keeps tongdao from the previous row; the flags
							// below are rebuilt either way.
							if (strLie[11].length() > 0) {
								tongdao = Integer.parseInt(strLie[11]);
							}

									// 通道位掩码，每一位对应一路位移
									if ((tongdao & 0x01) == 1) {
										// Example: tongdao 0x13 (binary 00010011) sets wy[0],
										// wy[1] and wy[4] to 1 and all others to 0.
										wy[0] = 1;
									} else {
										wy[0] = 0;
									}
									if ((tongdao & 0x02) == 2) {
										wy[1] = 1;
									} else {
										wy[1] = 0;
									}
									if ((tongdao & 0x04) == 4) {
										wy[2] = 1;
									} else {
										wy[2] = 0;
									}
									if ((tongdao & 0x08) == 8) {
										wy[3] = 1;
									} else {
										wy[3] = 0;
									}
									if ((tongdao & 0x10) == 16) {
										wy[4] = 1;
									} else {
										wy[4] = 0;
									}
									if ((tongdao & 0x20) == 32) {
										wy[5] = 1;
									} else {
										wy[5] = 0;
									}
									if ((tongdao & 0x40) == 64) {
										wy[6] = 1;
									} else {
										wy[6] = 0;
									}
									if ((tongdao & 0x80) == 128) {
										wy[7] = 1;
									} else {
										wy[7] = 0;
									}


									// Average of columns 2 and 3 over the number of set flags
									// among wy[0] and wy[1]; both columns are summed whatever
									// their flags. Example: tongdao 3 with "1.20" and "1.30" gives
									// 2.50 / 2 = 1.25, stored as "1.25".
									if (wy[0] + wy[1] == 0) {
										newDBData.setXcwypj("0.00");
									} else {
										
										// Replacing "--" inside strLie changes what the later
										// checks see. A column rewritten here to "0" is later
										// stored as Wy "0" rather than "0.00", and parsed as 0.
										if(strLie[2].equals("--")){
											strLie[2] = "0";
										}
										if(strLie[3].equals("--")){
											strLie[3] = "0";
										}
										// Both columns empty gives "0.00". A single empty column
										// counts as 0 through parseOrZero.
										if(strLie[2].length()==0&&strLie[3].length()==0){
											newDBData.setXcwypj("0.00");
										}else{
											float wypj=(my_round((parseOrZero(strLie[2])+parseOrZero(strLie[3]))/(wy[0] + wy[1]), 2));
											DecimalFormat df = new DecimalFormat("#,##0.00");
											newDBData.setXcwypj(df.format(wypj));
											
										}
										
									}
									// Same averaging for columns 4 and 5 over the flags wy[2] and
									// wy[3].
									if (wy[2] + wy[3] == 0) {
										newDBData.setSbwypj("0.00");
									} else {
										
										if(strLie[4].equals("--")){
											strLie[4] = "0";
										}
										if(strLie[5].equals("--")){
											strLie[5] = "0";
										}
										
										if(strLie[4].length()==0&&strLie[5].length()==0){
											newDBData.setSbwypj("0.00");
										}else{
											float wypj=(my_round((parseOrZero(strLie[4])+parseOrZero(strLie[5]))/(wy[2] + wy[3]), 2));
											DecimalFormat df = new DecimalFormat("#,##0.00");
											newDBData.setSbwypj(df.format(wypj));
											
										}
									}
									// Same averaging for columns 17 and 18 over wy[4] and wy[5];
									// for djlx "4" the result is replaced further down.
									if (wy[4] + wy[5] == 0) {
										newDBData.setZdwypj("0.00");
									} else {
										
										if(strLie[17].equals("--")){
											strLie[17] = "0";
										}
										if(strLie[18].equals("--")){
											strLie[18] = "0";
										}
										
										if(strLie[17].length()==0&&strLie[18].length()==0){
											newDBData.setZdwypj("0.00");
										}else{
											float wypj=(my_round((parseOrZero(strLie[17])+parseOrZero(strLie[18]))/(wy[4] + wy[5]), 2));
											DecimalFormat df = new DecimalFormat("#,##0.00");
											newDBData.setZdwypj(df.format(wypj));
										}
									}

									// Wy1 to Wy4 keep the column text as received, with an empty
									// value or "--" stored as "0.00".
									if (strLie[2].length() != 0
											&& !strLie[2].equals("--")) {
										newDBData.setWy1(strLie[2]);
									}else{
										newDBData.setWy1("0.00");
									}
									if (strLie[3].length() != 0
											&& !strLie[3].equals("--")) {
										newDBData.setWy2(strLie[3]);
									}else{
										newDBData.setWy2("0.00");
									}
									if (strLie[4].length() != 0
											&& !strLie[4].equals("--")) {
										newDBData.setWy3(strLie[4]);
									}else{
										newDBData.setWy3("0.00");
									}
									if (strLie[5].length() != 0
											&& !strLie[5].equals("--")) {
										newDBData.setWy4(strLie[5]);
									}else{
										newDBData.setWy4("0.00");
									}

									// For djlx "4", Zdwypj is column 20 as received, or "0" when
									// it is empty or "--".
									if (djlx.equals("4")) {
										if (strLie[20].length() != 0
												&& !strLie[20].equals("--")) {
											newDBData.setZdwypj(strLie[20]);
										}else{
											newDBData.setZdwypj("0");
										}
									}
									newDB.add(newDBData);
							
								// Systemini leaves 74 records, so rows 0 to 73 reuse them. Each
								// later row appends exactly one record before writing its own
								// index. Example: 80 rows grow the list to 80 records, and row 74
								// writes the record it has just appended.
								int ixx = index;
								if(ixx>73){
									ShuJuFile dataInfo = new ShuJuFile();
									lst_db.add(dataInfo);
								}
								// Time and column 0 go into both the plain and the H-prefixed
								// fields; column 0 must parse as a float.
								lst_db.get(ixx).setTime(strLie[1]);//时间
								lst_db.get(ixx).setHz(Float.parseFloat(strLie[0]));
								
								lst_db.get(ixx).setHtime(strLie[1]);//时间
								lst_db.get(ixx).setHhz(Float.parseFloat(strLie[0]));
								// Columns 2, 3, 4, 5, 17, 18, 19 and 20 feed Wy1 to Wy8 and Hwy1
								// to Hwy8. An empty value or "--" is stored as 0.
								if (strLie[2].length() != 0
										&& !strLie[2].equals("--")) {
									lst_db.get(ixx).setWy1(Float.parseFloat(strLie[2]));
									lst_db.get(ixx).setHwy1(Float.parseFloat(strLie[2]));
								}else{
									lst_db.get(ixx).setWy1(0.0f);
									lst_db.get(ixx).setHwy1(0.0f);
								}
								if (strLie[3].length() != 0
										&& !strLie[3].equals("--")) {
									lst_db.get(ixx).setWy2(Float.parseFloat(strLie[3]));
									lst_db.get(ixx).setHwy2(Float.parseFloat(strLie[3]));
								}else{
									lst_db.get(ixx).setWy2(0.0f);
									lst_db.get(ixx).setHwy2(0.0f);
								}
								
								if (strLie[4].length() != 0
										&& !strLie[4].equals("--")) {
									lst_db.get(ixx).setWy3(Float.parseFloat(strLie[4]));
									lst_db.get(ixx).setHwy3(Float.parseFloat(strLie[4]));
								}else{
									lst_db.get(ixx).setWy3(0.0f);
									lst_db.get(ixx).setHwy3(0.0f);
								}
								if (strLie[5].length() != 0
										&& !strLie[5].equals("--")) {
									lst_db.get(ixx).setWy4(Float.parseFloat(strLie[5]));
									lst_db.get(ixx).setHwy4(Float.parseFloat(strLie[5]));
								}else{
									lst_db.get(ixx).setWy4(0.0f);
									lst_db.get(ixx).setHwy4(0.0f);
								}
								
								if (strLie[17].length() != 0
										&& !strLie[17].equals("--")) {
									lst_db.get(ixx).setWy5(Float.parseFloat(strLie[17]));
									lst_db.get(ixx).setHwy5(Float.parseFloat(strLie[17]));
								}else{
									lst_db.get(ixx).setWy5(0.0f);
									lst_db.get(ixx).setHwy5(0.0f);
								}
								if (strLie[18].length() != 0
										&& !strLie[18].equals("--")) {
									lst_db.get(ixx).setWy6(Float.parseFloat(strLie[18]));
									lst_db.get(ixx).setHwy6(Float.parseFloat(strLie[18]));
								}else{
									lst_db.get(ixx).setWy6(0.0f);
									lst_db.get(ixx).setHwy6(0.0f);
								}
								if (strLie[19].length() != 0
										&& !strLie[19].equals("--")) {
									lst_db.get(ixx).setWy7(Float.parseFloat(strLie[19]));
									lst_db.get(ixx).setHwy7(Float.parseFloat(strLie[19]));
								}else{
									lst_db.get(ixx).setWy7(0.0f);
									lst_db.get(ixx).setHwy7(0.0f);
								}
								if (strLie[20].length() != 0
										&& !strLie[20].equals("--")) {
									lst_db.get(ixx).setWy8(Float.parseFloat(strLie[20]));
									lst_db.get(ixx).setHwy8(Float.parseFloat(strLie[20]));
								}else{
									lst_db.get(ixx).setWy8(0.0f);
									lst_db.get(ixx).setHwy8(0.0f);
								}
								// Untimed rows contribute their column 0 to the spacing computed
								// after the loop.
								if(strLie[1].equals("--:--")){
									lst_minTime.add(strLie[0]);
								}
								
									// Every row writes this slot, so the last row's column 8
									// remains in slot 0 Hsinfo1, replacing what the 0315 parse
									// stored there.
									lst_db.get(0).setHsinfo1(strLie[8]);

									// Column 12 feeds Yy and Hyy. Whether the last row had a value
									// also sets the "1"/"0" flag in slot 12 Sinfo3 and slot 9
									// Hsinfo1, replacing the j value the 0315 branch stored in
									// both.
									if (strLie[12].length() != 0
											&& !strLie[12].equals("--")) {
										lst_db.get(ixx).setYy(
												Float.parseFloat(strLie[12]));
										lst_db.get(ixx).setHyy(
												Float.parseFloat(strLie[12]));
										lst_db.get(12).setSinfo3("1");
										lst_db.get(9).setHsinfo1("1");
									}else{
										lst_db.get(ixx).setYy(0.0f);
										lst_db.get(ixx).setHyy(0.0f);
										lst_db.get(12).setSinfo3("0");
										lst_db.get(9).setHsinfo1("0");
									}
									
									lst_db.get(69).setSinfo3(strLie[10]);//规范
									
									// Columns 41 to 44 become "1"/"0" flags in Sinfo1 of slots 31
									// to 34; any value other than "1" counts as "0".
									if(strLie[41].equals("1")){
										lst_db.get(31).setSinfo1("1");	
									}else{
										lst_db.get(31).setSinfo1("0");
									}
									if(strLie[42].equals("1")){
										lst_db.get(32).setSinfo1("1");	
									}else{
										lst_db.get(32).setSinfo1("0");
									}
									if(strLie[43].equals("1")){
										lst_db.get(33).setSinfo1("1");	
									}else{
										lst_db.get(33).setSinfo1("0");
									}
									if(strLie[44].equals("1")){
										lst_db.get(34).setSinfo1("1");	
									}else{
										lst_db.get(34).setSinfo1("0");
									}
									
									// Columns 21 to 24 become flags in Sinfo2 of slots 21 to 24;
									// slots 25 to 28 are always "0".
									if(strLie[21].equals("1")){
										lst_db.get(21).setSinfo2("1");	
									}else{
										lst_db.get(21).setSinfo2("0");
									}
									if(strLie[22].equals("1")){
										lst_db.get(22).setSinfo2("1");	
									}else{
										lst_db.get(22).setSinfo2("0");
									}
									if(strLie[23].equals("1")){
										lst_db.get(23).setSinfo2("1");	
									}else{
										lst_db.get(23).setSinfo2("0");
									}
									if(strLie[24].equals("1")){
										lst_db.get(24).setSinfo2("1");	
									}else{
										lst_db.get(24).setSinfo2("0");
									}
									lst_db.get(25).setSinfo2("0");
									lst_db.get(26).setSinfo2("0");
									lst_db.get(27).setSinfo2("0");
									lst_db.get(28).setSinfo2("0");
									
									// 2 和 3 互换
									String temp = strLie[46];
									if (temp.equals("2")) {
										temp = "3";
									} else if (temp.equals("3")) {
										temp = "2";
									}
									
									// Example: column 46 "2" is stored as "3" and sets slot 14
									// Sinfo3 to "0". "4" is stored unchanged and sets slot 14 to
									// "1". Any other value leaves slot 14 as it was.
									lst_db.get(13).setSinfo3(temp);
									
									
									if (temp.equals("3")) {
										lst_db.get(14).setSinfo3("0");
									}else if(temp.equals("4")){
										lst_db.get(14).setSinfo3("1");
									}
									
									lst_db.get(15).setSinfo3(strLie[47]);
									lst_db.get(16).setSinfo3(strLie[48]);
										
									
									// Columns 25 to 28 give Wy9 to Wy12 of this row's record, with
									// an empty value or "--" stored as 0.
									if (strLie[25].length() != 0
											&& !strLie[25].equals("--")) {
										lst_db.get(ixx).setWy9(Float.parseFloat(strLie[25]));
									}else{
										lst_db.get(ixx).setWy9(0.0f);
									}
									
									if (strLie[26].length() != 0
											&& !strLie[26].equals("--")) {
										lst_db.get(ixx).setWy10(Float.parseFloat(strLie[26]));
									}else{
										lst_db.get(ixx).setWy10(0.0f);
									}
									if (strLie[27].length() != 0
											&& !strLie[27].equals("--")) {
										lst_db.get(ixx).setWy11(Float.parseFloat(strLie[27]));
									}else{
										lst_db.get(ixx).setWy11(0.0f);
									}
									if (strLie[28].length() != 0
											&& !strLie[28].equals("--")) {
										lst_db.get(ixx).setWy12(Float.parseFloat(strLie[28]));
									}else{
										lst_db.get(ixx).setWy12(0.0f);
									}
										// For the listed guifan codes or djlx "4", Wy12 is
										// replaced by column 20, or by 1.0 rather than 0 when that
										// column is empty or "--". The same code list decides
										// whether newDBToHzbSP runs.
										if(guifan.equals("62")||guifan.equals("93")||guifan.equals("76")||guifan.equals("77")||guifan.equals("144")||guifan.equals("145")||guifan.equals("157")||guifan.equals("158")||guifan.equals("159")||guifan.equals("160")||guifan.equals("170")||guifan.equals("171")||guifan.equals("165")||guifan.equals("166")||guifan.equals("203")||djlx.equals("4")){
											if (strLie[20].length() != 0
													&& !strLie[20].equals("--")) {
												lst_db.get(ixx).setWy12(Float.parseFloat(strLie[20]));
											}else{
												lst_db.get(ixx).setWy12(1.0f);
											}
										}
									
										// Columns 29 to 32 give Hwy9 to Hwy12 of this row's
										// record.
										if (strLie[29].length() != 0
												&& !strLie[29].equals("--")) {
											lst_db.get(ixx).setHwy9(Float.parseFloat(strLie[29]));
										}else{
											lst_db.get(ixx).setHwy9(0.0f);
										}
										
										if (strLie[30].length() != 0
												&& !strLie[30].equals("--")) {
											lst_db.get(ixx).setHwy10(Float.parseFloat(strLie[30]));
										}else{
											lst_db.get(ixx).setHwy10(0.0f);
										}
										if (strLie[31].length() != 0
												&& !strLie[31].equals("--")) {
											lst_db.get(ixx).setHwy11(Float.parseFloat(strLie[31]));
										}else{
											lst_db.get(ixx).setHwy11(0.0f);
										}
										if (strLie[32].length() != 0
												&& !strLie[32].equals("--")) {
											lst_db.get(ixx).setHwy12(Float.parseFloat(strLie[32]));
										}else{
											lst_db.get(ixx).setHwy12(0.0f);
										}	
										// Columns 33 to 40 go to Hsinfo1 of slots 14 to 21, with
										// "0" stored as "-100".
										if (strLie[33].equals("0")) {
											lst_db.get(14).setHsinfo1("-100");
										}else{
											lst_db.get(14).setHsinfo1(strLie[33]);
										}
										if (strLie[34].equals("0")) {
											lst_db.get(15).setHsinfo1("-100");
										}else{
											lst_db.get(15).setHsinfo1(strLie[34]);
										}
										if (strLie[35].equals("0")) {
											lst_db.get(16).setHsinfo1("-100");
										}else{
											lst_db.get(16).setHsinfo1(strLie[35]);
										}
										if (strLie[36].equals("0")) {
											lst_db.get(17).setHsinfo1("-100");
										}else{
											lst_db.get(17).setHsinfo1(strLie[36]);
										}
										if (strLie[37].equals("0")) {
											lst_db.get(18).setHsinfo1("-100");
										}else{
											lst_db.get(18).setHsinfo1(strLie[37]);
										}
										if (strLie[38].equals("0")) {
											lst_db.get(19).setHsinfo1("-100");
										}else{
											lst_db.get(19).setHsinfo1(strLie[38]);
										}
										if (strLie[39].equals("0")) {
											lst_db.get(20).setHsinfo1("-100");
										}else{
											lst_db.get(20).setHsinfo1(strLie[39]);
										}
										if (strLie[40].equals("0")) {
											lst_db.get(21).setHsinfo1("-100");
										}else{
											lst_db.get(21).setHsinfo1(strLie[40]);
										}
								
									// 由第9列的文字拼出状态标志位
									byte tingji=0x00;
									// indexOf finds the digit anywhere in column 9, so text
									// containing "12" sets both 0x01 and 0x02.
									if(strLie[9].indexOf("1")>-1){
										tingji |= 0x01;
									}
									if(strLie[9].indexOf("2")>-1){
										tingji |= 0x02;
									}
									if(strLie[9].indexOf("3")>-1){
										tingji |= 0x04;
									}
									if(strLie[9].indexOf("4")>-1){
										tingji |= 0x08;
									}
									if(strLie[9].indexOf("时间")>-1){
										tingji |= 0x10;
									}
									if(strLie[9].indexOf("中断")>-1){
										tingji |= 0x20;
									}
									if(strLie[9].indexOf("手动")>-1){
										tingji |= 0x40;
									}	
									// This adds 0x40 instead of OR-ing it. When 手动 has already set
									// 0x40, the sum carries into 0x80: 0x40 + 0x40 = 0x80, which
									// is -128 as a byte.
									if(strLie[9].indexOf("欠压")>-1){
										tingji = (byte) ((tingji & 0xff) + 0x40);
									}
										// The status byte goes into bytes 0 and 1 of a 20-byte
										// array, the size WriteSjFile writes for Hsinfo4. The
										// other 18 bytes stay zero.
										byte[] hsinfo4;
										hsinfo4 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
											0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
										
										hsinfo4[0]=tingji;
										hsinfo4[1]=tingji;
										
									//规范名
									if(strLie.length>51){
										if(strLie[51].equals("nothing")){
											guifanName="";
										}else if(strLie[51].contains("》")){
											String[] stemp=strLie[51].split("》 ");
											guifanName=stemp[1];
										}else{
											guifanName = strLie[51];
										}
									}
									// A row longer than 52 columns must reach column 56, since
									// columns 53 to 56 are read without further checks. Their
									// values go to Sinfo1 of slots 39, 38 and 37, and to this
									// row's Tp2.
									if (strLie.length > 52) {
										lxwykg = strLie[52];
																
										lst_db.get(35).setSinfo1(lxwykg);
												
										lxwybh = strLie[53];
										lst_db.get(39).setSinfo1(lxwybh);
												
										lxwyxh = strLie[54];
										lst_db.get(38).setSinfo1(lxwyxh);
												
										qjdcsxc = strLie[55];
										lst_db.get(37).setSinfo1(qjdcsxc);
										
										// Column 56 gives this row's Tp2; "nothing", "--" or an
										// empty value give 0.
										if ((strLie[56].equals("nothing"))|| strLie[56].equals("--")
												|| (strLie[56].length() == 0)) {
											lst_db.get(ixx).setTp2(0.0f);
										} else {
											lst_db.get(ixx).setTp2(Float.parseFloat(strLie[56]));
										}

										// Columns 57 and 58 are optional; 58 goes to slot 40
										// Sinfo1.
										if (strLie.length > 57) {
											wylx = strLie[57];
										}

										if (strLie.length > 58) {
											lst_db.get(40).setSinfo1(strLie[58]);
										}
									}
									
									// Attach this row's status bytes to its own record.
									lst_db.get(ixx).setHsinfo4(hsinfo4);
						}
						
						// Names longer than 30 characters are split into 30-character pieces. The
						// first goes to slot 0 Sinfo3 and each other piece to a newly appended
						// record. Slot 23 Hsinfo1 is set to "1", and Hsinfo1 of slots 24 and 25
						// record the first and last indexes of those appended records.
						if(gcmc.length()>30){
								// 工程名称按30个字符一段分开存放
								double leng = gcmc.length()/30.0;
								int ipls = (int)(leng);
								if(leng-ipls>0) ipls = ipls + 1;
								
								int iStart =0;
								// After Systemini the list holds at least 74 records, so iStart is
								// the current size, which is the index of the first record
								// appended below.
								if(lst_db.size()<=73){
									iStart =73;
								}else {
									iStart =lst_db.size();
								}
								String gnamess = "";
								// Example with 10 rows and 75 characters: iStart is 74, characters
								// 30 to 59 go to index 74 and 60 to 74 to index 75. Slots 24 and
								// 25 then receive "74" and "75".
								for(int i=0;i<ipls;i++){
									if(i == 0){
										// Thirty double-byte GBK characters take exactly the 60
										// bytes WriteSjFile allows for Sinfo3.
										lst_db.get(0).setSinfo3(gcmc.substring(0,30));
									}else {
										ShuJuFile dataInfo = new ShuJuFile();
										lst_db.add(dataInfo);
										
										if(i==(ipls-1)){
											gnamess = gcmc.substring(30*i,gcmc.length());
										}else {
											gnamess = gcmc.substring(30*i,30*i+30);
										}
										lst_db.get(iStart + i -1).setSinfo3(gnamess);
									}
								}
								
								lst_db.get(23).setHsinfo1("1");
								lst_db.get(24).setHsinfo1(String.valueOf(iStart));
								lst_db.get(25).setHsinfo1(String.valueOf(iStart -1+ipls - 1));
						}else {
								// A short name stays whole in slot 0, and the three continuation
								// slots are cleared.
								lst_db.get(0).setSinfo3(gcmc);
								lst_db.get(23).setHsinfo1("");
								lst_db.get(24).setHsinfo1("");
								lst_db.get(25).setHsinfo1("");
						}
						
						// For fwqbah of 172 or more, the type codes choose which 0315 values fill
						// slots 10 and 11, and they set dzordj ("0" maps to "1", "1" to "0").
						// dzordj stays empty when the code it is taken from is neither.
						if((fwqbah >= 172)){
							dzordj="";
							
							// Same type in both replies: "1" takes czl and ybmj, and any other
							// value takes zj and zc.
							if (sjdjlx.equals(basdjlx)) {
								
								if (sjdjlx.equals("1")) {
									lst_db.get(10).setSinfo1(czl);
									lst_db.get(11).setSinfo1(ybmj);
									lst_db.get(3).setSinfo2(ybmj);
									lst_db.get(11).setHsinfo1(ybmj);
								} else {
									lst_db.get(10).setSinfo1(zj);
									lst_db.get(11).setSinfo1(zc);
								}

								if (sjdjlx.equals("0")) {
									dzordj = "1";
								} else if (sjdjlx.equals("1")) {
									dzordj = "0";
								}
							} else {
								
								// Different types: sjdjlx "1" takes czl and ybmj, "0" clears both
								// slots, and any other value leaves them as the 0315 branch set
								// them. Example: basdjlx "0" with an empty sjdjlx leaves the slots
								// untouched and gives dzordj "1".
								if (sjdjlx.equals("1")) {
									lst_db.get(10).setSinfo1(czl);
									lst_db.get(11).setSinfo1(ybmj);
									lst_db.get(3).setSinfo2(ybmj);
									lst_db.get(11).setHsinfo1(ybmj);
								} else if(sjdjlx.equals("0")) {
									lst_db.get(10).setSinfo1("");
									lst_db.get(11).setSinfo1("");
								}
								
								if(sjdjlx.length()==0){
									if (basdjlx.equals("0")) {
										dzordj = "1";
									} else if (basdjlx.equals("1")) {
										dzordj = "0";
									}
								}else{
									if (sjdjlx.equals("0")) {
										dzordj = "1";
									} else if (sjdjlx.equals("1")) {
										dzordj = "0";
									}
								}
							}
							// The derived dzordj goes to slot 36 Sinfo1.
							lst_db.get(36).setSinfo1(dzordj);
							
							// djlx "0" and "1" are swapped after all rows. Other values, including
							// "2", are kept, so the layout choice below is unaffected.
							if(djlx.equals("0")){
								djlx = "1";
							}else if(djlx.equals("1")){
								djlx = "0";
							}
							
							// Header units: dzordj "1" labels the load columns kN and "0" labels
							// them kPa. An empty dzordj keeps the layout's own text.
							if (dzordj.equals("1")) {
								txt_hz.setText("荷载\n(kN)");
								txt_hz1.setText("荷载1\n(kN)");
								txt_hz2.setText("荷载2\n(kN)");
								txt_hz3.setText("荷载3\n(kN)");
								txt_hz4.setText("荷载4\n(kN)");
								txt_hz5.setText("荷载5\n(kN)");
								txt_hz6.setText("荷载6\n(kN)");
								txt_hz7.setText("荷载7\n(kN)");
								txt_hz8.setText("荷载8\n(kN)");
							} else if (dzordj.equals("0")) {
								txt_hz.setText("荷载\n(kPa)");
								txt_hz1.setText("荷载1\n(kPa)");
								txt_hz2.setText("荷载2\n(kPa)");
								txt_hz3.setText("荷载3\n(kPa)");
								txt_hz4.setText("荷载4\n(kPa)");
								txt_hz5.setText("荷载5\n(kPa)");
								txt_hz6.setText("荷载6\n(kPa)");
								txt_hz7.setText("荷载7\n(kPa)");
								txt_hz8.setText("荷载8\n(kPa)");
							}
						}
						
						// ss comes from the untimed rows' column 0: none gives 0, one gives its
						// value, two or more give the second minus the first. Example: "100" then
						// "200" gives 100.0, stored as "100.0".
						float ss;
						if(lst_minTime.size()==0){
							ss =0.0f;
						}else if(lst_minTime.size()==1){
							ss =Float.parseFloat(lst_minTime.get(0));
						}else {
							ss =Float.parseFloat(lst_minTime.get(1))-Float.parseFloat(lst_minTime.get(0));
						}
						lst_db.get(6).setSinfo2(ss+"");
						// djlx "2" uses the zphhead header and the zipinghengshujuhead row layout;
						// every other value uses head and shujuhead.
						if(djlx.equals("2")){
						
							mHead = (RelativeLayout)findViewById(R.id.zphhead); //带有 HorizontalScrollView 的布局
						}else {
							mHead = (RelativeLayout)findViewById(R.id.head); //带有 HorizontalScrollView 的布局
						}
						
						mHead.setFocusable(true);   
				        mHead.setClickable(true);  
				        mHead.setBackgroundColor(Color.parseColor("#D0E3F2"));  
				        // Touches on the header and on the list both go to the header scroller. It
				        // then moves every row's scroller through the listeners MyAdapter
				        // registers.
				        mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());  
				          
				        // Rebinds mListView1 to listView_shuju, replacing the listView_data view
				        // found in onCreate.
				        mListView1 = (ListView)findViewById(R.id.listView_shuju);
				        mListView1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());  
				        
				        // Only the djlx "2" case changes the visibility of the two headers.
				        if(djlx.equals("2")){
							findViewById(R.id.zphhead).setVisibility(View.VISIBLE);
							findViewById(R.id.head).setVisibility(View.GONE);
							myAdapter = new MyAdapter(ShujusActivity.this,R.layout.zipinghengshujuhead);
						}else {
							myAdapter = new MyAdapter(ShujusActivity.this,R.layout.shujuhead);
						}
				        mListView1.setAdapter(myAdapter);
				         mListView1.setSelection(mListView1.getBottom());
				        // guifanName from column 51 takes priority over the code table. In
				        // landscape the label is hidden, but its text is still set.
				        if (guifanName.length() > 0) {
				        	txtgf.setVisibility(View.VISIBLE);
							if(isScreenChange()){
								txtgf.setVisibility(View.GONE);
							}
				        	//规范名
				        	txtgf.setText(guifanName);
				
				        } else {
				        		// Map the guifan code to its label; a code not listed here hides
				        		// the label.
				        		if (guifan.length() > 0) {
						        	txtgf.setVisibility(View.VISIBLE);
									if(isScreenChange()){
										txtgf.setVisibility(View.GONE);
									}
						        	//规范名
						        	if (guifan.equals("0")) {
										txtgf.setText("DGJ32/TJ 142-2012收敛法");
									} else if (guifan.equals("1")) {
										txtgf.setText("GB50007-2011单桩");
									} else if (guifan.equals("2")) {
										txtgf.setText("GB50007-2011平板");
									} else if (guifan.equals("3")) {
										txtgf.setText("GB50007-2011岩基");
									} else if (guifan.equals("4")) {
										txtgf.setText("JGJ106-2014快速");
									} else if (guifan.equals("5")) {
										txtgf.setText("JGJ106-2014慢速");
									} else if (guifan.equals("6")) {
										txtgf.setText("JGJ79-2012复合地基");
									} else if (guifan.equals("7")) {
										txtgf.setText("快速1小时(不判稳)");
									} else if (guifan.equals("8")) {
										txtgf.setText("快速2小时(不判稳)");
									} else if (guifan.equals("9")) {
										txtgf.setText("自定义");
									} else if (guifan.equals("10")) {
										txtgf.setText("DBJ 15-60-2019平板");
									} else if (guifan.equals("11")) {
										txtgf.setText("DBJ 15-60-2019快速");
									} else if (guifan.equals("12")) {
										txtgf.setText("DBJ 15-60-2019慢速");
									} else if (guifan.equals("81")) {
										txtgf.setText("DBJ 15-60-2019抗拔慢速");
									} else if (guifan.equals("13")) {
										txtgf.setText("JGJ106-2014慢速(抗拔)");
									}else if (guifan.equals("32")) {
												
										txtgf.setText("JGJ79-2012处理后地基");

									} else if (guifan.equals("33")) {

										txtgf.setText("JGJ79-2012增强体单桩");

									} else if (guifan.equals("46")) {

										txtgf.setText("SJG 09-2015快速");

									} else if (guifan.equals("47")) {

										txtgf.setText("SJG 09-2015慢速");

									}else if (guifan.equals("57")) {

										txtgf.setText("JGJ 340-2015 土地基");

									}else if (guifan.equals("58")) {

										txtgf.setText("JGJ 340-2015 岩地基");

									}else if (guifan.equals("59")) {

										txtgf.setText("JGJ 340-2015 复合地基");

									}else if (guifan.equals("60")) {

										txtgf.setText("JGJ 340-2015 竖向增强体");
									}else if (guifan.equals("62")) {

										txtgf.setText("JGJ106-2014水平多循环");

									}else if (guifan.equals("93")) {

										txtgf.setText("JGJ106-2014水平单循环");

									}else if (guifan.equals("15")) {
												
										txtgf.setText("JT/T 738-2009");

									}else if (guifan.equals("31")) {

										txtgf.setText("DB13(J)/T136-2012");

									} else if (guifan.equals("50")) {

										txtgf.setText("DBJ/T15-103-2014快速");

									} else if (guifan.equals("51")) {

										txtgf.setText("DBJ/T15-103-2014慢速");

									} else if (guifan.equals("52")) {

										txtgf.setText("DBJ/T15-103-2014抗拔");

									}else if (guifan.equals("80")) {

										txtgf.setText("JGJ/T 403-2017");

									}else if (guifan.equals("84")) {

										txtgf.setText("DB34/T648-2006");

									}
									else if (guifan.equals("20")) {
												
										txtgf.setText("CECS22:2005基本试验");

									}else if (guifan.equals("21")) {
												
										txtgf.setText("CECS22:2005验收试验");

									}else if (guifan.equals("22")) {
												
										txtgf.setText("GB50007-2011");

									}else if (guifan.equals("23")) {
												
										txtgf.setText("GB50007-2011");

									}else if (guifan.equals("24")) {
												
										txtgf.setText("GB50007-2011");

									}else if (guifan.equals("25")) {
												
										txtgf.setText("JGJ72-2004");

									}else if (guifan.equals("26")) {
												
										txtgf.setText("CECS 96-97");

									}else if (guifan.equals("27")) {
												
										txtgf.setText("JGJ120-2012基本试验");

									}else if (guifan.equals("28")) {
												
										txtgf.setText("JGJ120-2012验收试验");

									}else if (guifan.equals("29")) {
												
										txtgf.setText("JGJ120-2012");

									}else if (guifan.equals("30")) {
												
										txtgf.setText("JGJ120-2012");

									}else if (guifan.equals("36")) {
												
										txtgf.setText("JGJ T282-2012");

									}else if (guifan.equals("37")) {
												
										txtgf.setText("JGJ T282-2012");

									}else if (guifan.equals("38")) {
												
										txtgf.setText("DGJ32-Tj142-2012(广东)");

									}else if (guifan.equals("39")) {
												
										txtgf.setText("DGJ32-Tj142-2012(广东)");

									}else if (guifan.equals("40")) {
												
										txtgf.setText("DB13(J)148-2012 基本试验");

									}else if (guifan.equals("41")) {
												
										txtgf.setText("DB13(J)148-2012 基本试验");

									}else if (guifan.equals("42")) {
												
										txtgf.setText("DBJ 15-60-2008验收");

									}else if (guifan.equals("43")) {
												
										txtgf.setText("GB50330-2013");

									}else if (guifan.equals("44")) {
										txtgf.setText("GB50330-2013");

									}else if (guifan.equals("55")) {
										txtgf.setText("DBJ-15-60-2008岩石锚杆");

									}else if (guifan.equals("56")) {
										txtgf.setText("DBJ-15-60-2008土层锚杆");

									}else if (guifan.equals("66")) {
										txtgf.setText("GB50086-2015基本试验");

									}else if (guifan.equals("67")) {
										txtgf.setText("GB50086-2015验收多循环试验");

									}else if (guifan.equals("94")) {
										txtgf.setText("GB50086-2015验收单循环试验");

									}else if (guifan.equals("95")) {
										txtgf.setText("JGJ/T 401-2017基本多循环试验");

									}else if (guifan.equals("96")) {
										txtgf.setText("JGJ/T 401-2017基本单循环试验");

									}else if (guifan.equals("97")) {
										txtgf.setText("JGJ/T 401-2017基本分级维持试验");

									}else if (guifan.equals("98")) {
										txtgf.setText("JGJ/T 401-2017验收试验单循环");

									}else if (guifan.equals("99")) {
										txtgf.setText("JGJ/T 401-2017验收试验多循环");

									}else if (guifan.equals("100")) {
										txtgf.setText("JGJ/T 401-2017 持有荷载试验");

									}else if (guifan.equals("102")) {
										txtgf.setText("DBJ 15-31-2016 岩基");

									}else if (guifan.equals("103")) {
										txtgf.setText("TB10018-2018慢速");

									}else if (guifan.equals("104")) {
										txtgf.setText("TB10018-2018快速");

									}else if (guifan.equals("105")) {
										txtgf.setText("JGJ 145-2013（非破坏）");

									}else if (guifan.equals("106")) {
										txtgf.setText("JGJ 145-2013（破坏）");

									} else if (guifan.equals("118")) {

										txtgf.setText("DBJ15-60-2019抗拔快速");

									}else if (guifan.equals("119")) {

										txtgf.setText("DBJ15-60-2019岩基");

									}else if (guifan.equals("75")) {

										txtgf.setText("JTS237-2017快速");

									}else if (guifan.equals("76")) {

										txtgf.setText("JTS237-2017单向多循环");

									}else if (guifan.equals("77")) {

										txtgf.setText("JTS237-2017单向单循环");

									}else if (guifan.equals("78")) {

										txtgf.setText("JTS237-2017慢速");

									}else{
										txtgf.setVisibility(View.GONE);
									}
				        		}
				        }
						
				        // Copies the label text whatever its visibility. When neither branch set
				        // it, the text from the layout or an earlier load is copied.
				        ShujusActivity.guifan_qj = txtgf.getText().toString();
					}
				} else if (mlh.equals("0315")) {
					// Clear the section 7 values so a reply without that section leaves them
					// empty.
					gcmc = "";
					zc = "";
					zj = "";
					czl = "";
					basdjlx = "";
					
					String info = reMsg.substring(5,reMsg.length());
					reMsg = "";
					
					// Values collected from the sections. Sections holding several items keep
					// their names comma-joined and take the other fields from the last item.
					String part0Name = "";
					String part0Value = "";
					String part5Name = "";
					String part5Value = "";
					String part6Name = "";
					String part6Value = "";
					
					String ccsdwz="";
					String qtfx="";
					String qljgname="";
					
					String jzcz="";
					
					String zdcljgname="";
					
					String jglx="";
					
					String zdpjm=""; 
					
					String zyjgname="";
					String jsdz="";
					String zzhz="";
					
					String zkz="";
					
					// j ends as 1 only if a section 4 was parsed and no named section-1 item came
					// after it. It decides whether qljgname or the joined ccsdwz is stored, and is
					// itself stored as a flag. zjg counts the items of the last section 2.
					int j = 0;
					int zjg = 0;
					
					// NODATA skips parsing, but the slot assignments below and connect still run,
					// with empty values.
					if (!info.equals("NODATA")) {

						// 各段以⊙分隔，每段第一个字符是段号
						String[] strings = info.split("\\\u2299");
						
						for (int i = 0; i < strings.length; i++) {
								// Each section starts with a one-character id followed by one more
								// character that is skipped. A section shorter than two characters
								// makes substring throw.
								String subs = strings[i].substring(0, 1);
								strings[i] = strings[i].substring(2,strings[i].length());
								
								// Section 0: one item. A trailing "$" is dropped, the name is cut
								// at "(", and the value "nothing" becomes empty. Example:
								// "Name(x)|v" gives "Name" and "v".
								if (subs.equals("0")) {
									String[] value;
									if (strings[i].length() > 0) {
										if(strings[i].substring(strings[i].length()-1,strings[i].length()).equals("$")){
											strings[i] = strings[i].substring(0,strings[i]
																      .length() - 1);
										}
										value = strings[i].split("\\|");
										if (value.length > 0) {
	
											if(value[0].contains("(")){
												String[] temp=value[0].split("\\(");
												part0Name = temp[0];
											}else{
												part0Name = value[0];
											}
											
											if(value[1].equals("nothing")){
												part0Value = "";
											}else{
												part0Value = value[1];
											}
										}
									}
									
								} else if (subs.equals("1")) {
									if (strings[i].length() > 0) {
											
										String[] datainf = strings[i].split("\\$");
										for (int ii = 0; ii < datainf.length; ii++) {
											String[] value = datainf[ii].split("\\|");
											// A named item parsed after section 4 resets j to 0.
											if(value[0].length()>0){
												j = 0;
											}
											
											if(ccsdwz.length()==0){
												if(value[0].contains("(")){
													String[] temp=value[0].split("\\(");
													ccsdwz = temp[0];
												}else{
													ccsdwz = value[0];
												}
											}else{
												if(value[0].contains("(")){
													String[] temp=value[0].split("\\(");
													ccsdwz = ccsdwz+","+temp[0];
												}else{
													ccsdwz = ccsdwz+","+value[0];
												}
											}

											
											jzcz = value[1];
											qtfx = value[6];
											
											if(value[8].equals("nothing")){
												jglx="";
											}else{
												jglx=value[8];
											}
											
										}
									}
								} else if (subs.equals("4")) {
									String[] value;
									if (strings[i].length() > 0) {
										if(strings[i].substring(strings[i].length()-1,strings[i].length()).equals("$")){
											strings[i] = strings[i].substring(0,strings[i]
																      .length() - 1);
										}
										value = strings[i].split("\\|");
										if (value.length > 0) {
	
											if(value[0].contains("(")){
												String[] temp=value[0].split("\\(");
												qljgname = temp[0];
											}else{
												qljgname = value[0];
											}
											jzcz = value[1];
											qtfx = value[6];
											if(value[8].equals("nothing")){
												jglx="";
											}else{
												jglx=value[8];
											}
											
											j = 1;
										}
									}
									
								} else if (subs.equals("3")) {
									String[] value;
									if (strings[i].length() > 0) {	
										String[] datainf = strings[i].split("\\$");
										for (int ii = 0; ii < datainf.length; ii++) {
											value = datainf[ii].split("\\|");
											
											if(zyjgname.length()==0){
												if(value[0].contains("(")){
													String[] temp=value[0].split("\\(");
													zyjgname = temp[0];
												}else{
													zyjgname = value[0];
												}
											}else{
												if(value[0].contains("(")){
													String[] temp=value[0].split("\\(");
													zyjgname = zyjgname+","+temp[0];
												}else{
													zyjgname = zyjgname+","+value[0];
												}
											}
											
											jsdz = value[1];
											if(jsdz.equals("nothing")){
												jsdz = "";
											}
											
										}
									}
								} else if (subs.equals("2")) {
									String[] value;
									zjg = 0;
									if (strings[i].length() > 0) {	
										String[] datainf = strings[i].split("\\$");
										for (int ii = 0; ii < datainf.length; ii++) {
											value = datainf[ii].split("\\|");
											
											if(zdcljgname.length()==0){
												if(value[0].contains("(")){
													String[] temp=value[0].split("\\(");
													zdcljgname = temp[0];
												}else{
													zdcljgname = value[0];
												}
											}else{
												if(value[0].contains("(")){
													String[] temp=value[0].split("\\(");
													zdcljgname = zdcljgname+","+temp[0];
												}else{
													zdcljgname = zdcljgname+","+value[0];
												}
											}
											zzhz=value[1];
											
											zkz=value[6];
											if(value[8].equals("nothing")){
												zdpjm = "";
											}else{
												zdpjm = value[8];
											}
											
											zjg++;
											
										}
									}
								} else if (subs.equals("5")) {
									String[] value;
									if (strings[i].length() > 0) {
										if(strings[i].substring(strings[i].length()-1,strings[i].length()).equals("$")){
											strings[i] = strings[i].substring(0,strings[i]
																      .length() - 1);
										}
										value = strings[i].split("\\|");
										if (value.length > 0) {
	
											part5Name=value[0]; 
											part5Value=value[1];
											
											if(!value[2].equals("nothing")){
												String fwz = value[2];
											}
											
										}
									}
								} else if (subs.equals("6")) {
									String[] value;
									if (strings[i].length() > 0) {
										if(strings[i].substring(strings[i].length()-1,strings[i].length()).equals("$")){
											strings[i] = strings[i].substring(0,strings[i]
																      .length() - 1);
										}
										value = strings[i].split("\\|");
										if (value.length > 0) {
	
											part6Name=value[0];
											
											if(value[1].equals("nothing")){
												part6Value = "";
											}else{
												part6Value = value[1];
											}
											
										}
									}
								} else if (subs.equals("7")) {
									String[] value;
									if (strings[i].length() > 0) {
										if(strings[i].substring(strings[i].length()-1,strings[i].length()).equals("$")){
											strings[i] = strings[i].substring(0,strings[i]
																      .length() - 1);
										}
										value = strings[i].split("\\|");
										if (value.length > 0) {
	
											gcmc = value[0];
											basdjlx = value[1];
											zj = value[2];
											zc = value[3];
											
											if(value[4].equals("nothing")){
												czl = "";
											}else{
												czl = value[4];
											}
											
										}
									}
								} 
						}
						
					}
					
                    // For fwqbah of 172 or more, basdjlx becomes a code. "单桩" gives "0", with zj
                    // and zc in slots 10 and 11. Anything else gives "1", with czl and zc, and
                    // also copies zc to ybmj, slot 3 Sinfo2 and slot 11 Hsinfo1.
                    if((fwqbah >= 172)){
	                		if(basdjlx.equals("单桩")){
	                			basdjlx = "0";
	                			lst_db.get(10).setSinfo1(zj);// 直径
								lst_db.get(11).setSinfo1(zc);// 桩长
								lst_db.get(13).setSinfo1("");
	                		}else{
	                			basdjlx = "1";
	                			lst_db.get(10).setSinfo1(czl);
	                			lst_db.get(11).setSinfo1(zc);
								ybmj = zc;
								lst_db.get(3).setSinfo2(zc);
								lst_db.get(11).setHsinfo1(zc);
								lst_db.get(13).setSinfo1("");
	                		}
					}else{
						// Below 172, basdjlx stays as text and slots 10 and 11 get unit-suffixed
						// values: kPa and ㎡ for "单桩", mm and m otherwise. The text itself goes to
						// slot 36.
						if(basdjlx.equals("单桩")){
							lst_db.get(10).setSinfo1(czl+"kPa");
							lst_db.get(11).setSinfo1(zc+"㎡");
							lst_db.get(3).setSinfo2(zc);
							lst_db.get(11).setHsinfo1(zc);
							lst_db.get(13).setSinfo1("");
						}else{
							lst_db.get(10).setSinfo1(zj + "mm");// 直径
							lst_db.get(11).setSinfo1(zc+"m");// 桩长	
							lst_db.get(13).setSinfo1("");
						}
						lst_db.get(36).setSinfo1(basdjlx);
					}
					// Without a final section 4 item, the comma-joined section 1 names take its
					// place.
					if(j != 1) qljgname = ccsdwz;
					
					// Fixed label text in Sinfo1 of slots 0 to 4 and 6; slot 6 is overwritten with
					// zjg further down.
					lst_db.get(0).setSinfo1("工程名称");
					lst_db.get(1).setSinfo1("试桩编号");
					lst_db.get(2).setSinfo1("测试日期");	
					lst_db.get(3).setSinfo1("桩径");
					lst_db.get(4).setSinfo1("桩长");
					
					lst_db.get(6).setSinfo1("千斤顶数量");
					
					lst_db.get(7).setSinfo3(lsh);
					lst_db.get(8).setSinfo1(zh);
					lst_db.get(9).setSinfo1(part6Name);
					// Text past 20 GBK bytes goes to slot 19, which holds up to 60 bytes.
					String zdHead = cutToGbkBytes(zdcljgname, 20);
					// Example: a 15-character GBK name of 30 bytes keeps 10 characters (20 bytes)
					// in slot 12 Sinfo1 and slot 3 Hsinfo1. The other 5 characters go to slot 19
					// Sinfo3.
					if (zdHead.length() < zdcljgname.length()) {
						lst_db.get(12).setSinfo1(
								zdHead);
						lst_db.get(3).setHsinfo1(zdHead);
					
						lst_db.get(19).setSinfo3(
								cutToGbkBytes(zdcljgname.substring(zdHead.length()), 60));
						
					} else {
						lst_db.get(12).setSinfo1(zdcljgname);
						lst_db.get(3).setHsinfo1(zdcljgname);
					}
					lst_db.get(14).setSinfo1(zkz);
					lst_db.get(15).setSinfo1(zdpjm);
					// Names past 60 GBK bytes are cut, with nothing kept beyond that.
					lst_db.get(9).setSinfo3(cutToGbkBytes(qljgname, 60));
					
					// jglx and qtfx come from the last section 1 or 4 item parsed. j goes to slot
					// 12 Sinfo3 as "0" or "1", which the 0314 branch later overwrites with its own
					// flag.
					lst_db.get(10).setSinfo3(jglx);
					lst_db.get(11).setSinfo3(qtfx);
					lst_db.get(12).setSinfo3(j + "");
					
					
					lst_db.get(0).setSinfo2(part6Value);
					lst_db.get(0).setHsinfo1(part6Value);
					
					lst_db.get(1).setHsinfo1(part6Name);
					lst_db.get(2).setHsinfo1(zh);

					lst_db.get(4).setHsinfo1(zdpjm);
					lst_db.get(5).setHsinfo1(zkz);

					// Slot 6 Hsinfo1 holds at most 20 GBK bytes of qljgname, while slot 9 Sinfo3
					// above keeps up to 60.
					lst_db.get(6).setHsinfo1(cutToGbkBytes(qljgname, 20));
					lst_db.get(7).setHsinfo1(jglx);
					lst_db.get(8).setHsinfo1(qtfx);
					lst_db.get(9).setHsinfo1(j + "");
					
					// The item count of section 2 goes to slot 10 Hsinfo1 and replaces the label
					// text in slot 6 Sinfo1.
					lst_db.get(10).setHsinfo1(zjg+"");
					lst_db.get(6).setSinfo1(zjg + "");
					// cutToGbkBytes keeps these values within the 20-byte and 60-byte fields
					// WriteSjFile writes.
					lst_db.get(48).setSinfo1(cutToGbkBytes(part0Name, 20));
					
					lst_db.get(49).setSinfo1(part0Value);
					lst_db.get(62).setSinfo3(cutToGbkBytes(zyjgname, 60));
					lst_db.get(52).setSinfo1(jsdz);
					
					lst_db.get(50).setSinfo1(zzhz);
					lst_db.get(53).setSinfo1(jzcz);
					
					lst_db.get(15).setSinfo1(zdpjm);
					
					// Names over 10 characters keep the text before "(" when there is one, and
					// otherwise the first 10 characters. Example: "ABCDEFGHIJKL" gives
					// "ABCDEFGHIJ", and "ABCDEFGHIJK(x)" gives "ABCDEFGHIJK".
					if(part5Name.length()>10){
						if(part5Name.contains("(")){
							String[] temp=part5Name.split("\\(");
							lst_db.get(54).setSinfo1(temp[0]);
						}else{
							lst_db.get(54).setSinfo1(part5Name.substring(0, 10));
						}
						
					}else{
						lst_db.get(54).setSinfo1(part5Name);
					}
					
					if(part5Value.length()>10){
						if(part5Value.contains("(")){
							String[] temp=part5Value.split("\\(");
							lst_db.get(55).setSinfo1(temp[0]);
						}else{
							lst_db.get(55).setSinfo1(part5Value.substring(0, 10));
						}
					}else{
						lst_db.get(55).setSinfo1(part5Value);
					}
					
					
					// The 0314 request is sent only after the header slots are filled, so its
					// reply is always parsed second.
					connect();
				}
				// Runs after either reply. After 0315 it recomputes from whatever newDB holds, so
				// the spinner is dismissed before the 0314 reply is parsed. With an empty newDB,
				// hzMax stays 0 and wyMax becomes 0.5 × 1.2 = 0.6.
				yssjTohzb();
				gethzWyTimeMax();
				// Same guifan code list as the Wy12 rule in the row loop.
				if(guifan.equals("62")||guifan.equals("93")||guifan.equals("76")||guifan.equals("77")||guifan.equals("144")||guifan.equals("145")||guifan.equals("157")||guifan.equals("158")||
						guifan.equals("159")||guifan.equals("160")||guifan.equals("170")||guifan.equals("171")||guifan.equals("165")||guifan.equals("166")||guifan.equals("203")||djlx.equals("4")){
					newDBToHzbSP();
				}
				progressHUD.dismiss();//对话框取消
			} else if (msg.what == 2) {
				l1.setVisibility(View.GONE);
	            l2.setVisibility(View.VISIBLE);
			}
			
		}
	};

	/**
	 * Shows the spinner, copies the connection settings, reads the Intent extras and starts the
	 * 0315 request. The TextViews looked up after jbxxconnect are ready before the handler runs,
	 * because replies are handled on the main thread after onCreate returns.
	 */
	@SuppressLint("ShowToast")
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shujudetails);
        progressHUD=ZProgressHUD.getInstance(this);//转子Loading实例化
    	progressHUD.setMessage("加载中...");
    	progressHUD.setSpinnerType(0);
    	progressHUD.show();
        // Cleared until the 0314 reply sets it from the label.
        guifan_qj="";
      //=====================获取系统设置、连接参数等============================
    	Entity app= (Entity)getApplication();  
        ip=app.getStrIP_1();
        dk=app.getStrDK_1();
        sjkNum=app.getSJKNum();
        qudm=app.getQudm();
        shidm=app.getShidm();
        dwdm1=app.getDwdm1();
        dwdm2=app.getDwdm2();
        quanxian=app.getQuanXian();
        fwqbah=app.getFwqRjbbh();
      //=====================Socket连接============================
        l1 = (LinearLayout) findViewById(R.id.linearLayout01);
        l2 = (LinearLayout) findViewById(R.id.linearLayout02);
        l3 = (LinearLayout) findViewById(R.id.linearLayout05);
        l1.setVisibility(View.VISIBLE);
        l2.setVisibility(View.GONE);
        btnSssj=(Button) findViewById(R.id.btnSssj);
        // The extras must include lsh, zh, dwdm and sssj; sssj is compared without a null check.
        Bundle bundle=getIntent().getExtras();// 获取Bundle
        lsh=bundle.getString("lsh");
        zh=bundle.getString("zh");
        dwdm=bundle.getString("dwdm");
        sssj=bundle.getString("sssj");
        if(sssj.equals("1")){
        	btnSssj.setVisibility(View.VISIBLE);
        }else{
        	btnSssj.setVisibility(View.GONE);
        }
        mListView1=(ListView) findViewById(R.id.listView_data);
        // Every activity instance assigns new lists to these statics instead of clearing the old
        // ones.
        newDB=new ArrayList<JcqysData>();
        hzbDB=new ArrayList<JcqHzbData>();
        slgtDB=new ArrayList<JcqlgtData>();
        qsslgQDB=new ArrayList<CGPoint>();
        newDBSP=new ArrayList<JcqDataSP>();
        hzbDBSP=new ArrayList<JcqDataSPHzb>();
      //=====================加载重要信息信息============================
        jbxxconnect();
        txt_wy5=(TextView) findViewById(R.id.txt_wy5);
        txt_wy6=(TextView) findViewById(R.id.txt_wy6);
        txt_wy7=(TextView) findViewById(R.id.txt_wy7);
        txt_wy8=(TextView) findViewById(R.id.txt_wy8);
        txt_hz1=(TextView) findViewById(R.id.txt_hz1);
        txt_hz2=(TextView) findViewById(R.id.txt_hz2);
        txt_hz3=(TextView) findViewById(R.id.txt_hz3);
        txt_hz4=(TextView) findViewById(R.id.txt_hz4);
        txt_hz5=(TextView) findViewById(R.id.txt_hz5);
        txt_hz6=(TextView) findViewById(R.id.txt_hz6);
        txt_hz7=(TextView) findViewById(R.id.txt_hz7);
        txt_hz8=(TextView) findViewById(R.id.txt_hz8);
        txt_xs1=(TextView) findViewById(R.id.txt_xs1);
        txt_xs2=(TextView) findViewById(R.id.txt_xs2);
        txt_xs3=(TextView) findViewById(R.id.txt_xs3);
        txt_xs4=(TextView) findViewById(R.id.txt_xs4);
        txt_xs5=(TextView) findViewById(R.id.txt_xs5);
        txt_xs6=(TextView) findViewById(R.id.txt_xs6);
        txt_xs7=(TextView) findViewById(R.id.txt_xs7);
        txt_xs8=(TextView) findViewById(R.id.txt_xs8);
        txt_xs=(TextView) findViewById(R.id.txt_xs);
        txt_xhcs=(TextView) findViewById(R.id.txt_xhcs);
        txt_xcpj=(TextView) findViewById(R.id.txt_xcpj);
        txt_sbpj=(TextView) findViewById(R.id.txt_sbpj);
        txt_zdpj=(TextView) findViewById(R.id.txt_zdpj);
        txtgf=(TextView) findViewById(R.id.txtgf);
        txt_qjdxc=(TextView) findViewById(R.id.txt_qjdxc);
        txt_hz=(TextView) findViewById(R.id.txt_hz);
    }
	/**
	 * Sends the 0314 request on a fresh socket and starts doThread to wait for the reply. Failures
	 * before the send dismiss the spinner, and all but a plain IOException also show a toast. None
	 * of them posts what=2.
	 */
	public void connect(){
    	guifan_qj="";
    	// Reset so a row lacking column 57 is formatted with two decimals.
    	wylx="0";
    	try
		{
    		st=new SocketThread();
            st.SocketStart(ip, dk);
            if(st.isConnected()){
			mBufferedReader = st.getBufferedReader();
            mPrintWriter = st.getPrintWriter();
            // Request format, with fields separated by "|": a fixed prefix, the literal "13"
            // immediately followed by sjkNum, the concatenated codes, the command 0314, then lsh,
            // zh and dwdm. The 0315 request sends dwdm, lsh and zh in a different order.
            String sql="newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0314|"+lsh+"|"+zh+"|"+dwdm;
            Log.e("0314",sql);
            mPrintWriter.print(sql);
  			mPrintWriter.flush();
 			// The reader thread starts after the request has been flushed and reads through the
 			// fields just set.
 			thread = new Thread(doThread);
 			thread.start();
          }else{
             Toast.makeText(ShujusActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
             progressHUD.dismiss();
          }
		} catch (UnknownHostException e)
		{
			System.out.println("连接失败");
			Toast.makeText(ShujusActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			e.printStackTrace();
		} catch (SocketTimeoutException e)
		{
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(ShujusActivity.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			e.printStackTrace();
		} catch (IOException e)
		{
			System.out.println("连接失败");
			progressHUD.dismiss();
			e.printStackTrace();
		}	
    }
    /**
     * Same sequence as connect but for the 0315 request. It first rebuilds lst_db through
     * Systemini, so every load, including Reconnect, starts from fresh records.
     */
    public void jbxxconnect(){
    	Systemini();
    	try
		{
    		st=new SocketThread();
            st.SocketStart(ip, dk);
            if(st.isConnected()){
			mBufferedReader = st.getBufferedReader();
            mPrintWriter = st.getPrintWriter();
            String sql="newshouji￡￡|13"+sjkNum+"|"+shidm+qudm+dwdm1+dwdm2+"|0315|"+dwdm+"|"+lsh+"|"+zh;
            Log.e("0315",sql);
            mPrintWriter.print(sql);
  			mPrintWriter.flush();
 			thread = new Thread(doThread);
 			thread.start();
          }else{
             Toast.makeText(ShujusActivity.this, "连接失败,请检查网络", Toast.LENGTH_LONG).show();
             progressHUD.dismiss();
          }
		} catch (UnknownHostException e)
		{
			System.out.println("连接失败");
			Toast.makeText(ShujusActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			e.printStackTrace();
		} catch (SocketTimeoutException e)
		{
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(ShujusActivity.this, "连接超时，服务器未开启或IP错误", Toast.LENGTH_SHORT).show();
			progressHUD.dismiss();
			e.printStackTrace();
		} catch (IOException e)
		{
			System.out.println("连接失败");
			progressHUD.dismiss();
			e.printStackTrace();
		}	
    }
    /**
     * 将Float转换成byte
     *
     * @param fvalue 输入Float数值
     * @return byte[] 输出倒序的byte数组
     */
    public static byte[] float2byte(float fvalue) {
        // Example: 1.0f has the bits 0x3F800000. The loop yields {3F, 80, 00, 00}, and the swap
        // below turns it into {00, 00, 80, 3F}, the little-endian order WriteSjFile stores.
        int intBits = Float.floatToIntBits(fvalue);
        byte[] sz = new byte[4];
        for (int i = 0; i < 4; i++) {
            int offset = (sz.length - 1 - i) * 8;
            sz[i] = (byte) (intBits >> offset);
        }
        // values is a same-size copy, reversed in place by swapping elements from both ends.
        byte[] values = new byte[sz.length];
        System.arraycopy(sz, 0, values, 0, Math.min(sz.length, values.length));
        int len = values.length;
        for (int i = 0; i < len / 2; i++) {
            byte temp;
            temp = values[i];
            values[i] = values[len - i - 1];
            values[len - i - 1] = temp;
        }
        return values;
    }

	//计算回转、维宽和时间的最大值
	private void gethzWyTimeMax(){
		 hzMax=0;wyMax=0;stmaxTime=0;
		double hz=0,wy=0,xcwy=0,sbtime=0;
		// Scans hzbDB for the largest Strkzhz, the largest cumulative value and the largest
		// Bjitime. The cumulative value is Ljixc or Ljisb for djlx "2" and Ljicj otherwise,
		// skipping rows whose Ljicj is "--". Each field read must parse as a double.
		for (JcqHzbData hzbData:hzbDB){
			hz=Double.valueOf(hzbData.getStrkzhz());
			if (hz>hzMax)
				hzMax=hz;
            if (!hzbData.getLjicj().equals("--"))
                if (djlx.equals("2") ){
                    xcwy=Double.valueOf(hzbData.getLjixc());
                    if (xcwy>wyMax)
                        wyMax=xcwy;

                    wy=Double.valueOf(hzbData.getLjisb());
                    if (wy>wyMax)
                        wyMax=wy;
                }
                else {
                    wy=Double.valueOf(hzbData.getLjicj());
                    if (wy>wyMax)
                        wyMax=wy;
                }


			sbtime=Double.valueOf(hzbData.getBjitime());
			if (sbtime>stmaxTime)
				stmaxTime=sbtime;
		}
		stmaxTime=stmaxTime*2.0;
        // Map the raw maximum to a bucket value, then scale it by 1.2. Example: 100 falls in [90,
        // 120) and becomes 20, then 24. 400 becomes 400 / 1.2 / 5 ≈ 66.67, then 80.
        if (wyMax > 360.0)
            wyMax = wyMax / 1.2 / 5.0;
        else if (wyMax >= 300.0 && wyMax < 360.0)
            wyMax = 60.0;
        else if (wyMax >= 240.0 && wyMax < 300.0)
            wyMax = 50.0;
        else if (wyMax >= 180.0 && wyMax < 240.0)
            wyMax = 40.0;
        else if (wyMax >= 150.0 && wyMax < 180.0)
            wyMax = 30.0;
        else if (wyMax >= 120.0 && wyMax < 150.0)
            wyMax = 25.0;
        else if (wyMax >= 90.0 && wyMax < 120.0)
            wyMax = 20.0;
        else if (wyMax >= 60.0 && wyMax < 90.0)
            wyMax = 15.0;
        else if (wyMax >= 54.0 && wyMax < 60.0)
            wyMax = 10.0;
        else if (wyMax >= 48.0 && wyMax < 54.0)
            wyMax = 9.0;
        else if (wyMax >= 42.0 && wyMax < 48.0)
            wyMax = 8.0;
        else if (wyMax >= 36.0 && wyMax < 42.0)
            wyMax = 7.0;
        else if (wyMax >= 30.0 && wyMax < 36.0)
            wyMax = 6.0;
        else if (wyMax >= 24.0 && wyMax < 30.0)
            wyMax = 5.0;
        else if (wyMax >= 18.0 && wyMax < 24.0)
            wyMax = 4.0;
        else if (wyMax >= 15.0 && wyMax < 18.0)
            wyMax = 3.0;
        else if (wyMax >= 12.0 && wyMax < 15.0)
            wyMax = 2.5;
        else if (wyMax >= 9.0 && wyMax < 12.0)
            wyMax = 2.0;
        else if (wyMax >= 6.0 && wyMax < 9.0)
            wyMax = 1.5;
        else if (wyMax >= 3.0 && wyMax < 6.0)
            wyMax = 1.0;
        else if (wyMax < 3.0)
            wyMax = 0.5;
		wyMax=wyMax*1.2;
	}

    /**
     * Retry handler for the retry layout: shows the spinner again, repeats the whole
     * 0315-then-0314 sequence and restores the loading layout.
     */
    public void Reconnect(View view) {
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage("加载中...");
        progressHUD.setSpinnerType(0);
        progressHUD.show();// 设置要显示的内容，此时进度条也显示出来
        jbxxconnect();
        l1.setVisibility(View.VISIBLE);
        l2.setVisibility(View.GONE);
    }

    /**
     * Converts "HH:MM" to minutes using characters 0-1 and 3-4; an empty string or "--:--" gives
     * 0. Example: "13:45" gives 825.
     */
    private int timeToMinutes(String shijian){
		if (shijian.isEmpty()||shijian.equals("--:--"))
			return 0;
		String shijian1=shijian.substring(0,2);
		String shijian2=shijian.substring(3,5);
		int zh=(Integer.parseInt(shijian1)*60+Integer.parseInt(shijian2));
		return zh;
	}
	/**
	 * Builds one hzbDB entry per step from newDB. A row with time "--:--", and the first row,
	 * opens a step, and the timed rows after it update that step's entry in place. slgtDB gets one
	 * record per row and qsslgQDB one point per step. A malformed time ends the method early,
	 * leaving the lists as far as they got.
	 */
	@SuppressLint("DefaultLocale")
    private void yssjTohzb(){//原始数据转回转表数据
		// ljitime is the cumulative minutes when the current timed segment began, and bjitime the
		// minutes elapsed within that segment. The *qsbj values are the baselines subtracted to
		// get the Bji values.
		double ljitime=0.0,ljitimebf=0.0,bjitime=0.0;
		double hz=0.0;
	    double wy=0.0,xcwy=0.0,sbwy=0.0,zdwy=0.0,zdwybf=0.0,wyqsbj=0.0,xcwyqsbj=0.0,sbwyqsbj=0.0;
		stmaxTime=0.0;
		String time="";
		String hzh="";
		int count=0;
		if(hzbDB.size()>0)hzbDB.clear();   //hzbDB,qsslgQDB,slgtDB全局变量
		if(qsslgQDB.size()>0)qsslgQDB.clear();
		if(slgtDB.size()>0)slgtDB.clear();
		// Example: rows (100, --:--), (100, 08:00, 0.50), (100, 08:15, 0.80), (200, --:--), (200,
		// 08:30, 1.20). Entry 1 gets Bjitime 15, Ljitime 15, Bjicj 0.80 and Ljicj 0.80. Entry 2
		// gets Bjitime 0, Ljitime 15, Bjicj 0.40 and Ljicj 1.20.
		for(int i=0;i<=newDB.size()-1;i++){
		
			JcqHzbData hzbdata= new JcqHzbData();
			JcqlgtData strkzhz= new JcqlgtData();
			CGPoint XAxisData= new CGPoint();
			if(!newDB.get(i).getTime().equals("--:--")&&i!=0){
				// First timed row after a step row: start a new segment whose baselines are the
				// last values of the previous segment, and restart bjitime at 0.
				if(newDB.get(i-1).getTime().equals("--:--")){
					// 新时间段开始：以当前维宽作为基准
					time=newDB.get(i).getTime();//获取时间
					String[] str=time.split(":");
					// The hour must be two digits up to 23 and the minute two digits up to 60;
					// otherwise the whole conversion stops here.
					if (str[0].length()!=2||str[1].length()!=2||Integer.parseInt(str[0])>23||Integer.parseInt(str[1])>60)
						return;
					timeToMinutes(time);
					sbwyqsbj=sbwy;xcwyqsbj=xcwy;wyqsbj=wy;
					bjitime=0;
				}else{
					ljitime=ljitimebf;
					zdwy=zdwybf;
				}
				// qstimebf is the previous timed row's time, or the current one at a segment
				// start. A time earlier than it is taken to be after midnight. Example: "23:50"
				// followed by "00:10" adds 10 - 1430 + 1440 = 20 minutes.
				double qstimebf=Double.valueOf(timeToMinutes(time));
				time=newDB.get(i).getTime();
				double countTime=Double.valueOf(timeToMinutes(time));
				if (countTime>=qstimebf)
					bjitime=bjitime+countTime-qstimebf;
				else bjitime=bjitime+countTime-qstimebf+60*24;

				double ljitimeNew=ljitime+bjitime;
				wy=Double.valueOf(newDB.get(i).getWypj());
				double wybj=wy-wyqsbj;
				xcwy=Double.valueOf(newDB.get(i).getXcwypj());
				double xcwytime=xcwy-xcwyqsbj;
				sbwy=Double.valueOf(newDB.get(i).getSbwypj());
				double sbxzwy=sbwy-sbwyqsbj;
				double zdwyNew=Double.valueOf(newDB.get(i).getZdwypj());
				double wyzdbf=zdwyNew-zdwy;

			    if(bjitime>=0){
					strkzhz.setStrkzhz(hzh);//回转
					strkzhz.setJs(String.valueOf(count));//进刀序号
					strkzhz.setTimejg(String.valueOf(bjitime));//进刀时间跨度
					strkzhz.setWy(newDB.get(i).getWypj());//进刀维宽
					strkzhz.setXcwy(newDB.get(i).getXcwypj());
					strkzhz.setSbwy(newDB.get(i).getSbwypj());
					slgtDB.add(strkzhz);//添加数据
				}
				// Every step row both increments count and appends to hzbDB, so count equals
				// hzbDB.size() here and slot is the current step's entry. Each timed row
				// overwrites that entry, so it ends with the step's last reading.
				if(count<=hzbDB.size()) {
					int slot = count - 1;

					JcqHzbData hzbdb=hzbDB.get(slot);
					ljitimebf=ljitime;
					hzbdb.setBjitime(String.format("%.0f",bjitime));//本机分钟
					hzbdb.setLjitime(String.format("%.0f",ljitimeNew));//累积分钟
					// wylx "1" formats with three decimals, anything else with two.
					if (wylx.equals("1")){
					    hzbdb.setBjicj(String.format("%.3f",wybj));
                        hzbdb.setBjixc(String.format("%.3f",xcwytime));
                        hzbdb.setBjisb(String.format("%.3f",sbxzwy));
                        hzbdb.setBjizd(String.format("%.3f",wyzdbf));
                        hzbdb.setLjicj(String.format("%.3f",wy));
                        hzbdb.setLjixc(String.format("%.3f",xcwy));
                        hzbdb.setLjisb(String.format("%.3f",sbwy));
                        hzbdb.setLjizd(String.format("%.3f",zdwyNew));
                    }else {
                        hzbdb.setBjicj(String.format("%.2f",wybj));
                        hzbdb.setBjixc(String.format("%.2f",xcwytime));
                        hzbdb.setBjisb(String.format("%.2f",sbxzwy));
                        hzbdb.setBjizd(String.format("%.2f",wyzdbf));
                        hzbdb.setLjicj(String.format("%.2f",wy));
                        hzbdb.setLjixc(String.format("%.2f",xcwy));
                        hzbdb.setLjisb(String.format("%.2f",sbwy));
                        hzbdb.setLjizd(String.format("%.2f",zdwyNew));
                    }
					hzbDB.set(slot,hzbdb);
					// The step's point is updated to the step value and the latest cumulative
					// reading.
					CGPoint data=qsslgQDB.get(slot);
					data.setX(hz);
					data.setY(wy);
					qsslgQDB.set(slot,data);
				}else{
					ljitimebf=ljitime;
				}
				ljitime=ljitimeNew;
				zdwybf=zdwy;
				zdwy=zdwyNew;
				
			}else{
				// Step row: a new hzbDB entry with zero Bji values and cumulative values carried
				// over from the last timed row, plus a qsslgQDB point and a slgtDB record. hzh
				// must parse as a double.
				hzh = newDB.get(i).getHz();
				count++;
				hzbdata.setStrkzhz(hzh);
				hzbdata.setBjitime(String.format("%.0f",0.0));
				hzbdata.setLjitime(String.format("%.0f",ljitime));
                if (wylx.equals("1")){
                    hzbdata.setBjicj(String.format("%.3f",0.0));
                    hzbdata.setBjixc(String.format("%.3f",0.0));
                    hzbdata.setBjisb(String.format("%.3f",0.0));
                    hzbdata.setBjizd(String.format("%.3f",0.0));
                    hzbdata.setLjicj(String.format("%.3f",wy));
                    hzbdata.setLjixc(String.format("%.3f",xcwy));
                    hzbdata.setLjisb(String.format("%.3f",sbwy));
                    hzbdata.setLjizd(String.format("%.3f",zdwy));
                }else {
                    hzbdata.setBjicj(String.format("%.2f",0.0));
                    hzbdata.setBjixc(String.format("%.2f",0.0));
                    hzbdata.setBjisb(String.format("%.2f",0.0));
                    hzbdata.setBjizd(String.format("%.2f",0.0));
                    hzbdata.setLjicj(String.format("%.2f",wy));
                    hzbdata.setLjixc(String.format("%.2f",xcwy));
                    hzbdata.setLjisb(String.format("%.2f",sbwy));
                    hzbdata.setLjizd(String.format("%.2f",zdwy));
                }
				hzbdata.setJs(String.valueOf(count));
				hzbDB.add(hzbdata);
				hz=Double.valueOf(hzh);
				double ljicj=Double.valueOf(hzbdata.getLjicj());
				XAxisData.setX(hz);
				XAxisData.setY(ljicj);
				qsslgQDB.add(XAxisData);//用于绘制启示率

				strkzhz.setStrkzhz(hzh);
				strkzhz.setJs(String.valueOf(count));
				strkzhz.setTimejg(String.valueOf(0.0));//进刀时间跨度
				if (newDB.get(i).getWypj().equals("--"))
					strkzhz.setWy("0");
				else strkzhz.setWy(newDB.get(i).getWypj());//进刀维宽
				strkzhz.setXcwy(newDB.get(i).getXcwypj());
				strkzhz.setSbwy(newDB.get(i).getSbwypj());
				slgtDB.add(strkzhz);


				// A first row that already has a time also starts a segment at zero, with its
				// baselines taken from the initial zeros.
				if(!newDB.get(i).getTime().equals("--:--")&&i==0){
					time=newDB.get(i).getTime();
                    String[] str=time.split(":");
					if (str[0].length()!=2||str[1].length()!=2||Integer.parseInt(str[0])>23||Integer.parseInt(str[1])>60)
						return;
					timeToMinutes(time);
					ljitimebf=ljitime;
					bjitime=0;
					ljitime=ljitime+0.0;
					zdwybf=zdwy;
					sbwyqsbj=sbwy;xcwyqsbj=xcwy;wyqsbj=wy;
				}else{
					bjitime=0;
				}
			}
		}
	}

	/**
	 * Writes every lst_db record to sjwj/<filename> as one fixed 311-byte block. The block holds a
	 * 5-byte time, 18 little-endian floats, a 5-byte Stime, GBK text fields of 20, 20, 60 and 20
	 * bytes, a 5-byte Htime, 16 floats, a 20-byte Hsinfo1 and the 20-byte Hsinfo4. Shorter values
	 * are zero-padded, and a longer one makes System.arraycopy throw.
	 */
	public static boolean WriteSjFile(String filename) throws IOException {
		String filepath = GetNFilepath(1) + filename;
		File f1 = new File(filepath);
		// The existing file is deleted first, so a shorter list leaves no bytes from an earlier,
		// longer write.
		if (f1.exists()) {
			f1.delete();
		}
		RandomAccessFile raf = new RandomAccessFile(f1, "rw");
		for (int i = 0; i < lst_db.size(); i++) {
			byte[] bt = new byte[5];
			// Time strings use the platform default charset, unlike the GBK text fields. Values
			// such as "08:00", "--:--" and Systemini's "11111" fill exactly 5 bytes.
			byte[] bt2 = lst_db.get(i).getTime().getBytes();
			System.arraycopy(bt2, 0, bt, 0, bt2.length);
			raf.write(bt);
			byte[] fourBt = float2byte(lst_db.get(i).getHz());
			raf.write(fourBt);
			byte[] fourBt1 = float2byte(lst_db.get(i).getYy());
			raf.write(fourBt1);
			byte[] fourBt2 = float2byte(lst_db.get(i).getWy1());
			raf.write(fourBt2);
			byte[] fourBt3 = float2byte(lst_db.get(i).getWy2());
			raf.write(fourBt3);
			byte[] fourBt4 = float2byte(lst_db.get(i).getWy3());
			raf.write(fourBt4);
			byte[] fourBt5 = float2byte(lst_db.get(i).getWy4());
			raf.write(fourBt5);
			byte[] fourBt6 = float2byte(lst_db.get(i).getWy5());
			raf.write(fourBt6);
			byte[] fourBt7 = float2byte(lst_db.get(i).getWy6());
			raf.write(fourBt7);
			byte[] fourBt8 = float2byte(lst_db.get(i).getWy7());
			raf.write(fourBt8);
			byte[] fourBt9 = float2byte(lst_db.get(i).getWy8());
			raf.write(fourBt9);
			byte[] fourBt10 = float2byte(lst_db.get(i).getWy9());
			raf.write(fourBt10);
			byte[] fourBt11 = float2byte(lst_db.get(i).getWy10());
			raf.write(fourBt11);
			byte[] fourBt12 = float2byte(lst_db.get(i).getWy11());
			raf.write(fourBt12);
			byte[] fourBt13 = float2byte(lst_db.get(i).getWy12());
			raf.write(fourBt13);
			byte[] fourBt14 = float2byte(lst_db.get(i).getTp1());
			raf.write(fourBt14);
			byte[] fourBt15 = float2byte(lst_db.get(i).getTp2());
			raf.write(fourBt15);
			byte[] fourBt16 = float2byte(lst_db.get(i).getShz());
			raf.write(fourBt16);
			byte[] fourBt17 = float2byte(lst_db.get(i).getSwy());
			raf.write(fourBt17);
			byte[] stBt = new byte[5];
			byte[] stBt2 = lst_db.get(i).getStime().getBytes();
			System.arraycopy(stBt2, 0, stBt, 0, stBt2.length);
			raf.write(stBt);
			byte[] stBtInfo = new byte[20];
			byte[] stBt2Info = lst_db.get(i).getSinfo1().trim().getBytes("GBK");
			System.arraycopy(stBt2Info, 0, stBtInfo, 0, stBt2Info.length);
			raf.write(stBtInfo);
			byte[] stBtInfo2 = new byte[20];
			byte[] stBt2Info2 = lst_db.get(i).getSinfo2().trim().getBytes("GBK");
			System.arraycopy(stBt2Info2, 0, stBtInfo2, 0, stBt2Info2.length);
			raf.write(stBtInfo2);
			byte[] stBtInfo3 = new byte[60];
			byte[] stBt2Info3 = lst_db.get(i).getSinfo3().trim().getBytes("GBK");
			System.arraycopy(stBt2Info3, 0, stBtInfo3, 0, stBt2Info3.length);
			raf.write(stBtInfo3);
			byte[] stBtInfo4 = new byte[20];
			// Sinfo4 is not trimmed, unlike the other text fields.
			byte[] stBt2Info4 = lst_db.get(i).getSinfo4().getBytes("GBK");
			System.arraycopy(stBt2Info4, 0, stBtInfo4, 0, stBt2Info4.length);
			raf.write(stBtInfo4);
			
			byte[] ttt = new byte[5];
			byte[] ttt2 = lst_db.get(i).getHtime().getBytes();
			System.arraycopy(ttt2, 0, ttt, 0, ttt2.length);
			raf.write(ttt);

			byte[] tt0 = float2byte(lst_db.get(i).getHhz());
			raf.write(tt0);
			byte[] tt1 = float2byte(lst_db.get(i).getHyy());
			raf.write(tt1);
			byte[] tt2 = float2byte(lst_db.get(i).getHwy1());
			raf.write(tt2);

			byte[] tt3 = float2byte(lst_db.get(i).getHwy2());
			raf.write(tt3);

			byte[] tt4 = float2byte(lst_db.get(i).getHwy3());
			raf.write(tt4);
			byte[] tt5 = float2byte(lst_db.get(i).getHwy4());
			raf.write(tt5);
			byte[] tt6 = float2byte(lst_db.get(i).getHwy5());
			raf.write(tt6);
			byte[] tt7 = float2byte(lst_db.get(i).getHwy6());
			raf.write(tt7);
			byte[] tt8 = float2byte(lst_db.get(i).getHwy7());
			raf.write(tt8);
			byte[] tt9 = float2byte(lst_db.get(i).getHwy8());
			raf.write(tt9);
			byte[] tta = float2byte(lst_db.get(i).getHwy9());
			raf.write(tta);
			byte[] ttb = float2byte(lst_db.get(i).getHwy10());
			raf.write(ttb);
			byte[] ttc = float2byte(lst_db.get(i).getHwy11());
			raf.write(ttc);
			byte[] ttd = float2byte(lst_db.get(i).getHwy12());
			raf.write(ttd);
			byte[] tte = float2byte(lst_db.get(i).getHtp1());
			raf.write(tte);
			byte[] ttf = float2byte(lst_db.get(i).getHtp2());
			raf.write(ttf);

			byte[] stBthsinfo1 = new byte[20];
			byte[] stBthsinfo12 = lst_db.get(i).getHsinfo1().trim().getBytes("GBK");
			System.arraycopy(stBthsinfo12, 0, stBthsinfo1, 0, stBthsinfo12.length);
			raf.write(stBthsinfo1);
			byte[] stBthsinfo4 = new byte[20];
			// The 20 status bytes built per row in the handler are copied as they are.
			byte[] stBthsinfo42 = lst_db.get(i).getHsinfo4();
			System.arraycopy(stBthsinfo42, 0, stBthsinfo4, 0, stBthsinfo42.length);
			raf.write(stBthsinfo4);
		}
		raf.close();
        return true;
	}

	/**
	 * Replaces lst_db with 74 blank records, indexes 0 to 73, whose time fields hold placeholder
	 * text; always returns true.
	 */
	public boolean Systemini() {
        lst_db.clear();
        for (int i = 0; i <= 73; i++) {
            ShuJuFile shuju = new ShuJuFile();
            shuju.setTime("11111");
            shuju.setHtime("11111");
            shuju.setStime("99999");
            lst_db.add(shuju);
        }
		return true;
	}

	/**
	 * n 0 gives the jdq directory on external storage and n 1 its sjwj subdirectory, each with a
	 * trailing slash and created when missing. Any other n gives an empty string.
	 */
	public static String GetNFilepath(int n) {
		String filepath = "";
		String pathString = Environment.getExternalStorageDirectory().getAbsolutePath();
		File file = new File(pathString + "/" + "jdq");
		if (!file.exists()) {
			file.mkdir();
		}
		if (n == 0) {
			filepath = pathString + "/" + "jdq" + "/";
		} else if (n == 1) {
			File file1 = new File(pathString + "/" + "jdq" + "/" + "sjwj");
			if (!file1.exists()) {
				file1.mkdir();
			}
			filepath = GetNFilepath(0) + "sjwj/";
		}
		return filepath;
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Hides the drawing view when SurfaceViewDrawActivity reports surfaceflag 1, and hides l3
		// in landscape.
		if (SurfaceViewDrawActivity.surfaceflag == 1) {
			SurfaceViewDrawActivity.surface_draw.setVisibility(View.GONE);
		}
		if (isScreenChange() == true) {
			l3.setVisibility(View.GONE);

		}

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
		
		// Passes the derived lists, maxima and djlx to the Application only when hzbDB has
		// entries; otherwise nothing is set.
		if(hzbDB.size() >0 ) {
			Entity mApp = (Entity)getApplication();  // 获得应用实例对象
			mApp.setHzbDB(hzbDB);
			mApp.setWyMax(wyMax);
			mApp.setHzMax(hzMax);
			mApp.setSlgtDB(slgtDB);
			mApp.setDjlx(djlx);
		}
		
	}
	
	/**
	 * Opens Shujus2Activity with the same zh, lsh and dwdm this screen was started with.
	 */
	public void OnBtnSssj(View v) {
		Intent it = new Intent();
		it.setClass(ShujusActivity.this, Shujus2Activity.class);
		Bundle bundle = new Bundle();
		bundle.putString("zh", zh);
		bundle.putString("lsh", lsh);
		bundle.putString("dwdm", dwdm);
		it.putExtras(bundle);
		startActivity(it);
	}

	// 加入横屏和竖屏的逻辑判断
	public boolean isScreenChange() {
		Configuration mConfiguration = this.getResources().getConfiguration(); // 获取设置的配置信息
		int ori = mConfiguration.orientation; // 获取屏幕方向
		// True only for landscape; portrait and any other orientation give false.
		if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
			return true;
		} else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {
			return false;
		}
		return false;
	}
	/**
	 * Rounds val to K decimals, K being 2 or 3, rounding half to even and checking one digit
	 * further to break ties. Example for K 2: 1.235 gives 1.24, 1.245 gives 1.24, and 1.2451 gives
	 * 1.25, though float representation can move exact ties. Any other K gives NaN, since 0 / 0f
	 * is NaN.
	 */
	public static float my_round(float val ,int K)
	  {
	    int i_value;
	    int ii_value;
	    int j_value;
	    int jj_value;
	    int val_value;
	    int result;
	    //Keta 保留的重要数字
	     float x = 1;
	    // Negative values are rounded by magnitude and the sign is restored at the end.
	    if (val < 0){
	      x = -1;
	      val = val * (-1);
	     }
	    if(K==2){
	      i_value = 100;
	      j_value = 1000;
	      jj_value = 10000;
	     }else if(K==3){
	      i_value = 1000;
	      j_value = 10000;
	      jj_value = 100000;
	     }else{
	      i_value = 0;
	      j_value = 0;
	      jj_value = 0;
	     }
	    // ii_value is val truncated to K decimals, val_value is val rounded to K+1 decimals, and
	    // val is scaled to K+2 decimals.
	    ii_value = (int) (val * i_value);
	    val_value = (int) (val * j_value + 0.5);
	    val *= jj_value;
	    int a_flag = 1;

	    // a_flag stays 1 only when rounding to K+2 decimals gives more than rounding to K+1,
	    // meaning a remainder was dropped.
	    if (val_value * 10 >= (int) (val + 0.5)){
	      a_flag = 0;
	    }
	    // result is the rounded next digit, from 0 to 10. It reaches 10 when rounding carries:
	    // 1.2996 gives 1300 - 1290 = 10, which rounds up to 1.30.
	    result = val_value - ii_value * 10;
	    if (result > 5 || (result == 5 && (ii_value % 2 != 0)) || (result == 5 && a_flag != 0)){
	     ii_value += 1;
	    }

	    return (ii_value /(float) i_value) * x;
	  }

	/**
	 * Empty text counts as 0; any other text must parse as a float.
	 */
	private static float parseOrZero(String s) {
		return s.length() == 0 ? 0f : Float.parseFloat(s);
	}

	/**
	 * Drops characters from the end until the GBK encoding fits in max bytes. Example: "工程ABC" is
	 * 7 bytes, and with max 5 it becomes "工程A".
	 */
	private static String cutToGbkBytes(String s, int max) {
		Charset gbk = Charset.forName("GBK");
		int end = s.length();
		while (s.substring(0, end).getBytes(gbk).length > max) {
			end--;
		}
		return s.substring(0, end);
	}

	/**
	 * Pairs timed rows within each step of newDB into newDBSP records and combines the active
	 * channels of each pair into hzbDBSP. It then recomputes hzMax, wyMax and MAXYSP from them,
	 * without gethzWyTimeMax's bucket scaling.
	 */
	private void newDBToHzbSP() {
		if (!newDBSP.isEmpty()) {
			newDBSP.clear();
		}
		if (!hzbDBSP.isEmpty()) {
			hzbDBSP.clear();
		}
		String hz = "";
		String h = "";// 时间
		String gzsj = "";
		String wjsj = "";
		String _72jcd = "";
		String wy1 = "";
		String wy2 = "";
		String wy3 = "";
		String wy4 = "";

		int cnt = 0;
		// cnt parity pairs timed rows: an even cnt stores a row as the first reading, and the
		// next, odd, row completes a record. A step row updates hz and makes cnt even, so an
		// unpaired last row of a step is dropped. Example: step row, A, B, C, step row gives one
		// record from A and B.
		for (int j = 0; j < newDB.size(); j++) {
			h = newDB.get(j).getTime();
			if (h.equals("--:--")) {
				hz = newDB.get(j).getHz();
				if (cnt % 2 != 0) {
					cnt++;
				}
				continue;
			}
			if (cnt % 2 == 0) {
				gzsj = newDB.get(j).getTime();
				_72jcd = newDB.get(j).getZdwypj();
				wy1 = newDB.get(j).getWy1();
				wy2 = newDB.get(j).getWy2();
				wy3 = newDB.get(j).getWy3();
				wy4 = newDB.get(j).getWy4();

			} else {
				JcqDataSP mjcqDataSPHzb = new JcqDataSP();

				mjcqDataSPHzb.setHz(hz);

				mjcqDataSPHzb.setTime(gzsj);
				mjcqDataSPHzb.setXh(_72jcd);
				mjcqDataSPHzb.setWy1(wy1);
				mjcqDataSPHzb.setWy2(wy2);
				mjcqDataSPHzb.setWy3(wy3);
				mjcqDataSPHzb.setWy4(wy4);
				wjsj = newDB.get(j).getTime();
				String zzd = newDB.get(j).getZdwypj();
				// When the second row's Zdwypj is "5" or "5.00", its time replaces the first row's
				// time in the record.
				if (zzd.equals("5") || zzd.equals("5.00")) {
					mjcqDataSPHzb.setTime(wjsj);
				}
				mjcqDataSPHzb.setWY11(newDB.get(j).getWy1());
				mjcqDataSPHzb.setWY22(newDB.get(j).getWy2());
				mjcqDataSPHzb.setWY33(newDB.get(j).getWy3());
				mjcqDataSPHzb.setWY44(newDB.get(j).getWy4());
				newDBSP.add(mjcqDataSPHzb);
			}
			cnt++;
		}
		wyMax = 0;
		// Channel pairs use wy[0] to wy[3] as left by the last parsed row. With both flags set the
		// two values are averaged, with one flag that value is taken, and with neither the result
		// is 0. Wy1 and Wy3 hold the first and second readings of channels 0-1, Wy2 and Wy4 those
		// of channels 2-3.
		for (int j = 0; j < newDBSP.size(); j++) {

			JcqDataSPHzb hzbSP = new JcqDataSPHzb();
			hzbSP.setHz(newDBSP.get(j).getHz());
			hzbSP.setTime(newDBSP.get(j).getTime());
			hzbSP.setXh(newDBSP.get(j).getXh());
			double t1_0 = 0;
			double t2_0 = 0;
			if ((wy[0]==1) && (wy[1]==1)) // WY1、WY2都使用时取平均值
			{
				t1_0 = (Double.valueOf(newDBSP.get(j).getWy1())
						+ Double.valueOf(newDBSP.get(j).getWy2())) / 2;
				t2_0 = (Double.valueOf(newDBSP.get(j).getWY11())
						+ Double.valueOf(newDBSP.get(j).getWY22())) / 2;
			} else if ((wy[0]==1 ) && (wy[1]==0)) // 只使用WY1
			{
				t1_0 = Double.valueOf(newDBSP.get(j).getWy1());
				t2_0 = Double.valueOf(newDBSP.get(j).getWY11());
			} else if ((wy[0]==0 ) && (wy[1]==1)) // 只使用WY2
			{
				t1_0 = Double.valueOf(newDBSP.get(j).getWy2());
				t2_0 = Double.valueOf(newDBSP.get(j).getWY22());
			}
			hzbSP.setWy1(String.valueOf(t1_0));
			hzbSP.setWy3(String.valueOf(t2_0));

			MAXYSP = 0;
			double t3_0 = 0;
			double t4_0 = 0;
			if ((wy[2]==1) && (wy[3]==1)) // WY3、WY4都使用时取平均值
			{
				t3_0 = (Double.valueOf(newDBSP.get(j).getWy3())
						+ Double.valueOf(newDBSP.get(j).getWy4())) / 2;
				t4_0 = (Double.valueOf(newDBSP.get(j).getWY33())
						+ Double.valueOf(newDBSP.get(j).getWY44())) / 2;
			} else if ((wy[2]==1 ) && (wy[3]==0)) // 只使用WY3
			{
				t3_0 = Double.valueOf(newDBSP.get(j).getWy3());
				t4_0 = Double.valueOf(newDBSP.get(j).getWY33());
			} else if ((wy[2]==0 ) && (wy[3]==1)) // 只使用WY4
			{
				t3_0 = Double.valueOf(newDBSP.get(j).getWy4());
				t4_0 = Double.valueOf(newDBSP.get(j).getWY44());
			}
			hzbSP.setWy2(String.valueOf(t3_0));
			hzbSP.setWy4(String.valueOf(t4_0));

			hzbDBSP.add(hzbSP);
		}
		// Maxima are reset here, so the values from gethzWyTimeMax are discarded.
		hzMax = 0;
		wyMax = 0;
		MAXYSP = 0;
		for (int j = 0; j < hzbDBSP.size(); j++) {
			if (Double.valueOf(hzbDBSP.get(j).getHz()) > hzMax) {
				hzMax = Double.valueOf(hzbDBSP.get(j).getHz());
			}
			if (Double.valueOf(hzbDBSP.get(j).getWy2()) > wyMax) {
				wyMax = Double.valueOf(hzbDBSP.get(j).getWy2());
			}
			if (Double.valueOf(hzbDBSP.get(j).getWy4()) > wyMax) {
				wyMax = Double.valueOf(hzbDBSP.get(j).getWy4());
			}
			// MAXYSP grows to a ninth of any value above ten times itself, with the newDBSP values
			// truncated to whole numbers. Example: newDBSP Wy3 of 50 sets it to (int)(50 / 9) = 5,
			// which later values up to 50 leave alone. A hzbDBSP value of 51 would then make it 51
			// / 9 ≈ 5.67.
			if ((MAXYSP*10) < Double.valueOf(newDBSP.get(j).getWy3())) {
				MAXYSP = (int)(Double.valueOf(newDBSP.get(j).getWy3()) / 9);
			}
			if ((MAXYSP*10) < Double.valueOf(newDBSP.get(j).getWy4())) {
				MAXYSP = (int)(Double.valueOf(newDBSP.get(j).getWy4()) / 9);
			}
			if ((MAXYSP*10) < Double.valueOf(hzbDBSP.get(j).getWy2())) {
				MAXYSP = Double.valueOf(hzbDBSP.get(j).getWy2()) / 9;
			}
			if ((MAXYSP*10) < Double.valueOf(hzbDBSP.get(j).getWy4())) {
				MAXYSP = Double.valueOf(hzbDBSP.get(j).getWy4()) / 9;
			}

		}
		MAXYSP = Math.round(MAXYSP*100)/100.00; // 保留两位小数
	}

    /**
     * Adapter for the data grid. Each row's horizontal scroller is slaved to the header scroller
     * in mHead. getItem and getItemId return placeholders, so the adapter cannot look items up.
     */
    public class MyAdapter extends BaseAdapter {
        /**
         * Row layout chosen in the handler by djlx.
         */
        int id_row_layout;

        LayoutInflater mInflater;

        /**
         * One holder per inflated row, added as rows are first created.
         */
        public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();

		public MyAdapter(Context context, int id_row_layout) {
			this.id_row_layout = id_row_layout;
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * strHang must be set before the adapter is attached, which the 0314 branch does.
		 */
		@Override
		public int getCount() {
			return strHang.length;
		}

        /**
         * Registered on the header scroller, one per inflated row, so every header scroll position
         * is replayed on that row with smoothScrollTo.
         */
        class OnScrollChangedListenerImp implements
                MyHScrollView.OnScrollChangedListener {
            MyHScrollView mScrollViewArg;

            public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
                mScrollViewArg = scrollViewar;
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                mScrollViewArg.smoothScrollTo(l, t);
            }
        }

        /**
         * Fields missing from the chosen layout stay null. txt_xcpj, txt_sbpj and txt_zdpj are
         * bound only for djlx "2", while txt_average and txt_hz1 to 8 and txt_xs1 to 8 are bound
         * only otherwise. getView uses each field only in the matching branch.
         */
        class ViewHolder {
            HorizontalScrollView scrollView;
            TextView txt_num, txt_hz, txt_yy, txt_qjdxc, txt_time, txt_average,
                    txt_wy1, txt_wy2, txt_wy3, txt_wy4, txt_jstime, txt_xs,
                    txt_xginfo, txt_wy5, txt_wy6, txt_wy7, txt_wy8,
                    txt_timeinterval, txt_xcpj, txt_sbpj, txt_zdpj, txt_xhcs;
            TextView txt_hz1, txt_xs1, txt_hz2, txt_xs2, txt_hz3, txt_xs3,
                    txt_hz4, txt_xs4, txt_hz5, txt_xs5, txt_hz6, txt_xs6,
                    txt_hz7, txt_xs7, txt_hz8, txt_xs8;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row view is inflated only when ListView has none to recycle.
            if (convertView == null) {
                synchronized (ShujusActivity.this) {
                    convertView = mInflater.inflate(id_row_layout, null);

                    holder = new ViewHolder();

                    holder.scrollView = (MyHScrollView) convertView
                            .findViewById(R.id.horizontalScrollView1);

                    if (djlx.equals("2")) {
                        holder.txt_num = (TextView) convertView
                                .findViewById(R.id.txt_num);
                        holder.txt_xhcs = (TextView) convertView
                                .findViewById(R.id.txt_xhcs);
                        holder.txt_hz = (TextView) convertView
                                .findViewById(R.id.txt_hz);
                        holder.txt_yy = (TextView) convertView
                                .findViewById(R.id.txt_yy);
                        holder.txt_qjdxc = (TextView) convertView
                                .findViewById(R.id.txt_qjdxc);
                        holder.txt_time = (TextView) convertView
                                .findViewById(R.id.txt_time);
                        holder.txt_timeinterval = (TextView) convertView
                                .findViewById(R.id.txt_timeinterval);
                        holder.txt_xcpj = (TextView) convertView
                                .findViewById(R.id.txt_xcpj);
                        holder.txt_sbpj = (TextView) convertView
                                .findViewById(R.id.txt_sbpj);
                        holder.txt_zdpj = (TextView) convertView
                                .findViewById(R.id.txt_zdpj);

                        holder.txt_wy1 = (TextView) convertView
                                .findViewById(R.id.txt_wy1);
                        holder.txt_wy2 = (TextView) convertView
                                .findViewById(R.id.txt_wy2);
                        holder.txt_wy3 = (TextView) convertView
                                .findViewById(R.id.txt_wy3);
                        holder.txt_wy4 = (TextView) convertView
                                .findViewById(R.id.txt_wy4);
                        holder.txt_jstime = (TextView) convertView
                                .findViewById(R.id.txt_jstime);

                        holder.txt_xs = (TextView) convertView
                                .findViewById(R.id.txt_xs);

                        holder.txt_xginfo = (TextView) convertView
                                .findViewById(R.id.txt_xginfo);
                        holder.txt_wy5 = (TextView) convertView
                                .findViewById(R.id.txt_wy5);
                        holder.txt_wy6 = (TextView) convertView
                                .findViewById(R.id.txt_wy6);
                        holder.txt_wy7 = (TextView) convertView
                                .findViewById(R.id.txt_wy7);
                        holder.txt_wy8 = (TextView) convertView
                                .findViewById(R.id.txt_wy8);

                    } else {
                        holder.txt_num = (TextView) convertView
                                .findViewById(R.id.txt_num);
                        holder.txt_xhcs = (TextView) convertView
                                .findViewById(R.id.txt_xhcs);
                        holder.txt_hz = (TextView) convertView
                                .findViewById(R.id.txt_hz);
                        holder.txt_yy = (TextView) convertView
                                .findViewById(R.id.txt_yy);
                        holder.txt_qjdxc = (TextView) convertView
                                .findViewById(R.id.txt_qjdxc);
                        holder.txt_time = (TextView) convertView
                                .findViewById(R.id.txt_time);
                        holder.txt_timeinterval = (TextView) convertView
                                .findViewById(R.id.txt_timeinterval);
                        holder.txt_average = (TextView) convertView
                                .findViewById(R.id.txt_average);

                        holder.txt_wy1 = (TextView) convertView
                                .findViewById(R.id.txt_wy1);
                        holder.txt_wy2 = (TextView) convertView
                                .findViewById(R.id.txt_wy2);
                        holder.txt_wy3 = (TextView) convertView
                                .findViewById(R.id.txt_wy3);
                        holder.txt_wy4 = (TextView) convertView
                                .findViewById(R.id.txt_wy4);
                        holder.txt_jstime = (TextView) convertView
                                .findViewById(R.id.txt_jstime);
                        holder.txt_xs = (TextView) convertView
                                .findViewById(R.id.txt_xs);
                        holder.txt_xginfo = (TextView) convertView
                                .findViewById(R.id.txt_xginfo);
                        holder.txt_wy5 = (TextView) convertView
                                .findViewById(R.id.txt_wy5);
                        holder.txt_wy6 = (TextView) convertView
                                .findViewById(R.id.txt_wy6);
                        holder.txt_wy7 = (TextView) convertView
                                .findViewById(R.id.txt_wy7);
                        holder.txt_wy8 = (TextView) convertView
                                .findViewById(R.id.txt_wy8);

                        holder.txt_hz1 = (TextView) convertView
                                .findViewById(R.id.txt_hz1);
                        holder.txt_hz2 = (TextView) convertView
                                .findViewById(R.id.txt_hz2);
                        holder.txt_hz3 = (TextView) convertView
                                .findViewById(R.id.txt_hz3);
                        holder.txt_hz4 = (TextView) convertView
                                .findViewById(R.id.txt_hz4);
                        holder.txt_hz5 = (TextView) convertView
                                .findViewById(R.id.txt_hz5);
                        holder.txt_hz6 = (TextView) convertView
                                .findViewById(R.id.txt_hz6);
                        holder.txt_hz7 = (TextView) convertView
                                .findViewById(R.id.txt_hz7);
                        holder.txt_hz8 = (TextView) convertView
                                .findViewById(R.id.txt_hz8);

                        holder.txt_xs1 = (TextView) convertView
                                .findViewById(R.id.txt_xs1);
                        holder.txt_xs2 = (TextView) convertView
                                .findViewById(R.id.txt_xs2);
                        holder.txt_xs3 = (TextView) convertView
                                .findViewById(R.id.txt_xs3);
                        holder.txt_xs4 = (TextView) convertView
                                .findViewById(R.id.txt_xs4);
                        holder.txt_xs5 = (TextView) convertView
                                .findViewById(R.id.txt_xs5);
                        holder.txt_xs6 = (TextView) convertView
                                .findViewById(R.id.txt_xs6);
                        holder.txt_xs7 = (TextView) convertView
                                .findViewById(R.id.txt_xs7);
                        holder.txt_xs8 = (TextView) convertView
                                .findViewById(R.id.txt_xs8);
                    }

                    // Keep the row's horizontal scroll in step with the header
                    ((MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1))
                            .AddOnScrollChangedListener(new OnScrollChangedListenerImp(
                                    (MyHScrollView) holder.scrollView));

                    convertView.setTag(holder);

                    mHolderList.add(holder);
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each bind re-splits the raw row from strHang rather than reading newDB, so "--" and
            // empty cells appear as received.
            strLie = strHang[position].split("\\|");
            holder.txt_num.setText((position + 1) + "");

            // A 14-column row shows column 0 and gets alternating backgrounds by position. Longer
            // rows show column 14, tint every cell according to column 15 and shade the background
            // by the parity of column 16, which must be an integer.
            if (strLie.length == 14) {
                holder.txt_hz.setText(strLie[0].trim());
                if (position % 2 == 0) {
                    convertView.setBackgroundColor(Color.parseColor("#b3FFFFFF"));
                } else {
                    convertView.setBackgroundColor(Color.parseColor("#b3F2F2F2"));
                }
            } else {
                holder.txt_hz.setText(strLie[14].trim());
                // Column 15 "0" gives RGB (65, 105, 225); any other value gives (80, 80, 80).
                if (strLie[15].trim().equals("0")) {
                    red = 65;
                    green = 105;
                    blue = 225;
                } else {
                    red = 80;
                    green = 80;
                    blue = 80;
                }

                if (djlx.equals("2")) {
                    holder.txt_num.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_yy.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_qjdxc.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_time.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_timeinterval.setTextColor(Color.rgb(red,
                            green, blue));

                    holder.txt_xcpj.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_sbpj.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_zdpj.setTextColor(Color.rgb(red,
                            green, blue));

                    holder.txt_wy1.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy2.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy3.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy4.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_jstime.setTextColor(Color.rgb(
                            red, green, blue));

                    holder.txt_xs.setTextColor(Color.rgb(red,
                            green, blue));

                    holder.txt_xginfo.setTextColor(Color.rgb(
                            red, green, blue));
                    holder.txt_wy5.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy6.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy7.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy8.setTextColor(Color.rgb(red,
                            green, blue));
                } else {
                    holder.txt_num.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xhcs.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_yy.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_qjdxc.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_time.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_timeinterval.setTextColor(Color.rgb(
                            red, green, blue));
                    holder.txt_average.setTextColor(Color.rgb(red,
                            green, blue));

                    holder.txt_wy1.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy2.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy3.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy4.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_jstime.setTextColor(Color.rgb(
                            red, green, blue));

                    holder.txt_xs.setTextColor(Color.rgb(red,
                            green, blue));

                    holder.txt_xginfo.setTextColor(Color.rgb(
                            red, green, blue));
                    holder.txt_wy5.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy6.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy7.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_wy8.setTextColor(Color.rgb(red,
                            green, blue));

                    holder.txt_hz1.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz2.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz3.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz4.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz5.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz6.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz7.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_hz8.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xs1.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xs2.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xs3.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xs4.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xs5.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xs6.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xs7.setTextColor(Color.rgb(red,
                            green, blue));
                    holder.txt_xs8.setTextColor(Color.rgb(red,
                            green, blue));
                }

                if (Integer.parseInt(strLie[16].trim()) % 2 == 0) {
                    convertView.setBackgroundColor(Color
                            .parseColor("#D9D9D9"));
                } else {
                    convertView.setBackgroundColor(Color
                            .parseColor("#F2F2F2"));
                }

                // A row longer than 17 columns must reach column 24. Columns 21 to 24 flag whether
                // columns 17 to 20 hold data.
                if (strLie.length > 17) {
                    if ((strLie[21].trim().equals("0")
                            || strLie[21].trim().equals(""))
                            && (strLie[22].trim().equals("0")
                            || strLie[22].trim().equals(""))
                            && (strLie[23].trim().equals("0")
                            || strLie[23].trim().equals(""))
                            && (strLie[24].trim().equals("0")
                            || strLie[24].trim().equals(""))) {
                        // With all four flags unset, djlx "2" still shows the columns, filled with
                        // "--", and other types hide them.
                        if (djlx.equals("2")) {
                            // The header TextViews are switched along with the row cells, so the
                            // header follows whichever row was bound last.
                            txt_wy5.setVisibility(View.VISIBLE);
                            holder.txt_wy5.setVisibility(View.VISIBLE);
                            txt_wy6.setVisibility(View.VISIBLE);
                            holder.txt_wy6.setVisibility(View.VISIBLE);
                            txt_wy7.setVisibility(View.VISIBLE);
                            holder.txt_wy7.setVisibility(View.VISIBLE);
                            txt_wy8.setVisibility(View.VISIBLE);
                            holder.txt_wy8.setVisibility(View.VISIBLE);

                            holder.txt_wy5.setText("--");
                            holder.txt_wy5.setGravity(Gravity.CENTER_HORIZONTAL);
                            holder.txt_wy6.setText("--");
                            holder.txt_wy6.setGravity(Gravity.CENTER_HORIZONTAL);
                            holder.txt_wy7.setText("--");
                            holder.txt_wy7.setGravity(Gravity.CENTER_HORIZONTAL);
                            holder.txt_wy8.setText("--");
                            holder.txt_wy8.setGravity(Gravity.CENTER_HORIZONTAL);

                        } else {
                            txt_wy5.setVisibility(View.GONE);
                            holder.txt_wy5.setVisibility(View.GONE);
                            txt_wy6.setVisibility(View.GONE);
                            holder.txt_wy6.setVisibility(View.GONE);
                            txt_wy7.setVisibility(View.GONE);
                            holder.txt_wy7.setVisibility(View.GONE);
                            txt_wy8.setVisibility(View.GONE);
                            holder.txt_wy8.setVisibility(View.GONE);
                        }
                    } else {
                        txt_wy5.setVisibility(View.VISIBLE);
                        holder.txt_wy5.setVisibility(View.VISIBLE);
                        txt_wy6.setVisibility(View.VISIBLE);
                        holder.txt_wy6.setVisibility(View.VISIBLE);
                        txt_wy7.setVisibility(View.VISIBLE);
                        holder.txt_wy7.setVisibility(View.VISIBLE);
                        txt_wy8.setVisibility(View.VISIBLE);
                        holder.txt_wy8.setVisibility(View.VISIBLE);

                        // Flag column 21 pairs with value column 17, 22 with 18, 23 with 19 and 24
                        // with 20.
                        if (strLie[21].trim().equals("0")
                                || strLie[21].trim().equals("")) {
                            holder.txt_wy5.setText("--");
                            holder.txt_wy5.setGravity(Gravity.CENTER_HORIZONTAL);
                        } else {
                            holder.txt_wy5.setText(strLie[17].trim());
                            holder.txt_wy5.setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                        if (strLie[22].trim().equals("0")
                                || strLie[22].trim().equals("")) {
                            holder.txt_wy6.setText("--");
                            holder.txt_wy6.setGravity(Gravity.CENTER_HORIZONTAL);
                        } else {
                            holder.txt_wy6.setText(strLie[18].trim());
                            holder.txt_wy6.setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                        if (strLie[23].trim().equals("0")
                                || strLie[23].trim().equals("")) {
                            holder.txt_wy7.setText("--");
                            holder.txt_wy7.setGravity(Gravity.CENTER_HORIZONTAL);
                        } else {
                            holder.txt_wy7.setText(strLie[19].trim());
                            holder.txt_wy7.setGravity(Gravity.CENTER_HORIZONTAL);
                        }
                        if (strLie[24].trim().equals("0")
                                || strLie[24].trim().equals("")) {
                            holder.txt_wy8.setText("--");
                            holder.txt_wy8.setGravity(Gravity.CENTER_HORIZONTAL);
                        } else {
                            holder.txt_wy8.setText(strLie[20].trim());
                            holder.txt_wy8.setGravity(Gravity.CENTER_HORIZONTAL);
                        }

                    }
                    if (!djlx.equals("2")) {
                        // A row longer than 25 columns must reach column 40. Pair k, from 1 to 8,
                        // shows column 24+k in txt_hzk and column 32+k in txt_xsk, and both are
                        // hidden when column 32+k is empty or "-100". Example: k 1 uses columns 25
                        // and 33.
                        if (strLie.length > 25) {
                            if (strLie[33].trim().equals("")
                                    || strLie[33].trim().equals("-100")) {
                                txt_hz1.setVisibility(View.GONE);
                                holder.txt_hz1.setVisibility(View.GONE);
                                txt_xs1.setVisibility(View.GONE);
                                holder.txt_xs1.setVisibility(View.GONE);
                            } else {
                                txt_hz1.setVisibility(View.VISIBLE);
                                holder.txt_hz1.setVisibility(View.VISIBLE);
                                holder.txt_hz1.setText(strLie[25].trim());
                                holder.txt_hz1.setGravity(Gravity.CENTER_HORIZONTAL);
                                txt_xs1.setVisibility(View.VISIBLE);
                                holder.txt_xs1.setVisibility(View.VISIBLE);
                                holder.txt_xs1.setText(strLie[33].trim());
                                holder.txt_xs1.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            if (strLie[34].trim().equals("")
                                    || strLie[34].trim().equals("-100")) {
                                txt_hz2.setVisibility(View.GONE);
                                holder.txt_hz2.setVisibility(View.GONE);
                                txt_xs2.setVisibility(View.GONE);
                                holder.txt_xs2.setVisibility(View.GONE);
                            } else {
                                txt_hz2.setVisibility(View.VISIBLE);
                                holder.txt_hz2.setVisibility(View.VISIBLE);
                                holder.txt_hz2.setText(strLie[26].trim());
                                holder.txt_hz2.setGravity(Gravity.CENTER_HORIZONTAL);
                                txt_xs2.setVisibility(View.VISIBLE);
                                holder.txt_xs2.setVisibility(View.VISIBLE);
                                holder.txt_xs2.setText(strLie[34].trim());
                                holder.txt_xs2.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            if (strLie[35].trim().equals("")
                                    || strLie[35].trim().equals("-100")) {
                                txt_hz3.setVisibility(View.GONE);
                                holder.txt_hz3.setVisibility(View.GONE);
                                txt_xs3.setVisibility(View.GONE);
                                holder.txt_xs3.setVisibility(View.GONE);
                            } else {
                                txt_hz3.setVisibility(View.VISIBLE);
                                holder.txt_hz3.setVisibility(View.VISIBLE);
                                holder.txt_hz3.setText(strLie[27].trim());
                                holder.txt_hz3.setGravity(Gravity.CENTER_HORIZONTAL);
                                txt_xs3.setVisibility(View.VISIBLE);
                                holder.txt_xs3.setVisibility(View.VISIBLE);
                                holder.txt_xs3.setText(strLie[35].trim());
                                holder.txt_xs3.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            if (strLie[36].trim().equals("")
                                    || strLie[36].trim().equals("-100")) {
                                txt_hz4.setVisibility(View.GONE);
                                holder.txt_hz4.setVisibility(View.GONE);
                                txt_xs4.setVisibility(View.GONE);
                                holder.txt_xs4.setVisibility(View.GONE);
                            } else {
                                txt_hz4.setVisibility(View.VISIBLE);
                                holder.txt_hz4.setVisibility(View.VISIBLE);
                                holder.txt_hz4.setText(strLie[28].trim());
                                holder.txt_hz4.setGravity(Gravity.CENTER_HORIZONTAL);
                                txt_xs4.setVisibility(View.VISIBLE);
                                holder.txt_xs4.setVisibility(View.VISIBLE);
                                holder.txt_xs4.setText(strLie[36].trim());
                                holder.txt_xs4.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            if (strLie[37].trim().equals("")
                                    || strLie[37].trim().equals("-100")) {
                                txt_hz5.setVisibility(View.GONE);
                                holder.txt_hz5.setVisibility(View.GONE);
                                txt_xs5.setVisibility(View.GONE);
                                holder.txt_xs5.setVisibility(View.GONE);
                            } else {
                                txt_hz5.setVisibility(View.VISIBLE);
                                holder.txt_hz5.setVisibility(View.VISIBLE);
                                holder.txt_hz5.setText(strLie[29].trim());
                                holder.txt_hz5.setGravity(Gravity.CENTER_HORIZONTAL);
                                txt_xs5.setVisibility(View.VISIBLE);
                                holder.txt_xs5.setVisibility(View.VISIBLE);
                                holder.txt_xs5.setText(strLie[37].trim());
                                holder.txt_xs5.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            if (strLie[38].trim().equals("")
                                    || strLie[38].trim().equals("-100")) {
                                txt_hz6.setVisibility(View.GONE);
                                holder.txt_hz6.setVisibility(View.GONE);
                                txt_xs6.setVisibility(View.GONE);
                                holder.txt_xs6.setVisibility(View.GONE);
                            } else {
                                txt_hz6.setVisibility(View.VISIBLE);
                                holder.txt_hz6.setVisibility(View.VISIBLE);
                                holder.txt_hz6.setText(strLie[30].trim());
                                holder.txt_hz6.setGravity(Gravity.CENTER_HORIZONTAL);
                                txt_xs6.setVisibility(View.VISIBLE);
                                holder.txt_xs6.setVisibility(View.VISIBLE);
                                holder.txt_xs6.setText(strLie[38].trim());
                                holder.txt_xs6.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            if (strLie[39].trim().equals("")
                                    || strLie[39].trim().equals("-100")) {
                                txt_hz7.setVisibility(View.GONE);
                                holder.txt_hz7.setVisibility(View.GONE);
                                txt_xs7.setVisibility(View.GONE);
                                holder.txt_xs7.setVisibility(View.GONE);
                            } else {
                                txt_hz7.setVisibility(View.VISIBLE);
                                holder.txt_hz7.setVisibility(View.VISIBLE);
                                holder.txt_hz7.setText(strLie[31].trim());
                                holder.txt_hz7.setGravity(Gravity.CENTER_HORIZONTAL);
                                txt_xs7.setVisibility(View.VISIBLE);
                                holder.txt_xs7.setVisibility(View.VISIBLE);
                                holder.txt_xs7.setText(strLie[39].trim());
                                holder.txt_xs7.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            if (strLie[40].trim().equals("")
                                    || strLie[40].trim().equals("-100")) {
                                txt_hz8.setVisibility(View.GONE);
                                holder.txt_hz8.setVisibility(View.GONE);
                                txt_xs8.setVisibility(View.GONE);
                                holder.txt_xs8.setVisibility(View.GONE);
                            } else {
                                txt_hz8.setVisibility(View.VISIBLE);
                                holder.txt_hz8.setVisibility(View.VISIBLE);
                                holder.txt_hz8.setText(strLie[32].trim());
                                holder.txt_hz8.setGravity(Gravity.CENTER_HORIZONTAL);
                                txt_xs8.setVisibility(View.VISIBLE);
                                holder.txt_xs8.setVisibility(View.VISIBLE);
                                holder.txt_xs8.setText(strLie[40].trim());
                                holder.txt_xs8.setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                            // If any of columns 33 to 40 is in use, the single txt_xs column is
                            // hidden and slot 12 Hsinfo1 gets "503CS". Otherwise txt_xs shows
                            // column 8.
                            if ((!strLie[33].trim().equals("") && !strLie[33]
                                    .trim().equals("-100"))
                                    || (!strLie[34].trim().equals("") && !strLie[34]
                                    .trim().equals("-100"))
                                    || (!strLie[35].trim().equals("") && !strLie[35]
                                    .trim().equals("-100"))
                                    || (!strLie[36].trim().equals("") && !strLie[36]
                                    .trim().equals("-100"))
                                    || (!strLie[37].trim().equals("") && !strLie[37]
                                    .trim().equals("-100"))
                                    || (!strLie[38].trim().equals("") && !strLie[38]
                                    .trim().equals("-100"))
                                    || (!strLie[39].trim().equals("") && !strLie[39]
                                    .trim().equals("-100"))
                                    || (!strLie[40].trim().equals("") && !strLie[40]
                                    .trim().equals("-100"))) {
                                txt_xs.setVisibility(View.GONE);
                                holder.txt_xs.setVisibility(View.GONE);
                                lst_db.get(12).setHsinfo1("503CS");
                            } else {
                                txt_xs.setVisibility(View.VISIBLE);
                                holder.txt_xs.setVisibility(View.VISIBLE);
                                holder.txt_xs.setText(strLie[8].trim());
                                holder.txt_xs
                                        .setGravity(Gravity.CENTER_HORIZONTAL);
                            }
                        }
                    }
                }
            }
            // 设置千斤顶行程这列
            if (lxwykg.equals("1")) {
                // lxwykg comes from the last parsed row, not this one, so when it is "1" every row
                // needs column 56.
                holder.txt_qjdxc.setVisibility(View.VISIBLE);
                if (strLie[56].equals("nothing")) {
                    holder.txt_qjdxc.setText("");
                } else {
                    holder.txt_qjdxc.setText(strLie[56].trim());
                }

                if (qjdcsxc.length() > 0) {
                    txt_qjdxc.setText("千斤顶\n" + "实际行程(mm)");
                } else {
                    txt_qjdxc.setText("千斤顶\n" + "工作行程(mm)");
                }
                txt_qjdxc.setVisibility(View.VISIBLE);
            } else {
                holder.txt_qjdxc.setVisibility(View.GONE);
                txt_qjdxc.setVisibility(View.GONE);
            }
            holder.txt_yy.setText(strLie[12].trim());
            holder.txt_time.setText(strLie[1].trim());
            // Untimed rows and the first row show "--" instead of an interval.
            if (strLie[1].trim().equals("--:--") || position == 0) {
                holder.txt_timeinterval.setText("--");
            } else {
                // A previous row that is untimed or has an empty time gives an interval of 0.
                if (strHang[position - 1].split("\\|")[1].trim().equals("--:--")
                        || strHang[position - 1].split("\\|")[1].trim()
                        .equals("")) {
                    holder.txt_timeinterval.setText("0");
                } else {
                    // Minutes since the previous row, wrapping past midnight
                    String starTime = strHang[position - 1].split("\\|")[1]
                            .trim();
                    String endTime = strLie[1].trim();
                    int starraw = Integer.parseInt(starTime.substring(0, 2))
                            * 60
                            + Integer.parseInt(starTime.substring(3, 5));
                    int endraw = Integer.parseInt(endTime.substring(0, 2)) * 60
                            + Integer.parseInt(endTime.substring(3, 5));
                    // Example: "23:50" followed by "00:05" gives 1430 and 5. Since 5 < 1430, 5
                    // becomes 1445, and 1445 - 1430 = 15.
                    if (endraw < starraw) {
                        endraw += 1440;
                    }
                    int timeinterval = endraw - starraw;
                    holder.txt_timeinterval.setText(String.valueOf(timeinterval));
                }
            }

            // djlx "2": re-derive wy from the static tongdao, which holds the last parsed row's
            // mask, and average the raw columns 2+3, 4+5 and 17+18 directly with Float.parseFloat.
            if (djlx.equals("2")) {
                if (strLie[1].equals("--:--")) {
                    holder.txt_xcpj.setText("--:--");
                    holder.txt_sbpj.setText("--:--");
                    holder.txt_zdpj.setText("--:--");
                } else {
                    if ((tongdao & 0x01) == 0x01) {
                        wy[0] = 1;
                    } else {
                        wy[0] = 0;
                    }
                    if ((tongdao & 0x02) == 0x02) {
                        wy[1] = 1;
                    } else {
                        wy[1] = 0;
                    }
                    if ((tongdao & 0x04) == 0x04) {
                        wy[2] = 1;
                    } else {
                        wy[2] = 0;
                    }
                    if ((tongdao & 0x08) == 0x08) {
                        wy[3] = 1;
                    } else {
                        wy[3] = 0;
                    }
                    if ((tongdao & 0x10) == 0x10) {
                        wy[4] = 1;
                    } else {
                        wy[4] = 0;
                    }
                    if ((tongdao & 0x20) == 0x20) {
                        wy[5] = 1;
                    } else {
                        wy[5] = 0;
                    }
                    if ((tongdao & 0x40) == 0x40) {
                        wy[6] = 1;
                    } else {
                        wy[6] = 0;
                    }
                    if ((tongdao & 0x80) == 0x80) {
                        wy[7] = 1;
                    } else {
                        wy[7] = 0;
                    }

                    if ((wy[0] + wy[1]) == 0) {
                        holder.txt_xcpj.setText("0.00");
                    } else {
                        holder.txt_xcpj
                                .setText(new DecimalFormat("#,##0.00")
                                        .format(my_round(
                                                ((Float.parseFloat(strLie[2])
                                                        + Float.parseFloat(strLie[3])) / (float) (wy[0] + wy[1])),
                                                2)));
                    }
                    if ((wy[2] + wy[3]) == 0) {
                        holder.txt_sbpj.setText("0.00");
                    } else {
                        holder.txt_sbpj
                                .setText(new DecimalFormat("#,##0.00")
                                        .format(my_round(
                                                ((Float.parseFloat(strLie[4])
                                                        + Float.parseFloat(strLie[5])) / (float) (wy[2] + wy[3])),
                                                2)));
                    }

                    if ((wy[4] + wy[5]) == 0) {
                        holder.txt_zdpj.setText("0.00");

                    } else {
                        holder.txt_zdpj
                                .setText(new DecimalFormat("#,##0.00")
                                        .format(my_round(
                                                ((Float.parseFloat(strLie[17])
                                                        + Float.parseFloat(strLie[18])) / (float) (wy[4] + wy[5])),
                                                2)));
                    }
                }
            } else {
                // Other types show column 6 as received in the single average column.
                holder.txt_average.setText(strLie[6].trim());

                // Column 50, when present: "nothing" hides both the cell and the header column. A
                // shorter row hides only its own cell.
                if (strLie.length > 50) {
                    if (strLie[50].equals("nothing")) {
                        holder.txt_xhcs.setVisibility(View.GONE);
                        txt_xhcs.setVisibility(View.GONE);
                    } else {
                        holder.txt_xhcs.setVisibility(View.VISIBLE);
                        txt_xhcs.setVisibility(View.VISIBLE);
                        holder.txt_xhcs.setText(strLie[50]);
                    }
                } else {
                    holder.txt_xhcs.setVisibility(View.GONE);
                }
            }
            // Columns shown for every layout: 2 to 5, 7, 8 and 9.
            holder.txt_wy1.setText(strLie[2].trim());
            holder.txt_wy2.setText(strLie[3].trim());
            holder.txt_wy3.setText(strLie[4].trim());
            holder.txt_wy4.setText(strLie[5].trim());
            holder.txt_jstime.setText(strLie[7].trim());
            holder.txt_xs.setText(strLie[8].trim());
            holder.txt_xginfo.setText(strLie[9].trim());
            holder.txt_num.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_hz.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_yy.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_time.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_timeinterval.setGravity(Gravity.CENTER_HORIZONTAL);

            if (djlx.equals("2")) {
                holder.txt_xcpj.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.txt_sbpj.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.txt_zdpj.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                holder.txt_average.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            holder.txt_wy1.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_wy2.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_wy3.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_wy4.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_jstime.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_xs.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.txt_xginfo.setGravity(Gravity.CENTER_HORIZONTAL);
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

		}
