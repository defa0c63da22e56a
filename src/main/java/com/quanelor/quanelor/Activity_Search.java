/*
 * Lets the user find a school by typing part of its name, then stores the choice and opens
 * Activity_SchoolList. On creation it binds the views and collections in createObj, loads a banner
 * ad and raises the keyboard. When a network is connected, it runs RunThread, which downloads the
 * URL in Global.urlDistricts and parses it with getJsonData into three parallel lists of id,
 * district and school name. Each text change refilters those lists into the "Updated" lists and
 * the name-to-id map, rebuilds the rows with GetSearchResults and sets a new adapter. A tap writes
 * the school name, its id from the map and the district to the "activity_main" preferences, which
 * Activity_SchoolList then reads.
 */
package com.quanelor.quanelor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdRequest.Gender;
import com.google.ads.AdView;
import com.quanelor.quanelor.adapter.BaseAdapterForSearch;
import com.quanelor.quanelor.global.Global;
import com.quanelor.quanelor.global.SearchResults;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 
 * @ filters the schools by the search text
 * @ set on listView
 * 
 */
public class Activity_Search extends Activity {
	private EditText editText;
	private SharedPreferences preference;
	private SharedPreferences.Editor edit;
	private StringBuffer sb;
	private ListView listView;
	private String stGetUrlFromGlobal, stGetDistrictInfo;
	private ProgressDialog dialog;
	private NetworkInfo info;
	private ConnectivityManager connect;

