/*
 * Plain getter/setter holder in which every reading is kept as a string. Nothing is parsed or
 * checked here, so whatever format or null a caller sets is returned as is.
 */
package com.example.jcqmobilesystem.utils;

/**
 * 原始数据中一级荷载的起止读数：荷载、时间、序号，4路位移的开始值(wy1-wy4)和结束值(WY11-WY44)。
 */
public class JcqDataSP {
	private String hz;
	private String time;
	private String xh;
	/**
	 * wy1 to wy4 are the four displacement channels at the start of the step.
	 */
	private String wy1;
	private String wy2;
	private String wy3;
	private String wy4;
	/**
	 * WY11 to WY44 are the matching end values, with channel n paired with WYnn, for example wy2
	 * with WY22.
	 */
	private String WY11;
	private String WY22;
	private String WY33;
	private String WY44;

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

	public String getWY11() {
		return WY11;
	}

	public void setWY11(String WY11) {
		this.WY11 = WY11;
	}

	public String getWY22() {
		return WY22;
	}

	public void setWY22(String WY22) {
		this.WY22 = WY22;
	}

	public String getWY33() {
		return WY33;
	}

	public void setWY33(String WY33) {
		this.WY33 = WY33;
	}

	public String getWY44() {
		return WY44;
	}

	public void setWY44(String WY44) {
		this.WY44 = WY44;
	}
}
