/*
 * Lists schools with one name per row. It reuses BaseAdapterForSearch's list, inflater, count,
 * item and id logic, and overrides only the row layout and its text.
 */
package com.quanelor.quanelor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelor.quanelor.R;
import com.quanelor.quanelor.global.SearchResults;

import java.util.ArrayList;

public class BaseAdapterForSchool extends BaseAdapterForSearch {

	public BaseAdapterForSchool(Context context, ArrayList<SearchResults> results) {
		super(context, results);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Only a fresh row is inflated; a recycled row keeps its layout and just gets its text
		// replaced.
		if (convertView == null)
			vi = mInflater.inflate(R.layout.custom_row_view_for_school, null);

		TextView txtSchoolName = (TextView) vi.findViewById(R.id.schoolName);
		txtSchoolName.setText(searchArrayList.get(position).getschoolNameFromList());
		return vi;
	}
}
