// Stand-in for the Facebook Android SDK and its Graph service, which are not rebuilt here.
// Login completes at once with a new token; "me" answers with the local account's name (the
// system property user.name, empty when none is set); posts to "me/feed" are kept in FEED.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Facebook {
	/**
	 * The posts made to "me/feed", oldest first.
	 */
	public static final List<Bundle> FEED = Collections.synchronizedList(new ArrayList<Bundle>());
	private static final long SESSION_LENGTH = 60L * 24 * 60 * 60 * 1000;
	private String accessToken;
	private long accessExpires;

	public Facebook(String appId) {
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public void authorize(Activity activity, String[] permissions, int activityCode,
			DialogListener listener) {
		accessToken = UUID.randomUUID().toString();
		accessExpires = System.currentTimeMillis() + SESSION_LENGTH;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putLong("expires_in", accessExpires);
		listener.onComplete(values);
	}

	public boolean isSessionValid() {
		// Here an expiry of 0 makes the session invalid, whereas the SDK treats 0 as a token that
		// never expires.
		return accessToken != null && System.currentTimeMillis() < accessExpires;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public String request(String graphPath) throws JSONException {
		return request(graphPath, new Bundle(), "GET");
	}

	/**
	 * Answers "me" (GET) and "me/feed" (POST) as JSON; anything else, or no valid session, fails.
	 */
	public String request(String graphPath, Bundle params, String httpMethod) throws JSONException {
		if (!isSessionValid())
			throw new FacebookError("No valid session");
		JSONObject answer = new JSONObject();
		if (graphPath.equals("me") && httpMethod.equals("GET")) {
			answer.put("name", System.getProperty("user.name", ""));
		} else if (graphPath.equals("me/feed") && httpMethod.equals("POST")) {
			FEED.add(new Bundle(params));
			answer.put("id", String.valueOf(FEED.size()));
		} else {
			throw new FacebookError("Unknown request " + httpMethod + " " + graphPath);
		}
		return answer.toString();
	}

	/**
	 * Clears the session locally without any request, whereas the SDK also calls the server and
	 * returns its reply.
	 */
	public String logout(Context context) {
		accessToken = null;
		accessExpires = 0;
		return "true";
	}
}
