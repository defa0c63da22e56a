/*
 * Base for the app tests: before each test it starts a fresh CampusApi server, points Global's
 * URLs at it, sets up the device as Start does, and clears static state left by an earlier test;
 * after each it stops the server. The helpers open screens through a full create-start-resume, tap
 * list rows, read dialogs, and read the text, text color and background of views by id.
 */
package com.quanelor.quanelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import campusapi.CampusApi;

import com.quanelor.quanelor.global.Global;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app joined as the start joins it: its server settings on the campus API stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static final String DEVICE_ID = Start.DEVICE_ID;
	protected CampusApi api;

	@Before
	public void startCampusApi() throws Exception {
		api = CampusApi.start();
		Start.pointAppAt(api);
		Start.device();
		// a new run of the app: nothing kept in memory from another
		Global.school_id = new ArrayList<String>();
		Global.school_name = new ArrayList<String>();
		Global.toggle_value_list = new ArrayList<Boolean>();
		// Left null so that only tests which set a registration id have one.
		GCMIntentService.reg_id = null;
	}

	@After
	public void stopCampusApi() {
		api.stop();
	}

	/**
	 * Runs the tasks already posted to the paused main looper, such as AsyncTask results.
	 */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Pops the next started intent, so each one is read only once; null when no screen was
	 * started.
	 */
	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** taps a row and gives the intent of the screen that it opens, if any */
	protected static Intent tap(AdapterView<?> list, int position) {
		// No row view is passed, and the position doubles as the row id.
		list.performItemClick(null, position, position);
		idle();
		return nextStarted();
	}

	protected static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** taps a Phone row: it opens no screen but asks first, and YES calls the number */
	protected static void assertCallsAfterAsking(AdapterView<?> list, int position, String number) {
		assertNull(tap(list, position));
		assertEquals("Do you want to make call to " + number, dialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());
	}

	protected static String row(AdapterView<?> list, int position) {
		// A row's text lines joined by " | ", for example "Main Office | Call the front desk".
		return Start.screenText(list.getAdapter().getView(position, null, list)).trim().replace("\n", " | ");
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static int textColor(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getCurrentTextColor();
	}

	protected static int background(Activity screen, int id) {
		// The view's background must be a plain ColorDrawable, or the cast throws.
		return ((ColorDrawable) screen.findViewById(id).getBackground()).getColor();
	}
}
