package com.example.jcqmobilesystem.zoomimgview;

import android.app.Activity;

public class ZoomImgActivity extends Activity {
}
