// Stand-in: Firebase (push service); a notification part has a title or a body.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
	private final Bundle data;

	public RemoteMessage(Bundle data) {
		this.data = data;
	}

	public String getFrom() {
		return data.getString("from");
	}

	public Notification getNotification() {
		Notification n = new Notification();
		return n.getTitle() == null && n.getBody() == null ? null : n;
	}

	public class Notification {
		public String getTitle() {
			return data.getString("gcm.notification.title");
		}

		public String getBody() {
			return data.getString("gcm.notification.body");
		}
	}
}
