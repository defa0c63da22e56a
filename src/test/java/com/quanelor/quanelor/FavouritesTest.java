/*
 * Checks the Favourites screen after two schools have been starred from their info screens, as a
 * user would star them. The tests cover edit mode, which shows each row's delete button and push
 * toggle; toggles that post to the server and flip back when the post fails; deleting a row;
 * opening a school; and the lists surviving a restart. The server's notification list for the
 * device is read back to see which schools' alerts are on.
 */
package com.quanelor.quanelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;

import com.quanelor.quanelor.global.Global;
import com.quanelor.quanelor.http.Http_Class;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class FavouritesTest extends AppTest {

	private ActivityController<Activity_Favourites> favourites;

	/** Lincoln High and Shelbyville High starred from their screens, as a user stars them */
	@Before
	public void starTwoSchools() {
		// A registration id is in place before the stars are posted.
		GCMIntentService.reg_id = "registration-1";
		for (String[] school : new String[][] { { "101", "Lincoln High School" }, { "201", "Shelbyville High School" } }) {
			SchoolInfoTest.schoolInfo(school[0], school[1]).findViewById(R.id.imgStar).performClick();
			// Confirms the star dialog, then idles so that the save and the post complete before
			// the next school is starred.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		}
		favourites = Robolectric.buildActivity(Activity_Favourites.class).setup();
	}

	private ListView list() {
		return (ListView) favourites.get().findViewById(R.id.listFav);
	}

	/** a row as the list lays it out on the screen */
	private View row(int position) {
		ListView list = list();
		// A ListView makes its child views only when it is laid out, so it is measured and laid
		// out at an exact 480 by 800 first; getChildAt counts visible children, and these match
		// adapter positions only while the list is unscrolled.
		list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getChildAt(position);
	}

	/** what the Edit/Done button's row reads */
	private String editDone() {
		// The button's parent row is read so the check sees what the user reads: "Edit" or "Done".
		return Start.screenText((View) favourites.get().findViewById(R.id.btnDelete).getParent()).trim();
	}

	private static String notifications() {
		return new Http_Class().Notifications(DEVICE_ID);
	}

	@Test
	public void editShowsEachRowsDeleteAndToggleAndTheToggleFlipsAndPosts() {
		assertEquals(2, list().getAdapter().getCount());
		assertEquals("Lincoln High School | Push Notifications : ON", AppTest.row(list(), 0));
		assertEquals(View.GONE, row(0).findViewById(R.id.toggle).getVisibility());
		assertEquals("Edit", editDone());

		favourites.get().findViewById(R.id.btnDelete).performClick();
		assertEquals("Done", editDone());
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.toggle).getVisibility());
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.delete).getVisibility());

		// Turning school 101's push off removes its "Snow day" alert from the server's list for
		// the device, while school 201's "Early dismissal" stays.
		row(0).findViewById(R.id.toggle).performClick();
		assertFalse(Global.toggle_value_list.get(0));
		assertFalse(notifications().contains("Snow day"));
		assertTrue(notifications().contains("Early dismissal"));
		row(0).findViewById(R.id.toggle).performClick();
		assertTrue(notifications().contains("Snow day"));

		// a row scrolled off and back is another row's view again: its toggle is that row's
		ListView list = list();
		// Row 0's view is passed back as convertView for row 1, as the list does when it recycles
		// a row.
		View recycled = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
		recycled.findViewById(R.id.toggle).performClick();
		assertFalse(Global.toggle_value_list.get(1));
		assertEquals(R.drawable.off, shadowOf(recycled.findViewById(R.id.toggle).getBackground()).getCreatedFromResId());
		// before the toggles are first saved too, that view shown for row 0 again shows row 0's state
		recycled = list.getAdapter().getView(0, recycled, list);
		assertEquals(R.drawable.on, shadowOf(recycled.findViewById(R.id.toggle).getBackground()).getCreatedFromResId());

		favourites.get().findViewById(R.id.btnDelete).performClick();
		assertEquals("Edit", editDone());
		assertEquals(View.GONE, row(0).findViewById(R.id.delete).getVisibility());
	}

	@Test
	public void deleteDropsTheRowPostsTheRemovalAndRewritesTheSavedLists() {
		List<Runnable> background = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		// The row leaves the list at once, while the server post waits in the queue.
		row(0).findViewById(R.id.delete).performClick();
		assertEquals(1, list().getAdapter().getCount());
		// the removal is posted off the UI thread
		assertTrue(notifications().contains("Snow day"));
		background.forEach(Runnable::run);
		assertFalse(notifications().contains("Snow day"));
		// The saved id and name lists are read after pause and hold only school 201.
		favourites.pause();
		assertEquals(Arrays.asList("201"), SharedPref.getSchoolArrayPref(favourites.get(), "school_id_list"));
		assertEquals(Arrays.asList("Shelbyville High School"),
				SharedPref.getSchoolArrayPref(favourites.get(), "school_name_list"));
	}

	@Test
	public void aToggleThatTheServerDoesNotTakeFlipsBack() {
		favourites.get().findViewById(R.id.btnDelete).performClick();
		// With the server up, row 1 turns off and stays off, giving [true, false].
		row(1).findViewById(R.id.toggle).performClick();
		idle();
		// With the server gone, both posts fail, so both toggles flip back and the list is still
		// [true, false].
		api.stop();
		row(0).findViewById(R.id.toggle).performClick();
		row(1).findViewById(R.id.toggle).performClick();
		idle();
		assertEquals(Arrays.asList(true, false), Global.toggle_value_list);
		assertEquals(R.drawable.on, shadowOf(row(0).findViewById(R.id.toggle).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.off, shadowOf(row(1).findViewById(R.id.toggle).getBackground()).getCreatedFromResId());
	}

	@Test
	public void aRowOpensItsSchoolInfo() {
		row(1).findViewById(R.id.llmain).performClick();
		Intent opened = nextStarted();
		assertEquals(Activity_SchoolInfo.class.getName(), opened.getComponent().getClassName());
		assertEquals("201", opened.getStringExtra("school_id"));
		assertEquals("Shelbyville High School", opened.getStringExtra("school_name"));
		// Favourites opens the info screen with "second", where SchoolInfoTest's helper passes
		// "first".
		assertEquals("second", opened.getStringExtra("cameFrom"));
	}

	@Test
	public void theFavouritesAndTheirTogglesSurviveLeavingAndReopening() {
		// Row 1's push is turned off before the screen closes, so its OFF state must come back
		// from storage.
		row(1).findViewById(R.id.toggle).performClick();
		favourites.pause().stop().destroy();
		// the app's process ends: only what was saved is left
		Global.school_id = new ArrayList<String>();
		Global.school_name = new ArrayList<String>();
		Global.toggle_value_list = new ArrayList<Boolean>();

		// Reopening rebuilds the emptied lists from what was saved, in the order the schools were
		// starred.
		favourites = Robolectric.buildActivity(Activity_Favourites.class).setup();
		assertEquals(Arrays.asList("101", "201"), Global.school_id);
		assertEquals("Lincoln High School | Push Notifications : ON", AppTest.row(list(), 0));
		assertEquals("Shelbyville High School | Push Notifications : OFF", AppTest.row(list(), 1));
	}
}
