/*
 * Map marker holding a name plus latitude and longitude, set only in the constructor.
 */
package com.example.jcqmobilesystem;

/**
 * 地图上的一个定位点：名称和纬度、经度。
 */
public class ViewInfo {
	private String name;
	private double lat;
	private double lng;

	public ViewInfo(String name, double lat, double lng) {
		this.name = name;
		this.lat = lat;
		this.lng = lng;
	}

	public String getName() {
		return name;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}
