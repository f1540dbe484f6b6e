/*
 * Holds the update download location and file names, and reads the app's version code, version
 * name and label for a given Context.
 */
package com.example.jcqmobilesystem.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.example.jcqmobilesystem.R;

public class Config {

	private static final String TAG = "Config";
	/**
	 * The server comes from the update.server system property when it is set, otherwise from the
	 * default URL.
	 */
	public static final String UPDATE_SERVER = System.getProperty("update.server", "http://www.update-server.example/download/soft/");
	public static final String UPDATE_APKNAME = "android.apk";
	public static final String UPDATE_VERJSON = "ver.txt";
	public static final String UPDATE_SAVENAME = "android.apk";
	
	/**
	 * Looks up the fixed package name; if it is not installed, the error is logged and -1 is
	 * returned.
	 */
	public static int getVerCode(Context context) {
		int verCode = -1;
		try {
			verCode = context.getPackageManager().getPackageInfo("com.example.jcqmobilesystem", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		
		return verCode;
	}
	
	/**
	 * Same lookup as getVerCode; on failure it returns an empty string.
	 */
	public static String getVerName(Context context) {
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo("com.example.jcqmobilesystem", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		
		return verName;
	}
	
	public static String getAppName(Context context) {
		
		String verName = context.getResources().getText(R.string.app_name).toString();
		
		return verName;
	}
}
