/*
 * Hosts the main screen as five tabs, each an embedded activity, switched from a radio group in
 * the layout. onCreate builds the tabs and wires the radio group. onResume copies connection and
 * unit settings from the Entity application object into public static fields, so they are
 * refreshed each time this screen returns to the front. keyNum records the index of the tab last
 * chosen through the radio group.
 */
package com.example.jcqmobilesystem;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.Toast;

import com.example.jcqmobilesystem.jc.DataActivity;
import com.example.jcqmobilesystem.jc.JCHomeActivity;
import com.example.jcqmobilesystem.utils.Entity;

public class BottomMenuActivity extends TabActivity{
	private TabHost tabHost;
	/**
	 * Public static copies of the Entity settings; they start empty and hold whatever the most
	 * recent onResume read, shared by every instance of this class.
	 */
	public static String ip="";
	public static String dk="";
	public static String sjkNum="";
	public static String qudm="";
	public static String shidm="";
	public static String dwdm1="";
	public static String dwdm2="";
	public static String name="";
	/**
	 * Index of the selected tab, 0 to 4, matching the order the tabs are added below; a refused
	 * switch or the default case leaves it unchanged.
	 */
	public static int keyNum;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// setContentView has to come after requestWindowFeature, since Android throws if a window
		// feature is requested once content has been set.
		setContentView(R.layout.bottommenu);
		// The thread policy only logs disk reads, disk writes and network use on this thread; it
		// does not block them.
		StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build(); 
        StrictMode.setThreadPolicy(policy); 
        // The VM policy kills the process when a SQLite object is found leaked, in any activity of
        // the process.
        StrictMode.VmPolicy vmpolicy=new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build(); 
        StrictMode.setVmPolicy(vmpolicy); 

		Entity app = (Entity) getApplication();
		// dwdm2 is read from the application here, but onResume then overwrites it with dwdm1, so
		// after the first resume both hold the same value.
		dwdm1=app.getDwdm1();
		dwdm2=app.getDwdm2();
		tabHost = getTabHost();

		// Tabs must be added in this order, because their positions 0 to 4 are what keyNum records
		// and what setCurrentTab(0) opens.
		Intent i1 = new Intent().setClass(this, JCHomeActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Each tag and its indicator share one string; the listener below selects by tag, so a tag
		// changed here must be changed there too.
		TabSpec tab1 = tabHost.newTabSpec("当前数据").setIndicator("当前数据")
				.setContent(i1);
		tabHost.addTab(tab1);
		Intent i3 = new Intent().setClass(this, DataActivity.class)
		.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		TabSpec tab3 = tabHost.newTabSpec("检测数据").setIndicator("检测数据")
		.setContent(i3);
		tabHost.addTab(tab3);
		Intent i2 = new Intent().setClass(this, GuanLiActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		TabSpec tab2 = tabHost.newTabSpec("信息管理").setIndicator("信息管理")
				.setContent(i2);
		tabHost.addTab(tab2);
		Intent i4 = new Intent().setClass(this, YckzListActivity.class)
		.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		TabSpec tab4 = tabHost.newTabSpec("远程控制").setIndicator("远程控制")
		.setContent(i4);
		tabHost.addTab(tab4);
		Intent i5 = new Intent().setClass(this, OtherActivity.class)
		.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		TabSpec tab5 = tabHost.newTabSpec("系统设置").setIndicator("系统设置")
		.setContent(i5);
		tabHost.addTab(tab5);
		tabHost.setCurrentTab(0);
		this.keyNum=0;
		
		RadioGroup radioGroup = (RadioGroup) this
					.findViewById(R.id.main_tab_group);		
		radioGroup
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							// Each radio id maps to a tab tag; an id not listed falls back to the
							// first tab without updating keyNum.
							switch (checkedId) {
							case R.id.main_tab_home:
								tabHost.setCurrentTabByTag("当前数据");
								keyNum=0;
								break;
							case R.id.main_tab_data:
								// The permission is read from the application on each click, so a
								// user whose permission is "系统维护" stays on the current tab and
								// only sees a toast.
								Entity app = (Entity) getApplication();
								if(app.getQuanXian().equals("系统维护")){
									Toast.makeText(BottomMenuActivity.this, "您的权限暂不支持查看检测数据！", Toast.LENGTH_SHORT).show();
								}else{
									tabHost.setCurrentTabByTag("检测数据");
									keyNum=1;
								}								
								break;
							case R.id.main_tab_manage:
								tabHost.setCurrentTabByTag("信息管理");
								keyNum=2;
								break;
							case R.id.main_tab_yckz:
								tabHost.setCurrentTabByTag("远程控制");
								keyNum=3;
								break;
							case R.id.main_tab_other:
								tabHost.setCurrentTabByTag("系统设置");
								keyNum=4;
								break;
							default:
								tabHost.setCurrentTabByTag("当前数据");
								break;
							}
						}
					});
		
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	 	@Override
	    protected void onResume() {
	        super.onResume();
	        Entity app = (Entity) getApplication();
	        ip=app.getStrIP_1();
			dk=app.getStrDK_1();
			sjkNum=app.getSJKNum();
			qudm=app.getQudm();
			shidm=app.getShidm();
			dwdm1=app.getDwdm1();
			// dwdm2 takes dwdm1's value rather than the application's second unit code.
			dwdm2=dwdm1;
			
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

	    }
	
	}
