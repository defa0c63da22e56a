/*
 * Checks how the app copes with a server that fails. Each list screen left empty by an error
 * answer, or by no answer at all, shows exactly one toast saying the latest information could not
 * be fetched. Each Http_Class request gives null once the server is down.
 */
package com.quanelor.quanelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.quanelor.quanelor.http.Http_Class;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ServerErrorsTest extends AppTest {

	@Test
	public void aServerThatAnswersAnErrorLeavesTheListsEmpty() {
		// District id 9 is expected to have no school list on the server, so the school list
		// request gets an error answer.
		RuntimeEnvironment.getApplication().getSharedPreferences("activity_main", Context.MODE_PRIVATE)
				.edit().putString("id", "9").commit();
		ListView schools = (ListView) open(Activity_SchoolList.class, new Intent()).findViewById(R.id.listSchool);
		assertEquals(0, schools.getAdapter().getCount());
		assertToldOnce();
		assertEquals(0, SchoolInfoTest.items(SchoolInfoTest.schoolInfo("999", "Nowhere High")).getAdapter().getCount());
		assertToldOnce();
	}

	@Test
	public void aServerThatAnswersNothingLeavesTheSearchAndTheAlertsEmpty() {
		// Once stopped, the server accepts no connections, so each later request fails instead of
		// getting an answer.
		api.stop();
		Activity_Search search = open(Activity_Search.class, new Intent());
		((EditText) search.findViewById(R.id.editText)).setText("Schools");
		assertEquals(0, ((ListView) search.findViewById(R.id.ListView1)).getAdapter().getCount());
		assertToldOnce();
		assertEquals(0, ((ListView) open(Activity_Alert.class, new Intent()).findViewById(R.id.list_alert)).getAdapter().getCount());
		assertToldOnce();
	}

	/** a list left empty by a failed load says so */
	private static void assertToldOnce() {
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Unable to fetch the latest information", ShadowToast.getTextOfLatestToast());
		// Clearing the toast record lets the next screen's toast be counted from one again.
		ShadowToast.reset();
	}

	@Test
	public void aRequestThatFailsAnswersNullAndNotAnEarlierAnswer() {
		// Each call first succeeds while the server runs, so the nulls after stop() show that a
		// failed request does not hand back the earlier answer.
		Http_Class http = new Http_Class();
		assertNotNull(http.getSchoolList("1"));
		assertNotNull(http.getSchoolInfo("101"));
		assertNotNull(http.getFavInfo(DEVICE_ID, "101", "YOUR_APP_ID", "true", "false", "registration-1"));
		api.stop();
		assertNull(http.getSchoolList("1"));
		assertNull(http.getSchoolInfo("101"));
		assertNull(http.getFavInfo(DEVICE_ID, "101", "YOUR_APP_ID", "true", "false", "registration-1"));
		assertNull(http.removeFavInfo(DEVICE_ID, "101"));
		assertNull(http.Notifications(DEVICE_ID));
	}
}
