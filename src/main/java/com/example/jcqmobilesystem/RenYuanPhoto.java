/*
 * Lets the user take or pick one staff photo and hands it back as Base64 text. onCreate derives a
 * camera file from ryid and shows any photo passed in photoReturn. onActivityResult shrinks a new
 * picture, shows it and replaces photo. okClick returns photo under "photo" only when one exists.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.example.jcqmobilesystem.utils.Base64;
import com.example.jcqmobilesystem.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 人员照片：拍照或从相册选一张照片，显示后压缩成 JPEG，用 Base64 编码成文字，以 "photo" 返回人员详情
 * （JCRYDetails 保存人员后用 0516 上传）。
 */
public class RenYuanPhoto extends Activity {
	private ImageView ivPhoto;
	private File file;//拍照保存的文件
	/**
	 * Empty means no photo yet, which okClick checks before returning.
	 */
	private String photo = "";//编码后的照片

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ry_photo);
		ivPhoto = (ImageView) findViewById(R.id.iv_ry_photo);
		Bundle bundle = getIntent().getExtras();
		// Each ryid gets its own camera file; ryid 12 writes ry12.jpg in the app's external files
		// folder.
		file = new File(getExternalFilesDir(null), "ry" + bundle.getString("ryid") + ".jpg");
		//已选过照片时先显示它
		photo = bundle.getString("photoReturn");
		// A photo chosen earlier arrives Base64-encoded and is decoded back so it can be shown.
		if (photo.length() > 0) {
			byte[] b = new Base64().decode(photo);
			ivPhoto.setImageBitmap(BitmapFactory.decodeByteArray(b, 0, b.length));
		}
	}

	//拍照
	public void paizhaoClick(View v) {
		Uri uri = FileProvider.getUriForFile(this, "com.example.jcqmobilesystem.fileprovider", file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// Write access to the URI is granted so the camera app can store the picture into file.
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivityForResult(intent, 1);
	}

	//从相册选择
	public void xiangceClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 2);
	}

	//确定：返回编码后的照片
	public void okClick(View v) {
		if (photo.length() == 0) {
			Toast.makeText(this, "请先拍照或选择照片！", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("photo", photo);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture or pick keeps the previous photo.
		if (resultCode != RESULT_OK) {
			return;
		}
		try {
			// Request code 1 reads the camera file; code 2 reads the content URI returned by the
			// gallery.
			InputStream in = requestCode == 1 ? new FileInputStream(file)
					: getContentResolver().openInputStream(data.getData());
			FileUtil fileUtil = new FileUtil();
			//缩小到边长不超过 800 像素
			byte[] jpeg = fileUtil.getJpeg(fileUtil.readInputStream(in), 800);
			if (jpeg == null) {
				Toast.makeText(this, "照片读取失败！", Toast.LENGTH_SHORT).show();
				return;
			}
			ivPhoto.setImageBitmap(fileUtil.getBitmapFromBytes(jpeg, null));
			// photo is replaced only after a successful shrink, so a failed read keeps the old
			// one.
			photo = new Base64().encode(jpeg);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "照片读取失败！", Toast.LENGTH_SHORT).show();
		}
	}
}
