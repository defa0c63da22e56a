/*
 * Shows notifications in a list, each row pairing a notification text with the name at the same
 * index in a second list. Both lists are kept by reference and must stay aligned. The count comes
 * from notifications alone, so a names list shorter than it makes getView throw
 * IndexOutOfBoundsException.
 */
package com.quanelor.quanelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanelor.quanelor.R;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter {

	private ArrayList<String> notifications, names;
	private LayoutInflater mInflater;

	public NotificationAdapter(Context context, ArrayList<String> notifications,
			ArrayList<String> names) {
		this.notifications = notifications;
		this.names = names;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return notifications.size();
	}

	public Object getItem(int position) {
		return notifications.get(position);
	}

	/**
	 * The position serves as the id, so ids do not stay with an item when the lists change.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = mInflater.inflate(R.layout.alert_item, null);

		TextView txtNotification = (TextView) vi.findViewById(R.id.notification);
		TextView txtName = (TextView) vi.findViewById(R.id.name);

		txtNotification.setText(notifications.get(position));
		txtName.setText(names.get(position));
		return vi;
	}
}
