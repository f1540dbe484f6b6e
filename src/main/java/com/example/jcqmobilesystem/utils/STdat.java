/*
 * Holds six values (a long, three floats, an int and a string) behind plain getters and setters
 * with no checks, so each field keeps its Java default of 0 or null until it is set.
 */
package com.example.jcqmobilesystem.utils;

import android.app.Application;

import java.io.Serializable;

public class STdat extends Application implements Serializable {
    /**
     * Application is not Serializable, so Java serialization writes only the fields declared here
     * and rebuilds the superclass through its no-argument constructor.
     */
    private static final long serialVersionUID = -7060210544600464482L;
    private long sHZ;
    private float sWY;
    private String sTIME;
    private int jb;
    private float sbwy;
    private float xcwy;

    public long getsHZ() {
        return sHZ;
    }

    public void setsHZ(long sHZ) {
        this.sHZ = sHZ;
    }

    public float getsWY() {
        return sWY;
    }

    public void setsWY(float sWY) {
        this.sWY = sWY;
    }

    public String getsTIME() {
        return sTIME;
    }

    public void setsTIME(String sTIME) {
        this.sTIME = sTIME;
    }

    public int getJb() {
        return jb;
    }

    public void setJb(int jb) {
        this.jb = jb;
    }

    public float getSbwy() {
        return sbwy;
    }

    public void setSbwy(float sbwy) {
        this.sbwy = sbwy;
    }

    public float getXcwy() {
        return xcwy;
    }

    public void setXcwy(float xcwy) {
        this.xcwy = xcwy;
    }

}
