package com.example.jcqmobilesystem;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jcqmobilesystem.jc.ShuJuFile;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.JcqysData;
import com.example.jcqmobilesystem.utils.ZProgressHUD;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Screen that shows the rows received over the socket. Two replies fill the shared static list
 * lst_db: 0315 holds header data and 0314 holds data rows. Fixed indexes of lst_db serve as named
 * header slots.
 */
public class ShujusActivity extends Activity {

	Thread thread = null;
	//跟服务器连接的socket
	SocketThread st;
	/**
	 * Holds the latest reply. The first 4 characters are the command code and the payload starts
	 * at index 5, so a reply must be at least 5 characters long.
	 */
	private String reMsg = "";
	private String mlh = "";
	private String lsh = "";
	private String zh = "";
	
	String guifanName="";
	/**
	 * Set to the text shown in txtgf, so other screens can read the current standard's display
	 * name.
	 */
	public static String guifan_qj = "";
	public static String djlx = "";
	public static String guifan = "";
	public static int tongdao;
	/**
	 * One flag per channel, taken from the tongdao bit mask: 1 if that channel's bit is set, 0 if
	 * not.
	 */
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
	
	/**
	 * Chooses the load unit label: "1" shows kN and "0" shows kPa. Slot 36 of lst_db stores it.
	 */
	public static String dzordj = "0";

	private String[] strHang;
	private String[] strLie;

	public static int fwqbah = 0;
	ListView mListView1;
	MyAdapter myAdapter;

	/**
	 * Expected to hold at least 74 preset entries (0..73) before a reply arrives, because fixed
	 * slots up to 73 are read and written directly.
	 */
	public static ArrayList<ShuJuFile> lst_db = new ArrayList<ShuJuFile>();
	
	public static ArrayList<JcqysData> newDB;

	private TextView txtgf;
	
	RelativeLayout mHead;
	
	private LinearLayout l1;
	private LinearLayout l2;
    
	private TextView txt_hz;
	private TextView txt_hz1;
	private TextView txt_hz2;
	private TextView txt_hz3;
	private TextView txt_hz4;
	private TextView txt_hz5;
	private TextView txt_hz6;
	private TextView txt_hz7;

	private ZProgressHUD progressHUD;
	
