// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: the ad callbacks.
package com.facebook.ads;

public abstract class AbstractAdListener {
	public void onError(Ad ad, AdError error) {
	}

	public void onAdLoaded(Ad ad) {
	}

	public void onAdClicked(Ad ad) {
	}
}
