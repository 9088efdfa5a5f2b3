// Stand-in for the ads SDK's InterstitialAd, which is not served here: no ad network is reached.
// loadAd makes an ad loaded at once; show uses it up and closes it, calling onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private AdListener adListener;
	private AdRequest loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = adRequest;
		Log.i("InterstitialAd", "loaded");
	}

	public boolean isLoaded() {
		return loaded != null;
	}

	public void show() {
		loaded = null;
		Log.i("InterstitialAd", "shown");
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
