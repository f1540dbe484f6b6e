/*
 * Feeds a list of Battery items into a list view, one row per item showing its image and name,
 * with a delete button whose visibility is shared by all rows. Pressing the button hands the row
 * position to an OnDeleteListener; the adapter itself does not remove the item.
 */
package com.example.jcqmobilesystem.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jcqmobilesystem.R;

import java.util.List;

public class BatteryAdapter extends ArrayAdapter<Battery> {

    private int resourceId;
    private List<Battery> batteryList;
    private OnDeleteListener onDeleteListener;
    private boolean showDeleteButton = false;

    public BatteryAdapter(Context context, int textViewResourceId, List<Battery> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        batteryList = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Battery battery = getItem(position);
        // Inflates a new row on every call rather than reusing convertView, so each row gets fresh
        // views and its own click listener.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);

        ImageView batteryImage = view.findViewById(R.id.battery_image);
        TextView batteryName = view.findViewById(R.id.battery_name);
        Button deleteButton = view.findViewById(R.id.delete_button);

        batteryImage.setImageResource(battery.getImageId());
        batteryName.setText(battery.getName());

        // GONE rather than INVISIBLE, so the hidden button takes no room in the row.
        if (showDeleteButton) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on delete do nothing.
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(position);
                }
            }
        });

        return view;
    }

    public void toggleDeleteButtonVisibility() {
        // Flips the flag for every row at once; notifyDataSetChanged makes the list call getView
        // again so visible rows pick up the new state.
        showDeleteButton = !showDeleteButton;
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
