/*
 * Opens one TCP connection to the data server, hands out lazily created UTF-8 text and binary
 * streams over it, and closes them all. A caller connects with SocketStart, checks isConnected,
 * writes through getPrintWriter, reads a text or binary reply, then calls AllClose.
 */
package com.example.jcqmobilesystem;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;

/**
 * 与数据服务器的一次TCP连接：每个请求新建一个，发送一条请求，读取应答后用 AllClose() 关闭。
 * 文本按 UTF-8 收发。
 */
public class SocketThread {
	public static final String CHARSET = "UTF-8";
	private Socket socket;
	private BufferedReader mBufferedReader;
	private PrintWriter mPrintWriter;
	private DataInputStream mDataInputStream;

	//连接服务器，失败时 isConnected() 返回 false
	public void SocketStart(String ip, String port) {
		try {
			socket = new Socket();
			socket.connect(new InetSocketAddress(ip, Integer.parseInt(port)), 5000);
		} catch (Exception e) {
			e.printStackTrace();
			socket = null;
		}
	}

	public boolean isConnected() {
		// The null check comes first, so a failed SocketStart yields false rather than an
		// exception.
		return socket != null && socket.isConnected() && !socket.isClosed();
	}

	public Socket getSocket() {
		return socket;
	}

	public BufferedReader getBufferedReader() throws IOException {
		if (mBufferedReader == null) {
			// The reader is created once and reused. It wraps the same socket stream as
			// getDataInputStream, so bytes it has already buffered ahead are not seen through the
			// DataInputStream.
			mBufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), CHARSET));
		}
		return mBufferedReader;
	}

	public PrintWriter getPrintWriter() throws IOException {
		if (mPrintWriter == null) {
			mPrintWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), CHARSET));
		}
		return mPrintWriter;
	}

	//读取图片、文件等二进制应答
	public DataInputStream getDataInputStream() throws IOException {
		if (mDataInputStream == null) {
			mDataInputStream = new DataInputStream(socket.getInputStream());
		}
		return mDataInputStream;
	}

	//读取一条二进制应答（如 "0403|" + 图片 + "⊙"），直到结尾的 ⊙ 或连接关闭，网络慢时也读完整条
	public byte[] readReply() throws IOException {
		// ⊙ encodes to three bytes in UTF-8. The loop stops once the bytes received so far end
		// with them, or when read returns -1.
		byte[] end = "⊙".getBytes(CHARSET);
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = getDataInputStream().read(buf)) != -1) {
			reply.write(buf, 0, n);
			// After a read of at least three bytes, only the tail of buf is compared. After a
			// shorter read, say 2 bytes, the whole reply so far is compared, so a marker that
			// began in the previous read is still found.
			byte[] last = n >= end.length ? Arrays.copyOfRange(buf, n - end.length, n) : reply.toByteArray();
			if (last.length >= end.length && Arrays.equals(Arrays.copyOfRange(last, last.length - end.length, last.length), end)) {
				break;
			}
		}
		return reply.toByteArray();
	}

	//关闭连接和读写流
	public void AllClose() throws IOException {
		if (mPrintWriter != null) {
			mPrintWriter.close();
		}
		if (mBufferedReader != null) {
			mBufferedReader.close();
		}
		if (mDataInputStream != null) {
			mDataInputStream.close();
		}
		if (socket != null) {
			socket.close();
		}
	}
}
