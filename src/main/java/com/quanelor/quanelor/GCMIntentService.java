/*
 * Handles Google Cloud Messaging callbacks. Registration stores the device id in a static field.
 * Each message plays a sound, posts a notification and shifts the text into a ten-slot history in
 * shared preferences, with the work done in an AsyncTask's onPostExecute on the main thread.
 */
package com.quanelor.quanelor;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

public class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "GCMIntentService";
	Context mContext;
	/**
	 * Static so other classes can read the id once onRegistered sets it; it is null before that.
	 */
	public static String reg_id;
	String msg_0, msg_1, msg_2, msg_3, msg_4, msg_5, msg_6, msg_7, msg_8, msg_9;
	String response;
	SharedPref sharedPref;

	public GCMIntentService() {
		super(Consts.GCM_SENDER_ID);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		mContext = context;
		// These checks throw if the device or manifest cannot use GCM, so reg_id is set only when
		// both pass.
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		reg_id = GCMRegistrar.getRegistrationId(this);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		mContext = context;
		final String message = intent.getStringExtra("message");
		AsyncTask<Void, Void, Void> HandleNotificationtask = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// onPostExecute runs on the main thread after the empty background step.
				playSound();
				generateNotification(mContext, message);

				// SharedPreferences
				sharedPref = new SharedPref(getApplicationContext());

				// All slots are read before any is written, so each write below gets its
				// neighbour's old value.
				msg_0 = sharedPref.getDataFromPref("msg_0");
				msg_1 = sharedPref.getDataFromPref("msg_1");
				msg_2 = sharedPref.getDataFromPref("msg_2");
				msg_3 = sharedPref.getDataFromPref("msg_3");
				msg_4 = sharedPref.getDataFromPref("msg_4");
				msg_5 = sharedPref.getDataFromPref("msg_5");
				msg_5 = sharedPref.getDataFromPref("msg_5");
				msg_6 = sharedPref.getDataFromPref("msg_6");
				msg_7 = sharedPref.getDataFromPref("msg_7");
				msg_8 = sharedPref.getDataFromPref("msg_8");
				msg_9 = sharedPref.getDataFromPref("msg_9");

				// The oldest entry drops out and the new message lands in msg_9; with msg_8="A",
				// msg_9="B" and message "C", msg_8 becomes "B" and msg_9 becomes "C".
				sharedPref.setDataInPref("msg_0", msg_1);
				sharedPref.setDataInPref("msg_1", msg_2);
				sharedPref.setDataInPref("msg_2", msg_3);
				sharedPref.setDataInPref("msg_3", msg_4);
				sharedPref.setDataInPref("msg_4", msg_5);
				sharedPref.setDataInPref("msg_5", msg_6);
				sharedPref.setDataInPref("msg_6", msg_7);
				sharedPref.setDataInPref("msg_7", msg_8);
				sharedPref.setDataInPref("msg_8", msg_9);
				sharedPref.setDataInPref("msg_9", message);
			}

		};
		HandleNotificationtask.execute();
	}

	@Override
	public void onError(Context context, final String errorId) {
		mContext = context;
		Log.e(TAG, "Received error: " + errorId);
		AsyncTask<Void, Void, Void> HandleNotificationtask = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Logs the error a second time, from the main thread once the task finishes.
				Log.e("Errov_noti", errorId);
			}
		};
		HandleNotificationtask.execute();

	}

	private static void generateNotification(Context context, String message) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Tapping opens Activity_Alert, reusing an instance already on top of the task, and
		// auto-cancel then dismisses the notification.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setWhen(System.currentTimeMillis())
				.setSmallIcon(R.drawable.icon)
				.setTicker(message)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)

				.setContentIntent(PendingIntent.getActivity(context, 0,
						new Intent(context, Activity_Alert.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), 0))
						.setAutoCancel(true);

		// The fixed id 0 makes each new notification replace the previous one.
		notificationManager.notify(0, builder.getNotification());
	}

	private void playSound() {
		MediaPlayer mp = MediaPlayer.create(mContext, R.raw.alert);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				// Frees the player once the sound ends.
				player.release();
			}
		});
		mp.start();
	}

}
