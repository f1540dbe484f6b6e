package com.example.jcqmobilesystem;

import android.app.Activity;

public class RenYuanPhoto extends Activity {
}
