/*
 * Blocking GET helper that performs network I/O on the calling thread, so on Android it must run
 * off the main thread. It reads the whole body into memory and decodes it as UTF-8.
 */
package com.example.jcqmobilesystem.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP 请求工具。
 */
public class NetworkTool {

	//GET 请求，返回应答正文(UTF-8)
	public static String doGet(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		try {
			// Any status other than 200 throws with the code in the message, for example "HTTP
			// 404", and the body is not read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			is.close();
			return bos.toString("UTF-8");
		} finally {
			// Runs even when the status check or the read throws, so the connection is always
			// released.
			conn.disconnect();
		}
	}
}
