/*
 * Checks the school info screen: its header colors and name or image, its list of items, what each
 * item type opens when tapped, and the star that saves a school to the favourites in memory, in
 * SharedPref and on the server. The schoolInfo and items helpers are also used by the other screen
 * tests to reach a school's list.
 */
package com.quanelor.quanelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.quanelor.quanelor.global.Global;
import com.quanelor.quanelor.http.Http_Class;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SchoolInfoTest extends AppTest {

	/**
	 * Opens the info screen with the school's id and name, and with "cameFrom" set to "first".
	 */
	static Activity_SchoolInfo schoolInfo(String id, String name) {
		return open(Activity_SchoolInfo.class, new Intent().putExtra("school_id", id)
				.putExtra("school_name", name).putExtra("cameFrom", "first"));
	}

	static ListView items(Activity_SchoolInfo info) {
		return (ListView) info.findViewById(R.id.listSchoolInfo);
	}

	@Test
	public void colorsTheHeaderShowsTheNameAndListsTheItems() {
		// School 101 comes with its header colors and no header image, so its name is shown as
		// text.
		Activity_SchoolInfo info = schoolInfo("101", "Lincoln High School");
		assertEquals(Color.parseColor("#1A3C6E"), background(info, R.id.linear2));
		assertEquals(Color.parseColor("#C0C0C0"), background(info, R.id.viewDivider));
		assertEquals(Color.parseColor("#FFD700"), background(info, R.id.lineBottom));
		assertEquals("Lincoln High School", text(info, R.id.txtHeader));
		assertEquals(Color.parseColor("#FFD700"), textColor(info, R.id.txtHeader));
		ListView items = items(info);
		// School 101 serves eight items, one of each type, in the order the next test taps them.
		assertEquals(8, items.getAdapter().getCount());
		assertEquals("Main Office | Call the front desk", row(items, 0));
	}

	@Test
	public void showsTheHeaderImageInPlaceOfTheName() {
		Activity_SchoolInfo info = schoolInfo("201", "Shelbyville High School");
		BitmapDrawable header = (BitmapDrawable) ((ImageView) info.findViewById(R.id.imgHeader)).getDrawable();
		assertEquals(7, header.getBitmap().getWidth());
		assertEquals("", text(info, R.id.txtHeader));
	}

	@Test
	public void eachItemOpensWhatItsTypeCallsFor() {
		ListView items = items(schoolInfo("101", "Lincoln High School"));

		// Rows 0 to 7 are a phone, link, PDF, email, news, text, event and sub-list item.
		assertCallsAfterAsking(items, 0, "2175550100");

		Intent link = tap(items, 1);
		assertEquals(Activity_Link.class.getName(), link.getComponent().getClassName());
		assertEquals("https://www.lincolnhigh.example/", link.getStringExtra("link"));

		Intent pdf = tap(items, 2);
		assertEquals(Activity_PDF.class.getName(), pdf.getComponent().getClassName());
		assertEquals("https://www.lincolnhigh.example/handbook.pdf", pdf.getStringExtra("pdf_link"));

		// The email row starts a chooser that wraps an ACTION_SEND intent addressed to the school.
		Intent chooser = tap(items, 3);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("text/plain", email.getType());
		assertEquals(Arrays.asList("principal@lincolnhigh.example"),
				Arrays.asList(email.getStringArrayExtra(Intent.EXTRA_EMAIL)));

		Intent news = tap(items, 4);
		assertEquals(Activity_News.class.getName(), news.getComponent().getClassName());
		assertEquals("No classes on Monday because of snow.", news.getStringExtra("news"));

		Intent text = tap(items, 5);
		assertEquals(Activity_Text.class.getName(), text.getComponent().getClassName());
		assertEquals("Welcome back to a new school year.", text.getStringExtra("text"));

		Intent event = tap(items, 6);
		assertEquals(Activity_Event.class.getName(), event.getComponent().getClassName());
		assertEquals("Homecoming", event.getStringExtra("event_title"));

		// The sub-list row passes its items in the "sublist" extra as one string.
		Intent subList = tap(items, 7);
		assertEquals(Activity_SubList.class.getName(), subList.getComponent().getClassName());
		assertEquals("Athletics", subList.getStringExtra("info"));
		assertTrue(subList.getStringExtra("sublist").contains("Basketball Schedule"));
	}

	@Test
	public void theStarAddsTheSchoolToTheFavouritesOnceAndPostsIt() {
		// A registration id is in place before the star is posted.
		GCMIntentService.reg_id = "registration-1";
		Activity_SchoolInfo info = schoolInfo("101", "Lincoln High School");
		info.findViewById(R.id.imgStar).performClick();
		AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Lincoln High School has been saved to your Favorites.", dialogMessage());
		// Confirming saves the school, and idle lets the posted work finish before the checks.
		saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList("101"), Global.school_id);
		assertEquals(Arrays.asList("101"), SharedPref.getSchoolArrayPref(info, "school_id_list"));
		assertEquals(Arrays.asList("Lincoln High School"), SharedPref.getSchoolArrayPref(info, "school_name_list"));
		// The post reached the server: school 101's alert now shows among the device's
		// notifications.
		assertTrue(new Http_Class().Notifications(DEVICE_ID).contains("Snow day"));

		// A second star finds the id already in the list, shows a different message and adds
		// nothing.
		info.findViewById(R.id.imgStar).performClick();
		assertEquals("Lincoln High School is already saved in Favorites", dialogMessage());
		assertEquals(1, Global.school_id.size());
	}

	@Test
	public void afterTheLauncherTheStarAddsToTheFavouritesSavedInAnEarlierRun() {
		Context app = RuntimeEnvironment.getApplication();
		SharedPref.setSchoolArrayPref(app, "school_id_list", new ArrayList<String>(Arrays.asList("102", "201")));
		SharedPref.setSchoolArrayPref(app, "school_name_list",
				new ArrayList<String>(Arrays.asList("Adams Elementary", "Shelbyville High School")));
		// Activity_Tabs loads the saved lists into Global when the saved id list is non-empty;
		// read back through the boolean reader, ["102","201"] gives [false, false], whose size is
		// 2, so the load runs.
		open(Activity_Tabs.class, new Intent());
		// Starring appends, so the saved names are the two earlier ones followed by the new
		// school.
		schoolInfo("101", "Lincoln High School").findViewById(R.id.imgStar).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList("Adams Elementary", "Shelbyville High School", "Lincoln High School"),
				SharedPref.getSchoolArrayPref(app, "school_name_list"));
	}
}
