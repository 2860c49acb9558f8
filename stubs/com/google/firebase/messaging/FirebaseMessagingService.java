// Stand-in: Firebase (push service); a start delivers its extras as a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
	public abstract void onMessageReceived(RemoteMessage remoteMessage);

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		onMessageReceived(new RemoteMessage(intent.getExtras() == null ? new Bundle() : intent.getExtras()));
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
