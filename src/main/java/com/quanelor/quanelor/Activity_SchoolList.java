/*
 * Downloads and lists the schools for the id that Activity_Search saved under "id" in the
 * "activity_main" preferences, and opens Activity_SchoolInfo for the school the user taps.
 * onCreate loads a banner ad, binds the fields in createObj and reads the id, then starts
 * RunThread only when a network is connected. RunThread fetches the response with Http_Class,
 * parses it into the name-to-id map and the name list, builds the rows with GetSearchResults and
 * hands them to the list on the UI thread. The click listener depends on the map filled by that
 * parse to find the id for the tapped name.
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
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdRequest.Gender;
import com.google.ads.AdView;
import com.quanelor.quanelor.adapter.BaseAdapterForSchool;
import com.quanelor.quanelor.global.SearchResults;
import com.quanelor.quanelor.http.Http_Class;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class Activity_SchoolList extends Activity {
	private ListView listView;
	private String stGetIdFromPref, stSchoolListResponse;
	private ConnectivityManager connect;
	private ArrayList<String> arrayForSchool;
	private NetworkInfo info;
	private ProgressDialog progressDialog;
	private Intent intent;
	private Map<String, String> addSchoolAndId;
	private ArrayList<SearchResults> searchResults;
	private SearchResults fullObject;
	private SharedPreferences preference;
	private AdView adview;
	private View view;
	private boolean loadFailed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.school_list);

		/********************************************************
		 * ad mob api
		 *********************************************************/

		adview = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adRequest.setTesting(false);
		adRequest.setGender(Gender.FEMALE);
		adview.loadAd(adRequest);

		createObj();

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

		preference = getSharedPreferences("activity_main", MODE_PRIVATE);
		// When no school has been chosen yet, the empty default is passed on to the request.
		stGetIdFromPref = preference.getString("id", "");

		// info is read once in createObj, so this check reflects connectivity at creation time
		// only.
		if (info != null && info.isConnected()) {
			new RunThread().execute();
		} else {
			Toast.makeText(getApplicationContext(),
					"Please check your internet connection", Toast.LENGTH_LONG)
					.show();
		}
		listView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row's name is the key into addSchoolAndId; if two entries share a name, the
				// later id has replaced the earlier one, so both rows send the same id.
				fullObject = (SearchResults) listView.getItemAtPosition(position);

				Intent intent = new Intent(Activity_SchoolList.this,
						Activity_SchoolInfo.class);

				intent.putExtra("school_id",
						addSchoolAndId.get(fullObject.getschoolNameFromList()));
				intent.putExtra("school_name",
						fullObject.getschoolNameFromList());
				intent.putExtra("cameFrom", "first");// "first" is the flag for
														// check the flow
														// activity.
				// Activity_SchoolList to activity_SchoolInfo
				startActivity(intent);
			}
		});
	}

	private void createObj() {
		listView = (ListView) findViewById(R.id.listSchool);
		connect = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		info = connect.getActiveNetworkInfo();
		arrayForSchool = new ArrayList<String>();
		intent = getIntent();
		addSchoolAndId = new HashMap<String, String>();
	}

	/**
	 * run the background thread for download the school list from the server
	 */
	public class RunThread extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// getParent() is the hosting activity when this one is embedded in another; without a
			// usable parent the show call throws, and the catch retries with this activity.
			try {
				progressDialog = ProgressDialog.show(
						Activity_SchoolList.this.getParent(), "Loading",
						"Please wait", true);
			} catch (Exception e) {

				progressDialog = ProgressDialog.show(
						Activity_SchoolList.this, "Loading", "Please wait",
						true);

			}
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// If this fails, stSchoolListResponse stays null and the parse below throws, which
			// sets loadFailed.
			try {
				Http_Class getSchoolList = new Http_Class();
				stSchoolListResponse = getSchoolList.getSchoolList(
						stGetIdFromPref);// get the json data from the server
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			/*
			 * parse the json data
			 */
			try {
				// The expected shape is an array of arrays, each holding the id at index 0 and the
				// school name at index 1, e.g. [["7","North High"]] maps "North High" to "7".
				// Entries parsed before a malformed one remain in both collections.
				JSONArray jParentArray = new JSONArray(stSchoolListResponse);
				for (int i = 0; i < jParentArray.length(); i++) {
					JSONArray jChildArray = jParentArray.getJSONArray(i);
					// add the school and school id
					addSchoolAndId.put(jChildArray.getString(1),
							jChildArray.getString(0));
					arrayForSchool.add(jChildArray.getString(1));// school list
				}
			} catch (Exception e) {
				e.printStackTrace();
				loadFailed = true;
			}
			// This runs even after a failed parse, so the list receives whatever rows were
			// collected, possibly none.
			searchResults = GetSearchResults();// build the items for the adapter

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			// setAdapter must run on the UI thread, and onPostExecute runs there; this is also the
			// only place the progress dialog is closed.
			listView.setAdapter(new BaseAdapterForSchool(
					Activity_SchoolList.this, searchResults));// set data in list
																// view
			progressDialog.dismiss();
			if (loadFailed) {
				Toast.makeText(getApplicationContext(),
						"Unable to fetch the latest information", Toast.LENGTH_LONG).show();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Wraps each collected name in a SearchResults, keeping the download order, so list positions
	 * follow the server's order.
	 */
	private ArrayList<SearchResults> GetSearchResults() {

		ArrayList<SearchResults> arr = new ArrayList<SearchResults>();
		for (int i = 0; i < arrayForSchool.size(); i++) {
			SearchResults sr1 = new SearchResults();
			sr1.setschoolNameFromList(arrayForSchool.get(i));

			arr.add(sr1);
		}
		return arr;
	}

	@Override
	protected void onDestroy() {
		// Destroying the ad view and dismissing a dialog that is still showing keeps neither tied
		// to the destroyed activity.
		if (adview != null) {
			adview.destroy();
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}
}
