// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): a full-screen ad shown as a
// plain dialog; it loads as the banner stand-in does.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
	private final AdView ad;

	public InterstitialAd(Context context) {
		ad = new AdView(context);
	}

	public void setAdUnitId(String adUnitId) {
		ad.setAdUnitId(adUnitId);
	}

	public void setAdListener(AdListener listener) {
		ad.setAdListener(listener);
	}

	public void loadAd(AdRequest request) {
		ad.loadAd(request);
	}

	public void show() {
		new AlertDialog.Builder(ad.getContext()).setMessage("Ad").setPositiveButton("Close", null).show();
	}
}
