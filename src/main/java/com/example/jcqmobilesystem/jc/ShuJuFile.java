/*
 * Holds one set of measurement values and a second, h-prefixed set of review values as plain
 * mutable fields with paired getters and setters and no other logic. The first set is a time
 * string, eighteen floats, and the strings stime and sinfo1 to sinfo4. The review set is a time
 * string, sixteen floats, one info string and a byte array. Nothing is computed or checked, so a
 * value read back is whatever the last setter stored, or its default: "" for strings and 0 for
 * floats. It is Serializable, so both sets can be passed along as one object.
 */
package com.example.jcqmobilesystem.jc;

import android.app.Application;

import java.io.Serializable;

public class ShuJuFile extends Application implements Serializable {

	/**
	 * Fixed so that a stream written by one build can be read by another while the fields stay
	 * compatible; changing field types or removing fields can still break reading of saved
	 * objects.
	 */
	private static final long serialVersionUID = 5085197134874071305L;
	//外业软件的数据
	private String time = "";	
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Primitive floats start at 0, so an unset reading cannot be told apart from a measured zero.
	 * swy and shz have no counterpart in the review set below.
	 */
	private float hz,yy,wy1,wy2,wy3,wy4,wy5,wy6,wy7,wy8,wy9,wy10,wy11,wy12,tp1,tp2,swy,shz;
	
	public float getHz() {
		return hz;
	}

	public void setHz(float hz) {
		this.hz = hz;
	}

	public float getYy() {
		return yy;
	}

	public void setYy(float yy) {
		this.yy = yy;
	}

	public float getWy1() {
		return wy1;
	}

	public void setWy1(float wy1) {
		this.wy1 = wy1;
	}

	public float getWy2() {
		return wy2;
	}

	public void setWy2(float wy2) {
		this.wy2 = wy2;
	}

	public float getWy3() {
		return wy3;
	}

	public void setWy3(float wy3) {
		this.wy3 = wy3;
	}

	public float getWy4() {
		return wy4;
	}

	public void setWy4(float wy4) {
		this.wy4 = wy4;
	}

	public float getWy5() {
		return wy5;
	}

	public void setWy5(float wy5) {
		this.wy5 = wy5;
	}

	public float getWy6() {
		return wy6;
	}

	public void setWy6(float wy6) {
		this.wy6 = wy6;
	}

	public float getWy7() {
		return wy7;
	}

	public void setWy7(float wy7) {
		this.wy7 = wy7;
	}

	public float getWy8() {
		return wy8;
	}

	public void setWy8(float wy8) {
		this.wy8 = wy8;
	}

	public float getWy9() {
		return wy9;
	}

	public void setWy9(float wy9) {
		this.wy9 = wy9;
	}

	public float getWy10() {
		return wy10;
	}

	public void setWy10(float wy10) {
		this.wy10 = wy10;
	}

	public float getWy11() {
		return wy11;
	}

	public void setWy11(float wy11) {
		this.wy11 = wy11;
	}

	public float getWy12() {
		return wy12;
	}

	public void setWy12(float wy12) {
		this.wy12 = wy12;
	}

	public float getTp1() {
		return tp1;
	}

	public void setTp1(float tp1) {
		this.tp1 = tp1;
	}

	public float getTp2() {
		return tp2;
	}

	public void setTp2(float tp2) {
		this.tp2 = tp2;
	}

	public float getSwy() {
		return swy;
	}

	public void setSwy(float swy) {
		this.swy = swy;
	}

	public float getShz() {
		return shz;
	}

	public void setShz(float shz) {
		this.shz = shz;
	}

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getSinfo1() {
		return sinfo1;
	}

	public void setSinfo1(String sinfo1) {
		this.sinfo1 = sinfo1;
	}

	public String getSinfo2() {
		return sinfo2;
	}

	public void setSinfo2(String sinfo2) {
		this.sinfo2 = sinfo2;
	}

	public String getSinfo3() {
		return sinfo3;
	}

