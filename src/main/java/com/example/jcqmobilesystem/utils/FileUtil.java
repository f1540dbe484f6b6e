/*
 * Turns a stream into a byte array, byte arrays into Bitmaps, and a picture's bytes into a smaller
 * JPEG.
 */
package com.example.jcqmobilesystem.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class FileUtil {

	public byte[] readInputStream(InputStream inputStream) throws Exception {
		byte[] buffer = new byte[1024];
		int len = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Copies in 1024-byte chunks until read returns -1, so the whole stream ends up in memory;
		// both streams are closed only after that.
		while ((len = inputStream.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		
		byte[] data = bos.toByteArray();
		bos.close();
		inputStream.close();
		return data;
	}
	public Bitmap getBitmapFromBytes(byte[] bytes, BitmapFactory.Options opts) {
		// Null bytes yield null; otherwise decoding uses opts when given, and BitmapFactory
		// returns null for data it cannot decode.
		if (bytes != null)
			if (opts != null) {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,opts);
			}else{
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		return null;
	}

	/**
	 * Shrinks the picture until its longer side is at most maxSide pixels and compresses it as JPEG;
	 * returns null when the bytes are not a picture.
	 */
	public byte[] getJpeg(byte[] bytes, int maxSide) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// This first pass only fills outWidth and outHeight; for null bytes they stay 0, the loop
		// is skipped, and the method returns null below.
		getBitmapFromBytes(bytes, opts);
		opts.inSampleSize = 1;
		// For 4000x3000 and maxSide 1024, the longer side divides to 4000, then 2000, then 1000,
		// so inSampleSize ends at 4 and the bitmap is about 1000x750. Keep maxSide at 1 or more.
		while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > maxSide) {
			opts.inSampleSize *= 2;
		}
		opts.inJustDecodeBounds = false;
		Bitmap bmp = getBitmapFromBytes(bytes, opts);
		if (bmp == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 80 of 100 trades size for detail; the output is JPEG whatever the input format
		// was.
		bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}
}
