package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's AdRequest, which no registry serves: it
 * takes the request's settings and sends nothing.
 */
public class AdRequest {

	public enum Gender {
		FEMALE
	}

	public void setTesting(boolean testing) {
	}

	public void setGender(Gender gender) {
	}
}
