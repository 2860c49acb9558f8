// Stand-in: Facebook SDK (sign-in service); the profile a login result carried.
package com.facebook;

import android.net.Uri;

public class Profile {
	private static Profile current;
	private final String name, picture;

	public Profile(String name, String picture) {
		this.name = name;
		this.picture = picture;
	}

	public static Profile getCurrentProfile() {
		return current;
	}

	public static void setCurrentProfile(Profile profile) {
		current = profile;
	}

	public String getName() {
		return name;
	}

	public Uri getProfilePictureUri(int width, int height) {
		return Uri.parse(picture);
	}
}
