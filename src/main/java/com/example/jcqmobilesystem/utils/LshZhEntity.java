package com.example.jcqmobilesystem.utils;

/**
 * 一个流水号/桩号条目，列表只保存它的个数。
 */
public class LshZhEntity {
}
