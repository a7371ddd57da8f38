// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: loading reports
// the ad loaded on the main thread unless destroy() came first, and show() displays nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private AbstractAdListener listener;

	/**
	 * Both arguments are ignored here; the SDK uses the placement id to fetch an ad.
	 */
	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(AbstractAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onAdLoaded(InterstitialAd.this);
			}
		});
	}

	public void show() {
	}

	public void destroy() {
		listener = null;
	}
}
