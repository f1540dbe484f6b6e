/*
 * Backs a list of checkable file names, keeping each position's check state in a boolean array
 * rather than in the row views. getView builds CheckBox rows in code and tags each with its
 * position, so the shared listener updates the right entry. Every change recounts the checked
 * entries and writes the count to the given TextView. getCheckedItems reads the array in list
 * order, and clearCheckedItems resets it.
 */
package com.example.jcqmobilesystem.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可多选的文件名列表：每行一个复选框，勾选变化时把"共选择了N项"写到传入的TextView。
 */
public class CustomAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> items;
    /**
     * Sized once from items.size() in the constructor; positions index both the list and this
     * array, so the list must keep that size.
     */
    private final boolean[] checked;        // 每一行是否勾选
    private final TextView txtSelectedCount; // 显示已选数量

    public CustomAdapter(Context context, List<String> items, TextView txtSelectedCount) {
        this.context = context;
        this.items = items;
        this.checked = new boolean[items.size()];
        this.txtSelectedCount = txtSelectedCount;
        // Shows the starting count of 0 right away.
        updateCount();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBox row = (CheckBox) convertView;
        if (row == null) {
            // 行视图用代码生成
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
            row = new CheckBox(context);
            row.setPadding(pad, pad, pad, pad);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // pos is read from the tag, so a reused row writes to the position it
                    // currently shows.
                    int pos = (Integer) buttonView.getTag();
                    // Equal states are ignored, so the setChecked call in getView does not recount
                    // when it only restores a stored value.
                    if (checked[pos] != isChecked) {
                        checked[pos] = isChecked;
                        updateCount();
                    }
                }
            });
        }
        // 先设tag再设勾选状态，复用的行不会改到别的行
        row.setTag(position);
        row.setText(items.get(position));
        row.setChecked(checked[position]);
        return row;
    }

    /** 按列表顺序返回已勾选的文件名 */
    public List<String> getCheckedItems() {
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < items.size(); i++) {
            if (checked[i]) {
                result.add(items.get(i));
            }
        }
        return result;
    }

    /** 取消全部勾选 */
    public void clearCheckedItems() {
        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }
        // notifyDataSetChanged redraws the visible rows so their boxes clear too.
        notifyDataSetChanged();
        updateCount();
    }

    // 刷新"共选择了N项"
    private void updateCount() {
        // Without a count view the state is still tracked; only the text update is skipped.
        if (txtSelectedCount == null) {
            return;
        }
        int count = 0;
        for (boolean c : checked) {
            if (c) {
                count++;
            }
        }
        txtSelectedCount.setText("共选择了" + count + "项");
    }
}
