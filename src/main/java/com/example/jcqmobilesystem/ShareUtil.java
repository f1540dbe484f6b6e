/*
 * Sends one file to another app through the system share chooser, using a FileProvider content URI
 * with temporary read access.
 */
package com.example.jcqmobilesystem;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 通过系统分享把文件发给其他应用。
 */
public class ShareUtil {
	private Context context;

	public ShareUtil(Context context) {
		this.context = context;
	}

	//title：选择框标题，text：附带的文字，file：要分享的文件
	public void shareImg(String title, String text, File file) {
		// The authority must match the FileProvider declared for the app; the camera pages use the
		// same string.
		Uri uri = FileProvider.getUriForFile(context, "com.example.jcqmobilesystem.fileprovider", file);
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Any MIME type is allowed, so files other than images can be shared too.
		intent.setType("*/*");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		if (text != null) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
		}
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// A null title falls back to 分享.
		context.startActivity(Intent.createChooser(intent, title == null ? "分享" : title));
	}
}
