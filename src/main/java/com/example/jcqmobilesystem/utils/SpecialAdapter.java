/*
 * Styles each row of a list built from string-keyed maps before handing it to SimpleAdapter for
 * binding. getView reads the row's "page" value to pick one of four styling schemes. It then uses
 * the row's "ItemId", "ItemTitle", "ItemText" and "wtzt" values to choose text colours, sizes and
 * visibility. A view is inflated from jc_ry_item only when none is recycled, and the styled view
 * goes to super.getView, which fills in the text from the constructor's from/to mapping.
 */
package com.example.jcqmobilesystem.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.jcqmobilesystem.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SpecialAdapter extends SimpleAdapter{
	
	/**
	 * Kept so getView can read a row's style keys by position; it is the same list SimpleAdapter
	 * binds its text from.
	 */
	ArrayList<HashMap<String, Object>> mData;
	/**
	 * Alternating row backgrounds picked by position % 2: even rows are white and odd rows are
	 * light grey.
	 */
	private int[] colors = new int[] { Color.WHITE, 0xFFF2F2F2 };
	private Context context;

	public SpecialAdapter(Context context,
			ArrayList<HashMap<String, Object>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
		mData = data;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			// A new row is inflated without a parent; a recycled row keeps whatever sizes, colours
			// and visibility an earlier row gave it.
			v = LinearLayout.inflate(context, R.layout.jc_ry_item, null);
		}
		TextView ItemId = (TextView) v.findViewById(R.id.ItemId);
		TextView ItemText = (TextView) v.findViewById(R.id.ItemText);
		TextView ItemTitle = (TextView) v.findViewById(R.id.ItemTitle);
		// Values are cast to String, so a non-String value under these keys throws
		// ClassCastException, and a missing "page" makes page.equals throw NullPointerException.
		String wtzt = (String) mData.get(position).get("wtzt");
		String ItemId2 = (String) mData.get(position).get("ItemId");
		String page = (String) mData.get(position).get("page");
		if (page.equals("0")) {
			TextView ItemText2 = (TextView) v.findViewById(R.id.ItemText2);
			ItemTitle.setTextSize(14);
			ItemText.setTextSize(16);
			ItemId.setTextSize(14);
			ItemText2.setTextSize(14);

			ItemId.setTextColor(Color.rgb(100, 100, 100));
			ItemText.setTextColor(Color.rgb(56, 149, 226));
			ItemTitle.setTextColor(Color.rgb(100, 100, 100));
			ItemText2.setTextColor(Color.rgb(100, 100, 100));
			// The checks run in order and the first phrase found inside ItemId wins, replacing the
			// grey set above; text that matches none stays grey.
			if (ItemId2.contains("未上传人员、设备信息")) {

				ItemId.setTextColor(Color.rgb(0x5d, 0xb7, 0x57));
			} else if (ItemId2.contains("荷重传感器上传数量与现场试验数量不符")) {

				ItemId.setTextColor(Color.rgb(0xff, 0x7d, 0x86));
			} else if (ItemId2.contains("上传设备编号与备案不符")) {

				ItemId.setTextColor(Color.rgb(0xff, 0x7d, 0x86));
			} else if (ItemId2.contains("超出备案书登记数量")) {

				ItemId.setTextColor(Color.rgb(0xcc, 0x78, 0x32));
			} else if (ItemId2.contains("时间或位移修改")) {

				ItemId.setTextColor(Color.rgb(0xff, 0x80, 0x00));
			} else if (ItemId2.contains("采集时间间隔与备案规范不符")) {

				ItemId.setTextColor(Color.rgb(0xff, 0x80, 0x00));
			} else if (ItemId2.contains("加载级别与备案规范不符")) {

				ItemId.setTextColor(Color.rgb(0xff, 0x80, 0x00));
			} else if (ItemId2.contains("检测数据异常")) {

				ItemId.setTextColor(Color.rgb(0xc8, 0x00, 0x00));
			}
			// ItemText2 is only ever made visible here and is never hidden, so otherwise its
			// visibility comes from the layout or from a recycled row.
			if ((((String) mData.get(position).get("ItemText2")).length() > 0)) {
				ItemText2.setVisibility(View.VISIBLE);
			}
		} else if (page.equals("3")) {
			ItemTitle.setTextSize(14);
			ItemId.setTextSize(16);
			ItemText.setTextSize(14);

			ItemId.setTextColor(Color.rgb(56, 149, 226));
			ItemText.setTextColor(Color.rgb(100, 100, 100));
			ItemTitle.setTextColor(Color.rgb(100, 100, 100));
			// Example: position 5 gives 5 % 2 = 1, so the row gets the light grey background.
			v.setBackgroundColor(colors[position % colors.length]);
		} else if (page.equals("6")) {
			TextView ItemText2 = (TextView) v.findViewById(R.id.ItemText2);
			ItemText2.setVisibility(View.VISIBLE);
			ItemTitle.setTextSize(16);
			ItemId.setTextSize(14);
			ItemText.setTextSize(14);
			ItemText.setVisibility(View.GONE);
			ItemText2.setTextSize(14);

			ItemId.setTextColor(Color.rgb(100, 100, 100));
			ItemText.setTextColor(Color.rgb(100, 100, 100));
			ItemTitle.setTextColor(Color.rgb(100, 100, 100));
			ItemText2.setTextColor(Color.rgb(100, 100, 100));
			v.setBackgroundColor(colors[position % colors.length]);
			// Any non-empty ItemId turns that text green; an empty one stays grey.
			if(ItemId2.length()!=0){
				ItemId.setTextColor(Color.rgb(0x5d, 0xb7, 0x57));
			}
			
		} else {
			// Both views are made visible first, so a recycled row that had them hidden shows them
			// again unless the checks below hide them.
			ItemText.setVisibility(View.VISIBLE);
			ItemId.setVisibility(View.VISIBLE);
			if (ItemId2.equals("状态：新建")) {
				ItemId.setTextColor(Color.rgb(0xff, 0x00, 0x00));
				ItemText.setTextColor(Color.rgb(0xff, 0x00, 0x00));
				ItemTitle.setTextColor(Color.rgb(0xff, 0x00, 0x00));
			} else if (ItemId2.equals("状态：修改")) {
				ItemId.setTextColor(Color.rgb(0x00, 0x00, 0xff));
				ItemText.setTextColor(Color.rgb(0x00, 0x00, 0xff));
				ItemTitle.setTextColor(Color.rgb(0x00, 0x00, 0xff));
			}else if (ItemId2.equals("状态：退回")) {
				ItemId.setTextColor(Color.rgb(0x80, 0x80, 0x80));
				ItemText.setTextColor(Color.rgb(0x80, 0x80, 0x80));
				ItemTitle.setTextColor(Color.rgb(0x80, 0x80, 0x80));
			}else if (ItemId2.equals("状态：过期")) {
				ItemId.setTextColor(Color.rgb(0xdd, 0x9b, 0x4c));
				ItemText.setTextColor(Color.rgb(0xdd, 0x9b, 0x4c));
				ItemTitle.setTextColor(Color.rgb(0xdd, 0x9b, 0x4c));
			} else if (ItemId2.equals("yzm")) {

				ItemId.setTextColor(Color.rgb(100, 100, 100));
				ItemText.setTextColor(Color.rgb(100, 100, 100));
				ItemTitle.setTextColor(Color.rgb(100, 100, 100));
				ItemId.setVisibility(View.GONE);
				ItemTitle.setVisibility(View.GONE);
				ItemText.setGravity(Gravity.CENTER);
				// setHeight takes pixels, so this is 110 px at any screen density, while the
				// setTextSize values are in sp.
				ItemText.setHeight(110);
				ItemText.setTextSize(18);
			} else {
				ItemId.setTextColor(Color.rgb(100, 100, 100));
				ItemText.setTextColor(Color.rgb(100, 100, 100));
				ItemTitle.setTextColor(Color.rgb(0, 0, 0));
				ItemTitle.setTextSize(16);
				ItemText.setTextSize(16);
				ItemId.setTextSize(16);
			}
			// This second chain runs after the ItemId chain, so a matching ItemTitle status
			// overrides any colour chosen from ItemId; text matching neither chain keeps the
			// earlier colours.
			String ItemTitle2 = (String) mData.get(position).get("ItemTitle");
			if (ItemTitle2.equals("状态：未审核")) {
				ItemId.setTextColor(Color.rgb(0xff, 0x00, 0x00));
				ItemText.setTextColor(Color.rgb(0xff, 0x00, 0x00));
				ItemTitle.setTextColor(Color.rgb(0xff, 0x00, 0x00));
			} else if (ItemTitle2.equals("状态：未登记")
					|| ItemTitle2.equals("状态：未审批")) {
				ItemId.setTextColor(Color.rgb(0x00, 0x00, 0xff));
				ItemText.setTextColor(Color.rgb(0x00, 0x00, 0xff));
				ItemTitle.setTextColor(Color.rgb(0x00, 0x00, 0xff));
			}else if (ItemTitle2.equals("状态：退回")) {
				ItemId.setTextColor(Color.rgb(0x80, 0x80, 0x80));
				ItemText.setTextColor(Color.rgb(0x80, 0x80, 0x80));
				ItemTitle.setTextColor(Color.rgb(0x80, 0x80, 0x80));
			}

			String ItemText2 = (String) mData.get(position).get("ItemText");
			String ItemId3 = (String) mData.get(position).get("ItemId");
			// An empty value hides its view so it takes no space; a null value would throw on
			// length().
			if (ItemText2.length() == 0) {
				ItemText.setVisibility(View.GONE);
			}
			if (ItemId3.length() == 0) {
				ItemId.setVisibility(View.GONE);
			}

			v.setBackgroundColor(colors[position % colors.length]);
			// A wtzt of "0" replaces the striped background with a darker grey; wtzt must be
			// non-null in this branch.
			if(wtzt.equals("0")){
				v.setBackgroundColor(Color.rgb(197,197,197));
				
			}
		}
		// Because v is non-null, SimpleAdapter reuses it and binds the row's values into it, so
		// the styling above stays while the text is filled in.
		return super.getView(position, v, parent);
	}
}
