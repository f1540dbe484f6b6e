package com.example.jcqmobilesystem;

import android.app.Activity;

/**
 * 底部菜单各标签页的父类。
 */
public class BaseActivity extends Activity {
}
