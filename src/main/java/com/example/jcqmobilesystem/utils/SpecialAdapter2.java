/*
 * Styles rows inflated from jc_data_item before SimpleAdapter fills their text from the row maps.
 * getView first sets default text sizes on five text views. The row's "page" value then adds sizes
 * and colours for pages "1", "5" and "2"/"8", and other pages keep only the defaults. Unlike
 * SpecialAdapter, every page here gets the striped background and the wtzt override.
 */
package com.example.jcqmobilesystem.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.jcqmobilesystem.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SpecialAdapter2 extends SimpleAdapter{
	
	ArrayList<HashMap<String, Object>> mData;
	/**
	 * Even positions get white and odd positions get light grey.
	 */
	private int[] colors = new int[] { Color.WHITE, 0xFFF2F2F2 };
	private Context context;
	public SpecialAdapter2(Context context, ArrayList<HashMap<String, Object>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		mData = data;
			this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView; 
		if (v == null) {
			v = LinearLayout.inflate(context, R.layout.jc_data_item, null);
		}
			TextView ItemId = (TextView) v.findViewById(R.id.ItemId);
			TextView ItemText = (TextView) v.findViewById(R.id.ItemText);
			TextView ItemTitle = (TextView) v.findViewById(R.id.ItemTitle);
			 String wtzt=(String) mData.get(position).get("wtzt");
			 String ItemId2 = (String) mData.get(position).get("ItemId");
			 // page and wtzt are read as Strings and dereferenced for every row, so both keys must
			 // be present in each map.
			 String page = (String) mData.get(position).get("page");
			 TextView ItemText3 = (TextView) v.findViewById(R.id.ItemText3);
			 TextView ItemText5 = (TextView) v.findViewById(R.id.ItemBARQ);
			 // Sizes are reset on every row so a recycled view does not keep another page's sizes;
			 // colours and visibility are not reset here.
			 ItemTitle.setTextSize(14);
			 ItemId.setTextSize(14);
			 ItemText.setTextSize(16);
			 ItemText3.setTextSize(14);
			 ItemText5.setTextSize(14);
			 if(page.equals("1")){
				 
				 ItemTitle.setTextSize(14);
				 ItemId.setTextSize(16);
				 ItemText.setTextSize(14);
				 ItemText3.setTextSize(14);
				 ItemId.setTextColor(Color.rgb(56,149,226));
				 ItemText.setTextColor(Color.rgb(100,100,100));
				 ItemTitle.setTextColor(Color.rgb(100,100,100));
				 ItemText3.setTextColor(Color.rgb(100,100,100));
				 String ItemText4=(String) mData.get(position).get("ItemText3");
				 // ItemText3 is coloured by the status text stored under the "ItemText3" key; text
				 // that matches none of the checks stays grey.
				 if (ItemText4.equals("状态：未审核")) {
						ItemText3.setTextColor(Color.rgb(0xc7,0x54,0x50));
					} else if (ItemText4.equals("状态：未登记")
							|| ItemText4.equals("状态：未审批")) {
						ItemText3.setTextColor(Color.rgb(0x35,0x92,0xc4));
					}else if (ItemText4.equals("状态：退回")) {
						ItemText3.setTextColor(Color.rgb(0x80, 0x80, 0x80));
					}
			 }else if(page.equals("5")){
				 // ItemBARQ is shown only on this page and is never hidden again in this method.
				 ItemText5.setVisibility(View.VISIBLE);
				 ItemId.setTextColor(Color.rgb(100,100,100));
				 ItemText.setTextColor(Color.rgb(56,149,226));
				 ItemTitle.setTextColor(Color.rgb(100,100,100));
				 ItemText3.setTextColor(Color.rgb(0x5d, 0xb7, 0x57));
					ItemText5.setTextColor(Color.rgb(100,100,100));
			 }else if(page.equals("8")||page.equals("2")){
				 ItemTitle.setTextSize(16);
				 ItemId.setTextSize(14);
				 ItemText.setTextSize(14);
				 ItemText3.setTextSize(14);
				 // These pages hide ItemText entirely, so its size and colour only matter if a
				 // recycled view shows it again.
				 ItemText.setVisibility(View.GONE);
				 ItemId.setTextColor(Color.rgb(100,100,100));
				 ItemText.setTextColor(Color.rgb(100,100,100));
				 ItemTitle.setTextColor(Color.rgb(56,149,226));
				 ItemText3.setTextColor(Color.rgb(100,100,100));
				 String ItemText4=(String) mData.get(position).get("ItemText3");
				 if (ItemText4.equals("状态：新建")) {
						ItemText3.setTextColor(Color.rgb(0xc7,0x54,0x50));
					} else if (ItemText4.equals("状态：修改")) {
						ItemText3.setTextColor(Color.rgb(0x35,0x92,0xc4));
					}else if (ItemText4.equals("状态：退回")) {
						ItemText3.setTextColor(Color.rgb(0x80, 0x80, 0x80));
					}else if (ItemText4.equals("状态：过期")) {
						ItemText3.setTextColor(Color.rgb(0xdd, 0x9b, 0x4c));
					} 
			 }
		// Example: position 4 gives 4 % 2 = 0, so the row is white unless wtzt is "0".
		v.setBackgroundColor(colors[position % colors.length]);
		if(wtzt.equals("0")){
			v.setBackgroundColor(Color.rgb(197,197,197));
			
		}
		// Because v is non-null, SimpleAdapter binds the row's values into this styled view rather
		// than inflating its own.
		return super.getView(position, v, parent);
	}
}
