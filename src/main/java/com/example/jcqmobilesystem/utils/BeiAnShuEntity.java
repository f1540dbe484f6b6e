/*
 * Carries one filing record as text fields: its status, upload and review details, component and
 * site data, up to four image or code values, unit and serial numbers, and inspection details.
 * Every field is a String that starts as null and is read or replaced through a plain getter and
 * setter pair, with no parsing, validation or derived values. It is Serializable with a fixed
 * serialVersionUID, so a whole record can be passed between components or stored as one object.
 */
package com.example.jcqmobilesystem.utils;

import android.app.Application;

import java.io.Serializable;

public class BeiAnShuEntity extends Application implements Serializable
{


	/**
	 *  备案书
	 */
	private static final long serialVersionUID = -7060210544600464492L;
	
	/**
	 * The status codes are held as text, so code that branches on them has to compare strings such
	 * as "4", not numbers; this class does not reject other values.
	 */
	private String baszt;// '0、未备案；4、备案未归档；5、备案已归档，待放出；6备案已放出',
	private String remark;//'备注',
	private String pagemlh;//'页面目录号',
	/**
	 * Nothing here checks or generates the value; avoiding duplicate imports depends on whoever
	 * sets and compares it.
	 */
	private String guid;// 'guid，防止重复导入'
	private String scr;//'上传人'
	/**
	 * Dates are kept as plain strings in whatever format the caller supplies; no parsing or
	 * ordering is done here.
	 */
	private String scDate;//'上传时间'
	private String shr;//'审核人'
	private String shDate;//'审核时间'
	private String zjNum;//'组件批次号
	private String zjbh;//'电站组件编号
	private String id;//'id
	private String jddw;//'监督单位
	
	/**
	 * The four image slots are independent strings; a record may fill any subset of them, and
	 * unset ones stay null.
	 */
	private String tu1;//'图1(第一个二维码)
	private String tu2;//'图2(第二个二维码)
	private String tu3;//'图3(第三个二维码)
	private String tu4;//'图4(第四个二维码)
	
	private String dwdm;//'单位编码',
	private String lsh;//'流水号
	private String lshZt;//'流水号状态',
	
	private String gcName;//'选择的检测组件名称
	private String gcAddress;//'选择的检测组件位置
	private String jcdw;//'检测单位
	/**
	 * Stored as text even though it is a power value, so arithmetic needs the caller to parse it
	 * and handle null or non-numeric input.
	 */
	private String zdHz;//'组件最大可测功率
	private String jcyj;//'检测依据
	
	private String jzlx;//'建筑类型'
	private String syzxz;//'屋顶产权',
	private String bcsl;//'备案数量',
	
	private String jddjr;//'监督点检人',
	private String jddjrq;//'监督点检时间',

	/**
	 * The accessors below do not follow the order of the field list; each one reads or overwrites
	 * exactly one field and accepts null.
	 */
	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getTu1() {
		return tu1;
	}

	public void setTu1(String tu1) {
		this.tu1 = tu1;
	}

	public String getTu2() {
		return tu2;
	}

	public void setTu2(String tu2) {
		this.tu2 = tu2;
	}

	public String getTu3() {
		return tu3;
	}

	public void setTu3(String tu3) {
		this.tu3 = tu3;
	}

	public String getTu4() {
		return tu4;
	}

	public void setTu4(String tu4) {
		this.tu4 = tu4;
	}

	public String getBcsl() {
		return bcsl;
	}

	public void setBcsl(String bcsl) {
		this.bcsl = bcsl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getZjbh() {
		return zjbh;
	}

	public void setZjbh(String zjbh) {
		this.zjbh = zjbh;
	}

	public String getJddw() {
		return jddw;
	}

	public void setJddw(String jddw) {
		this.jddw = jddw;
	}

	public String getGcName() {
		return gcName;
	}

	public void setGcName(String gcName) {
		this.gcName = gcName;
	}

	public String getGcAddress() {
		return gcAddress;
	}

	public void setGcAddress(String gcAddress) {
		this.gcAddress = gcAddress;
	}

	public String getJcdw() {
		return jcdw;
	}

	public void setJcdw(String jcdw) {
		this.jcdw = jcdw;
	}

	public String getZdHz() {
		return zdHz;
	}

	public void setZdHz(String zdHz) {
		this.zdHz = zdHz;
	}

	public String getZjNum() {
		return zjNum;
	}

	public void setZjNum(String zjNum) {
		this.zjNum = zjNum;
	}

	public String getJcyj() {
		return jcyj;
	}

	public void setJcyj(String jcyj) {
		this.jcyj = jcyj;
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

	public String getLsh() {
		return lsh;
	}

	public void setLsh(String lsh) {
		this.lsh = lsh;
	}

	public String getLshZt() {
		return lshZt;
	}

	public void setLshZt(String lshZt) {
		this.lshZt = lshZt;
	}

	public String getJzlx() {
		return jzlx;
	}

	public void setJzlx(String jzlx) {
		this.jzlx = jzlx;
	}

	public String getSyzxz() {
		return syzxz;
	}

	public void setSyzxz(String syzxz) {
		this.syzxz = syzxz;
	}

	public String getDwdm() {
		return dwdm;
	}

	public void setDwdm(String dwdm) {
		this.dwdm = dwdm;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPagemlh() {
		return pagemlh;
	}

	public void setPagemlh(String pagemlh) {
		this.pagemlh = pagemlh;
	}

	public String getBaszt() {
		return baszt;
	}

	public void setBaszt(String baszt) {
		this.baszt = baszt;
	}

	public String getJddjr() {
		return jddjr;
	}

	public void setJddjr(String jddjr) {
		this.jddjr = jddjr;
	}

	public String getJddjrq() {
		return jddjrq;
	}

	public void setJddjrq(String jddjrq) {
		this.jddjrq = jddjrq;
	}
	
	
}
