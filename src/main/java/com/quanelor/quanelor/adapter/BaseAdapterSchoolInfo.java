/*
 * Binds SearchResults items to custom_school_info rows: a title, a description and a logo that
 * ImageLoader loads from the item's image link. Both texts take a single hex colour that is passed
 * in at construction.
 */
package com.quanelor.quanelor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelor.quanelor.Lazy.ImageLoader;
import com.quanelor.quanelor.R;
import com.quanelor.quanelor.global.SearchResults;

import java.util.ArrayList;

public class BaseAdapterSchoolInfo extends BaseAdapter {

	private ArrayList<SearchResults> searchArrayList;
	private String stColorMainText;
	private LayoutInflater mInflater;

	public ImageLoader imageLoader;

	/**
	 * color4 is expected as hex digits without a leading '#', because getView prepends one; for
	 * example, "FF0000" becomes "#FF0000".
	 */
	public BaseAdapterSchoolInfo(Context context,
			ArrayList<SearchResults> results, String color4) {
		this.searchArrayList = results;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.stColorMainText = color4;

		imageLoader = new ImageLoader(context.getApplicationContext());

	}

	public int getCount() {
		return searchArrayList.size();
	}

	public Object getItem(int position) {
		return searchArrayList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// A recycled view is reused, but its children are looked up again on every call because no
		// holder is kept.
		View vi = convertView;
		if (convertView == null)

			vi = mInflater.inflate(R.layout.custom_school_info, null);

		TextView txtMainInfo = (TextView) vi.findViewById(R.id.txtViewTitle);
		TextView txtExtraInfo = (TextView) vi
				.findViewById(R.id.txtViewDescription);
		final ImageView image = (ImageView) vi.findViewById(R.id.imgViewLogo);

		txtMainInfo.setText(searchArrayList.get(position).getStMainInfo());
		txtExtraInfo.setText(searchArrayList.get(position).getStExtraInfo());

		imageLoader.DisplayImage(
				searchArrayList.get(position).getStImageLink(), image);

		// A malformed colour makes Color.parseColor throw IllegalArgumentException. The exception
		// is caught, so the row keeps whatever colour its TextViews already had, and the text is
		// still shown.
		try {
			txtMainInfo.setTextColor(Color.parseColor("#" + stColorMainText));
			txtExtraInfo.setTextColor(Color.parseColor("#" + stColorMainText));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vi;
	}

}
