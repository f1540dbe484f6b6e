/*
 * Debounces taps: a call within 800 ms of the last accepted one returns true and does not move
 * that timestamp.
 */
package com.example.jcqmobilesystem.utils;

public class CommonUtils {

	private static long lastClickTime;
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if ( 0 < timeD && timeD < 800) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
