/*
 * Lists the user's saved schools, and an Edit/Done button switches the list between a normal mode
 * and an editing mode. On each resume the toggle list is restored from preferences. The loadData
 * task then fills Global from the saved school ids and names, builds one SearchResults per name
 * and an adapter, and attaches the adapter and loads the ad on the main thread. On pause the
 * Global lists are written back to preferences. The adapter is given these same list objects, so
 * the lists it holds are the ones persisted.
 */
package com.quanelor.quanelor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.quanelor.quanelor.adapter.BaseAdapterFavotites;
import com.quanelor.quanelor.global.Global;
import com.quanelor.quanelor.global.SearchResults;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_Favourites extends Activity {

	private ProgressDialog progressDialog;
	private ArrayList<String> arrayGetSchoolList, arrayGetSchoolId;
	private ArrayList<SearchResults> searchResults;
	private BaseAdapterFavotites baseAdapter;
	private ListView listFav;
	private Button btnEditDone;
	 public static HashMap<String, String> map;
	private AdView adview;
	/**
	 * Public and static; the button sets it to true while the label reads "Done" and to false
	 * while it reads "Edit", and every completed load resets it to false.
	 */
	public static boolean flag ;
	/**
	 * The parity of this click counter picks the mode: the first click makes it 1, which is odd,
	 * so the label shows "Done"; the second makes it 2, which is even, so the label returns to
	 * "Edit".
	 */
	private int btnClick=0;
	private TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_favourites);
		
		createObj();
		textView.setText("Edit");
		btnEditDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					btnClick++;
          
		      if(btnClick%2 == 0)
			  {
		    	  try{
		    		
					 textView.setText("Edit");
					 flag = false;							
					 // If loadData has not yet built the adapter, the exception from this call is
					 // caught and only printed.
					 baseAdapter.notifyDataSetChanged();
		    	  }
		    	  catch(Exception e){
		    		  e.printStackTrace();
		    	  }
				}
		    	  else{
		    		  try{
   		    		 textView.setText("Done");
					 flag = true;							
					 baseAdapter.notifyDataSetChanged();
		    	  }
		    	  catch(Exception e){
		    		  e.printStackTrace();
		    	  }
					
				}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

	}

	private void createObj() {
		listFav = (ListView) findViewById(R.id.listFav);
		arrayGetSchoolList = new ArrayList<String>();
		arrayGetSchoolId = new ArrayList<String>();
		map = new HashMap<String, String>();
		btnEditDone=(Button)findViewById(R.id.btnDelete);
		textView = (TextView)findViewById(R.id.txtVariable);

	}

	
	private void loadArray() {

		// Saved preferences replace the Global lists only when a saved id list exists; with none
		// saved, whatever Global already holds is kept.
		if (SharedPref.getStringArrayPref(Activity_Favourites.this,
				"school_id_list").size() > 0) {

			Global.school_id = SharedPref.getSchoolArrayPref(
					Activity_Favourites.this, "school_id_list");

			Global.school_name = SharedPref.getSchoolArrayPref(
					Activity_Favourites.this, "school_name_list");
		}

		// These assignments share the Global list objects rather than copying them, so the adapter
		// and onPause see the same lists.
		arrayGetSchoolList = Global.school_name;
		arrayGetSchoolId = Global.school_id;
		}

	private ArrayList<SearchResults> GetSearchResults() {
		ArrayList<SearchResults> results = new ArrayList<SearchResults>();
		SearchResults sr = new SearchResults();
		// Creates one result per school name in list order, so index i of the results matches
		// index i of the name list.
		for (int i = 0; i < arrayGetSchoolList.size(); i++) {
			sr = new SearchResults();
			sr.setschoolNameFromList(arrayGetSchoolList.get(i));

			results.add(sr);
		}

		return results;
	}

	@Override
    public void onBackPressed()
	{
		
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		if (adview != null) {
			adview.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Writing before super.onPause persists the lists whenever the activity leaves the
		// foreground, which onResume and loadArray later read back.
		SharedPref.setStringArrayPref(Activity_Favourites.this,
				"toggle_list", Global.toggle_value_list);
		SharedPref.setSchoolArrayPref(Activity_Favourites.this,
				"school_id_list", Global.school_id);
		SharedPref.setSchoolArrayPref(Activity_Favourites.this,
				"school_name_list", Global.school_name);
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (SharedPref.getStringArrayPref(Activity_Favourites.this,
				"toggle_list").size() > 0) {
			Global.toggle_value_list = SharedPref.getStringArrayPref(
					Activity_Favourites.this, "toggle_list");
		}
		// Starts a fresh load on every resume, including the first one after onCreate.
		new loadData().execute();
		super.onResume();
	}

	public class loadData extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(Activity_Favourites.this,
					"Loading", "Please wait", true);

			// loadArray runs here on the main thread, before doInBackground reads
			// arrayGetSchoolList.
			loadArray();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			searchResults = GetSearchResults();
			baseAdapter = new BaseAdapterFavotites(Activity_Favourites.this,
					searchResults, arrayGetSchoolId, arrayGetSchoolList);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			adview = (AdView) findViewById(R.id.adView);
			AdRequest re = new AdRequest();
			//Set this to 'true' if you want test ad.
			re.setTesting(false);
			re.setGender(AdRequest.Gender.FEMALE);
			adview.loadAd(re);
			// With no saved schools the Edit button and its label are hidden, since there is
			// nothing to edit.
			if (arrayGetSchoolList.size() <= 0) {
				btnEditDone.setVisibility(View.GONE);
				textView.setVisibility(View.GONE);
			}
			listFav.setAdapter(baseAdapter);
			baseAdapter.notifyDataSetChanged();
			// Every completed load starts the list in the non-editing mode.
			flag = false;							
			 baseAdapter.notifyDataSetChanged();
			progressDialog.dismiss();
		}
	}
}
