/*
 * The Builder offers nothing but build, unlike the SDK's.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request (no ads are served here): only what MainActivity and its
 * tasks call, new AdRequest.Builder().build().
 */
public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
