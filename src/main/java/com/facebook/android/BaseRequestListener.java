/*
 * Subclasses need only supply onComplete; a FacebookError reaching this listener goes to the
 * Android error log under the tag "Facebook", with its stack trace, and is otherwise dropped.
 */
package com.facebook.android;

import android.util.Log;

/**
 * A request listener that leaves onComplete to its subclass and logs a failed request.
 */
public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
	@Override
	public void onFacebookError(FacebookError e) {
		Log.e("Facebook", "Request failed: " + e.getMessage(), e);
	}
}
