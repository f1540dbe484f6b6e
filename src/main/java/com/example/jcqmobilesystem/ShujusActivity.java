package com.example.jcqmobilesystem;

import android.app.Activity;
import android.os.Message;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jcqmobilesystem.jc.ShuJuFile;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.JcqDataSP;
import com.example.jcqmobilesystem.utils.JcqDataSPHzb;
import com.example.jcqmobilesystem.utils.JcqHzbData;
import com.example.jcqmobilesystem.utils.JcqlgtData;
import com.example.jcqmobilesystem.utils.JcqysData;
import com.example.jcqmobilesystem.utils.ZProgressHUD;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

/**
 * Screen that reads a reply from a socket opened by SocketThread and hands progress to mHandler.
 * Many fields are static, so their values outlive a single instance of this screen.
 */
public class ShujusActivity extends Activity{
	RelativeLayout mHead;
	ListView mListView1;
	MyAdapter myAdapter;
	private Button btnSssj;
	private LinearLayout l1;
	private LinearLayout l2;
	private LinearLayout l3;
	private LinearLayout l6;
	
	public String ip = "";
	public String dk = "";
	public String sjkNum = "";
	public String dwdm1="";
	public String dwdm2="";
	public String shidm="";
	public String qudm="";
	public String quanxian ="";
	BufferedReader mBufferedReader = null;
	PrintWriter mPrintWriter = null;
	private String reMsg = "";
	private String mlh = "";
	private String lsh = "";
	private String zh = "";
	String guifanName = "";
	private String dwdm = "";
	private String sssj = "";
	private int[] wy = new int[8];
	private String zc = "";
	private String zj = "";
	private String czl = "";
	private String basdjlx = "";
	private String sjdjlx = "";
	private String gcmc = "";
	String ybmj = "";
	private String lxwykg = "0";
	private String lxwybh = "";
	private String lxwyxh = "";
	private String qjdcsxc = "";
	private String wylx = "0";
	
	public static String djlx = "";
	public static double hzMax;
	public static double wyMax;
	public static boolean wy1Bool = true;
	public static boolean wy1Boo2 = true;
	public static boolean wy1Boo3 = true;
	public static boolean wy1Boo4 = true;
	public static ArrayList<JcqysData> newDB;  
	public static ArrayList<JcqHzbData> hzbDB; 
	public static ArrayList<JcqDataSPHzb> hzbDBSP; 
	public static ArrayList<JcqDataSP> newDBSP;  
	public static ArrayList<JcqlgtData> slgtDB; 
	public static ArrayList<CGPoint> qsslgQDB; //全数扫描曲线数据
	public static ArrayList<ShuJuFile> lst_db = new ArrayList<ShuJuFile>();
	public static String dzordj = "0";//数据库中的数据是多通道还是单通道，0：多通道 1：单通道
	public static String guifan = "";//获取当前规范
	public static String guifan_qj = "";//获取当前规范 导入群检曲线用的
	public static int fwqbah = 0;//默认为0
	private TextView txt_hz,txt_xs,txt_zdpj,txt_sbpj, txtgf,txt_wy5,txt_wy6,txt_wy7,txt_wy8,txt_xcpj,txt_hz1,txt_hz2,txt_hz3,txt_hz4,txt_hz5,txt_hz6,txt_hz7,txt_hz8,txt_qjdxc;
	private TextView txt_xs1, txt_xs2, txt_xs3, txt_xs4, txt_xs5, txt_xs6,txt_xs7, txt_xs8,txt_xhcs;
	public static double stmaxTime ;
	public static double MAXYSP ;
	SocketThread st;
	private ZProgressHUD progressHUD;
			public static int tongdao;
			private int red;
			private int green;
			private int blue;
			private String[] strLie;
			private String[] strHang;
			private CustomDialog dialog;
		
		//连接服务器线程
		Thread thread = null;
		/**
		 * Runs off the UI thread. Every view change is posted to mHandler, what=1 after each
		 * received line and what=2 when nothing arrived before a failure.
		 */
		private Runnable doThread = new Runnable() 
		{
			public void run()
			{
				boolean receive_flag = false;
				try
				{
					//将最大的读取时间设为10秒，超过10秒就抛出异常SocketTimeoutException
					st.getSocket().setSoTimeout(1000*10);//设置最大的读取时间
					String getMsg = null;
					// A null line means the peer closed the stream. An empty line also ends the
					// read, so a blank line marks the end of a reply.
					while((getMsg = mBufferedReader.readLine()) != null)
					{
						if (getMsg.length() == 0) 
						{
							break;
						}
						// Lines are joined with no separator, so line breaks are lost in reMsg.
						// reMsg is never cleared here and keeps growing across runs.
						reMsg += getMsg;
						//通知UI线程更新界面
						Message msg = new Message();
						msg.what = 1;
						mHandler.sendMessage(msg);
						// Once any line has arrived, a later timeout or error stays silent,
						// leaving the partial reply in reMsg with no what=2 message.
						receive_flag = true;
					}
				}
				catch(SocketTimeoutException e)
				{
					e.printStackTrace();
					//当超过连接允许的时间范围后，进度窗口提示连接超时
					if(receive_flag == false){
					// dismiss is called from this worker thread, not through mHandler.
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
					if(mBufferedReader != null){
						try {
							mBufferedReader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						// The reader and writer are nulled so a later run must open new ones; a
						// run on the nulled reader throws inside the try and, with nothing
						// received, reports what=2.
						mBufferedReader = null;
					}
					if(mPrintWriter != null){
						mPrintWriter.close();
						mPrintWriter = null;
					}
				}
			}
		};
		
		
		}
