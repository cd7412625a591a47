/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: a full-screen ad that
 * answers each load later, on the main thread, and logs where it would show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private final Handler main = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		main.post(() -> adListener.onAdLoaded());
	}

	public void show() {
		// This stub only logs, whereas the SDK's show() opens a full-screen ad.
		Log.i("InterstitialAd", "showing " + adUnitId);
	}
}
