package com.example.jcqmobilesystem;

import android.app.Activity;

public class OtherPictureActivity extends Activity {
}
