/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: a request for an ad, with
 * nothing to target.
 */
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
