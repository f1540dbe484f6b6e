package com.example.jcqmobilesystem.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class FileUtil {

	/**
	 * Reads the stream to its end, 1 KB at a time, and closes it, so the caller must not reuse the
	 * stream. All the data is held in memory.
	 */
	public byte[] readInputStream(InputStream inputStream) throws Exception {
		byte[] buffer = new byte[1024];
		int len = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((len = inputStream.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		
		byte[] data = bos.toByteArray();
		bos.close();
		inputStream.close();
		return data;
	}
	/**
	 * Returns null for null bytes; with null opts it decodes using the default options.
	 */
	public Bitmap getBitmapFromBytes(byte[] bytes, BitmapFactory.Options opts) {
		if (bytes != null)
			if (opts != null) {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,opts);
			}else{
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		return null;
	}
}
