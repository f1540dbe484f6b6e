/*
 * Mutable holder for name, old password and quxian, all stored as strings with no checks.
 */
package com.example.jcqmobilesystem.utils;

import java.io.Serializable;

/**
 * 用户账号：用户名、原密码和权限，作为 Serializable 传给用户管理的详情界面。
 */
public class LoginEntity implements Serializable {
	/**
	 * Kept fixed so that serialized copies stay readable after compatible edits to the class.
	 * Change it only when the field layout changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	private String name;
	private String oldPwd;
	private String quxian;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOldPwd() {
		return oldPwd;
	}

	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}

	public String getQuxian() {
		return quxian;
	}

	public void setQuxian(String quxian) {
		this.quxian = quxian;
	}
}
