/*
 * Pairs an id with display text. Adapters that render items through toString() show the name,
 * while getId() returns the code.
 */
package com.example.jcqmobilesystem.utils;

/**
 * 下拉框的一项：编号和显示的名称，toString() 返回名称。
 */
public class Dict {
	private String id;
	private String text;

	public Dict(String id, String text) {
		this.id = id;
		this.text = text;
	}

	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		return text;
	}
}
