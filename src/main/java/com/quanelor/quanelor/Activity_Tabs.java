package com.quanelor.quanelor;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.google.android.gcm.GCMRegistrar;
import com.quanelor.quanelor.global.Global;

/**
 * the app's start: the Search, Favourites and Alerts tabs
 */
public class Activity_Tabs extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("Search").setIndicator("Search")
				.setContent(new Intent(this, Activity_Search.class)));
		tabHost.addTab(tabHost.newTabSpec("Favourites").setIndicator("Favourites")
				.setContent(new Intent(this, Activity_Favourites.class)));
		tabHost.addTab(tabHost.newTabSpec("Alerts").setIndicator("Alerts")
				.setContent(new Intent(this, Activity_Alert.class)));

		// the saved favourites, read as Activity_Favourites.loadArray reads them
		if (SharedPref.getStringArrayPref(this, "school_id_list").size() > 0) {
			// getStringArrayPref keeps a list's length even for ids, so the size check holds here;
			// an empty or absent list leaves Global's lists as they were.
			Global.school_id = SharedPref.getSchoolArrayPref(this, "school_id_list");
			Global.school_name = SharedPref.getSchoolArrayPref(this, "school_name_list");
		}

		// ask GCM for the registration that GCMIntentService.onRegistered keeps
		GCMRegistrar.register(this, Consts.GCM_SENDER_ID);
	}
}
