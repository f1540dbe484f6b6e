/*
 * Mutable person record in which every field is a String, stored and returned unchanged. The Date
 * fields are not parsed here, so their format is whatever the caller supplies.
 */
package com.example.jcqmobilesystem.utils;

import java.io.Serializable;

/**
 * 人员信息，作为 Serializable 在人员列表和人员详情之间传递。
 */
public class RenYuanEntity implements Serializable {
	/**
	 * Kept fixed so that serialized copies stay readable across compatible edits. Because every
	 * field is a String, default Java serialization covers the whole object.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String zc;
	private String csrq;
	private String xl;
	private String sex;
	private String zw;
	private String iphone;
	private String email;
	/**
	 * sgzDate, sgzBh and sgzyxtime share a prefix but are set independently, and nothing here
	 * keeps them consistent with each other.
	 */
	private String sgzDate;
	private String sgzBh;
	private String sfsy;
	/**
	 * By name, scr pairs with scDate and shr pairs with shDate. Each field is set on its own, so a
	 * caller that changes one must set the other as well.
	 */
	private String scr;
	private String scDate;
	private String shr;
	private String shDate;
	private String zt;
	private String rymlh;
	private String sgzyxtime;
	private String dwName;
	/**
	 * Free text that is stored as given, including null or an empty string.
	 */
	private String bak;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZc() {
		return zc;
	}

	public void setZc(String zc) {
		this.zc = zc;
	}

	public String getCsrq() {
		return csrq;
	}

	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	public String getXl() {
		return xl;
	}

	public void setXl(String xl) {
		this.xl = xl;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getZw() {
		return zw;
	}

	public void setZw(String zw) {
		this.zw = zw;
	}

	public String getIphone() {
		return iphone;
	}

	public void setIphone(String iphone) {
		this.iphone = iphone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSgzDate() {
		return sgzDate;
	}

	public void setSgzDate(String sgzDate) {
		this.sgzDate = sgzDate;
	}

	public String getSgzBh() {
		return sgzBh;
	}

	public void setSgzBh(String sgzBh) {
		this.sgzBh = sgzBh;
	}

	public String getSfsy() {
		return sfsy;
	}

	public void setSfsy(String sfsy) {
		this.sfsy = sfsy;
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

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public void setRymlh(String rymlh) {
		this.rymlh = rymlh;
	}

	public String getSgzyxtime() {
		return sgzyxtime;
	}

	public void setSgzyxtime(String sgzyxtime) {
		this.sgzyxtime = sgzyxtime;
	}

	public String getDwName() {
		return dwName;
	}

	public void setDwName(String dwName) {
		this.dwName = dwName;
	}

	public String getBak() {
		return bak;
	}

	public void setBak(String bak) {
		this.bak = bak;
	}
}
