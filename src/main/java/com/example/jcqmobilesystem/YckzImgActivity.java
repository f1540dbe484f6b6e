package com.example.jcqmobilesystem;

import android.app.Activity;

public class YckzImgActivity extends Activity {
}
