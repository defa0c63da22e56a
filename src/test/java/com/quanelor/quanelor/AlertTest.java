/*
 * Checks Activity_Alert against favourites registered on the server through Http_Class: which
 * alerts it lists, and that it fetches nothing when offline.
 */
package com.quanelor.quanelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.quanelor.quanelor.http.Http_Class;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AlertTest extends AppTest {

	private static ListView alerts() {
		return (ListView) open(Activity_Alert.class, new Intent()).findViewById(R.id.list_alert);
	}

	@Test
	public void listsTheAlertsOfTheFavouritesWithPushOnWithTheirSchoolsNames() {
		Http_Class http = new Http_Class();
		http.getFavInfo(DEVICE_ID, "101", "YOUR_APP_ID", "true", "false", "registration-1");
		// Only the fourth argument differs from the call above, and only school 101's alert is
		// listed, so the row count is 1.
		http.getFavInfo(DEVICE_ID, "201", "YOUR_APP_ID", "false", "false", "registration-1");
		ListView alerts = alerts();
		assertEquals(1, alerts.getAdapter().getCount());
		assertEquals("Snow day: no classes on Monday | Lincoln High School", row(alerts, 0));
	}

	@Test
	public void withNoNetworkNothingIsFetched() {
		// Clearing the active network makes the screen see no connection, so its list never gets
		// an adapter.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(alerts().getAdapter());
	}
}
