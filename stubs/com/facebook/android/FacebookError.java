// Stand-in for the Facebook Android SDK, which is not rebuilt here: an error from the service.
package com.facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
