// Stand-in: Facebook SDK (sign-in service).
package com.facebook;

public class FacebookException extends RuntimeException {
}
