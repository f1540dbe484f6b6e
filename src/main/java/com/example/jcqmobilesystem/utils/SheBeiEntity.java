/*
 * Carries one device record as twenty fields, all strings except the int sblx, each behind a
 * getter and a setter that store and return the value unchanged. Nothing is validated or
 * converted, so unset strings read as null and sblx reads as 0.
 */
package com.example.jcqmobilesystem.utils;

import android.app.Application;

import java.io.Serializable;

public class SheBeiEntity extends Application implements Serializable {
	/**
	 * Only the fields declared here are written during Java serialization, because the Application
	 * superclass is not Serializable.
	 */
	private static final long serialVersionUID = -7060210544600464481L;
	private String id;//编号
	private String yqbh;//仪器编号
	private String state;//状态
	private String dwName;
	private String yqxh;//仪器型号
	/**
	 * bdDate and yxDate, like scDate and shDate below, are plain strings; no format is enforced or
	 * parsed.
	 */
	private String bdDate;
	private String yxDate;
	private String jdjg;//检定结果
	private String jdzs;//检定证书编号
	/**
	 * The only numeric field, so it defaults to 0 rather than null when a record is built without
	 * calling setSblx.
	 */
	private int sblx;//设备类型
	private String xs;
	private String lc;
	/**
	 * a and b are stored and returned as given, with no relation enforced between them.
	 */
	private String a;
	private String b;
	private String scr;
	private String scDate;
	private String shr;
	private String shDate;
	private String bak;
	private String sbmlh;
	/**
	 * The accessors have no side effects or checks, so callers get back exactly what was last set.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getSblx() {
		return sblx;
	}

	public void setSblx(int sblx) {
		this.sblx = sblx;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getYqbh() {
		return yqbh;
	}

	public void setYqbh(String yqbh) {
		this.yqbh = yqbh;
	}

	public String getDwName() {
		return dwName;
	}

	public void setDwName(String dwName) {
		this.dwName = dwName;
	}

	public String getYqxh() {
		return yqxh;
	}

	public void setYqxh(String yqxh) {
		this.yqxh = yqxh;
	}

	public String getBdDate() {
		return bdDate;
	}

	public void setBdDate(String bdDate) {
		this.bdDate = bdDate;
	}

	public String getYxDate() {
		return yxDate;
	}

	public void setYxDate(String yxDate) {
		this.yxDate = yxDate;
	}

	public String getJdjg() {
		return jdjg;
	}

	public void setJdjg(String jdjg) {
		this.jdjg = jdjg;
	}

	public String getJdzs() {
		return jdzs;
	}

	public void setJdzs(String jdzs) {
		this.jdzs = jdzs;
	}

	public String getXs() {
		return xs;
	}

	public void setXs(String xs) {
		this.xs = xs;
	}

	public String getLc() {
		return lc;
	}

	public void setLc(String lc) {
		this.lc = lc;
	}

	public String getA() {
		return a;
	}

	public void setA(String a) {
		this.a = a;
	}

	public String getB() {
		return b;
	}

	public void setB(String b) {
		this.b = b;
	}

	public String getScr() {
		return scr;
	}

	public void setScr(String scr) {
		this.scr = scr;
	}

	public String getScDate() {
		return scDate;
	}

	public void setScDate(String scDate) {
		this.scDate = scDate;
	}

	public String getShr() {
		return shr;
	}

	public void setShr(String shr) {
		this.shr = shr;
	}

	public String getShDate() {
		return shDate;
	}

	public void setShDate(String shDate) {
		this.shDate = shDate;
	}

	public String getBak() {
		return bak;
	}

	public void setBak(String bak) {
		this.bak = bak;
	}

	public String getSbmlh() {
		return sbmlh;
	}

	public void setSbmlh(String sbmlh) {
		this.sbmlh = sbmlh;
	}
}
