package com.quanelor.quanelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import campusapi.CampusApi;

import com.quanelor.quanelor.global.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start: runs the app in its host, Robolectric, against the campus API
 * stand-in on a free local port, launches Activity_Tabs, opens the current
 * tab's activity from the tab's intent as the tab host would, and prints
 * what that screen shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static final String DEVICE_ID = "356938035643809";

	/** points the app's server settings, Global's URLs, at the stand-in */
	public static void pointAppAt(CampusApi api) {
		Global.urlDistricts = api.url("/API/districts.aspx");
		Global.urlSchoolList = api.url("/API/schools.aspx");
		Global.urlSchoolInfo = api.url("/API/app.aspx");
		Global.urlSchoolfav = api.url("/API/favoriteSchool.aspx");
		Global.urlNotification = api.url("/API/notification.aspx");
	}

	/**
	 * the device's part: a phone id that the app may read, and each AsyncTask's
	 * background work done before its result is handed to the main looper
	 */
	public static void device() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** the screen's texts and list rows, one a line */
	public static String screenText(View view) {
		StringBuilder text = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		} else if (view instanceof TextView) {
			CharSequence shown = ((TextView) view).getText();
			if (shown.length() == 0 && ((TextView) view).getHint() != null) {
				shown = ((TextView) view).getHint();
			}
			if (shown.length() > 0) {
				text.append(shown).append('\n');
			}
		} else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				text.append("  - ").append(screenText(list.getAdapter().getView(i, null, list))
						.trim().replace("\n", " | ")).append('\n');
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				text.append(screenText(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}

	@Test
	public void start() throws Exception {
		CampusApi api = CampusApi.start();
		try {
			pointAppAt(api);
			device();
			Activity_Tabs tabs = Robolectric.setupActivity(Activity_Tabs.class);
			Intent content = shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
			Activity screen = Robolectric.buildActivity(
					Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class), content)
					.setup().get();
			System.out.println("== " + screen.getClass().getSimpleName() + " ==");
			System.out.print(screenText(screen.getWindow().getDecorView()));
		} finally {
			api.stop();
		}
	}
}