	private Map<String, String> map;
	private boolean test, loadFailed;
	private int testCount = 0;
	private ArrayList<String> arrayId, arrayDistrict, arraySchool,
			arraySchoolUpdated, arrayIdUpdated, arrayDistrictUpdated;
	private ArrayList<SearchResults> searchResults;
	private TextView txtNoResult;
	private AdView adview;
	private View view;
	private Button btnCancel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_list);
		createObj();

		/********************************************************
		 * ad mob api
		 *********************************************************/
		adview = (AdView) findViewById(R.id.adView);
		/* Look up the AdView as a resource and load a request. */

		AdRequest adRequest = new AdRequest();

		adRequest.setTesting(false);

		adRequest.setGender(Gender.FEMALE);

		adview.loadAd(adRequest);

		Handler mHandler = new Handler();

		// Posted to the main thread's queue so it runs after onCreate returns, once the EditText
		// is attached to a window and has a token for the input method.
		mHandler.post(new Runnable() {

			public void run() {
				// Show the keyboard
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.toggleSoftInputFromWindow(
						editText.getApplicationWindowToken(),
						InputMethodManager.SHOW_FORCED, 0);
				// request focus on the EditText
				editText.requestFocus();
			}
		});

		/*
		 * Check the internet
		 * 
		 * connected or disconnected
		 */
		if (info != null && info.isConnected()) {
			// run the background thread for the listView data set on listview
			// adapter
			new RunThread().execute();
		} else {
			Toast.makeText(getApplicationContext(),
					"Please check your internet connection", Toast.LENGTH_LONG)
					.show();
		}

		// on list item click
		listView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				SearchResults fullObject = (SearchResults) listView.getItemAtPosition(position);

				// commit writes synchronously, so the values are stored before Activity_SchoolList
				// starts and reads "id".
				preference = getSharedPreferences("activity_main",
						Context.MODE_PRIVATE);
				edit = preference.edit();
				edit.putString("school_name", fullObject.getSchoolName());
				// set the school name and id in shared preferences on the basis
				// of click of the list item of list view
				edit.putString("id", map.get(fullObject.getSchoolName()));// school id by school name
				edit.putString("district_name", fullObject.getDistrictName());
				edit.commit();

				Intent intent = new Intent(Activity_Search.this,
						Activity_SchoolList.class);
				// This activity stays on the back stack, unlike on the cancel path.
				startActivity(intent);
			}
		});

		/*
		 * text listener for the edit text
		 */
		editText.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				testCount = 0;
			}

			// Each change scans the full downloaded lists, matching the text anywhere in the name
			// and ignoring case, e.g. "oak" matches both "Oakwood Elementary" and "Red Oak High".
			// The three filtered lists are cleared and appended together, so index i in each
			// refers to the same school.
			public void afterTextChanged(Editable s) {

				arraySchoolUpdated.clear();
				arrayDistrictUpdated.clear();
				arrayIdUpdated.clear();
				for (int i = 0; i < arraySchool.size(); i++) {
					// check whether the school name contains the search text
					if (arraySchool.get(i).toLowerCase()
							.contains(s.toString().toLowerCase())) {
						// add to the filtered lists
						arraySchoolUpdated.add(arraySchool.get(i));
						arrayDistrictUpdated.add(arrayDistrict.get(i));

						// The map is only added to and never cleared, so it keeps every name that
						// has ever matched; for a name that appears twice, the id at the later
						// index wins.
						map.put(arraySchool.get(i), arrayId.get(i));
						arrayIdUpdated.add(arrayId.get(i));
					} else {
						testCount++;
					}
				}
				listView.setVisibility(View.VISIBLE);

				if (arraySchool.size() == testCount) {
					test = true;
				}
				// An empty query shows no rows rather than every school.
				if (s.length() == 0) {
					searchResults.clear();

				} else {
					searchResults = GetSearchResults();
				}

				if (test) {
					test = false;

				}
				// set the list to adapter

				listView.setAdapter(new BaseAdapterForSearch(
						Activity_Search.this, searchResults));
			}
		});

		// on cancel button click
		btnCancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(Activity_Search.this,
						Activity_Tabs.class);
				startActivity(intent);
				// finish removes this screen, so going back from Activity_Tabs does not return
				// here.
				finish();

			}
		});
	}

	/**
	 * Builds one row per filtered entry, pairing school and district by the same index; the size
	 * of arrayIdUpdated sets the count, and it grows in step with the other two lists.
	 */
	private ArrayList<SearchResults> GetSearchResults() {

		ArrayList<SearchResults> arr = new ArrayList<SearchResults>();
		for (int i = 0; i < arrayIdUpdated.size(); i++) {
			SearchResults sr1 = new SearchResults();
			sr1.setSchoolName(arraySchoolUpdated.get(i));
			sr1.setDistrictName(arrayDistrictUpdated.get(i));
			arr.add(sr1);
		}
		return arr;
	}

	/**
	 * Reads the whole response line by line, adding back a "\n" after each line because readLine
	 * strips line endings. It returns null on any exception, and getJsonData then treats that as a
	 * failed load. The reader is closed in the finally block even if reading stops part-way.
	 */
	public String getDataFromUrl(String url) {
		// define the object of the buffer String
		sb = new StringBuffer();
		try {
			URL urlForConnect = new URL(url);
			URLConnection uc = urlForConnect.openConnection();
			BufferedReader buffer = new BufferedReader(new InputStreamReader(
					uc.getInputStream()));
			try {
				String line;
				while ((line = buffer.readLine()) != null) {
					// append the line with "\n"
					sb.append(line + "\n");
				}
			} finally {
				buffer.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// convert the string buffer in string
		return sb.toString();
	}

	private void createObj() {
		stGetUrlFromGlobal = Global.urlDistricts;
		connect = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		info = connect.getActiveNetworkInfo();
		arrayId = new ArrayList<String>();
		arrayDistrict = new ArrayList<String>();
		arraySchool = new ArrayList<String>();
		editText = (EditText) findViewById(R.id.editText);
		listView = (ListView) findViewById(R.id.ListView1);
		arrayIdUpdated = new ArrayList<String>();
		arrayDistrictUpdated = new ArrayList<String>();
		arraySchoolUpdated = new ArrayList<String>();
		map = new HashMap<String, String>();
		
		btnCancel = (Button) findViewById(R.id.cancel);
	}

	/**
	 * run the thread in background for download the data from server
	 * 
	 */
	public class RunThread extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			try {
				// Without a usable parent activity the show call throws, and the catch retries
				// with this activity.
				dialog = ProgressDialog.show(Activity_Search.this.getParent(),
						"Loading", "Fetching the Latest information", true);
			} catch (Exception e) {

				dialog = ProgressDialog.show(Activity_Search.this, "Loading",
						"Fetching the Latest information", true);
			}

			// A cancelable dialog can be dismissed with Back, but the download keeps running and
			// onPostExecute still calls dismiss.
			dialog.setCancelable(true);

		}

		protected Void doInBackground(Void... params) {

			// Both the download and the parse run off the UI thread; the parse fills the lists
			// that the text watcher filters.
			stGetDistrictInfo = getDataFromUrl(stGetUrlFromGlobal);// get json
																	// data
			getJsonData(stGetDistrictInfo);
			return null;
		}

		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			dialog.dismiss();
			if (loadFailed) {
				Toast.makeText(getApplicationContext(),
						"Unable to fetch the latest information", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * parse the downloaded json data into id, district and school lists
	 * 
	 */
	private void getJsonData(String getData) {
		// json parsing
		try {
			// The expected shape is an array of arrays ordered id, district, school, e.g.
			// ["12","East","Lincoln High"]. A null or malformed response ends in the catch, and
			// any rows read before the failure remain.
			JSONArray jParentArray = new JSONArray(getData);// get parent json
			for (int i = 0; i < jParentArray.length(); i++) {
				JSONArray jChildArray = jParentArray.getJSONArray(i);

				arrayId.add(jChildArray.getString(0));
				arrayDistrict.add(jChildArray.getString(1));
				arraySchool.add(jChildArray.getString(2));
			}

		} catch (Exception e) {
			e.printStackTrace();
			loadFailed = true;
		}
	}

	@Override
	protected void onDestroy() {
		if (adview != null) {
			adview.destroy();
		}
		// Dismissing a dialog that is still showing keeps it from staying attached to this
		// activity's window after destruction.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();

		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}
}
