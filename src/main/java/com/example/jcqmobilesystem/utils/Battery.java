/*
 * One row of the remote-control list: a device name and an image resource id.
 */
package com.example.jcqmobilesystem.utils;

/**
 * 远程控制列表的一行：设备名称和表示在线/离线的图片。
 */
public class Battery {
	private String name;
	private int imageId;

	public Battery(String name, int imageId) {
		this.name = name;
		this.imageId = imageId;
	}

	public String getName() {
		return name;
	}

	public int getImageId() {
		return imageId;
	}
}
