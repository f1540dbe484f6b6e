/*
 * Shows one record, identified by a serial number (lsh) and a pile number (zh), as five tabs:
 * data, summary, curve, equipment and staff, and positioning photos. onCreate reads the launching
 * intent's extras and the application-wide Entity settings, then hands the same extras bundle,
 * with lsh, zh and the coordinates added, to each tab's activity. A radio group switches tabs by
 * tag and records the chosen index in the static keyNum. The share flow picks a file extension
 * from the static guifan and djlx values in ShujusActivity, writes the file through
 * ShujusActivity.WriteSjFile and passes it to ShareUtil. If lsh or zh holds a character that is
 * not allowed in a file name, a confirmation dialog runs the same steps on a name with those
 * characters removed by getString.
 */
package com.example.jcqmobilesystem;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jcqmobilesystem.jc.JCSheBeiRenYuan;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Entity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 信息的概要，包括数据和信息
 * 
 */
public class TopMenuActivity extends TabActivity {
	private TabHost tabHost;// 导航
	/**
	 * Index of the tab last chosen in the radio group; onCreate sets it to 0 and onCheckedChanged
	 * updates it.
	 */
	public static int keyNum;

	/** 系统的变量定义 */
	public String ip = "", dk = "", sjkNum = "", dwdm1 = "", dwdm2 = "",
			shidm = "", qudm = "", quanxian = "";
	private String lsh = "", zh = "";
	/**
	 * status decides what the back label does, and sssj decides whether the first tab is labelled
	 * as a data sheet or as raw data; all three come from the extras, and a null status or sssj
	 * throws where it is compared.
	 */
	private String pic = "", status = "", sssj = "";
	/**
	 * Coordinate pairs read from the extras; onCreate only forwards them to the positioning-photo
	 * tab.
	 */
	private double jingdu, weidu, sjjingdu, sjweidu, sjjingdu2, sjweidu2, sjjingdu3, sjweidu3, sjjingdu4, sjweidu4;
	ShareUtil shareUtil;
	private Button btnScPic;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.topmenu);
		// A translucent window format lets the hosted tab content be drawn with transparency.
		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);

		/** 系统处理，允许在主线程里面做网络访问 */
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build();
		// These thread violations are only logged, so disk or network access on the main thread is
		// reported but not blocked.
		StrictMode.setThreadPolicy(policy);
		StrictMode.VmPolicy vmpolicy = new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
				.build();
		// penaltyDeath ends the process as soon as a leaked SQLite object is detected.
		StrictMode.setVmPolicy(vmpolicy);
		
		// Created before any share so that fengXiang and onClickListener can use it later.
		shareUtil = new ShareUtil(this);

		/** 返回按钮 */
		final TextView tvSysj = (TextView) findViewById(R.id.tvSysj);
		tvSysj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When status is "1" the activity just closes. Any other value, including null,
				// which throws here, reopens ZhuanghaoActivity with the extras it was given (the
				// filing from ZhuanghaoActivity) and the current zh and lsh.
				if (status.equals("1")) {
					finish();
				} else {
					Intent intent = new Intent();
					intent.setClass(TopMenuActivity.this, ZhuanghaoActivity.class);
					Bundle bundle = getIntent().getExtras();
					bundle.putString("zh", zh);// 将桩号的值传递给数据页面
					bundle.putString("lsh", lsh);// 将流水号的值传递给数据页面
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				}
			}

		});
		
		/** 获取网络地址、端口、单位代码、权限等 */
		Entity appState = ((Entity) this.getApplication());
		ip = appState.getStrIP_1();
		dk = appState.getStrDK_1();
		sjkNum = appState.getSJKNum();		
		qudm = appState.getQudm();
		shidm = appState.getShidm();
		dwdm1 = appState.getDwdm1();
		dwdm2 = appState.getDwdm2();
		quanxian = appState.getQuanXian();
		
		btnScPic = (Button) this.findViewById(R.id.btnPic);
		
		// The upload-photo button is shown only when the two unit codes match; a null dwdm1 throws
		// here.
		if (dwdm1.equals(dwdm2)) {
			btnScPic.setVisibility(View.VISIBLE);
		} else {
			btnScPic.setVisibility(View.GONE);
		}

		/** 接收值 */
		Intent intent = this.getIntent();
		// The activity requires extras; without them paras1 is null and the next line throws.
		Bundle paras1 = intent.getExtras();
		this.lsh = paras1.getString("lsh");
		this.zh = paras1.getString("zh");
		// getDouble returns 0.0 for a missing key, so absent coordinates reach the photo tab as
		// zeros.
		jingdu = paras1.getDouble("jingdu");
		weidu = paras1.getDouble("weidu");
		sjjingdu = paras1.getDouble("sjjingdu");
		sjweidu = paras1.getDouble("sjweidu");
		sjjingdu2= paras1.getDouble("sjjingdu2");
		sjweidu2= paras1.getDouble("sjweidu2");
		sjjingdu3= paras1.getDouble("sjjingdu3");
		sjweidu3= paras1.getDouble("sjweidu3");
		sjjingdu4= paras1.getDouble("sjjingdu4");
		sjweidu4= paras1.getDouble("sjweidu4");
		pic = paras1.getString("pic");
		this.status = paras1.getString("status");
		this.sssj = paras1.getString("sssj");

		RadioButton tvInspectTwo = (RadioButton) findViewById(R.id.main_table_shuju);
		// The data tab's radio button label must use the same choice as the tab tag below, because
		// onCheckedChanged picks the tag with the same sssj test.
		if (this.sssj.equals("1")) {
			tvInspectTwo.setText("数据表");
		} else {
			tvInspectTwo.setText("原始数据");
		}

		tabHost = this.getTabHost();

		/** 数据表 */
		Intent intent_des2 = new Intent().setClass(TopMenuActivity.this,
				ShujusActivity.class);
		// paras1 is reused for every tab and only gains keys, so each tab's intent receives every
		// key put before it.
		paras1.putString("zh", zh);// 将桩号的值传递给下个页面
		paras1.putString("lsh", lsh);// 将流水号的值传递给下个页面
		paras1.putString("dwdm", paras1.getString("dwdm"));// 将单位代码的值传递给下个页面
		paras1.putString("sssj", sssj);
		intent_des2.putExtras(paras1);
		// Example: lsh "W01" and zh "3" give the back label "< W01-3".
		tvSysj.setText("< " + lsh + "-" + zh);
		TabSpec spec_des2;
		// The tag chosen here must match the one onCheckedChanged uses for main_table_shuju, or
		// switching to this tab finds nothing.
		if (sssj.equals("1")) {
			spec_des2 = tabHost
					.newTabSpec("数据表")
					.setIndicator("数据表")
					// 数据表
					.setContent(intent_des2);
		} else {
			spec_des2 = tabHost
					.newTabSpec("原始数据")
					.setIndicator("原始数据")
					// 原始数据
					.setContent(intent_des2);
		}
		// Tabs are added in the order data, summary, curve, equipment, photos, so the data tab has
		// index 0.
		tabHost.addTab(spec_des2);

		/** 孔汇总表的数据 */
		Intent intent_des1 = new Intent().setClass(TopMenuActivity.this,
				HzbActivity.class);
		paras1.putString("zh", zh);// 将桩号的值传递给下个页面
		paras1.putString("lsh", lsh);// 将流水号的值传递给下个页面
		paras1.putString("dwdm", paras1.getString("dwdm"));// 将单位代码的值传递给下个页面
		intent_des1.putExtras(paras1);
		TabSpec spec_des1 = tabHost.newTabSpec("汇总表").setIndicator("汇总表")
				.setContent(intent_des1);
		tabHost.addTab(spec_des1);

		/** 曲线图的数据 */
		Intent intent_zd3 = new Intent().setClass(TopMenuActivity.this,
				SurfaceViewDrawActivity.class);
		paras1.putString("zh", zh);// 将桩号的值传递给下个页面
		paras1.putString("lsh", lsh);// 将流水号的值传递给下个页面
		intent_zd3.putExtras(paras1);
		TabSpec spec_zd3 = tabHost.newTabSpec("曲线").setIndicator("曲线")
				.setContent(intent_zd3);
		tabHost.addTab(spec_zd3);
		
		/** 试桩设备人员的数据 */
		Intent intent_shebei = new Intent().setClass(TopMenuActivity.this,
				JCSheBeiRenYuan.class);
		paras1.putString("zh", zh);// 将桩号的值传递给下个页面
		paras1.putString("lsh", lsh);// 将流水号的值传递给下个页面
		intent_shebei.putExtras(paras1);
		TabSpec spec_shebei = tabHost.newTabSpec("试桩设备").setIndicator("试桩设备")
				.setContent(intent_shebei);
		tabHost.addTab(spec_shebei);
		
		/**定位照片的数据 */
		Intent intent_gpsphoto = new Intent().setClass(TopMenuActivity.this,
				DingWeiTuPianActivity.class);	
		paras1.putString("zh", zh);// 将桩号的值传递给下个页面
		paras1.putString("lsh", lsh);// 将流水号的值传递给下个页面
		paras1.putDouble("jingdu", jingdu);
		paras1.putDouble("weidu", weidu);
		paras1.putDouble("sjjingdu", sjjingdu);
		paras1.putDouble("sjweidu", sjweidu);
		paras1.putDouble("sjjingdu2", sjjingdu2);
		paras1.putDouble("sjweidu2", sjweidu2);
		paras1.putDouble("sjjingdu3", sjjingdu3);
		paras1.putDouble("sjweidu3", sjweidu3);
		paras1.putDouble("sjjingdu4", sjjingdu4);
		paras1.putDouble("sjweidu4", sjweidu4);
		paras1.putString("pic", pic);
		intent_gpsphoto.putExtras(paras1);
		TabSpec spec_gpsphoto = tabHost.newTabSpec("定位照片").setIndicator("定位照片")
				.setContent(intent_gpsphoto);
		tabHost.addTab(spec_gpsphoto);

		
		// Selects the data tab and sets the matching keyNum, so the first view agrees with the
		// radio group's starting state.
		tabHost.setCurrentTab(0);
		keyNum = 0;
		
		// 获取导航栏对象
		RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.main_tab_group);
		// 导航选择改变事件
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each case selects a tab by the tag given when it was added, so a changed tag
				// string must be changed in both places.
				switch (checkedId) {
				case R.id.main_table_shuju:
					// Same sssj test as in onCreate, so the tag looked up here is the one that was
					// registered.
					if (sssj.equals("1")) {
						tabHost.setCurrentTabByTag("数据表");// 数据表
					} else {
						tabHost.setCurrentTabByTag("原始数据");// 原始数据
					}
					TopMenuActivity.keyNum = 0;
					break;
				case R.id.main_table_hzb:
					tabHost.setCurrentTabByTag("汇总表");// 孔汇总表
					TopMenuActivity.keyNum = 1;
					break;
				case R.id.main_table_qx:
					tabHost.setCurrentTabByTag("曲线");// 曲线
					TopMenuActivity.keyNum = 2;
					break;
				case R.id.main_tab_gpsphoto:
					tabHost.setCurrentTabByTag("定位照片");// 定位照片
					TopMenuActivity.keyNum = 3;
					break;
					case R.id.main_tab_szsb:
					tabHost.setCurrentTabByTag("试桩设备");// 设备人员
					TopMenuActivity.keyNum = 3;
					break;
				default:
					tabHost.setCurrentTabByTag("首页");
					break;
				}
			}
		});
	}

	/**图片拍摄页面*/
	public void selectPhoto(View view) {
		// This method does not finish the activity, so leaving PhotoActivity returns to these
		// tabs.
		Intent intent = new Intent();
		intent.setClass(TopMenuActivity.this, PhotoActivity.class);
		Bundle bundle1 = TopMenuActivity.this.getIntent().getExtras();
		bundle1.putString("lsh", lsh);
		bundle1.putString("zh", zh);
		intent.putExtras(bundle1);
		startActivity(intent);
	}
	
	/**图片列表页面*/
	public void picClick(View view) {
		// 将当前页面收到的数据传递到下个页面
		Bundle bundle1 = this.getIntent().getExtras();
		// lsh and zh are read again from the extras; onCreate filled the fields from the same
		// keys.
		String lshStr = bundle1.getString("lsh");
		String zhStr = bundle1.getString("zh");
		
		Entity appState = ((Entity) this.getApplication());
		// The values are stored on the application object as well, for activities that read them
		// from there rather than from the extras.
		appState.setWtbh(lshStr);// 将流水号的值传递给appState
		appState.setZhuanghao(zhStr);// 将桩号的值传递给appState
		
		Intent intent = new Intent();
		intent.setClass(TopMenuActivity.this, PictureYscActivity.class);
		
		bundle1.putString("lsh", lshStr);// 将流水号的值传递给下个页面
		bundle1.putString("zh", zhStr);// 将桩号的值传递给下个页面	
		// The list page receives page "0" and photostatus "0"; this activity then finishes, so
		// returning does not come back here.
		bundle1.putString("page", "0");// 将页面的值传递给下个页面
		bundle1.putString("photostatus", "0");// 将状态的值传递给下个页面
		
		intent.putExtras(bundle1);
		startActivity(intent);
		TopMenuActivity.this.finish();
	}
	
	/** 分享数据文件 */
	public void fengXiang(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("如果选择分享到微信，分享后的文件名系统会自动增加后缀..bin，用处理软件打开时请删除..bin，请注意！")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Example: lsh "W01" and zh "3" give "W01-3", and with guifan "62" the
						// file name becomes "W01-3.jcs".
						String strHC = lsh + "-" + zh;
						String strFileName = "";

						// The ".jcs" test runs first, so djlx "4" gives ".jcs" even when guifan is
						// also in the ".zph" list.
						if (ShujusActivity.guifan.equals("62")
								|| ShujusActivity.guifan.equals("93")
								|| ShujusActivity.guifan.equals("76")
								|| ShujusActivity.guifan.equals("77")
								|| ShujusActivity.guifan.equals("144")
								|| ShujusActivity.guifan.equals("145")
								|| ShujusActivity.guifan.equals("157")
								|| ShujusActivity.guifan.equals("158")
								|| ShujusActivity.guifan.equals("159")
								|| ShujusActivity.guifan.equals("160")
								|| ShujusActivity.guifan.equals("170")
								|| ShujusActivity.guifan.equals("171")
								|| ShujusActivity.guifan.equals("165")
								|| ShujusActivity.guifan.equals("166")
								|| ShujusActivity.guifan.equals("203")
								|| ShujusActivity.djlx.equals("4")) {

							strFileName = strHC + ".jcs";

						} else if (ShujusActivity.guifan.equals("15")
								|| ShujusActivity.guifan.equals("31")
								|| ShujusActivity.guifan.equals("45")
								|| ShujusActivity.guifan.equals("50")
								|| ShujusActivity.guifan.equals("51")
								|| ShujusActivity.guifan.equals("52")
								|| ShujusActivity.guifan.equals("61")
								|| ShujusActivity.guifan.equals("80")
								|| ShujusActivity.guifan.equals("82")
								|| ShujusActivity.guifan.equals("83")
								|| ShujusActivity.guifan.equals("84")
								|| ShujusActivity.guifan.equals("179")
								|| ShujusActivity.djlx.equals("2")) {
							strFileName = strHC + ".zph";
						} else {
							// Any guifan outside both lists, with djlx not "4" or "2", gets
							// ".jcq".
							strFileName = strHC + ".jcq";
						}

						// A name without any of these characters is saved and shared at once;
						// otherwise the user must confirm, and onClickListener then strips them.
						// Example: lsh "A/1" and zh "2" give "A/1-2.jcq", which contains "/".
						if (!strFileName.contains("\\")
								&& !strFileName.contains("/")
								&& !strFileName.contains(":")
								&& !strFileName.contains("*")
								&& !strFileName.contains("?")
								&& !strFileName.contains("<")
								&& !strFileName.contains(">")
								&& !strFileName.contains("|")) {

							String message = "文件已保存至" + Environment.getExternalStorageDirectory().getAbsolutePath()+ "/jdq/sjwj"
									+ strFileName + "文件夹！";

							try {
								// If WriteSjFile throws an IOException, the user is told the save
								// failed and nothing is shared.
								ShujusActivity.WriteSjFile(strFileName);
							} catch (IOException e) {
								e.printStackTrace();
								Toast.makeText(getApplicationContext(), "文件保存失败！", Toast.LENGTH_SHORT).show();
								return;
							}

							Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();

							// The shared file is GetNFilepath(1) followed by the name just passed
							// to WriteSjFile.
							String strTarFile = ShujusActivity.GetNFilepath(1)
									+ strFileName;
							File file = new File(strTarFile);
							shareUtil.shareImg(null, null, file);
						} else {

							String msg = "检查到流水号或桩号中含有特殊字符如果继续分享，文件名将会改变,是否继续分享？";
							// Both buttons use onClickListener, which tells them apart by the
							// which argument.
							CustomDialog.Builder builder = new CustomDialog.Builder(
									TopMenuActivity.this);
							builder.setTitle("提示")
									.setMessage(msg)
									.setNegativeButton("取消", onClickListener)
									.setPositiveButton("确定", onClickListener);

							builder.create().show();
						}						
					}
				});

		builder.create().show();

	}
	
	/** 特殊字符确认对话框：去除流水号和桩号中的特殊字符后保存并分享 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				if (dialog != null) {
					// Only the forbidden characters are removed and the hyphen stays. Example:
					// "A/1-2" becomes "A1-2", giving "A1-2.jcq" under the default rule.
					String strHC = getString(lsh + "-" + zh);
					String strFileName = "";

					// Same extension rule as in fengXiang; a change to either list must be made in
					// both places.
					if (ShujusActivity.guifan.equals("62")
							|| ShujusActivity.guifan.equals("93")
							|| ShujusActivity.guifan.equals("76")
							|| ShujusActivity.guifan.equals("77")
							|| ShujusActivity.guifan.equals("144")
							|| ShujusActivity.guifan.equals("145")
							|| ShujusActivity.guifan.equals("157")
							|| ShujusActivity.guifan.equals("158")
							|| ShujusActivity.guifan.equals("159")
							|| ShujusActivity.guifan.equals("160")
							|| ShujusActivity.guifan.equals("170")
							|| ShujusActivity.guifan.equals("171")
							|| ShujusActivity.guifan.equals("165")
							|| ShujusActivity.guifan.equals("166")
							|| ShujusActivity.guifan.equals("203")
							|| ShujusActivity.djlx.equals("4")) {

						strFileName = strHC + ".jcs";

					} else if (ShujusActivity.guifan.equals("15")
							|| ShujusActivity.guifan.equals("31")
							|| ShujusActivity.guifan.equals("45")
							|| ShujusActivity.guifan.equals("50")
							|| ShujusActivity.guifan.equals("51")
							|| ShujusActivity.guifan.equals("52")
							|| ShujusActivity.guifan.equals("61")
							|| ShujusActivity.guifan.equals("80")
							|| ShujusActivity.guifan.equals("82")
							|| ShujusActivity.guifan.equals("83")
							|| ShujusActivity.guifan.equals("84")
							|| ShujusActivity.guifan.equals("179")
							|| ShujusActivity.djlx.equals("2")) {
						strFileName = strHC + ".zph";
					} else {
						strFileName = strHC + ".jcq";
					}

					String message = "文件已保存至" + Environment.getExternalStorageDirectory().getAbsolutePath()+ "/jdq/sjwj"
							+ strFileName + "文件夹！";

					try {
						ShujusActivity.WriteSjFile(strFileName);
					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "文件保存失败！", Toast.LENGTH_SHORT).show();
						// The dialog is closed on failure too, so the user is not left with it
						// open after a failed save.
						dialog.dismiss();
						return;
					}

					Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

					String strTarFile = ShujusActivity.GetNFilepath(1)
							+ strFileName;
					File file = new File(strTarFile);
					shareUtil.shareImg(null, null, file);
					
					dialog.dismiss(); // 关闭dialog
				}
				
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		}
	};
	
	/**
	 * Splits s into one-character strings and rebuilds it, leaving out / \ * # < > ? : and |.
	 * Example: "K#1:2" becomes "K12". A null s throws, and an empty s returns an empty string.
	 */
	public static String getString(String s) {
		List<String> list = new ArrayList();
		for (int i = 0; i < s.length(); i++)
			list.add(s.substring(i, i + 1));
		StringBuffer strings = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			String str = list.get(i).toString();
			if (!str.equals("/") && !str.equals("\\") && !str.equals("*")
					&& !str.equals("#") && !str.equals("<") && !str.equals(">")
					&& !str.equals("?") && !str.equals(":") && !str.equals("|")
					&& !str.equals("#"))
				strings.append(str);
		}
		return strings.toString();
	}

}
