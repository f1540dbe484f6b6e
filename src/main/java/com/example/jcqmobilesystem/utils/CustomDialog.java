/*
 * Builds a CustomDialog entirely in code. The Builder setters only store text and listeners.
 * create() then assembles a white vertical LinearLayout holding an optional title, an optional
 * message and a right-aligned row of buttons. Each button either calls its listener with the
 * dialog and its BUTTON_* code or, when no listener was given, dismisses the dialog. create() does
 * not show the dialog; the caller shows the returned object.
 */
package com.example.jcqmobilesystem.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：标题、内容和"确定"/"取消"按钮。按钮把 BUTTON_POSITIVE / BUTTON_NEGATIVE 交给监听器，
 * 没有监听器时直接关闭对话框。
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	/**
	 * Every Builder field stays null until its setter runs. A null title or message drops that
	 * TextView from the layout, and a null button text drops that button.
	 */
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * A null listener still adds the button, but then the button only dismisses the dialog.
		 */
		public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			// This has to run before setContentView below, because Android rejects window feature
			// requests once content has been added.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setPadding(40, 30, 40, 20);
			layout.setBackgroundColor(Color.WHITE);
			if (title != null) {
				TextView txtTitle = new TextView(context);
				txtTitle.setText(title);
				txtTitle.setTextSize(20);
				txtTitle.setTextColor(Color.BLACK);
				layout.addView(txtTitle);
			}
			if (message != null) {
				TextView txtMessage = new TextView(context);
				txtMessage.setText(message);
				txtMessage.setTextSize(16);
				txtMessage.setTextColor(Color.DKGRAY);
				txtMessage.setPadding(0, 20, 0, 20);
				layout.addView(txtMessage);
			}
			LinearLayout buttons = new LinearLayout(context);
			buttons.setGravity(Gravity.END);
			// The negative button is added first, so with END gravity the positive button sits
			// rightmost when both are present.
			if (negativeButtonText != null) {
				buttons.addView(button(dialog, negativeButtonText, negativeButtonClickListener,
						DialogInterface.BUTTON_NEGATIVE));
			}
			if (positiveButtonText != null) {
				buttons.addView(button(dialog, positiveButtonText, positiveButtonClickListener,
						DialogInterface.BUTTON_POSITIVE));
			}
			layout.addView(buttons);
			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * Both buttons share this method, and `which` is passed through unchanged so a single
		 * listener can tell them apart. When a listener is set, the dialog is not dismissed
		 * automatically, so the listener has to dismiss it itself.
		 */
		private Button button(final CustomDialog dialog, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = new Button(context);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
			return button;
		}
	}
}
