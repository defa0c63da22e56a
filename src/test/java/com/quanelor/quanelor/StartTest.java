/*
 * Starts the app as the launcher would and checks the tabs screen it opens. Search is the current
 * tab, and each tab's content opens its own screen. The push registration it starts, once run
 * through GCMIntentService, leaves an id that GCMRegistrar reports.
 */
package com.quanelor.quanelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

	@Test
	public void launcherOpensThreeTabsAndRegistersForPushes() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.quanelor.quanelor");
		assertEquals(Activity_Tabs.class.getName(), launch.getComponent().getClassName());
		Activity_Tabs tabs = open(Activity_Tabs.class, launch);

		TabHost host = tabs.getTabHost();
		assertEquals("Search", host.getCurrentTabTag());
		Class<?>[] screens = { Activity_Search.class, Activity_Favourites.class, Activity_Alert.class };
		String[] tags = { "Search", "Favourites", "Alerts" };
		for (int i = 0; i < tags.length; i++) {
			// Each tab's content is read back from its spec as an intent and then actually opened,
			// so a tab that names a screen which fails to start also fails the test.
			Intent content = shadowOf(shadowOf(host).getSpecByTag(tags[i])).getContentAsIntent();
			assertEquals(screens[i].getName(), content.getComponent().getClassName());
			assertEquals(screens[i], open(screens[i].asSubclass(android.app.Activity.class), content).getClass());
		}

		Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
		assertFalse(GCMIntentService.reg_id.isEmpty());
		assertEquals(GCMIntentService.reg_id, GCMRegistrar.getRegistrationId(tabs));
	}
}
