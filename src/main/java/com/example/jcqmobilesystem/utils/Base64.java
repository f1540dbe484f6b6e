/*
 * Wraps Android's Base64; encoding omits line breaks, so encoded data stays on one line.
 */
package com.example.jcqmobilesystem.utils;

/**
 * Base64 编码和解码(不换行)。
 */
public class Base64 {

	public String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	public byte[] decode(String str) {
		return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
	}
}
