/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: a banner that shows as a
 * solid placeholder of its size and answers each load later, on the main thread. Like the SDK's,
 * it must be created on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private final Handler main = new Handler(Looper.getMainLooper());
	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new IllegalStateException("AdView must be created on the main thread");
		}
		setBackgroundColor(Color.rgb(255, 193, 7));
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "loading " + adUnitId);
		// This stub always succeeds on the next main-looper turn and throws if no listener is set,
		// whereas the SDK fetches over the network and may report a failure.
		main.post(() -> adListener.onAdLoaded());
	}

	public void destroy() {
		main.removeCallbacksAndMessages(null);
		adListener = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
	}
}
