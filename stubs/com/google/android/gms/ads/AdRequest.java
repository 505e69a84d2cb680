// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): an ad request.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		/**
		 * Ignores the id, unlike the real builder, which registers it as a test device.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
