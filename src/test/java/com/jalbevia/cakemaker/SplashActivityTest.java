/*
 * Robolectric tests of the splash screen. The first test starts it through the manifest's launcher
 * intent and checks the store flags and the banner, and that no dialog opened. The others check
 * that Play starts the game activity and finishes the splash, that More starts nothing, and that
 * Back opens an exit dialog whose Cancel keeps the splash and whose OK finishes it. Each test
 * builds its own activity with setup. The main looper is idled wherever posted work, such as a
 * dialog's button handler, must run before the asserts.
 */
package com.jalbevia.cakemaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/** Also the README's start: launches the manifest's launcher entry and prints its screen. */
	@Test
	@SuppressWarnings("unchecked")
	public void startShowsSplashWithBannerAndNoInterstitial() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = Robolectric.buildActivity(
				(Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
		// Runs work posted to the main looper. The AdView stub, for example, reports its load only
		// through such a post.
		shadowOf(getMainLooper()).idle();
		print(splash.getWindow().getDecorView(), "");

		assertTrue(splash instanceof SplashActivity);
		assertEquals("4", Cocos2dxActivity.myStore);
		assertTrue(Cocos2dxActivity.isXieoamiStore);
		LinearLayout adLayout = splash.findViewById(R.id.adLayout);
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
		// The InterstitialAd stub shows its ad as an AlertDialog, so a null latest dialog means
		// that no interstitial appeared.
		assertNull(ShadowDialog.getLatestDialog());
	}

	/**
	 * Walks the view tree depth first, indenting two spaces per level and quoting each TextView's
	 * text. The AdView stub is a TextView, so the banner prints as AdView "Ad".
	 */
	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getSimpleName()
				+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}

	@Test
	public void playOpensGameAndFinishesSplash() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		splash.findViewById(R.id.play).performClick();

		// getNextStartedActivity takes the oldest intent that the activity started and not yet
		// read.
		assertEquals(cakemaker.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void moreOpensNothingForTheShippedStore() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		splash.findViewById(R.id.more).performClick();

		// Null here means that the click started no activity of any kind.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void backAsksToExitAndCancelStays() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		splash.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Exit", shadowOf(dialog).getTitle());
		assertEquals("Do you want to exit the game?", shadowOf(dialog).getMessage());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		// In the exit dialog stub, Cancel only dismisses; the idle lets that dismissal run before
		// isShowing is read.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(splash.isFinishing());

		splash.onBackPressed();
		// A second Back makes a new dialog, and getLatestDialog returns that newest one.
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The stub's OK calls finish on the activity, which isFinishing then reports.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}
}
