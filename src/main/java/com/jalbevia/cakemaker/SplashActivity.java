/*
 * Shows the splash layout, sets the shared static store code in Cocos2dxActivity, works out an
 * account from the package name, chooses a more-apps link, and requests a banner and an
 * interstitial. The store code is set to "6" first and then rewritten: "6" becomes "4" and sets
 * isXieoamiStore. As a result, loadAd runs because the store is not "7", and loadInterstitial is
 * skipped because the flag is set. Play opens cakemaker and closes the splash, and back shows an
 * exit dialog.
 */
package com.jalbevia.cakemaker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gameimax.dialog.AISExitAlertDialog2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

import org.cocos2dx.lib.AISAdmob;
import org.cocos2dx.lib.Cocos2dxActivity;

public class SplashActivity extends Activity {
	LinearLayout adLayout;
	private AdView adView;
	private InterstitialAd interstitialAd;
	public int ACCOUNT;
	/**
	 * Account codes that ACCOUNT takes in onCreate and that are compared when picking the
	 * more-apps link.
	 */
	public final int GAMEIMAX = 0;
	public final int GAMECASTOR = 1;
	public final int GAMEIVA = 2;
	private String moreAppsUrl;
	private AISExitAlertDialog2 exitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		adLayout = findViewById(R.id.adLayout);

		 Cocos2dxActivity.myStore = "6";

		// The name is lowercased so the match ignores case. The checks run in order, so a name
		// containing both words counts as GAMEIMAX, and a name matching neither counts as GAMEIVA.
		String pName = getPackageName().toLowerCase(Locale.getDefault());
		if (pName.contains("gameimax")) {
			ACCOUNT = GAMEIMAX;
		} else if (pName.contains("gamecastor")) {
			ACCOUNT = GAMECASTOR;
		} else {
			ACCOUNT = GAMEIVA;
		}

		// With myStore set to "6" just above, neither the "2" nor the "3" branch matches, so
		// moreAppsUrl stays null and onClick opens nothing.
		if (Cocos2dxActivity.myStore.equalsIgnoreCase("2")) { // play
			if (ACCOUNT == GAMEIMAX) {
				moreAppsUrl = getString(R.string.more_play_gameimax);
			} else if (ACCOUNT == GAMECASTOR) {
				moreAppsUrl = getString(R.string.more_play_gamecastor);
			} else {
				moreAppsUrl = getString(R.string.more_play_gameiva);
			}
		} else if (Cocos2dxActivity.myStore.equalsIgnoreCase("3")) { // amazon
			if (ACCOUNT == GAMEIMAX) {
				moreAppsUrl = getString(R.string.more_amazon_gameimax);
			} else if (ACCOUNT == GAMECASTOR) {
				moreAppsUrl = getString(R.string.more_amazon_gamecastor);
			} else {
				moreAppsUrl = getString(R.string.more_amazon_gameiva);
			}
		}

		// These rewrites run in order after the link is chosen. A "6" turns into "4", so it is
		// never seen by the "8" or "7" checks below.
		if (Cocos2dxActivity.myStore.equalsIgnoreCase("6")) {
			Cocos2dxActivity.myStore = "4";
			Cocos2dxActivity.isXieoamiStore = true;
		}
		
		
		
		if(Cocos2dxActivity.myStore.equalsIgnoreCase("8"))
		{
			Cocos2dxActivity.myStore="2";
		}
		
		if (Cocos2dxActivity.myStore.equalsIgnoreCase("7")) {
			// xiaomi store
			Cocos2dxActivity.isXieoamiStore = true;
		}

		loadAd();
		loadInterstitial();
	}

	public void playClick(View v) {
		Intent in = new Intent(SplashActivity.this, cakemaker.class);
		startActivity(in);
		// finish removes the splash, so back from cakemaker does not return here.
		finish();
	}

	public void onClick(View v) {
		if (moreAppsUrl != null)
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsUrl)));
	}

	/**
	 * Skipped for store "7". The banner is only put into adLayout once an ad has loaded.
	 */
	public void loadAd() {
		if (!Cocos2dxActivity.myStore.equalsIgnoreCase("7")) {
			String testId = AISAdmob.getTestDeviceId(this);

			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(getString(R.string.admob_id));
			Log.e("device id", testId);

			adView.loadAd(new AdRequest.Builder().addTestDevice(testId).build());

			adView.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();

					// A view may have only one parent, so the banner is detached from any earlier
					// parent before addView; otherwise addView throws IllegalStateException.
					if (adView.getParent() != null)
						((ViewGroup) adView.getParent()).removeView(adView);

					adLayout.addView(adView, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					adLayout.invalidate();
				}
			});
		}
	}

	public void loadInterstitial() {
		if (!Cocos2dxActivity.isXieoamiStore) {
			String testId = AISAdmob.getTestDeviceId(this);
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.intersttial_id));
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// The interstitial is shown as soon as it finishes loading, with no other
					// trigger.
					interstitialAd.show();
				}
			});
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(testId)
					.build();
			interstitialAd.loadAd(adRequest);
		}
	}

	@Override
	public void onBackPressed() {
		// The exit dialog always uses the English strings. It is created on the first back press
		// and reused after that.
		String alert = getString(R.string.alert_english);
		String message = getString(R.string.message_english);
		String ok = getString(R.string.ok_english);
		String cancel = getString(R.string.cancel_english);

		if (this.exitDialog == null) {
			this.exitDialog = new AISExitAlertDialog2(this);

		}
		this.exitDialog.showDialog(alert, message, ok, cancel);
	}

}
