// Stand-in: Facebook SDK (sign-in service); the token a login result carried.
package com.facebook;

import java.util.Date;
import java.util.Set;

public class AccessToken {
	private static AccessToken current;
	private final String token, userId;
	private final Set<String> permissions;
	private final Date expires;

	public AccessToken(String token, String userId, Set<String> permissions, Date expires) {
		this.token = token;
		this.userId = userId;
		this.permissions = permissions;
		this.expires = expires;
	}

	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	/**
	 * Only stores the token statically; Facebook's SDK also caches it and notifies trackers.
	 */
	public static void setCurrentAccessToken(AccessToken token) {
		current = token;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public Set<String> getPermissions() {
		return permissions;
	}

	public Date getExpires() {
		return expires;
	}

	public boolean isExpired() {
		return expires.before(new Date());
	}
}
