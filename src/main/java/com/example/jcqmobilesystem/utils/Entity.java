/*
 * Holds session-wide state as plain fields with getters and setters: operator and unit identity,
 * server addresses, region codes, user rights, task identifiers, measurement limits, staff and
 * device lists, two data lists, photo state and text, and phone and point coordinates. It extends
 * Application, so when used as the app's Application object it is one place that screens can share
 * these values. No method validates, copies or derives anything. Most fields start as null; djlx
 * starts as "", and hzMax, wyMax, the coordinates and fwqRjbbh start at 0. Unlike the other record
 * classes here, it is not Serializable.
 */
package com.example.jcqmobilesystem.utils;

import android.app.Application;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class Entity  extends Application 
{
	private String zjy;//主检员
	/**
	 * Two unit codes in different formats are kept side by side; neither is derived from the other
	 * or from dwbm, so each has to be set separately.
	 */
	private String dwdm1;//单位代码，守护程序用 如：024001
	private String dwdm2;//单位代码，守护程序用  如：71000
	private String dwbm;//单位编码，电信安全程序用 如：000 001
	private String strIP_1;//IP地址1
	private String strIP_2;//IP地址2
	private String strDK_1;
	private String strDK_2;
	private String qudm;//区县编码
	private String shidm;//市代码
	private String sjkNum;//手机卡号
	private String quanxian;//用户权限
	private String wtbh;//委托编号
	private String zhuanghao;//桩号
	private String rjType;
	/**
	 * Defaults to 0 until set, which cannot be told apart from a stored 0.
	 */
	private int fwqRjbbh;
	/**
	 * Starts as the empty string rather than null, so a caller can test for no choice with isEmpty
	 * without a null check.
	 */
	private String djlx="";//0        1:正级 ，0逆级
	/**
	 * Both limits start at 0 and change only through their setters; nothing here checks readings
	 * against them.
	 */
	private double hzMax=0;
	private double wyMax=0;
	
	/**
	 * Arrays are stored and returned by reference, so edits made by one caller show up for every
	 * reader.
	 */
	private String[] rys;//人员
	private String[] sbs;//设备
	
	/**
	 * Both lists are null until a setter runs, and the getters hand out the same list object, so
	 * callers that add to it change the shared state.
	 */
	private ArrayList<JcqHzbData> hzbDB;
	private ArrayList<JcqlgtData> slgtDB;	
	
	/**
	 * Holding the Bitmap here keeps its pixel memory reachable for as long as this object refers
	 * to it.
	 */
	private Bitmap ryBmp;	
	private String photostatus;//拍照标志
	private String expic,extext,exjdname,exjlname,rysbbj;//拍照内容和地址其他拍照个数
	private String bak,bassc,basgl,sbsc,sbrygl;//备注

	private String otherpiccount;
	/**
	 * Overwritten on each set, so only the most recent name is kept.
	 */
	private String pic;//每次拍照后自动把名字放到此处(照片顺序从0-7)
	/**
	 * Doubles default to 0.0, so an unset position reads as 0,0; the phone pair below is separate
	 * from this pair and neither is copied into the other.
	 */
	private double longitude,latitude;//经纬度
	private double sjlongitude,sjlatitude;//手机经纬度
	private String remark;//备注

	private String jdzdm;//街道代码
	private String jdzName;//街道名称
	
	/**
	 * Declared last but used by setName, setDwName and setCount further down.
	 */
	private String name,dwName,count;
	public String getJdzName() {
		return jdzName;
	}

	public void setJdzName(String jdzName) {
		this.jdzName = jdzName;
	}

	public String getJdzdm() {
		return jdzdm;
	}

	public void setJdzdm(String jdzdm) {
		this.jdzdm = jdzdm;
	}

	public String getZjy() {
		return zjy;
	}

	public void setZjy(String zjy) {
		this.zjy = zjy;
	}

	public String getOtherpiccount() {
		return otherpiccount;
	}

	public void setOtherpiccount(String otherpiccount) {
		this.otherpiccount = otherpiccount;
	}

	public String getBak() {
		return bak;
	}

	public void setBak(String bak) {
		this.bak = bak;
	}

	public String getSbsc() {
		return sbsc;
	}

	public void setSbsc(String sbsc) {
		this.sbsc = sbsc;
	}

	public String getSbrygl() {
		return sbrygl;
	}

	public void setSbrygl(String sbrygl) {
		this.sbrygl = sbrygl;
	}

	public String getBassc() {
		return bassc;
	}

	public void setBassc(String bassc) {
		this.bassc = bassc;
	}

	public String getBasgl() {
		return basgl;
	}

	public void setBasgl(String basgl) {
		this.basgl = basgl;
	}

	public void setRemark(String remark)
	{
		this.remark=remark;
	}
	
	public String getRemark()
	{
		return remark;
	}
	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	
	public double getSjlongitude() {
		return sjlongitude;
	}

	public void setSjlongitude(double sjlongitude) {
		this.sjlongitude = sjlongitude;
	}

	public double getSjlatitude() {
		return sjlatitude;
	}

	public void setSjlatitude(double sjlatitude) {
		this.sjlatitude = sjlatitude;
	}

	
	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
	
	public void setStrIP_1(String strIP_1)
	{
		this.strIP_1=strIP_1;		
	}
	public String getStrIP_1() 
	{
		return strIP_1;
	}		
	public void setStrIP_2(String strIP_2)
	{
		this.strIP_2=strIP_2;		
	}	
	public String getStrIP_2() 
	{
		return strIP_2;
	}	
	public void setStrDK_1(String strDK_1)
	{
		this.strDK_1=strDK_1;		
	}	
	public String getStrDK_1() 
	{
		return strDK_1;
	}
	public void setStrDK_2(String strDK_2) 
	{
		this.strDK_2=strDK_2;		
	}
	public String getStrDK_2() 
	{
		return strDK_2;
	}
	public void setShidm(String shidm)
	{
		this.shidm=shidm;		
	}
	public String getShidm()
	{
		return shidm;		
	}	
	public void setQudm(String qudm)
	{
		this.qudm=qudm;		
	}
	public String getQudm()
	{
		return qudm;		
	}
	public void setDwdm1(String dwdm1)
	{
		this.dwdm1=dwdm1;		
	}
	public String getDwdm1()
	{
		return dwdm1;		
	}
	public void setDwdm2(String dwdm2)
	{
		this.dwdm2=dwdm2;		
	}
	public String getDwdm2()
	{
		return dwdm2;		
	}	
	/**
	 * The accessor names use SJKNum while the field is sjkNum; callers have to use these names as
	 * written.
	 */
	public void setSJKNum(String sjkNum) 
	{
		this.sjkNum=sjkNum;		
	}
	public String getSJKNum() 
	{
		return sjkNum;
	}
	public void setName(String name)
	{
		this.name=name;	
	}
	public String getName()
	{
		return name;	
	}
	public void setQuanXian(String quanxian)
	{
		this.quanxian=quanxian;	
	}	
	public String getQuanXian()
	{
		return quanxian;	
	}	
	public void setDwName(String dwName)
	{
		this.dwName=dwName;	
	}	
	public String getDwName()
	{
		return dwName;	
	}	
	public void setWtbh(String wtbh)
	{
		this.wtbh=wtbh;	
	}
	public String getWtbh()
	{
		return wtbh;	
	}
	
	public void setZhuanghao(String zhuanghao)
	{
		this.zhuanghao=zhuanghao;	
	}
	public String getZhuanghao()
	{
		return zhuanghao;	
	}		
	public void setDwbm(String dwbm)
	{
		this.dwbm=dwbm;	
	}
	public String getDwbm()
	{
		return dwbm;
	}
	public void setCount(String count)
	{
		this.count=count;	
	}
	public String getCount()
	{
		return count;	
	}
	public void setPhotostatus(String photostatus)
	{
		this.photostatus=photostatus;
	}
	public String getPhotostatus()
	{
		return photostatus;
	}
	public void setExpic(String expic)
	{
		this.expic=expic;
	}
	public String getExpic()
	{
		return expic;
	}
	public void setExtext(String extext)
	{
		this.extext=extext;
	}
	public String getExtext()
	{
		return extext;
	}
	public void setExjdname(String exjdname)
	{
		this.exjdname=exjdname;
	}
	public String getExjdname()
	{
		return exjdname;
	}
	public void setExjlname(String exjlname)
	{
		this.exjlname=exjlname;
	}
	public String getExjlname()
	{
		return exjlname;
	}

	public String getDjlx() {
		return djlx;
	}
	public void setDjlx(String djlx) {
		this.djlx = djlx;
	}

	/**
	 * Returns the stored list, not a copy; null if setHzbDB has not been called.
	 */
	public ArrayList<JcqHzbData> getHzbDB() {
		return hzbDB;
	}

	public void setHzbDB(ArrayList<JcqHzbData> hzbDB) {
		this.hzbDB = hzbDB;
	}

	public ArrayList<JcqlgtData> getSlgtDB() {
		return slgtDB;
	}

	public void setSlgtDB(ArrayList<JcqlgtData> slgtDB) {
		this.slgtDB = slgtDB;
	}
	public double getHzMax() {
		return hzMax;
	}

	public void setHzMax(double hzMax) {
		this.hzMax = hzMax;
	}
	public double getWyMax() {
		return wyMax;
	}

	public void setWyMax(double wyMax) {
		this.wyMax = wyMax;
	}

	public Bitmap getRyBmp() {
		return ryBmp;
	}

	public void setRyBmp(Bitmap ryBmp) {
		this.ryBmp = ryBmp;
	}

	public String[] getRys() {
		return rys;
	}

	public void setRys(String[] rys) {
		this.rys = rys;
	}

	public String[] getSbs() {
		return sbs;
	}

	public void setSbs(String[] sbs) {
		this.sbs = sbs;
	}

	public String getRysbbj() {
		return rysbbj;
	}

	public void setRysbbj(String rysbbj) {
		this.rysbbj = rysbbj;
	}

	public String getRjType() {
		return rjType;
	}

	public void setRjType(String rjType) {
		this.rjType = rjType;
	}

	public int getFwqRjbbh() {
		return fwqRjbbh;
	}

	public void setFwqRjbbh(int fwqRjbbh) {
		this.fwqRjbbh = fwqRjbbh;
	}

}
