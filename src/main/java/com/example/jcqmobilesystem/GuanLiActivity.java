/*
 * Menu screen whose five rows open management screens, several of them behind a permission check.
 * Unit codes, the bak value and the permission are read once in onCreate and captured by the click
 * listeners, so later changes to them are not seen until the activity is recreated. Every row
 * launches its screen with startActivityForResult and request code 0.
 */
package com.example.jcqmobilesystem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.jcqmobilesystem.jc.JCBenAnShuList;
import com.example.jcqmobilesystem.jc.JCRYList;
import com.example.jcqmobilesystem.jc.JCSBHome;
import com.example.jcqmobilesystem.utils.Entity;

public class GuanLiActivity extends BaseActivity{
	private RelativeLayout rlRY;
	private RelativeLayout rlSB;
	private RelativeLayout rlBAS;
	private RelativeLayout rlYh;
	private RelativeLayout rlYc;
  	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guanli);
		Entity app = (Entity) getApplication();
		// The listeners call equals on rjlx, dwdm1 and quanxian, so getBak, getDwdm1 and
		// getQuanXian must not return null here.
		final String rjlx=app.getBak();
		final String dwdm1=app.getDwdm1();
		final String dwdm2=app.getDwdm2();
		final String quanxian=app.getQuanXian();
		rlRY=(RelativeLayout)this.findViewById(R.id.rlRy);
		rlRY.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Person list rule: if the unit codes differ, or bak is "1", the "系统维护" permission
				// is refused. If the codes are equal and bak is anything else, every permission
				// gets in; for example equal codes, bak "2" and permission "系统维护" open the list.
				if(!dwdm1.equals(dwdm2)){
					if(quanxian.equals("系统维护")){
						Toast.makeText(GuanLiActivity.this, "您的权限暂不支持查看人员信息！", Toast.LENGTH_SHORT).show();
					}
					else{
						Intent intent=new Intent();
						intent.setClass(GuanLiActivity.this, JCRYList.class);
						GuanLiActivity.this.startActivityForResult(intent, 0);
					}					
				}else{
					if(rjlx.equals("1")){
						if(quanxian.equals("系统维护")){
							Toast.makeText(GuanLiActivity.this, "您的权限暂不支持查看人员信息！", Toast.LENGTH_SHORT).show();
						}else{
							Intent intent=new Intent();
							intent.setClass(GuanLiActivity.this, JCRYList.class);
							GuanLiActivity.this.startActivityForResult(intent, 0);
						}										
					}else{
						Intent intent=new Intent();
						intent.setClass(GuanLiActivity.this, JCRYList.class);
						GuanLiActivity.this.startActivityForResult(intent, 0);
					}										
				}				
			}			
		});
		rlSB=(RelativeLayout)this.findViewById(R.id.rlSB);
		rlSB.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The device screen, like the filing screen below, refuses only the "系统维护"
				// permission, whatever the unit codes.
				if(quanxian.equals("系统维护")){
					Toast.makeText(GuanLiActivity.this, "您的权限暂不支持查看设备信息！", Toast.LENGTH_SHORT).show();
				}
				else{
					Intent intent=new Intent();
					intent.setClass(GuanLiActivity.this, JCSBHome.class);
					GuanLiActivity.this.startActivityForResult(intent, 0);
				}				
			}			
		});
		rlBAS=(RelativeLayout)this.findViewById(R.id.rlBAS);
		rlBAS.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(quanxian.equals("系统维护")){
					Toast.makeText(GuanLiActivity.this, "您的权限暂不支持查看备案书信息！", Toast.LENGTH_SHORT).show();
				}
				else{
					Intent intent=new Intent();
					intent.setClass(GuanLiActivity.this, JCBenAnShuList.class);
					GuanLiActivity.this.startActivityForResult(intent, 0);
				}				
			}			
		});		
		rlYh=(RelativeLayout)this.findViewById(R.id.rlYh);
		// The user and remote-control rows launch their screens with no permission check.
		rlYh.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
					Intent intent=new Intent();
					intent.setClass(GuanLiActivity.this, YongHuGLActivity.class);
					GuanLiActivity.this.startActivityForResult(intent, 0);
			}			
		});
		rlYc=(RelativeLayout)this.findViewById(R.id.rlYc);
		rlYc.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
					Intent intent=new Intent();
					// This is the same list activity that appears as the remote-control tab of the
					// bottom menu, opened here as its own screen.
					intent.setClass(GuanLiActivity.this, YckzListActivity.class);
					GuanLiActivity.this.startActivityForResult(intent, 0);
				
			}			
		});
	}
}
