/*
 * Drives the search screen through its text box and its result list. Typed text filters district
 * rows, shown as "name | place", without regard to case. A tap saves the chosen district to
 * activity_main and starts the school list. Cancel goes back to the tabs, and with no network a
 * toast appears and the list stays empty.
 */
package com.quanelor.quanelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

	private Activity_Search search() {
		return open(Activity_Search.class, new Intent());
	}

	/**
	 * No button is pressed: the list is read right after the text is set, so the results must
	 * follow the text as it changes.
	 */
	private static ListView type(Activity_Search search, String text) {
		((EditText) search.findViewById(R.id.editText)).setText(text);
		return (ListView) search.findViewById(R.id.ListView1);
	}

	@Test
	public void typingListsMatchingNamesInAnyCaseAndATapOpensTheSchoolList() {
		Activity_Search search = search();
		ListView list = type(search, "SCHOOLS");
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Springfield Public Schools | Springfield, IL", row(list, 0));
		assertEquals("Shelbyville Unified Schools | Shelbyville, IL", row(list, 1));

		Intent opened = tap(type(search, "shelby"), 0);
		assertEquals(Activity_SchoolList.class.getName(), opened.getComponent().getClassName());
		// These are the keys SchoolListTest fills by hand; here the tap writes them, and the id is
		// the district's.
		SharedPreferences saved = search.getSharedPreferences("activity_main", Context.MODE_PRIVATE);
		assertEquals("Shelbyville Unified Schools", saved.getString("school_name", null));
		assertEquals("2", saved.getString("id", null));
		assertEquals("Shelbyville, IL", saved.getString("district_name", null));
	}

	@Test
	public void aSearchThatMatchesNothingAndOneEmptiedAgainListNoRows() {
		Activity_Search search = search();
		assertEquals(0, type(search, "zzz").getAdapter().getCount());
		// Text that has matches and is then emptied must leave no rows from the earlier search.
		type(search, "Academy");
		assertEquals(0, type(search, "").getAdapter().getCount());
	}

	@Test
	public void cancelReturnsToTheTabs() {
		Activity_Search search = search();
		search.findViewById(R.id.cancel).performClick();
		assertEquals(Activity_Tabs.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(search.isFinishing());
	}

	@Test
	public void withNoConnectionAToastSaysSoAndNothingIsFetched() {
		// The network is removed before the screen opens, because the toast is expected as soon as
		// the screen starts.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity_Search search = search();
		assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
		assertEquals(0, type(search, "Schools").getAdapter().getCount());
	}
}
