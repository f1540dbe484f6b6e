/*
 * Menu screen for the trunked-radio device categories. Each of the five rows opens `JCSheBeiList`
 * and passes a `yqlx` code that selects the category: base station 0, combiner 1, collection box
 * 2, passive 3, optical-carried amplifier 4. The title text closes the screen.
 */
package com.example.jcqmobilesystem.jc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jcqmobilesystem.R;

/**
 * 集群设备界面
 */
public class JCSBHome extends Activity {
	/**
	 * The five clickable category rows; each listener differs from the others only in the `yqlx`
	 * value it sends.
	 */
	private RelativeLayout rl_jc_yq,rl_jc_qjd,rl_jc_wy,rl_jc_hz,rl_jc_yy;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		setContentView(R.layout.jc_sb_home);
		
		//基站
		rl_jc_yq=(RelativeLayout)findViewById(R.id.rl_jc_yq);
		rl_jc_yq.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(JCSBHome.this, JCSheBeiList.class);		
				//putString方法存储值
				Bundle bd = new Bundle();
				// `JCSheBeiList` reads `yqlx` as a string, so the codes are stored as strings
				// rather than ints.
				bd.putString("yqlx", "0");
				intent.putExtras(bd);
				startActivity(intent);
			}	
		});
		
		//采集盒
		rl_jc_qjd=(RelativeLayout)findViewById(R.id.rl_jc_qjd);
		rl_jc_qjd.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(JCSBHome.this, JCSheBeiList.class);		
				//putString方法存储值
				Bundle bd = new Bundle();
				bd.putString("yqlx", "2");
				intent.putExtras(bd);
				startActivity(intent);
			}	
		});
		
		//无源
		rl_jc_wy=(RelativeLayout)findViewById(R.id.rl_jc_wy);
		rl_jc_wy.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(JCSBHome.this, JCSheBeiList.class);		
				//putString方法存储值
				Bundle bd = new Bundle();
				bd.putString("yqlx", "3");
				intent.putExtras(bd);				
				startActivity(intent);
			}	
		});

		//合路
		rl_jc_hz=(RelativeLayout)findViewById(R.id.rl_jc_hz);
		rl_jc_hz.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(JCSBHome.this, JCSheBeiList.class);		
				//putString方法存储值
				Bundle bd = new Bundle();
				bd.putString("yqlx", "1");
				intent.putExtras(bd);				
				startActivity(intent);
			}	
		});
		
		//光载干放
		rl_jc_yy=(RelativeLayout)findViewById(R.id.rl_jc_yy);
		rl_jc_yy.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(JCSBHome.this, JCSheBeiList.class);		
				//putString方法存储值
				Bundle bd = new Bundle();
				bd.putString("yqlx", "4");
				intent.putExtras(bd);		
				startActivity(intent);
			}	
		});
	    
	    //返回事件
	    TextView txtJC_SbHome = (TextView) (this.findViewById(R.id.txt_JC_SbHome));
	    // Finishing returns to whichever activity opened this menu.
	    txtJC_SbHome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				JCSBHome.this.finish();
				}
			});
	}

}
