// Stand-in: Play services (sign-in service).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
	public ApiException(String message) {
		super(message);
	}
}
