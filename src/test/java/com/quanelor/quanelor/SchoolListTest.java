/*
 * Checks that the school list screen shows the schools of the district id saved under "id" in the
 * activity_main preferences, and that tapping a row starts the school info screen with that
 * school's id, its name and a cameFrom of "first".
 */
package com.quanelor.quanelor;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SchoolListTest extends AppTest {

	@Test
	public void listsTheSchoolsOfTheSavedIdAndATapOpensTheSchoolInfo() {
		// commit() writes at once, so the id is stored before the screen opens.
		RuntimeEnvironment.getApplication().getSharedPreferences("activity_main", Context.MODE_PRIVATE)
				.edit().putString("id", "1").commit();
		ListView list = (ListView) open(Activity_SchoolList.class, new Intent()).findViewById(R.id.listSchool);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Lincoln High School", row(list, 0));
		assertEquals("Adams Elementary", row(list, 1));

		Intent opened = tap(list, 1);
		assertEquals(Activity_SchoolInfo.class.getName(), opened.getComponent().getClassName());
		assertEquals("102", opened.getStringExtra("school_id"));
		assertEquals("Adams Elementary", opened.getStringExtra("school_name"));
		assertEquals("first", opened.getStringExtra("cameFrom"));
	}
}
