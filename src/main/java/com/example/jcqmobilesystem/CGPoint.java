/*
 * Holds one x/y point of a curve as doubles; only setters are offered.
 */
package com.example.jcqmobilesystem;

/**
 * 曲线上的一个点(x,y)。
 */
public class CGPoint {
	private double x;
	private double y;

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}
}
