/*
 * Feeds a list view from a list of SearchResults, showing each result's school name and district
 * name in a row. The list is held by reference, not copied, so changes to it show up after
 * notifyDataSetChanged. Subclasses reuse both fields and replace only getView.
 */
package com.quanelor.quanelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanelor.quanelor.R;
import com.quanelor.quanelor.global.SearchResults;

import java.util.ArrayList;

public class BaseAdapterForSearch extends BaseAdapter {

	protected ArrayList<SearchResults> searchArrayList;
	protected LayoutInflater mInflater;

	public BaseAdapterForSearch(Context context, ArrayList<SearchResults> results) {
		this.searchArrayList = results;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return searchArrayList.size();
	}

	public Object getItem(int position) {
		return searchArrayList.get(position);
	}

	public long getItemId(int position) {
		// The position serves as the id, so ids do not stay with an item when the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled convertView keeps its inflated layout and only gets new texts.
		if (convertView == null)
			vi = mInflater.inflate(R.layout.custom_row_view, null);

		TextView txtName = (TextView) vi.findViewById(R.id.name);
		TextView txtCityState = (TextView) vi.findViewById(R.id.cityState);

		txtName.setText(searchArrayList.get(position).getSchoolName());
		txtCityState.setText(searchArrayList.get(position).getDistrictName());
		return vi;
	}
}
