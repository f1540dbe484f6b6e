/*
 * Holds nine values as private fields with a getter and setter for each, and no logic between
 * them; seven are floats and bjls and ljsj are Strings. It can be passed between components
 * through Java serialization.
 */
package com.example.jcqmobilesystem.utils;

import android.app.Application;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be put into an Intent or Bundle as a Serializable
 * extra.
 */
public class hzDat extends Application implements Serializable {
	/**
	 * A fixed ID keeps serialized instances readable after recompiling, as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -7060210544600464482L;
	private float sHZ;// 荷重值
	private float bjcj;// 本级沉降
	private float ljcj;// 累计沉降
	/**
	 * Stored as a String, unlike the numeric fields, so the value is kept as given with no
	 * parsing.
	 */
	private String bjls;// 本级历时
	private float bjixc;// 本级沉降龄期系数
	private float ljixc;// 累计沉降龄期系数
	private String ljsj;// 累计历时
	private float bjisb;// 本级沉降速率指标
	private float ljisb;// 累计沉降速率指标

	public float getsHZ() {
		return sHZ;
	}

	public void setsHZ(float sHZ) {
		this.sHZ = sHZ;
	}

	public float getBjcj() {
		return bjcj;
	}

	public void setBjcj(float bjcj) {
		this.bjcj = bjcj;
	}

	public float getLjcj() {
		return ljcj;
	}

	public void setLjcj(float ljcj) {
		this.ljcj = ljcj;
	}

	public String getBjls() {
		return bjls;
	}

	public void setBjls(String bjls) {
		this.bjls = bjls;
	}

	public String getLjsj() {
		return ljsj;
	}

	public void setLjsj(String ljsj) {
		this.ljsj = ljsj;
	}

	public float getBjixc() {
		return bjixc;
	}

	public void setBjixc(float bjixc) {
		this.bjixc = bjixc;
	}

	public float getLjixc() {
		return ljixc;
	}

	public void setLjixc(float ljixc) {
		this.ljixc = ljixc;
	}

	public float getBjisb() {
		return bjisb;
	}

	public void setBjisb(float bjisb) {
		this.bjisb = bjisb;
	}

	public float getLjisb() {
		return ljisb;
	}

	public void setLjisb(float ljisb) {
		this.ljisb = ljisb;
	}

}
