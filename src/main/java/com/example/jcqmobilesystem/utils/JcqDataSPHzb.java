/*
 * Mutable string holder for one curve point with no conversion or validation. Values come back
 * exactly as they were set.
 */
package com.example.jcqmobilesystem.utils;

/**
 * 水平静载曲线的一个点：荷载、时间、序号和4路位移。
 */
public class JcqDataSPHzb {
	private String hz;
	private String time;
	private String xh;
	/**
	 * Same four-channel layout as wy1 to wy4 in JcqysData and JcqDataSP, so channel n means the
	 * same slot in each class.
	 */
	private String wy1;
	private String wy2;
	private String wy3;
	private String wy4;

	public String getHz() {
		return hz;
	}

	public void setHz(String hz) {
		this.hz = hz;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public String getWy1() {
		return wy1;
	}

	public void setWy1(String wy1) {
		this.wy1 = wy1;
	}

	public String getWy2() {
		return wy2;
	}

	public void setWy2(String wy2) {
		this.wy2 = wy2;
	}

	public String getWy3() {
		return wy3;
	}

	public void setWy3(String wy3) {
		this.wy3 = wy3;
	}

	public String getWy4() {
		return wy4;
	}

	public void setWy4(String wy4) {
		this.wy4 = wy4;
	}
}
