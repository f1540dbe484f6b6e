/*
 * Process-wide singleton that keeps a list of Activities. Screens register themselves through
 * addActivity. exit() calls finish() on each one in insertion order and then empties the list, so
 * a second exit() does nothing.
 */
package com.example.jcqmobilesystem.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 保存打开过的Activity，退出程序时把它们全部关闭。
 */
public class MyApplication {
	private static MyApplication instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	private MyApplication() {
	}

	/**
	 * synchronized, so two threads can never both see null and create two separate lists.
	 */
	public synchronized static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	//添加Activity到容器中
	public void addActivity(Activity activity) {
		// There is no duplicate check, so an Activity added twice has finish() called twice on
		// exit.
		activityList.add(activity);
	}

	//遍历所有Activity并finish
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