	private CustomDialog dialog;
    /**
     * Both buttons simply close the dialog. No other action depends on the choice.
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
         * Passes every touch to the header's scroll view so it moves with the list. Returning
         * false lets the list keep handling the same touch.
         */
        @Override  
        public boolean onTouch(View view, MotionEvent event) {  
              
              HorizontalScrollView headSrcrollView = (HorizontalScrollView) mHead.findViewById(R.id.horizontalScrollView1);
              headSrcrollView.onTouchEvent(event);  
              return false;  
        }  
	}  
	
	/**
	 * Runs on the UI thread. what 1 means a reply in reMsg is ready to parse, and what 2 switches
	 * the visible layout.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// The socket is closed for every message, before parsing. Each request therefore uses
			// a fresh connection.
			try{
				st.AllClose();  //关闭Socket Client
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			if (msg.what == 1) {

				// The reply has arrived, so the worker thread is stopped and dropped.
				if (thread != null) {
					thread.interrupt();
					thread = null;
				}
				mlh = reMsg.substring(0, 4);
				
				// 0314 carries data rows. "NODATA" means the server has nothing to show, and only
				// a dialog appears.
				if (mlh.equals("0314")) {
					String rows = reMsg.substring(5,reMsg.length());
					reMsg = "";
					
					if (rows.equals("NODATA")) {
						CustomDialog.Builder builder = new CustomDialog.Builder(ShujusActivity.this);
						builder.setTitle("提示").setMessage("没有数据！").setPositiveButton("确定", onClickListener);
						dialog = builder.create();
						dialog.show();
						
					} else {
						// Rows are split on '$' and columns on '|'. Columns up to 48 are read
						// without a length check, so each row must have at least 49 columns.
						// Columns 51 and later are optional.
						strHang = rows.split("\\$");
						
						ArrayList<String> lst_minTime = new ArrayList<String>();
						
						for(int index = 0; index<strHang.length;index++){
							strLie = strHang[index].split("\\|");
							JcqysData newDBData = new JcqysData();
							newDBData.setHz(strLie[0].trim());
							newDBData.setTime(strLie[1].trim());
							newDBData.setWypj(strLie[6].trim());
							// guifan, djlx and the header slots are overwritten on every row, so
							// the last row's values win.
							guifan =strLie[10].trim();
							if(strLie[13].trim().length()>0){
								djlx = strLie[13].trim();
								// Any type above 1 counts as "0" for sjdjlx. An empty column 13
								// falls back to the type from the 0315 header.
								if(Integer.parseInt(djlx)>1){
									sjdjlx = "0";
								}else {
									sjdjlx = djlx;
								}
							}else {
								djlx = basdjlx;
							}
							// An empty column 45 keeps the previous ybmj, which may come from the
							// header.
							if(strLie[45].length()>0){
								ybmj = strLie[45];
							}
							
							// An empty column 11 keeps the previous row's mask. For example,
							// tongdao 5 (binary 101) sets wy[0] and wy[2].
							if (strLie[11].length() > 0) {
								tongdao = Integer.parseInt(strLie[11]);
							}

									// 通道位掩码，每一位对应一路位移
									if ((tongdao & 0x01) == 1) {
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


									// Average of the two channels in a pair. The divisor is the
									// number of enabled channels, 1 or 2. For example, "1.20" and
									// "0.80" with both bits set gives 1.00, and with one bit set
									// gives 2.00. No enabled channel gives "0.00" and avoids
									// dividing by zero.
									if (wy[0] + wy[1] == 0) {
										newDBData.setXcwypj("0.00");
									} else {
										
										// "--" is rewritten in strLie itself. Later checks on
										// these columns then see "0", so Wy1..Wy4 get "0" and not
										// "0.00".
										if(strLie[2].equals("--")){
											strLie[2] = "0";
										}
										if(strLie[3].equals("--")){
											strLie[3] = "0";
										}
										if(strLie[2].length()==0&&strLie[3].length()==0){
											newDBData.setXcwypj("0.00");
										}else{
											float wypj=(my_round((Float.parseFloat(strLie[2])+Float.parseFloat(strLie[3]))/(wy[0] + wy[1]), 2));
											DecimalFormat df = new DecimalFormat("#,##0.00");
											newDBData.setXcwypj(df.format(wypj));
											
										}
										
									}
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
											float wypj=(my_round((Float.parseFloat(strLie[4])+Float.parseFloat(strLie[5]))/(wy[2] + wy[3]), 2));
											DecimalFormat df = new DecimalFormat("#,##0.00");
											newDBData.setSbwypj(df.format(wypj));
											
										}
									}
									// The third pair uses columns 17 and 18 with mask bits 4 and
									// 5.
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
											float wypj=(my_round((Float.parseFloat(strLie[17])+Float.parseFloat(strLie[18]))/(wy[4] + wy[5]), 2));
											DecimalFormat df = new DecimalFormat("#,##0.00");
											newDBData.setZdwypj(df.format(wypj));
										}
									}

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

									// For type "4", the Zdwypj average from above is replaced by
									// the raw column 20, or "0".
									if (djlx.equals("4")) {
										if (strLie[20].length() != 0
												&& !strLie[20].equals("--")) {
											newDBData.setZdwypj(strLie[20]);
										}else{
											newDBData.setZdwypj("0");
										}
									}
									newDB.add(newDBData);
							
								// Indexes above 73 add one new entry each. This assumes the list
								// size equals the row index at that point, so rows must be
								// appended in order.
								int ixx = index;
								if(ixx>73){
									ShuJuFile dataInfo = new ShuJuFile();
									lst_db.add(dataInfo);
								}
								lst_db.get(ixx).setTime(strLie[1]);//时间
								lst_db.get(ixx).setHz(Float.parseFloat(strLie[0]));
								
								lst_db.get(ixx).setHtime(strLie[1]);//时间
								lst_db.get(ixx).setHhz(Float.parseFloat(strLie[0]));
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
								// Rows with the time "--:--" keep their load value. The first two
								// such values later give the step in slot 6.
								if(strLie[1].equals("--:--")){
									lst_minTime.add(strLie[0]);
								}
								
									// Fixed header slots are rewritten on every row. Only the last
									// row's values remain.
									lst_db.get(0).setHsinfo1(strLie[8]);

									if (strLie[12].length() != 0
											&& !strLie[12].equals("--")) {
										lst_db.get(ixx).setYy(
												Float.parseFloat(strLie[12]));
										lst_db.get(ixx).setHyy(
												Float.parseFloat(strLie[12]));
										// Slot 12 (Sinfo3) and slot 9 (Hsinfo1) flag whether the
										// last row had a column 12 value.
										lst_db.get(12).setSinfo3("1");
										lst_db.get(9).setHsinfo1("1");
									}else{
										lst_db.get(ixx).setYy(0.0f);
										lst_db.get(ixx).setHyy(0.0f);
										lst_db.get(12).setSinfo3("0");
										lst_db.get(9).setHsinfo1("0");
									}
									
									lst_db.get(69).setSinfo3(strLie[10]);//规范
									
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
									
									lst_db.get(13).setSinfo3(temp);
									
									
									// Slot 14 changes only for "3" or "4". Any other code keeps
									// its earlier value.
									if (temp.equals("3")) {
										lst_db.get(14).setSinfo3("0");
									}else if(temp.equals("4")){
										lst_db.get(14).setSinfo3("1");
									}
									
									lst_db.get(15).setSinfo3(strLie[47]);
									lst_db.get(16).setSinfo3(strLie[48]);
										
									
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
										// These standards, and type "4", take Wy12 from column 20.
										// The default here is 1.0, not 0. The same list is checked
										// again before newDBToHzbSP.
										if(guifan.equals("62")||guifan.equals("93")||guifan.equals("76")||guifan.equals("77")||guifan.equals("144")||guifan.equals("145")||guifan.equals("157")||guifan.equals("158")||guifan.equals("159")||guifan.equals("160")||guifan.equals("170")||guifan.equals("171")||guifan.equals("165")||guifan.equals("166")||guifan.equals("203")||djlx.equals("4")){
											if (strLie[20].length() != 0
													&& !strLie[20].equals("--")) {
												lst_db.get(ixx).setWy12(Float.parseFloat(strLie[20]));
											}else{
												lst_db.get(ixx).setWy12(1.0f);
											}
										}
									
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
										// A value of "0" in columns 33..40 is stored as "-100" in
										// slots 14..21.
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
									// "欠压" adds 0x40 instead of OR-ing it. Together with "手动" this
									// gives 0x80, which is -128 as a byte.
									if(strLie[9].indexOf("欠压")>-1){
										tingji = (byte) ((tingji & 0xff) + 0x40);
									}
										// Only the first two of the 20 bytes are set. Both hold
										// the same flags.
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
									// When column 52 exists, columns 53..56 must exist too.
									// Columns 57 and 58 are checked separately.
									if (strLie.length > 52) {
										lxwykg = strLie[52];
																
										lst_db.get(35).setSinfo1(lxwykg);
												
										lxwybh = strLie[53];
										lst_db.get(39).setSinfo1(lxwybh);
												
										lxwyxh = strLie[54];
										lst_db.get(38).setSinfo1(lxwyxh);
												
										qjdcsxc = strLie[55];
										lst_db.get(37).setSinfo1(qjdcsxc);
										
										// "nothing", "--" or empty give 0, so parseFloat only sees
										// a real number.
										if ((strLie[56].equals("nothing"))|| strLie[56].equals("--")
												|| (strLie[56].length() == 0)) {
											lst_db.get(ixx).setTp2(0.0f);
										} else {
											lst_db.get(ixx).setTp2(Float.parseFloat(strLie[56]));
										}

										if (strLie.length > 57) {
											wylx = strLie[57];
										}

										if (strLie.length > 58) {
											lst_db.get(40).setSinfo1(strLie[58]);
										}
									}
									
									lst_db.get(ixx).setHsinfo4(hsinfo4);
						}
						
						// The project name is split into chunks of 30 characters. For a length of
						// 75: leng is 2.5 and ipls is 3. Chunk 0 goes to slot 0, and chunks 1 and
						// 2 are appended at iStart and iStart+1.
						if(gcmc.length()>30){
								// 工程名称按30个字符一段分开存放
								double leng = gcmc.length()/30.0;
								int ipls = (int)(leng);
								if(leng-ipls>0) ipls = ipls + 1;
								
								int iStart =0;
								// New chunks start after the last data row, and never before index
								// 73.
								if(lst_db.size()<=73){
									iStart =73;
								}else {
									iStart =lst_db.size();
								}
								String gnamess = "";
								for(int i=0;i<ipls;i++){
									if(i == 0){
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
								
								// Slot 23 flags a split name. Slots 24 and 25 hold the first and
								// last appended index; in the example above, iStart and iStart+1.
								lst_db.get(23).setHsinfo1("1");
								lst_db.get(24).setHsinfo1(String.valueOf(iStart));
								lst_db.get(25).setHsinfo1(String.valueOf(iStart -1+ipls - 1));
						}else {
								lst_db.get(0).setSinfo3(gcmc);
								lst_db.get(23).setHsinfo1("");
								lst_db.get(24).setHsinfo1("");
								lst_db.get(25).setHsinfo1("");
						}
						
						// Only servers at or above this fwqbah value use this path for the type
						// and units. Older ones take them from the 0315 header.
						if((fwqbah >= 172)){
							dzordj="";
							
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

								// dzordj is the inverse of the type code: "0" gives "1" (kN) and
								// "1" gives "0" (kPa).
								if (sjdjlx.equals("0")) {
									dzordj = "1";
								} else if (sjdjlx.equals("1")) {
									dzordj = "0";
								}
							} else {
								
								if (sjdjlx.equals("1")) {
									lst_db.get(10).setSinfo1(czl);
									lst_db.get(11).setSinfo1(ybmj);
									lst_db.get(3).setSinfo2(ybmj);
									lst_db.get(11).setHsinfo1(ybmj);
								} else if(sjdjlx.equals("0")) {
									lst_db.get(10).setSinfo1("");
									lst_db.get(11).setSinfo1("");
								}
								
								// An empty row type falls back to the header type from 0315.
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
							lst_db.get(36).setSinfo1(dzordj);
							
							// djlx is swapped between "0" and "1" after dzordj is set. Code
							// further down sees the swapped value.
							if(djlx.equals("0")){
								djlx = "1";
							}else if(djlx.equals("1")){
								djlx = "0";
							}
							
							if (dzordj.equals("1")) {
								txt_hz.setText("荷载\n(kN)");
								txt_hz1.setText("荷载1\n(kN)");
								txt_hz2.setText("荷载2\n(kN)");
								txt_hz3.setText("荷载3\n(kN)");
								txt_hz4.setText("荷载4\n(kN)");
								txt_hz5.setText("荷载5\n(kN)");
								txt_hz6.setText("荷载6\n(kN)");
								txt_hz7.setText("荷载7\n(kN)");
								txt_hz7.setText("荷载8\n(kN)");
							} else if (dzordj.equals("0")) {
								txt_hz.setText("荷载\n(kPa)");
								txt_hz1.setText("荷载1\n(kPa)");
								txt_hz2.setText("荷载2\n(kPa)");
								txt_hz3.setText("荷载3\n(kPa)");
								txt_hz4.setText("荷载4\n(kPa)");
								txt_hz5.setText("荷载5\n(kPa)");
								txt_hz6.setText("荷载6\n(kPa)");
								txt_hz7.setText("荷载7\n(kPa)");
								txt_hz7.setText("荷载8\n(kPa)");
							}
						}
						
						// With one marked row the step is that row's load. With two or more it is
						// the difference between the first two marked loads.
						float ss;
						if(lst_minTime.size()==0){
							ss =0.0f;
						}else if(lst_minTime.size()==1){
							ss =Float.parseFloat(lst_minTime.get(0));
						}else {
							ss =Float.parseFloat(lst_minTime.get(1))-Float.parseFloat(lst_minTime.get(0));
						}
						lst_db.get(6).setSinfo2(ss+"");
						// Type "2" uses a different header layout and row layout. The header view
						// and the adapter must match.
						if(djlx.equals("2")){
						
							mHead = (RelativeLayout)findViewById(R.id.zphhead); //带有 HorizontalScrollView 的布局
						}else {
							mHead = (RelativeLayout)findViewById(R.id.head); //带有 HorizontalScrollView 的布局
						}
						
						// The header takes touches so it can forward them to its own scroll view.
						mHead.setFocusable(true);   
				        mHead.setClickable(true);  
				        mHead.setBackgroundColor(Color.parseColor("#D0E3F2"));  
				        mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());  
				          
				        mListView1 = (ListView)findViewById(R.id.listView_shuju);
				        mListView1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());  
				        
				        if(djlx.equals("2")){
							findViewById(R.id.zphhead).setVisibility(View.VISIBLE);
							findViewById(R.id.head).setVisibility(View.GONE);
							myAdapter = new MyAdapter(ShujusActivity.this,R.layout.zipinghengshujuhead);
						}else {
							myAdapter = new MyAdapter(ShujusActivity.this,R.layout.shujuhead);
						}
				        mListView1.setAdapter(myAdapter);
				         mListView1.setSelection(mListView1.getBottom());
				        // A name from column 51 takes priority over the code table below. In
				        // landscape the label stays hidden.
				        if (guifanName.length() > 0) {
				        	txtgf.setVisibility(View.VISIBLE);
							if(isScreenChange()){
								txtgf.setVisibility(View.GONE);
							}
				        	//规范名
				        	txtgf.setText(guifanName);
				
				        } else {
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
						
				        ShujusActivity.guifan_qj = txtgf.getText().toString();
					}
				} else if (mlh.equals("0315")) {
					// The header fields are cleared first, so a section missing from this reply
					// does not keep stale values.
					gcmc = "";
					zc = "";
					zj = "";
					czl = "";
					basdjlx = "";
					
					String info = reMsg.substring(5,reMsg.length());
					reMsg = "";
					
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
					
					int j = 0;
					int zjg = 0;
					
					if (!info.equals("NODATA")) {

						// 各段以⊙分隔，每段第一个字符是段号
						String[] strings = info.split("\\\u2299");
						
						for (int i = 0; i < strings.length; i++) {
								String subs = strings[i].substring(0, 1);
								strings[i] = strings[i].substring(2,strings[i].length());
								
								if (subs.equals("0")) {
									String[] value;
									if (strings[i].length() > 0) {
										// Sections holding one record drop a trailing '$' before
										// splitting into columns.
										if(strings[i].substring(strings[i].length()-1,strings[i].length()).equals("$")){
											strings[i] = strings[i].substring(0,strings[i]
																      .length() - 1);
										}
										value = strings[i].split("\\|");
										if (value.length > 0) {
	
											// Names keep only the text before the first '('.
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
											// A record with a name resets j, so a section 1 that
											// comes later replaces section 4's claim.
											if(value[0].length()>0){
												j = 0;
											}
											
											// Names from every record are joined with commas.
											// Other fields keep the last record's value.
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
											
											// j = 1 marks that section 4 supplied the name.
											// Otherwise the section 1 list is used.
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
									// zjg counts the records in section 2. It is stored in slots
									// 10 and 6.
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
					
                    // Newer servers store the type as "0" for "单桩" and "1" for anything else.
                    // Older ones add the units to the values shown.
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
					if(j != 1) qljgname = ccsdwz;
					
					lst_db.get(0).setSinfo1("工程名称");
					lst_db.get(1).setSinfo1("试桩编号");
					lst_db.get(2).setSinfo1("测试日期");	
					lst_db.get(3).setSinfo1("桩径");
					lst_db.get(4).setSinfo1("桩长");
					
					lst_db.get(6).setSinfo1("千斤顶数量");
					
					lst_db.get(7).setSinfo3(lsh);
					lst_db.get(8).setSinfo1(zh);
					lst_db.get(9).setSinfo1(part6Name);
					// Text past 20 characters goes to slot 19, so none of it is lost.
					if (zdcljgname.length() > 20) {
						lst_db.get(12).setSinfo1(
								zdcljgname.substring(0, 20));
						lst_db.get(3).setHsinfo1(zdcljgname.substring(0, 20));
					
						lst_db.get(19).setSinfo3(
								zdcljgname.substring(20, zdcljgname.length()));
						
					} else {
						lst_db.get(12).setSinfo1(zdcljgname);
						lst_db.get(3).setHsinfo1(zdcljgname);
					}
					lst_db.get(14).setSinfo1(zkz);
					lst_db.get(15).setSinfo1(zdpjm);
					// Names past 60 characters are cut, with nothing kept beyond that.
					if (qljgname.length() > 60) {
						lst_db.get(9).setSinfo3(qljgname.substring(0, 60));
					} else {
						lst_db.get(9).setSinfo3(qljgname);
					}
					
					lst_db.get(10).setSinfo3(jglx);
					lst_db.get(11).setSinfo3(qtfx);
					lst_db.get(12).setSinfo3(j + "");
					
					
					lst_db.get(0).setSinfo2(part6Value);
					lst_db.get(0).setHsinfo1(part6Value);
					
					lst_db.get(1).setHsinfo1(part6Name);
					lst_db.get(2).setHsinfo1(zh);

					lst_db.get(4).setHsinfo1(zdpjm);
					lst_db.get(5).setHsinfo1(zkz);

					if (qljgname.length() > 60) {
						lst_db.get(6).setHsinfo1(qljgname.substring(0, 60));
					} else {
						lst_db.get(6).setHsinfo1(qljgname);
					}
					lst_db.get(7).setHsinfo1(jglx);
					lst_db.get(8).setHsinfo1(qtfx);
					lst_db.get(9).setHsinfo1(j + "");
					
					lst_db.get(10).setHsinfo1(zjg+"");
					lst_db.get(6).setSinfo1(zjg + "");
					if (part0Name.length() > 20) {
						lst_db.get(48).setSinfo1(
								part0Name.substring(0, 20));
					}else{
						lst_db.get(48).setSinfo1(part0Name);
					}
					
					lst_db.get(49).setSinfo1(part0Value);
					if (zyjgname.length() > 60) {
						lst_db.get(62).setSinfo3(
								zyjgname.substring(0, 60));
					}else{
						lst_db.get(62).setSinfo3(zyjgname);
					}	
					lst_db.get(52).setSinfo1(jsdz);
					
					lst_db.get(50).setSinfo1(zzhz);
					lst_db.get(53).setSinfo1(jzcz);
					
					lst_db.get(15).setSinfo1(zdpjm);
					
					// Long labels are cut at '(' if there is one, or else to 10 characters.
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
					
					
					// A new request starts only after all header slots are written.
					connect();
				}
				// Runs for both 0314 and 0315. It uses whatever lst_db and newDB hold at that
				// point.
				yssjTohzb();
				gethzWyTimeMax();
				if(guifan.equals("62")||guifan.equals("93")||guifan.equals("76")||guifan.equals("77")||guifan.equals("144")||guifan.equals("145")||guifan.equals("157")||guifan.equals("158")||
						guifan.equals("159")||guifan.equals("160")||guifan.equals("170")||guifan.equals("171")||guifan.equals("165")||guifan.equals("166")||guifan.equals("203")||djlx.equals("4")){
					newDBToHzbSP();
				}
				// The progress dialog closes only on what 1. Code 2 leaves it as it is.
				progressHUD.dismiss();//对话框取消
			} else if (msg.what == 2) {
				// what 2 hides l1 and shows l2.
				l1.setVisibility(View.GONE);
	            l2.setVisibility(View.VISIBLE);
			}
			
		}
	};
}
