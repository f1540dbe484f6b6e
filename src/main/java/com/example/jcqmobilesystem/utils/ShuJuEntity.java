/*
 * Carries one data record behind getters and setters that store and return each value as given.
 * The record holds identifiers, date and time strings, a channel, an int hz, four strings wy1 to
 * wy4 and an int gf. The three int fields (id, hz, gf) default to 0, and the string fields read as
 * null until set.
 */
package com.example.jcqmobilesystem.utils;

import android.app.Application;

import java.io.Serializable;

public class ShuJuEntity extends Application implements Serializable {
    /**
     * A fixed ID keeps the serialized form from depending on a computed one. Only fields declared
     * here are written, since Application itself is not Serializable.
     */
    private static final long serialVersionUID = -7060210544600464482L;
    private int id;//编号
    private String wtbh;//委托编号
    private String zhuanghao;//桩号
    /**
     * shijian, riqi and time are all free-form strings; nothing here parses them or keeps them
     * consistent with one another.
     */
    private String shijian;//时间
    private String riqi;//日期
    private String time;
    /**
     * Stored as an int, while wy1 to wy4 are strings, so callers must convert those strings
     * themselves before doing any arithmetic with hz.
     */
    private int hz;
    private String wy1;
    private String wy2;
    private String wy3;
    private String wy4;
    private String hsinfo1;
    private String hsinfo4;
    private String xishu;//系数
    /**
     * An int like hz, so a record built without calling setGf reports 0 here, which cannot be told
     * apart from an explicit 0.
     */
    private int gf;//规范
    private String tongdao;//通道
    private String xginfo;
    private String bak1;
    private String bak2;
    private String youya;

    /**
     * An id that was never set also returns 0, so an unset id and an id of 0 look the same.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWtbh() {
        return wtbh;
    }

    public void setWtbh(String wtbh) {
        this.wtbh = wtbh;
    }

    public String getZhuanghao() {
        return zhuanghao;
    }

    public void setZhuanghao(String zhuanghao) {
        this.zhuanghao = zhuanghao;
    }

    public String getShijian() {
        return shijian;
    }

    public void setShijian(String shijian) {
        this.shijian = shijian;
    }

    public String getRiqi() {
        return riqi;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getHz() {
        return hz;
    }

    public void setHz(int hz) {
        this.hz = hz;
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

    public String getHsinfo1() {
        return hsinfo1;
    }

    public void setHsinfo1(String hsinfo1) {
        this.hsinfo1 = hsinfo1;
    }

    public String getHsinfo4() {
        return hsinfo4;
    }

    public void setHsinfo4(String hsinfo4) {
        this.hsinfo4 = hsinfo4;
    }

    public String getXishu() {
        return xishu;
    }

    public void setXishu(String xishu) {
        this.xishu = xishu;
    }

    public int getGf() {
        return gf;
    }

    public void setGf(int gf) {
        this.gf = gf;
    }

    public String getTongdao() {
        return tongdao;
    }

    public void setTongdao(String tongdao) {
        this.tongdao = tongdao;
    }

    public String getXginfo() {
        return xginfo;
    }

    public void setXginfo(String xginfo) {
        this.xginfo = xginfo;
    }

    public String getBak1() {
        return bak1;
    }

    public void setBak1(String bak1) {
        this.bak1 = bak1;
    }

    public String getBak2() {
        return bak2;
    }

    public void setBak2(String bak2) {
        this.bak2 = bak2;
    }

    public String getYouya() {
        return youya;
    }

    public void setYouya(String youya) {
        this.youya = youya;
    }

}
