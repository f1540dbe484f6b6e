/*
 * Mutable holder for one summary row in which every value is a string stored as given. Fields
 * prefixed bji hold the per-step value and fields prefixed lji hold the cumulative value, for time
 * and for each of the cj, xc, sb and zd displacements.
 */
package com.example.jcqmobilesystem.utils;

/**
 * 汇总表的一行：荷载、本级/累计的历时、沉降(cj)、下拆(xc)、上拔(sb)、自平衡(zd)位移和级数。
 */
public class JcqHzbData {
	private String strkzhz;
	private String bjitime;
	private String ljitime;
	/**
	 * The per-step displacements. Each one has an lji field below with the same suffix.
	 */
	private String bjicj;
	private String bjixc;
	private String bjisb;
	private String bjizd;
	/**
	 * The cumulative counterparts of the bji fields, matched suffix for suffix: ljicj with bjicj,
	 * ljixc with bjixc, and so on.
	 */
	private String ljicj;
	private String ljixc;
	private String ljisb;
	private String ljizd;
	private String js;

	public String getStrkzhz() {
		return strkzhz;
	}

	public void setStrkzhz(String strkzhz) {
		this.strkzhz = strkzhz;
	}

	public String getBjitime() {
		return bjitime;
	}

	public void setBjitime(String bjitime) {
		this.bjitime = bjitime;
	}

	public String getLjitime() {
		return ljitime;
	}

	public void setLjitime(String ljitime) {
		this.ljitime = ljitime;
	}

	public String getBjicj() {
		return bjicj;
	}

	public void setBjicj(String bjicj) {
		this.bjicj = bjicj;
	}

	public String getBjixc() {
		return bjixc;
	}

	public void setBjixc(String bjixc) {
		this.bjixc = bjixc;
	}

	public String getBjisb() {
		return bjisb;
	}

	public void setBjisb(String bjisb) {
		this.bjisb = bjisb;
	}

	public String getBjizd() {
		return bjizd;
	}

	public void setBjizd(String bjizd) {
		this.bjizd = bjizd;
	}

	public String getLjicj() {
		return ljicj;
	}

	public void setLjicj(String ljicj) {
		this.ljicj = ljicj;
	}

	public String getLjixc() {
		return ljixc;
	}

	public void setLjixc(String ljixc) {
		this.ljixc = ljixc;
	}

	public String getLjisb() {
		return ljisb;
	}

	public void setLjisb(String ljisb) {
		this.ljisb = ljisb;
	}

	public String getLjizd() {
		return ljizd;
	}

	public void setLjizd(String ljizd) {
		this.ljizd = ljizd;
	}

	public void setJs(String js) {
		this.js = js;
	}
}
