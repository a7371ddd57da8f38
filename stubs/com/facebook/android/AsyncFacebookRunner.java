// Stand-in for the Facebook Android SDK, which is not rebuilt here: runs a Graph request of the
// Facebook stand-in on a worker thread and calls the listener back on that thread.
package com.facebook.android;

import android.os.Bundle;

import org.json.JSONException;

public class AsyncFacebookRunner {
	private final Facebook facebook;

	/**
	 * The SDK's listener also receives a state object and has I/O failure callbacks; this one has
	 * only these two.
	 */
	public interface RequestListener {
		void onComplete(String response);

		void onFacebookError(FacebookError e);
	}

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(final String graphPath, final Bundle params, final String httpMethod,
			final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				try {
					listener.onComplete(facebook.request(graphPath, params, httpMethod));
				} catch (FacebookError e) {
					listener.onFacebookError(e);
				} catch (JSONException e) {
					listener.onFacebookError(new FacebookError(e.getMessage()));
				}
			}
		}.start();
	}
}
