/*
 * Shows a test pile's location and up to four photo locations on an AMap map, and lets the user
 * hand one of them to a navigation app. onCreate reads the server settings from the application
 * object and seed coordinates from the intent. onResume calls connect, which sends a 0407 request
 * over a socket; doThread reads the reply off the main thread and posts what 1 to mHandler. The
 * handler parses the reply into the coordinate fields and then runs init, initViewInfo,
 * moveToForbiddenCity and addmarker in that order, because they share aMap and the viewInfos list.
 * When every coordinate is zero, the phone's own location is plotted instead.
 */
package com.example.jcqmobilesystem;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.example.jcqmobilesystem.utils.CustomDialog;
import com.example.jcqmobilesystem.utils.Entity;
import com.example.jcqmobilesystem.utils.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class DingWeiTuPianActivity extends Activity
{
	private MapView mapView;
	private AMap aMap;
	/**
	 * Server address and port, database number, region and unit codes and permission are copied
	 * from the application object in onCreate; connect builds its request from sjkNum and the
	 * codes.
	 */
	public String ip = "";
	public String dk = "";
	public String sjkNum = "";
	public String dwdm1 = "";
	public String dwdm2 = "";
	public String shidm = "";
	public String qudm = "";
	public String quanxian = "";
	SocketThread socketThread;
	private Uri uri;
	private File file;
	/**
	 * Points to plot, cleared and rebuilt by initViewInfo on each reply; each entry's name decides
	 * its marker icon in addmarker.
	 */
	private ArrayList<ViewInfo> viewInfos = new ArrayList<ViewInfo>();
	/**
	 * Marker icons: bm1 for the pile point, bm2 for photo points and bm3 for the phone's current
	 * location.
	 */
	Bitmap bm1,bm2,bm3;
	Canvas canvas=null;
	private String lsh=""; //试桩序号
	private String zh="";  //桩号
	/**
	 * Pile coordinates and four photo coordinate pairs are seeded from intent extras and
	 * overwritten by the server reply; a value of 0 means the coordinate is absent.
	 */
	public double longitude;
	public double latitude	;
	public double sjlatitude		 ;
	public double sjlongitude;
	public double sjlatitude2		 ;
	public double sjlongitude2;
	public double sjlatitude3		 ;
	public double sjlongitude3;
	public double sjlatitude4		 ;
	public double sjlongitude4;
	/**
	 * Phone location kept as strings; "0" in both means no fix has been received.
	 */
	private String dqlongitude="0";
	private String dqlatitude="0";
	private String pic="";

	Bundle bundle = null;
	//socket发送接收数据
	Thread thread = null;
	BufferedReader mBufferedReader = null; // 该变量接收服务器发回的数据
	PrintWriter mPrintWriter = null; // 该变量用于向服务器发送数据
	/**
	 * Reply text accumulated by the reader thread and cleared by the handler once it has been
	 * consumed.
	 */
	private String reMsg = "";  //返回的整条数据
	private String mlh;   //功能码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidutidu_layout);
		Entity baseApplication = (Entity) this.getApplication();
		ip = baseApplication.getStrIP_1();
		dk = baseApplication.getStrDK_1();
		sjkNum = baseApplication.getSJKNum();
		qudm = baseApplication.getQudm();
		shidm = baseApplication.getShidm();
		dwdm1 = baseApplication.getDwdm1();
		dwdm2 = baseApplication.getDwdm2();
		quanxian = baseApplication.getQuanXian();
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);// 此方法必须重写

		bm1 = BitmapFactory.decodeResource(getResources() ,
				R.drawable.site_poi_blank_u1);
		bm2 = BitmapFactory.decodeResource(getResources() ,
				R.drawable.site_poi_blank_u2);
		bm3 = BitmapFactory.decodeResource(getResources() ,
				R.drawable.site_poi_blank_u);
		bundle=this.getIntent().getExtras();
		lsh=bundle.getString("lsh");
		zh=bundle.getString("zh");
		// Bundle.getDouble yields 0 for a missing key, which later code treats as no coordinate.
		longitude=bundle.getDouble("jingdu");
		latitude=bundle.getDouble("weidu");
		sjlongitude=bundle.getDouble("sjjingdu");
		sjlatitude=bundle.getDouble("sjweidu");
		sjlongitude2=bundle.getDouble("sjjingdu2");
		sjlatitude2=bundle.getDouble("sjweidu2");
		sjlongitude3=bundle.getDouble("sjjingdu3");
		sjlatitude3=bundle.getDouble("sjweidu3");
		sjlongitude4=bundle.getDouble("sjjingdu4");
		sjlatitude4=bundle.getDouble("sjweidu4");
        pic=bundle.getString("pic");
		MyApplication.getInstance().addActivity(this);
	}
	//socket接收数据
	public void connect() {
		try {
			socketThread = new SocketThread();
			socketThread.SocketStart(ip, dk);
			if (socketThread.isConnected()) {
				mBufferedReader = socketThread.getBufferedReader();
				mPrintWriter = socketThread.getPrintWriter();
				// The request is pipe-separated: a fixed prefix, 13 plus the database number,
				// shidm, qudm, dwdm1 and dwdm2 joined together, function code 0407, then the pile
				// serial and the pile number.
				String str = "newshouji￡￡|13" + sjkNum
						+ "|" + shidm +qudm+ dwdm1 + dwdm2
						+ "|0407|" + lsh +"|"+zh;
				mPrintWriter.print(str);
				mPrintWriter.flush();
				// Reading runs on a separate thread, and results come back to the UI thread
				// through mHandler.
				thread = new Thread(doThread);
				thread.start();
				Log.e("", "connect");
			} else
				Toast.makeText(this, "连接失败,请检查网络", 1).show();
		} catch (UnknownHostException e) {
			System.out.println("连接失败");
			Toast.makeText(this, "连接失败", 0).show();
			e.printStackTrace();
		} catch (java.net.SocketTimeoutException e) {
			System.out.println("连接超时，服务器未开启或IP错误");
			Toast.makeText(this, "连接超时，服务器未开启或IP错误", 0).show();
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("连接失败");
			e.printStackTrace();
		}
	}
	private Runnable doThread =	new Runnable() {
		public void run() {
			boolean success = false;
			try {
				// A 10 second read timeout ends the wait if the server stays silent; a timeout
				// before any line arrives reaches the catch below with success still false.
				socketThread.getSocket().setSoTimeout(10000);
				while (true) {
					String data = mBufferedReader.readLine();
					if (data == null || data.length() == 0) {
						break;
					} else {
						// After the first non-empty line the handler is notified and the socket is
						// closed, so the next readLine normally ends the loop by returning null or
						// throwing; success keeps that exception from being reported as a failure.
						String receive = data;
						reMsg += receive;
						System.out.println(receive);
						Message message0 = new Message();
						message0.what = 1;
						mHandler.sendMessage(message0);
						socketThread.AllClose();
						success = true;
					}
				}
			} catch (java.net.SocketTimeoutException e) {
				e.printStackTrace();
				// Only a failure before any data arrived is reported, as message what 2.
				if (success == false) {
					try {
						socketThread.AllClose();
						Message message0 = new Message();
						message0.what = 2;
						mHandler.sendMessage(message0);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (success == false) {
					try {
						socketThread.AllClose();
						Message message0 = new Message();
						message0.what = 2;
						mHandler.sendMessage(message0);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			} finally {
				// Runs on every exit path; the streams are nulled so that a later connect starts
				// with fresh ones.
				if (!(mBufferedReader == null && mPrintWriter == null)) {
					try {
						mBufferedReader.close();
						mPrintWriter.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mBufferedReader = null;
					mPrintWriter = null;
				}
			}
		}
	};

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The Handler is created with the activity on the UI thread, so this runs there and
			// may touch the map.
			if (msg.what == 1) {
				if (thread != null) {
					thread.interrupt();
					thread = null;
				}
				// The first four characters are the function code; reMsg is cleared so that the
				// next reply starts empty.
				mlh = reMsg.substring(0, 4);
				String reply = reMsg;
				reMsg = "";
				if (mlh.equals("0407")) {
					// Skips the code and one separator. For example,
					// "0407|116.40|39.91|...|a.jpg$..." keeps only the first $-separated row, and
					// the -1 limit keeps trailing empty fields so blank coordinates still occupy
					// their slots.
					String endString = reply.substring(5, reply.length());
					strHang = endString.split("\\$");
					strLie= strHang[0].split("\\|", -1);
					// A row with fewer than eleven fields leaves the map untouched.
					if (strLie.length < 11) {
						return;
					}
					// Field order is pile longitude and latitude, then longitude and latitude for
					// photos 1 to 4, then pic.
					longitude=parseCoord(strLie[0]);
					latitude=parseCoord(strLie[1]);
					sjlongitude=parseCoord(strLie[2]);
					sjlatitude=parseCoord(strLie[3]);
					sjlongitude2=parseCoord(strLie[4]);
					sjlatitude2=parseCoord(strLie[5]);
					sjlongitude3=parseCoord(strLie[6]);
					sjlatitude3=parseCoord(strLie[7]);
					sjlongitude4=parseCoord(strLie[8]);
					sjlatitude4=parseCoord(strLie[9]);
					pic=strLie[10];
					// init must run first because moveToForbiddenCity and addmarker use aMap.
					init();
					initViewInfo(longitude,latitude,sjlongitude,sjlatitude,sjlongitude2,sjlatitude2,sjlongitude3,sjlatitude3
							,sjlongitude4,sjlatitude4);
					moveToForbiddenCity();
					addmarker();
				}
			}
		}
	};
	private String[] strLie;
	private String[] strHang;

	/**
	 * Blank or whitespace-only text yields 0, the absent value; non-numeric text throws
	 * NumberFormatException.
	 */
	private static double parseCoord(String s) {
		String t = s.trim();
		return t.length() == 0 ? 0 : Double.parseDouble(t);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// Connects on every resume, so returning to this screen requests the coordinates again.
		connect();
		// Reads SurfaceViewDrawActivity's static flag and view directly, and hides that view when
		// the flag is 1.
		if(SurfaceViewDrawActivity.surfaceflag == 1)
		{
			SurfaceViewDrawActivity.surface_draw.setVisibility(android.view.View.GONE);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// locationManager is set only when initViewInfo fell back to the phone location, so
		// updates are removed only in that case.
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}

	}

	private void init() {
		// The map is fetched once and reused for later replies.
		if (aMap == null) {
			aMap = mapView.getMap();
		}
	}

	private LocationManager locationManager;
	private String locationProvider;
	private CustomDialog dialog;

	/**
	 * Each pair arrives longitude first, but transform takes latitude first, which is why the
	 * arguments are swapped in the calls below.
	 */
	private void initViewInfo(double jd,double wd,double sjjd,double sjwd,double sjjd2,double sjwd2,double sjjd3,double sjwd3,
							  double sjjd4,double sjwd4) {
		viewInfos.clear();
		// A pair is plotted only when both of its values are nonzero; if every value is zero, the
		// phone's location is used instead.
		if (sjwd != 0||sjjd != 0||sjwd2 != 0||sjjd2 != 0||sjwd3 != 0||sjjd3 != 0||sjwd4 != 0||sjjd4 != 0||
		wd != 0||jd != 0) {
			if(wd != 0&&jd != 0)
			{
				// transform writes its result to mgLat and mgLon, which must be read right after
				// the call and before the next one.
				transform(wd,jd);
				viewInfos.add(new ViewInfo("试桩定位",mgLat,mgLon));
			}
			if (sjwd != 0&&sjjd != 0)
			{
				transform(sjwd,sjjd);
				viewInfos.add(new ViewInfo("照片定位1",mgLat,mgLon));
			}
			if (sjwd2 != 0&&sjjd2 != 0) {
				transform(sjwd2,sjjd2);
				viewInfos.add(new ViewInfo("照片定位2",mgLat,mgLon));
			}
			if (sjwd3 != 0&&sjjd3 != 0) {
				transform(sjwd3,sjjd3);
				viewInfos.add(new ViewInfo("照片定位3",mgLat,mgLon));
			}
			if (sjwd4 != 0&&sjjd4 != 0) {
				transform(sjwd4,sjjd4);
				viewInfos.add(new ViewInfo("照片定位4",mgLat,mgLon));
			}

		} else {
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			List<String> providers = locationManager.getProviders(true);
			// The network provider is preferred over GPS.
			if (providers.contains(LocationManager.NETWORK_PROVIDER))
				locationProvider = LocationManager.NETWORK_PROVIDER;
			else if (providers.contains(LocationManager.GPS_PROVIDER)) {
				locationProvider = LocationManager.GPS_PROVIDER;
			} else {
				// With no enabled provider only a dialog is shown and viewInfos stays empty, so no
				// camera move or markers follow.
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle("提示")
						.setMessage("此桩没有定位信息,请打开GPS以获得当前手机定位！")
						.setPositiveButton("确定", onClickListener2);
				dialog = builder.create();
				dialog.show();
				return;
			}
			// 通过GPS获得地理坐标
			try {
				// The last known fix fills dqlatitude and dqlongitude now; later updates, every
				// 3000 ms or 1 m, only refresh those strings and add no point.
				Location location = locationManager
						.getLastKnownLocation(locationProvider);
				if (location != null) {
					showLocation(location);
				}
				locationManager.requestLocationUpdates(locationProvider, 3000, 1,
						locationListener);
			} catch (SecurityException e) {
				e.printStackTrace();
			}
			// Both strings still "0" means there is no fix yet, so nothing is plotted.
			if (dqlatitude.equals("0") && dqlongitude.equals("0")) {
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle("提示")
						.setMessage("此桩没有定位信息,室外打开GPS等待一分钟获得当前手机定位！")
						.setPositiveButton("确定", onClickListener2);
				dialog = builder.create();
				dialog.show();
				return;
			} else {
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle("提示").setMessage("此桩没有定位信息,此定位为当前手机定位！")
						.setPositiveButton("确定", onClickListener2);
				dialog = builder.create();
				dialog.show();
				// The phone coordinates go through the same transform as the server coordinates.
				double lat = Double.parseDouble(dqlatitude);
				double lng = Double.parseDouble(dqlongitude);
				transform(lat, lng);
				viewInfos.add(new ViewInfo("当前定位",mgLat,mgLon));
			}
		}
	}
	private void showLocation(Location location) {
		// 获取纬度
		dqlatitude =Double.toString(location.getLatitude());
		// 获取经度
		dqlongitude =Double.toString(location.getLongitude());
	}
	// 当前定位
	LocationListener locationListener = new LocationListener() {
		// Provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		// LocationProvider可用
		@Override
		public void onProviderEnabled(String provider) {
		}

		// LocationProvider不可用时触发此函数
		@Override
		public void onProviderDisabled(String provider) {
		}

		// 地理坐标发生改变时触发
		@Override
		public void onLocationChanged(Location location) {
			showLocation(location);
		}
	};
	/**
	 * 坐标转换算法，结果写入 mgLat / mgLon
	 */
	public void transform(double mglat,double mglon)
	{

		// Points outside the box checked by outOfChina are returned unchanged. Inside it, offsets
		// from longitude 105 and latitude 35 feed transformLat and transformLon, and their sums
		// are scaled to degrees by the ellipsoid's curvature at that latitude. For example, lat
		// 39.9 and lon 116.4 give x = 11.4 and y = 4.9 and a small shift, while lon 140 lies
		// outside and passes through.
		double dMgLat = mglat;
		double dmgLon = mglon;
		if(outOfChina(dMgLat, dmgLon))
		{
			this.mgLat = dMgLat;
			this.mgLon = dmgLon;
		}
		else
		{
			double x = dmgLon-105.0D;
			double y = dMgLat-35.0D;
			double lat = transformLat( x,y);
			double lon = transformLon( x,y);
			double radLat = dMgLat/180.0D*pi;
			double magic = Math.sin(radLat);
			magic = 1.0D-eccentricitySquared*magic*magic;
			double sqrtMagic = Math.sqrt( magic );
			double dLat = lat*180.0D/(semiMajorAxis*(1.0D-eccentricitySquared)/(magic*sqrtMagic)*pi);
			double dLon = lon*180.0D/(semiMajorAxis/sqrtMagic*Math.cos(radLat)*pi);
			this.mgLat = dMgLat+dLat;
			this.mgLon = dmgLon+dLon;
		}
	}
	Boolean outOfChina(double lat,double lon)
	{
		// True when either value lies outside a fixed longitude and latitude box; for example, lon
		// 140 is above 137.8347 and gives true.
		return ((lon < 72.004D) || (lon > 137.8347D) || (lat < 0.8293D) || (lat > 55.8271D)) ? true : false;
	}
	double transformLat(double x,double y)
	{
		// A polynomial plus sine terms in x and y; transform divides the sum by the meridian scale
		// to turn it into a latitude shift in degrees.
		double ret = -100.0D+2.0D*x+3.0D*y+0.2D*y*y+0.1D*x*y+0.2D*Math.sqrt( Math.abs(x) );
		ret += (20.0D*Math.sin(6.0D*x*pi)+20.0D*Math.sin(2.0D*x*pi))*2.0D/3.0D;
		ret += (20.0D*Math.sin(y*pi)+40.0D*Math.sin(y/3.0D*pi))*2.0D/3.0D;
		ret += (160.0D*Math.sin(y/12.0D*pi)+320.0D*Math.sin(y*pi/30.0D))*2.0D/3.0D;
		return ret;
	}
	double transformLon(double x,double y)
	{
		// Same structure as transformLat with different coefficients and sine terms driven by x;
		// transform turns the sum into the longitude shift.
		double ret = 300.0D+x+2.0D*y+0.1D*x*x+0.1D*x*y+0.1D*Math.sqrt( Math.abs(x) );
		ret += (20.0D*Math.sin(6.0D*x*pi)+20.0D*Math.sin(2.0D*x*pi))*2.0D/3.0D;
		ret += (20.0D*Math.sin(x*pi)+40.0D*Math.sin(x/3.0D*pi))*2.0D/3.0D;
		ret += (150.0D*Math.sin(x/12.0D*pi)+300.0D*Math.sin(x/30.0D*pi))*2.0D/3.0D;
		return ret;
	}
	/**
	 * Output of transform, overwritten on each call.
	 */
	double mgLat = 0D;
	double mgLon = 0D;
	double pi = 3.14159265358979324D;
	/**
	 * 克拉索夫斯基椭球参数长半轴a
	 */
	double semiMajorAxis = 6378245.0D;
	/**
	 * 克拉索夫斯基椭球参数第一偏心率平方
	 */
	double eccentricitySquared = 0.00669342162296594323D;

	/**
	 * 将地图视角移动到第一个定位点
	 */
	private void moveToForbiddenCity() {
		// With no points the camera stays where it is.
		if(!(viewInfos.size() >0))
		{
			return;
		}
		// Centres on the first point, which is the pile point whenever that was present, at zoom
		// 15.
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
				new LatLng(viewInfos.get(0).getLat(), viewInfos.get(0).getLng()),
				15);
		aMap.moveCamera(cameraUpdate);

	}

	/**
	 * Joins the points in list order with a blue line of width 10.
	 */
	private void addPolyline(ArrayList<ViewInfo> viewInfos) {
		PolylineOptions polylineOptions = new PolylineOptions().color(Color.BLUE)
				.width(10);
		for (ViewInfo viewInfo : viewInfos) {
			polylineOptions.add(new LatLng(viewInfo.getLat(), viewInfo.getLng()));
		}
		aMap.addPolyline(polylineOptions);

	}

	private void addmarker() {
		int size = viewInfos.size();
		for (ViewInfo viewInfo : viewInfos) {
			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.position(new LatLng(viewInfo.getLat(), viewInfo.getLng()));
			markerOptions.draggable(true);
			markerOptions.title(viewInfo.getName());
			// The default icon is replaced below when the name matches one of the known labels.
			markerOptions
					.icon(BitmapDescriptorFactory.defaultMarker());
			//手动开辟一个Bitmap
			bm1 = bm1.copy(Bitmap.Config.ARGB_8888, true);
			bm2 = bm2.copy(Bitmap.Config.ARGB_8888, true);
			bm3 = bm3.copy(Bitmap.Config.ARGB_8888, true);
			canvas = new Canvas(bm1);

			Paint p = new Paint();
			// 设置颜色
			p.setColor(Color.WHITE);
			// 设置文字大小
			p.setTextSize(25);

			// Icon choice by label: current location gets bm3, the pile gets bm1 and each photo
			// point gets bm2.
			if (viewInfo.getName().equals("当前定位")) {
				markerOptions.icon(BitmapDescriptorFactory
						.fromBitmap(bm3));
			}
			if (viewInfo.getName().equals("试桩定位")) {
				markerOptions.icon(BitmapDescriptorFactory
						.fromBitmap(bm1));
			}
			if (viewInfo.getName().equals("照片定位1")) {
				markerOptions.icon(BitmapDescriptorFactory
						.fromBitmap(bm2));
			}
			if (viewInfo.getName().equals("照片定位2")) {
				markerOptions.icon(BitmapDescriptorFactory
						.fromBitmap(bm2));
			}
			if (viewInfo.getName().equals("照片定位3")) {
				markerOptions.icon(BitmapDescriptorFactory
						.fromBitmap(bm2));
			}
			if (viewInfo.getName().equals("照片定位4")) {
				markerOptions.icon(BitmapDescriptorFactory
						.fromBitmap(bm2));
			}

			aMap.addMarker(markerOptions);
		}
	}
	// 提示框监听事件
	private DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
		// Only the positive button dismisses the dialog; other buttons do nothing.
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE: // "确认"按钮关闭提示框
					if (dialog != null) {
						dialog.dismiss();
					}
					break;
				default:
					break;
			}
		}
	};

	//弹出选择应用申明：

	public void selectPhoto(View v){
		// The destination is the first pair, in the order pile and then photos 1 to 4, whose
		// values are both positive; otherwise 0,0 is sent. These are the untransformed
		// coordinates.
		double destLatitude = 0.0;
		double destLongitude = 0.0;
		if(longitude > 0 && latitude > 0) {
			destLatitude = latitude;
			destLongitude = longitude;
		} else if(sjlongitude > 0 && sjlatitude > 0) {
			destLatitude = sjlatitude;
			destLongitude = sjlongitude;
		} else if(sjlongitude2 > 0 && sjlatitude2 > 0) {
			destLatitude = sjlatitude2;
			destLongitude = sjlongitude2;
		} else if(sjlongitude3 > 0 && sjlatitude3 > 0) {
			destLatitude = sjlatitude3;
			destLongitude = sjlongitude3;
		} else if(sjlongitude4 > 0 && sjlatitude4 > 0) {
			destLatitude = sjlatitude4;
			destLongitude = sjlongitude4;
		}
		// For example, with no pile point and sjlatitude 39.9, sjlongitude 116.3, this gives
		// geo:39.9,116.3?q=39.9,116.3(目标位置).
		Uri uri = Uri.parse("geo:"
				+ destLatitude + ","
				+ destLongitude + "?q="
				+ destLatitude + ","
				+ destLongitude
				+ "(目标位置)");

		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		Intent chooser = Intent.createChooser(intent, "选择导航应用");

		// The plain intent, not the chooser, is checked to learn whether any app handles geo URIs;
		// if none does, a toast is shown.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(chooser);
		} else {
			Toast.makeText(this, "没有可用的导航应用", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On success the uri and file fields are passed to PhotoDetailActivity as strings.
		if (resultCode == RESULT_OK) {
			Intent i = new Intent(DingWeiTuPianActivity.this,
					PhotoDetailActivity.class);
			i.putExtra("uri", uri.toString());
			i.putExtra("path", file.getPath());
			startActivity(i);

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Writes the same dqlongitude and dqlatitude strings as locationListener.
	 */
	public class MyLocationListener implements LocationListener {

		public void onLocationChanged(Location location) {

			float accuracy = location.getAccuracy();

			dqlongitude =Double. toString(location.getLongitude());
			dqlatitude = Double.toString(location.getLatitude());

		}

		public void onProviderDisabled(String arg0) {

		}

		public void onProviderEnabled(String arg0) {

		}

		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	}
}
