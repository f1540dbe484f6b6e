package com.example.jcqmobilesystem;

import android.app.Activity;

public class PhotoDetailActivity extends Activity {
}
