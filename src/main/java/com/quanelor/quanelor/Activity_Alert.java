/*
 * Fetches the notifications for this device from the server and lists each one with its name,
 * under a banner ad. onCreate starts the Notifications task only when the connection check passes.
 * The task shows a non-cancelable progress dialog and parses the JSON array on a background thread
 * into two parallel lists. On the main thread it then hands both lists to the adapter. The
 * loadFailed flag is set in the background step and read afterwards, and it decides whether an
 * error toast appears.
 */
package com.quanelor.quanelor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.quanelor.quanelor.adapter.NotificationAdapter;
import com.quanelor.quanelor.http.Http_Class;

import java.util.ArrayList;

import org.json.JSONArray;

public class Activity_Alert extends Activity {
	private AdView adview;
	private String msg_0, msg_1, msg_2, msg_3, msg_4, msg_5, msg_6, msg_7,
			msg_8, msg_9;
	private ArrayAdapter<String> listAdapter;
	ListView listView;
	/**
	 * noti_array and name_array are appended in the same loop pass, so index i of each list comes
	 * from the same JSON record.
	 */
	ArrayList<String> noti_array = new ArrayList<String>();
	ArrayList<String> name_array = new ArrayList<String>();
	ArrayList<String> msg = new ArrayList<String>();
	private TelephonyManager telephonyManger;
	String response;
	ProgressDialog pd;
	SharedPref sharedPref;
	boolean loadFailed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alert);
		sharedPref = new SharedPref(this);
		this.adview = (AdView) this.findViewById(R.id.adView);
		AdRequest re = new AdRequest();
		//Set this to 'true' if you want test ad.
		re.setTesting(false);
		re.setGender(AdRequest.Gender.FEMALE);
		adview.loadAd(re);

		listView = (ListView) findViewById(R.id.list_alert);

		telephonyManger = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// With no connection no task runs, so the list gets no adapter and no message is shown.
		if (ConnectivityService.checkInternetConnection(this)) {
			new Notifications().execute();
		}
	}

	class Notifications extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {

			pd = ProgressDialog.show(Activity_Alert.this, "", "Loading ...",
					true);
			pd.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			Http_Class http_cls = new Http_Class();
			// The device identifier from the telephony service is the only value sent with the
			// request.
			response = http_cls.Notifications(telephonyManger.getDeviceId());

			try {

				JSONArray jsonServerResponse = new JSONArray(response);

				// loop through all records
				for (int i = 0; i < jsonServerResponse.length(); i++) {

					String noti_string = jsonServerResponse.getJSONObject(i)
							.getString("notification");

					String school_string = jsonServerResponse.getJSONObject(i)
							.getString("name");

					noti_array.add(noti_string);
					name_array.add(school_string);
				}
			} catch (Exception e) {
				e.printStackTrace();
				loadFailed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// A parse failure still reaches this point, and any records added before the exception
			// remain in the lists and are displayed.
			pd.dismiss();
			if (loadFailed) {
				Toast.makeText(getApplicationContext(),
						"Unable to fetch the latest information", Toast.LENGTH_LONG).show();
			}

			try {
				listView.setAdapter(new NotificationAdapter(
						Activity_Alert.this, noti_array, name_array));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
