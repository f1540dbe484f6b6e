/*
 * Runs the update in three steps. checkUpdate() only asks the user, without contacting any server.
 * The positive button calls downFile(), which shows a horizontal ProgressDialog and copies the
 * response body to a file on a new thread. The main-thread handler then dismisses the dialog and
 * calls install(). Any exception during the download is caught and shown as a toast on the main
 * thread.
 */
package com.example.jcqmobilesystem.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 软件更新：提示有新版本，下载 Config.UPDATE_SERVER + Config.UPDATE_APKNAME，下载完交给系统安装。
 */
public class UpdateManager {
	private Context mContext;
	private ProgressDialog pd;
	/**
	 * The download thread posts dismiss, install and the toast here, because those UI calls belong
	 * on the main thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	//提示有新版本
	public void checkUpdate() {
		new AlertDialog.Builder(mContext)
				.setTitle("软件更新")
				.setMessage("发现新版本，是否更新？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						downFile(Config.UPDATE_SERVER + Config.UPDATE_APKNAME);
					}
				})
				.setNegativeButton("暂不更新", null)
				.show();
	}

	private void downFile(final String url) {
		pd = new ProgressDialog(mContext);
		pd.setTitle("正在下载");
		pd.setMessage("请稍候...");
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.show();
		new Thread() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(5000);
					// This is −1 when the server sends no length, in which case the bar is never
					// advanced. Example: a length of 2,000,000 with 500,000 bytes read gives
					// 500000 × 100 / 2000000 = 25.
					final int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					// Saved in the app's external files directory under a fixed name, so each
					// download overwrites the previous file.
					final File file = new File(mContext.getExternalFilesDir(null), Config.UPDATE_SAVENAME);
					FileOutputStream fos = new FileOutputStream(file);
					byte[] buf = new byte[4096];
					int count = 0;
					int len;
					while ((len = is.read(buf)) != -1) {
						fos.write(buf, 0, len);
						count += len;
						if (length > 0) {
							pd.setProgress(count * 100 / length);
						}
					}
					fos.close();
					is.close();
					conn.disconnect();
					handler.post(new Runnable() {
						public void run() {
							pd.dismiss();
							install(file);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						public void run() {
							pd.dismiss();
							Toast.makeText(mContext, "下载失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}.start();
	}

	//交给系统安装
	private void install(File file) {
		// The authority must match a FileProvider declared in the manifest whose paths cover this
		// directory; otherwise getUriForFile throws IllegalArgumentException.
		Uri uri = FileProvider.getUriForFile(mContext, "com.example.jcqmobilesystem.fileprovider", file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// The read grant lets the installer open the content URI. NEW_TASK is needed when mContext
		// is not an Activity.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
