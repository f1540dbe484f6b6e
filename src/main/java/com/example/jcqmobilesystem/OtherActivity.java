/*
 * Settings screen that links to code management, checks a server for a newer app version and
 * confirms exit. The update check starts when sjClick is tapped: if storage, Wi‑Fi‑state and
 * internet permissions are held it calls sj, otherwise it requests them and
 * onRequestPermissionsResult continues. sj starts a background thread whose getServerVerCode
 * writes the shared newVerCode field, waits one second, then compares that value with the
 * installed version code. Denied permissions lead to a reusable dialog that opens the app's system
 * settings page.
 */
package com.example.jcqmobilesystem;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.example.jcqmobilesystem.utils.CommonUtils;
import com.example.jcqmobilesystem.utils.Config;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.MyApplication;
import com.example.jcqmobilesystem.utils.NetworkTool;
import com.example.jcqmobilesystem.utils.UpdateManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherActivity extends Activity {
	private static final String TAG = "Update";
	private RelativeLayout txtYzm;
	private RelativeLayout txtClose;
	private CustomDialog dialog;
	/**
	 * Written by the download thread and read on the UI thread in sj, hence volatile; stays empty
	 * until a server reply is parsed.
	 */
	private volatile String newVerCode = "";
	AlertDialog alertDialog;

	/**
	 * On confirm, deletes yzm.txt and login.txt and reports success only if both deletions
	 * succeed. It then opens YzmActivity and finishes this screen.
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				if (dialog != null) {
					// The && short-circuits, so login.txt is not touched when yzm.txt is missing
					// or cannot be deleted.
					if (deleteFile("yzm.txt") && deleteFile("login.txt")) {
						Toast toast = Toast.makeText(
								getApplicationContext(), "删除成功！",
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} else {
						Toast toast = Toast.makeText(
								getApplicationContext(), "删除失败！",
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
					Intent intent1 = new Intent();
					intent1.setClass(OtherActivity.this,
							YzmActivity.class);
					startActivityForResult(intent1, 0);
					finish();
				}
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}

		}
	};
	/**
	 * Shared by both buttons of the exit dialog; which button was pressed is told apart by the
	 * which code.
	 */
	private DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				if (dialog != null) {
					// Finishes this screen, asks MyApplication to close its tracked activities,
					// then kills the process so nothing keeps running.
					OtherActivity.this.finish();
					MyApplication.getInstance().exit();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}

		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.other);
		
		// Registers with MyApplication so the exit path in onClickListener2 can close this
		// activity too.
		MyApplication.getInstance().addActivity(this);

		txtYzm = (RelativeLayout) findViewById(R.id.rlyzm);
		txtYzm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(OtherActivity.this,
						YzmGuanLiActivity.class);
				startActivityForResult(intent, 0);
			}
		});

		txtClose = (RelativeLayout) findViewById(R.id.rlclose);
		txtClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CustomDialog.Builder builder = new CustomDialog.Builder(OtherActivity.this);
				builder.setTitle("提示").setMessage("确定要退出程序？")
						.setNegativeButton("取消", onClickListener2)
						.setPositiveButton("确定", onClickListener2);
				dialog = builder.create();
				dialog.show();
			}
		});
	}

	/**
	 * Looks only in the app's private files directory and returns false when the file does not
	 * exist, so a missing file counts as a failed delete.
	 */
	@Override
	public boolean deleteFile(String fileName) {
		boolean status = false;
		String criteria = getFilesDir() + File.separator + fileName;
		File f = new File(criteria);
		if (f.exists()) {
			status = f.delete();
		}
		return status;
	}
	
	public void sjClick(View v) {
		try {
			// Below API 23 nothing happens at all, not even the update check.
			if (Build.VERSION.SDK_INT >= 23) {
				String[] permissions = {
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.ACCESS_WIFI_STATE,
						Manifest.permission.INTERNET };
				List<String> mPermissionList = new ArrayList<>();
				for (int i = 0; i < permissions.length; i++) {
					int requestCode = ActivityCompat.checkSelfPermission(this,
							permissions[i]);
					if (requestCode != PackageManager.PERMISSION_GRANTED) {
						mPermissionList.add(permissions[i]);
					}
				}
				if (mPermissionList.size() <= 0) {
					sj();
				} else {
					// Requests all four permissions, not just the missing ones; request code 100
					// is matched in onRequestPermissionsResult.
					ActivityCompat.requestPermissions(this, permissions, 100);
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, "自动更新异常：" + e.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}
	private void sj() {
		// Ignores rapid repeated taps so only one version check runs at a time.
		if (CommonUtils.isFastDoubleClick()) {
			return;
		}
		new Thread(downloadRun).start();
		// The one-second pause is the only wait for the network thread; if no reply has arrived,
		// newVerCode is still empty and parsing below fails.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		int serverCode;
		try {
			// For example, "5" parses to 5; an empty or non-numeric reply throws and ends the
			// check with a toast.
			serverCode = Integer.valueOf(newVerCode);
		} catch (NumberFormatException e) {
			Toast.makeText(this, "自动更新异常：" + e.getMessage(), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		int verCode = Config.getVerCode(this);
		// Only a strictly greater server code starts the update flow; an equal code shows the
		// "already newest" message.
		if (serverCode > verCode)
			new UpdateManager(OtherActivity.this).checkUpdate();
		else
			isNew();
	}
	Runnable downloadRun = new Runnable() {
		public void run() {
			getServerVerCode();
		}
	};

	private void isNew() {
		Toast toast = Toast.makeText(
				getApplicationContext(), R.string.soft_update_no,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	// 获取服务器信息
	private boolean getServerVerCode() {
		// The base address can be overridden with the update.server system property; ver.txt is
		// appended to it.
		String strURL = System.getProperty("update.server", "http://www.updates.example/download/soft/") + "ver.txt";
		String strReturn = "";
		try {
			strReturn = NetworkTool.doGet(strURL);
			JSONArray jsonArray = new JSONArray(strReturn);
			// An empty array still returns true but leaves newVerCode unchanged.
			if (jsonArray.length() > 0) {
				JSONObject item = jsonArray.getJSONObject(0);// 读取第一条数据
				try {
					newVerCode = item.getString("verCode");
				} catch (Exception e) {
					newVerCode = "";
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
			return false;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Any single denied result opens the settings dialog; an empty result array counts as all
		// granted and runs sj.
		if (100 == requestCode) {
			boolean flag = false;
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
					flag = true;
				}
			}

			if (flag) {
				permissionDialog();
			} else {
				sj();
			}
		}
	}

	/**
	 * 权限管理对话框
	 */
	private void permissionDialog() {
		// Built once and kept in alertDialog, so later denials show the same dialog again.
		if (alertDialog == null) {
			alertDialog = new AlertDialog.Builder(this)
					.setTitle("提示信息")
					.setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
					.setPositiveButton("设置",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									cancelPermissionDialog();

									// The package URI makes the settings intent open this app's
									// own detail page.
									Uri packageURI = Uri.parse("package:"
											+ getPackageName());
									Intent intent = new Intent(
											Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
											packageURI);
									startActivity(intent);
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									cancelPermissionDialog();
								}
							}).create();
		}
		alertDialog.show();
	}

	// 关闭对话框
	private void cancelPermissionDialog() {
		// Relies on alertDialog having been created by permissionDialog before either button can
		// be pressed.
		alertDialog.cancel();
	}
}