	public void setSinfo3(String sinfo3) {
		this.sinfo3 = sinfo3;
	}

	/**
	 * Declared after the accessors that use them, which Java allows. All five start as empty
	 * strings and only become null if a setter passes null.
	 */
	private String stime = "",sinfo1 = "",sinfo2 = "",sinfo3 = "",sinfo4 = "";

	public String getSinfo4() {
		return sinfo4;
	}

	public void setSinfo4(String sinfo4) {
		this.sinfo4 = sinfo4;
	}

	public String getHtime() {
		return htime;
	}

	public void setHtime(String htime) {
		this.htime = htime;
	}

	public float getHhz() {
		return hhz;
	}

	public void setHhz(float hhz) {
		this.hhz = hhz;
	}

	public float getHyy() {
		return hyy;
	}

	public void setHyy(float hyy) {
		this.hyy = hyy;
	}

	public float getHwy1() {
		return hwy1;
	}

	public void setHwy1(float hwy1) {
		this.hwy1 = hwy1;
	}

	public float getHwy2() {
		return hwy2;
	}

	public void setHwy2(float hwy2) {
		this.hwy2 = hwy2;
	}

	public float getHwy3() {
		return hwy3;
	}

	public void setHwy3(float hwy3) {
		this.hwy3 = hwy3;
	}

	public float getHwy4() {
		return hwy4;
	}

	public void setHwy4(float hwy4) {
		this.hwy4 = hwy4;
	}

	public float getHwy5() {
		return hwy5;
	}

	public void setHwy5(float hwy5) {
		this.hwy5 = hwy5;
	}

	public float getHwy6() {
		return hwy6;
	}

	public void setHwy6(float hwy6) {
		this.hwy6 = hwy6;
	}

	public float getHwy7() {
		return hwy7;
	}

	public void setHwy7(float hwy7) {
		this.hwy7 = hwy7;
	}

	public float getHwy8() {
		return hwy8;
	}

	public void setHwy8(float hwy8) {
		this.hwy8 = hwy8;
	}

	public float getHwy9() {
		return hwy9;
	}

	public void setHwy9(float hwy9) {
		this.hwy9 = hwy9;
	}

	public float getHwy10() {
		return hwy10;
	}

	public void setHwy10(float hwy10) {
		this.hwy10 = hwy10;
	}

	public float getHwy12() {
		return hwy12;
	}

	public void setHwy12(float hwy12) {
		this.hwy12 = hwy12;
	}

	public float getHwy11() {
		return hwy11;
	}

	public void setHwy11(float hwy11) {
		this.hwy11 = hwy11;
	}

	public float getHtp1() {
		return htp1;
	}

	public void setHtp1(float htp1) {
		this.htp1 = htp1;
	}

	public float getHtp2() {
		return htp2;
	}

	public void setHtp2(float htp2) {
		this.htp2 = htp2;
	}

	public String getHsinfo1() {
		return hsinfo1;
	}

	public void setHsinfo1(String hsinfo1) {
		this.hsinfo1 = hsinfo1;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes to it show up in this object.
	 */
	public byte[] getHsinfo4() {
		return hsinfo4;
	}

	/**
	 * Keeps the caller's array reference rather than a copy, and may replace the initial 20-byte
	 * array with one of any length, or with null.
	 */
	public void setHsinfo4(byte[] hsinfo4) {
		this.hsinfo4 = hsinfo4;
	}

	//回看数据
	private String htime = "";
	/**
	 * Mirrors the first-set float fields with an h prefix but has no equivalents for swy and shz.
	 */
	private float hhz,hyy,hwy1,hwy2,hwy3,hwy4,hwy5,hwy6,hwy7,hwy8,hwy9,hwy10,hwy11,hwy12,htp1,htp2;
	private String hsinfo1 = "";
	/**
	 * Starts as 20 zero bytes, so a fresh object returns a non-null array; unlike sinfo4 in the
	 * first set, this slot holds binary data, not text.
	 */
	private byte[] hsinfo4 = new byte[20];
}
