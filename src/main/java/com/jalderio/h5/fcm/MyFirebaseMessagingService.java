/*
 * Turns incoming Firebase messages that carry a notification payload into local status-bar
 * notifications. onMessageReceived logs the sender of every message. It passes the title and body
 * to sendNotification only when the payload and both fields are non-null. sendNotification builds
 * a tap intent that relaunches the app's launcher activity. It then posts a sounding,
 * auto-cancelling notification under an id taken from the instance counter index.
 */
package com.jalderio.h5.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalderio.h5.Util;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	private static final String TAG = "MyFirebaseMsgService";
	/**
	 * Counts notifications posted by this service instance and offsets the id of each.
	 */
	int index = 0;

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Log.d(TAG, "From: " + remoteMessage.getFrom());

		if (remoteMessage.getNotification() != null) {
			String titlestr = remoteMessage.getNotification().getTitle();
			String contentstr = remoteMessage.getNotification().getBody();
			if (titlestr != null && contentstr != null) {
				sendNotification(titlestr, contentstr);
			}
			Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
		}

	}

	private void sendNotification(String titlestr, String contentstr) {
		// NEW_TASK together with CLEAR_TOP brings an existing launcher activity forward and clears
		// activities above it.
		Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
		// extras each time.
		PendingIntent pendingIntent = PendingIntent.getActivity(this,
				0,
				i,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
		mBuilder.setContentTitle(titlestr)
				.setContentText(contentstr)
				.setWhen(System.currentTimeMillis())
				.setContentIntent(pendingIntent)
				.setOngoing(false)
				.setSmallIcon(Util.GetDrawableByName("push_small", this));

		Notification notify = mBuilder.build();

		// Assigning these fields outright replaces whatever the builder set, leaving only the
		// default sound and auto-cancel.
		notify.defaults = Notification.DEFAULT_SOUND;
		notify.flags = Notification.FLAG_AUTO_CANCEL;

		NotificationManager notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Each push gets its own notification id, starting at 1200
		notifyManager.notify(index + 1200, notify);
		index++;
	}
}
