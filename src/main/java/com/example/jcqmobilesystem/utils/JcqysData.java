/*
 * Mutable holder for one raw row in which every value is a string. No averaging happens here: the
 * pj fields hold whatever value the caller computed or received.
 */
package com.example.jcqmobilesystem.utils;

/**
 * 一行原始数据：荷载、时间、平均位移，以及下拆、上拔、自平衡的平均位移和4路位移。
 */
public class JcqysData {
	private String hz;
	private String time;
	/**
	 * wypj is the overall average. The xc, sb and zd averages follow it as separate fields.
	 */
	private String wypj;
	private String xcwypj;
	private String sbwypj;
	private String zdwypj;
	/**
	 * The individual channel readings, kept next to the averages and set independently of them.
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

	public String getWypj() {
		return wypj;
	}

	public void setWypj(String wypj) {
		this.wypj = wypj;
	}

	public String getXcwypj() {
		return xcwypj;
	}

	public void setXcwypj(String xcwypj) {
		this.xcwypj = xcwypj;
	}

	public String getSbwypj() {
		return sbwypj;
	}

	public void setSbwypj(String sbwypj) {
		this.sbwypj = sbwypj;
	}

	public String getZdwypj() {
		return zdwypj;
	}

	public void setZdwypj(String zdwypj) {
		this.zdwypj = zdwypj;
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
