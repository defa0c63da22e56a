/*
 * Delivers GCM intents straight to GCMIntentService and checks what a message and a registration
 * error leave behind: sounds played and released, the last ten messages kept in SharedPref, one
 * notification that opens the alerts screen, and a logged error with no registration id kept.
 */
package com.quanelor.quanelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.google.android.gcm.GCMRegistrar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class PushTest extends AppTest {

	/**
	 * Runs the service's intent handling on this thread, then idles so that anything it posted to
	 * the main looper runs.
	 */
	private static void deliver(Intent push) {
		Robolectric.buildIntentService(GCMIntentService.class, push).create().handleIntent();
		idle();
	}

	@Test
	public void aMessageIsPlayedNotifiedAndKeptAmongTheLastTen() {
		// the device's part: it can play the alert sound
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Collects each MediaPlayer created, so the test can count them and check that each one
		// was released.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Eleven messages, one more than the ten kept, so the oldest falls out.
		for (int i = 1; i <= 11; i++) {
			deliver(new Intent(GCMRegistrar.ACTION_MESSAGE).putExtra("message", "message " + i));
		}
		// each sound is let go once it has played
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(11, players.size());
		for (MediaPlayer player : players) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		}
		SharedPref kept = new SharedPref(RuntimeEnvironment.getApplication());
		// Keys msg_0 to msg_9 hold the messages from oldest to newest: after eleven messages,
		// msg_9 holds message 11 and msg_0 holds message 2, and message 1 has been dropped.
		assertEquals("message 11", kept.getDataFromPref("msg_9"));
		assertEquals("message 10", kept.getDataFromPref("msg_8"));
		assertEquals("message 2", kept.getDataFromPref("msg_0"));

		List<Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		// After eleven messages only one notification is shown, carrying the last message.
		assertEquals(1, shown.size());
		assertEquals("message 11", shadowOf(shown.get(0)).getContentText());
		assertEquals(Activity_Alert.class.getName(),
				shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void aRegistrationErrorIsLoggedAndNoIdKept() {
		deliver(new Intent(GCMRegistrar.ACTION_REGISTRATION).putExtra(GCMRegistrar.EXTRA_ERROR, "SERVICE_NOT_AVAILABLE"));
		assertNull(GCMIntentService.reg_id);
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GCMIntentService")) {
			logged |= item.msg.equals("Received error: SERVICE_NOT_AVAILABLE");
		}
		assertTrue(logged);
	}
}
