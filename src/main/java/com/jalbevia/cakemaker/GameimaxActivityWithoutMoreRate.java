package com.jalbevia.cakemaker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gameimax.dialog.AISExitAlertDialog2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

import org.cocos2dx.lib.AISAdmob;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base of the game activity. It holds the more-apps pager overlay and the banner, schedules the
 * daily reminder, and offers the static calls the game makes from its own thread.
 */
public class GameimaxActivityWithoutMoreRate extends Cocos2dxActivity {
	/**
	 * The static G calls act on this field, not on me; those that use it throw
	 * NullPointerException while it is null.
	 */
	public static GameimaxActivityWithoutMoreRate instance;
	public static GameimaxActivityWithoutMoreRate me;
	private static boolean isMainScreen;

	public int ACCOUNT;
	int hGravity;
	int vGravity;
	RelativeLayout moreLayout;
	ViewPager pager;
	boolean shouldShow = true;
	boolean isFromMoreButton;
	private AdView adView;
	private int adGravity = Gravity.BOTTOM;
	private int adVisibility = View.VISIBLE;

	/** Turns the more-apps pager to its next image on each tick, starting over when it ends. */
	CountDownTimer myTimer = new CountDownTimer(30000, 3000) {
		@Override
		public void onTick(long millisUntilFinished) {
			// Needs an adapter with at least one page, because a count of 0 makes the modulo
			// throw. With 3 pages, page 2 turns to 0.
			pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
		}

		@Override
		public void onFinish() {
			start();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		me = this;

		// The account is taken from the package name, as SplashActivity does.
		String pName = getPackageName().toLowerCase(Locale.getDefault());
		// The name is lower-cased, so case does not matter. The checks run in this order, so a
		// name holding both words gets 0.
		if (pName.contains("gameimax")) {
			ACCOUNT = 0;
		} else if (pName.contains("gamecastor")) {
			ACCOUNT = 1;
		} else {
			ACCOUNT = 2;
		}

		// The reminder: MyReceiver is called a day from now and daily after that.
		PendingIntent reminder = PendingIntent.getBroadcast(this, 0, new Intent(this, MyReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, reminder);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back from the page that a touch on the pager opened: the pager is its normal size again.
		if (isFromMoreButton) {
			isFromMoreButton = false;
			pager.setScaleX(1f);
			pager.setScaleY(1f);
		}
	}

	public void setMoreGravity(int h, int v) {
		hGravity = h;
		vGravity = v;
	}

	/**
	 * This does not set isFromMoreButton. onResume undoes the 1.2 scale only when that flag is
	 * set.
	 */
	public void scaleUpView() {
		pager.setScaleX(1.2f);
		pager.setScaleY(1.2f);
	}

	/** The banner, laid over the game at the given gravity once it has loaded. */
	public void setupAdmob(int gravity) {
		// Kept even before a load, so updateBanner applies it once the banner arrives.
		adGravity = gravity;
		final AdView view = new AdView(this);
		view.setAdSize(AdSize.SMART_BANNER);
		view.setAdUnitId(getString(R.string.admob_id));
		view.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// adView stays null until a load, and updateBanner does nothing before then. Hide,
				// show, up and down calls made earlier take effect here.
				adView = view;
				updateBanner();
			}
		});
		view.loadAd(new AdRequest.Builder().addTestDevice(AISAdmob.getTestDeviceId(this)).build());
	}

	public void adhide() {
		adVisibility = View.INVISIBLE;
		updateBanner();
	}

	public void adshow() {
		adVisibility = View.VISIBLE;
		updateBanner();
	}

	public void adup() {
		adGravity = Gravity.TOP;
		updateBanner();
	}

	public void addown() {
		adGravity = Gravity.BOTTOM;
		updateBanner();
	}

	/** Lays the loaded banner out with the latest visibility and gravity, on the UI thread. */
	private void updateBanner() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adView == null)
					return;
				// Gravity and visibility are read when the runnable runs, so queued calls end with
				// the latest values. adup gives TOP | CENTER_HORIZONTAL.
				FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, adGravity | Gravity.CENTER_HORIZONTAL);
				// The view is added once; later calls only lay out the view already in the
				// content.
				if (adView.getParent() == null)
					addContentView(adView, p);
				else
					adView.setLayoutParams(p);
				adView.setVisibility(adVisibility);
			}
		});
	}

	public GameimaxActivityWithoutMoreRate showAdDialogG(boolean fromExit) {
		// On a store flagged by isXieoamiStore nothing is loaded. Otherwise each call loads a
		// fresh interstitial that shows as soon as it loads.
		if (!isXieoamiStore) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final InterstitialAd interstitialAd = new InterstitialAd(GameimaxActivityWithoutMoreRate.this);
					interstitialAd.setAdUnitId(getString(R.string.intersttial_id));
					interstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
							interstitialAd.show();
						}
					});
					interstitialAd.loadAd(new AdRequest.Builder()
							.addTestDevice(AISAdmob.getTestDeviceId(GameimaxActivityWithoutMoreRate.this)).build());
				}
			});
		}
		return this;
	}

	public static GameimaxActivityWithoutMoreRate showMoreG() {
		return setMoreShown(true);
	}

	public static GameimaxActivityWithoutMoreRate hideMoreG() {
		return setMoreShown(false);
	}

	/** Remembered in shouldShow, so that a pager built later starts in the same state. */
	private static GameimaxActivityWithoutMoreRate setMoreShown(final boolean show) {
		// Posted to the UI thread, so the change comes after this method returns.
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.shouldShow = show;
				if (instance.pager != null)
					instance.pager.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
			}
		});
		return instance;
	}

	public static GameimaxActivityWithoutMoreRate mainScreenTrueG() {
		// Only sets the flag that onKeyDownG reads; nothing on screen changes.
		isMainScreen = true;
		return instance;
	}

	public static GameimaxActivityWithoutMoreRate mainScreenFalseG() {
		isMainScreen = false;
		return instance;
	}

	/** The game's back key: on the main screen it asks whether to leave, with the English texts. */
	public static GameimaxActivityWithoutMoreRate onKeyDownG() {
		// Off the main screen the back key does nothing here.
		if (isMainScreen) {
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AISExitAlertDialog2(instance).showDialog(instance.getString(R.string.alert_english),
							instance.getString(R.string.message_english), instance.getString(R.string.ok_english),
							instance.getString(R.string.cancel_english));
				}
			});
		}
		return instance;
	}

	/** Stores the game's language code (MyReceiver's constants) where MyReceiver reads it. */
	public static void call_multilangG(String lang) {
		// lang must be a decimal integer. Otherwise parseInt throws NumberFormatException and
		// nothing is stored. apply writes the change to disk in the background.
		instance.getSharedPreferences(instance.getPackageName(), MODE_PRIVATE).edit()
				.putInt("language", Integer.parseInt(lang)).apply();
	}
}
