package com.example.jcqmobilesystem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.example.jcqmobilesystem.jc.ShuJuFile;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.JcqDataSP;
import com.example.jcqmobilesystem.utils.JcqDataSPHzb;
import com.example.jcqmobilesystem.utils.JcqHzbData;
import com.example.jcqmobilesystem.utils.JcqlgtData;
import com.example.jcqmobilesystem.utils.JcqysData;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class ShujusActivity extends Activity{

	public static double MAXYSP;
	public static String djlx = "";
	public static double hzMax;
	public static ArrayList<JcqHzbData> hzbDB;
	public static ArrayList<JcqDataSPHzb> hzbDBSP;
	public static ArrayList<JcqysData> newDB;
	public static ArrayList<JcqDataSP> newDBSP;
	public static ArrayList<JcqlgtData> slgtDB;
	public static double wyMax;
	private LinearLayout l3;
	private String zh="";
	private String lsh = "";
	private String strHang[];
	private String dwdm="";
	private int[] wy = new int[8];
	public static ArrayList<ShuJuFile> lst_db = new ArrayList<ShuJuFile>();

	/**
	 * Each entry in lst_db becomes one fixed-width record, so a reader can find record i at a
	 * constant offset. The fields must stay in this order, and every text field must stay at its
	 * byte width.
	 */
	public static boolean WriteSjFile(String filename) throws IOException {
		String filepath = GetNFilepath(1) + filename;
		File f1 = new File(filepath);
		// Delete any old file first. "rw" mode overwrites in place and does not truncate, so a
		// longer old file would keep stale trailing records.
		if (f1.exists()) {
			f1.delete();
		}
		RandomAccessFile raf = new RandomAccessFile(f1, "rw");
		for (int i = 0; i < lst_db.size(); i++) {
			byte[] bt = new byte[5];
			byte[] bt2 = lst_db.get(i).getTime().getBytes();
			// The time text must fit in 5 bytes or arraycopy throws. Shorter text is padded with
			// zero bytes.
			System.arraycopy(bt2, 0, bt, 0, bt2.length);
			raf.write(bt);
			// Measured block: hz, yy, wy1 to wy12, tp1, tp2, shz, swy, each encoded by float2byte.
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
			// Info fields are GBK-encoded and trimmed, then zero-padded to 20, 20, 60 and 20
			// bytes. Text that encodes longer than its field makes arraycopy throw.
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
			// sinfo4 is not trimmed, unlike the other three info fields, so its spaces count
			// toward the 20 bytes.
			byte[] stBt2Info4 = lst_db.get(i).getSinfo4().getBytes("GBK");
			System.arraycopy(stBt2Info4, 0, stBtInfo4, 0, stBt2Info4.length);
			raf.write(stBtInfo4);
			
			byte[] ttt = new byte[5];
			byte[] ttt2 = lst_db.get(i).getHtime().getBytes();
			System.arraycopy(ttt2, 0, ttt, 0, ttt2.length);
			raf.write(ttt);

			// Second block has the same layout as the first, without shz and swy.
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
			// hsinfo4 is already bytes and is copied as-is. It must be 20 bytes or fewer.
			byte[] stBthsinfo42 = lst_db.get(i).getHsinfo4();
			System.arraycopy(stBthsinfo42, 0, stBthsinfo4, 0, stBthsinfo42.length);
			raf.write(stBthsinfo4);
		}
		raf.close();
        return true;
	}

	/**
	 * Resets lst_db to 74 placeholder records (indices 0 to 73), with marker times so each record
	 * has fixed-width time text.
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
	 * n == 0 gives the jdq root and n == 1 gives its sjwj subfolder. Any other n returns "". mkdir
	 * creates only one level, so jdq has to exist before sjwj is made.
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

	public class MyAdapter extends BaseAdapter {

		LayoutInflater mInflater;
		public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();
		int id_row_layout;

		public MyAdapter(Context context, int id_row_layout) {
			this.id_row_layout = id_row_layout;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return strHang.length;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The draw surface is hidden whenever this screen comes back into view.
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
		
		// Totals are copied to the Application object only when there is data, so an empty run
		// does not overwrite earlier results.
		if(hzbDB.size() >0 ) {
			Entity mApp = (Entity)getApplication();  // 获得应用实例对象
			mApp.setHzbDB(hzbDB);
			mApp.setWyMax(wyMax);
			mApp.setHzMax(hzMax);
			mApp.setSlgtDB(slgtDB);
			mApp.setDjlx(djlx);
		}
		
	}
	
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
		if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
			return true;
		} else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {
			return false;
		}
		return false;
	}
	/**
	 * Rounds to K decimals, K being 2 or 3. Any other K makes i_value 0, and the result becomes
	 * NaN (0/0f). The sign is removed first and restored at the end.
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
	    // Worked example: val 2.345 with K 2 gives ii 234, val_value 2345 and a_flag 0. result is
	    // 5 and 234 is even, so no increment, and the result is 2.34. An exact half rounds to
	    // even. a_flag is 1 only when digits remain beyond the next place, and then a 5 rounds up.
	    ii_value = (int) (val * i_value);
	    val_value = (int) (val * j_value + 0.5);
	    val *= jj_value;
	    int a_flag = 1;

	    if (val_value * 10 >= (int) (val + 0.5)){
	      a_flag = 0;
	    }
	    result = val_value - ii_value * 10;
	    if (result > 5 || (result == 5 && (ii_value % 2 != 0)) || (result == 5 && a_flag != 0)){
	     ii_value += 1;
	    }

	    return (ii_value /(float) i_value) * x;
	  }

	/**
	 * Rebuilds newDBSP and hzbDBSP from newDB by pairing consecutive rows. The first row of a pair
	 * gives start values and the second gives end values.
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
		for (int j = 0; j < newDB.size(); j++) {
			h = newDB.get(j).getTime();
			// A "--:--" row only carries the hz for the pairs that follow. It also bumps an odd
			// cnt back to even, so the next measured row always opens a new pair.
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
				// When the end row's Zdwypj is 5, the pair takes the end row's time instead of the
				// start row's time.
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
		for (int j = 0; j < newDBSP.size(); j++) {

			JcqDataSPHzb hzbSP = new JcqDataSPHzb();
			hzbSP.setHz(newDBSP.get(j).getHz());
			hzbSP.setTime(newDBSP.get(j).getTime());
			hzbSP.setXh(newDBSP.get(j).getXh());
			double t1_0 = 0;
			double t2_0 = 0;
			// The wy flags choose which gauges feed the result. If both flags in a group are 0,
			// the value stays 0. Every Double.valueOf throws NumberFormatException on non-numeric
			// text.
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
		hzMax = 0;
		wyMax = 0;
		MAXYSP = 0;
		// newDBSP and hzbDBSP have the same length and order, because one hzbSP is built per
		// newDBSP entry. That lets index j read both lists.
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
			// MAXYSP only rises, to value/9, once a value exceeds ten times the current MAXYSP.
			// Example: MAXYSP 0 and wy3 45 give 5. The first two checks truncate the result to an
			// int.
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
		// Example: 5.678 becomes round(567.8)/100, which is 5.68.
		MAXYSP = Math.round(MAXYSP*100)/100.00; // 保留两位小数
	}

}
