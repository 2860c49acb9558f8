/*
 * Login kinds; the constant's name is what is sent and read back as userType.
 */
package com.qualevel.gm99.crop.data;

public enum UserType {
	NORMAL_TYPE, ANYNOMOUS_TYPE, FACEBOOK_TYPE, GOOGLE_TYPE
}
