package com.example.jcqmobilesystem;

import android.app.Activity;

public class BeiAnShuPhotUpload extends Activity {
}
