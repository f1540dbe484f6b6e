/*
 * Non-cancelable dialog built in code, showing a spinner and one line of text. getInstance keeps
 * one static instance and replaces it whenever a different Context asks, so repeated calls from
 * the same screen reuse the dialog while another screen gets a new one.
 */
package com.example.jcqmobilesystem.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中提示框：转圈和一行文字，每个界面一个。
 */
public class ZProgressHUD extends Dialog {
	/**
	 * Holds the most recent dialog, and through it the Context passed in, until another Context
	 * replaces it.
	 */
	private static ZProgressHUD instance;
	private Context context;
	private TextView txtMessage;

	public ZProgressHUD(Context context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(40, 30, 40, 30);
		layout.setBackgroundColor(Color.WHITE);
		layout.addView(new ProgressBar(context));
		txtMessage = new TextView(context);
		txtMessage.setTextColor(Color.BLACK);
		txtMessage.setPadding(30, 0, 0, 0);
		layout.addView(txtMessage);
		setContentView(layout);
		// The back key and outside taps do not close the dialog; the caller must dismiss it.
		setCancelable(false);
	}

	public static ZProgressHUD getInstance(Context context) {
		// Compares by reference, so a recreated Activity is a new object and gets a new dialog,
		// while the same Activity gets the existing one back.
		if (instance == null || instance.context != context) {
			instance = new ZProgressHUD(context);
		}
		return instance;
	}

	public void setMessage(String message) {
		// Can be called before or after the dialog is shown; the text updates in place.
		txtMessage.setText(message);
	}

	//只有一种样式：0，转圈
	public void setSpinnerType(int spinnerType) {
	}
}
