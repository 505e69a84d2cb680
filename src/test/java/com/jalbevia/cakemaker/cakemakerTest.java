/*
 * Robolectric tests of the game screen, opened the way the splash's Play button opens it. They
 * cover the banner, the more-apps pager shown after a one-second wait, touches on that pager, the
 * static calls the game makes from its own thread, the daily reminder notification and the sharing
 * of a saved picture. The main looper is driven by hand, so posted work runs only when a test
 * idles it. That work includes the banner's load callback, runOnUiThread blocks queued from other
 * threads and timer ticks.
 */
package com.jalbevia.cakemaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gameimax.dialog.AISNewDialog2;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Native graphics for real PNG files; every test here shares that one sandbox, which loads the engine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class cakemakerTest {

	/** The game as the splash's Play opens it. */
	private static ActivityController<cakemaker> openGame() {
		// The game is built from the intent the splash recorded on Play, so it gets exactly what
		// that click put into it.
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		splash.findViewById(R.id.play).performClick();
		return Robolectric.buildActivity(cakemaker.class, shadowOf(splash).getNextStartedActivity()).setup();
	}

	/** The game after its 1000 ms wait, with the more-apps task run in place. */
	private static ActivityController<cakemaker> openGameWithOverlay() {
		// AsyncTask background work then runs at once on the calling thread, leaving the looper as
		// the only clock that decides when the rest happens.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ActivityController<cakemaker> game = openGame();
		// Before the wait there is no pager yet; it exists only once the clock has moved on.
		assertNull(game.get().pager);
		// Moves the looper's clock forward by 1000 ms and runs every task due by then.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
		return game;
	}

	/**
	 * Calls from the game thread reach the UI through runOnUiThread, which only posts them.
	 * Joining the thread and then idling the looper makes those posts run before the caller
	 * asserts anything.
	 */
	private static void onGameThread(Runnable call) throws InterruptedException {
		Thread thread = new Thread(call);
		thread.start();
		thread.join();
		shadowOf(getMainLooper()).idle();
	}

	private static View banner(cakemaker game) {
		FrameLayout content = game.findViewById(android.R.id.content);
		// updateBanner adds the loaded AdView with addContentView, which puts it after the content
		// frame's other children. The banner is therefore taken as the last child.
		return content.getChildAt(content.getChildCount() - 1);
	}

	@Test
	public void gameShowsBannerAndMoreAppsPagerAfterOneSecond() {
		cakemaker game = openGameWithOverlay().get();

		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				((FrameLayout.LayoutParams) banner(game).getLayoutParams()).gravity);
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) game.pager.getLayoutParams();
		// The pager is a sixth of the screen width wide and half that high, with integer division.
		// A 1080 px wide screen gives 180 by 90.
		assertEquals(game.getResources().getDisplayMetrics().widthPixels / 6, p.width);
		assertEquals(p.width / 2, p.height);
		assertEquals(RelativeLayout.TRUE, p.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
		// The pager's background is expected to be the very frame bitmap that the AISNewDialog2
		// stub made.
		assertSame(AISNewDialog2.frameBitmap, ((BitmapDrawable) game.pager.getBackground()).getBitmap());
		// Three pages, one for each solid-colour image in the stub's list.
		assertEquals(3, game.pager.getAdapter().getCount());
		int page = game.pager.getCurrentItem();
		// myTimer ticks every 3000 ms, and each tick moves to the next page modulo the count, so
		// page 2 wraps round to 0.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals((page + 1) % 3, game.pager.getCurrentItem());
	}

	@Test
	public void gameBroughtToFrontIsCreatedWithoutItsOwnSetup() {
		// The intent is marked as bringing a task to the front. The test then expects me to be set
		// while only the base activity's own FrameLayout sits in the content frame, with no banner
		// or pager added.
		Intent front = new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		cakemaker game = Robolectric.buildActivity(cakemaker.class, front).setup().get();
		assertSame(game, GameimaxActivityWithoutMoreRate.me);
		assertEquals(1, ((FrameLayout) game.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void touchingPagerOpensPromotedLinkAndScalesItUpUntilBack() {
		ActivityController<cakemaker> controller = openGameWithOverlay();
		cakemaker game = controller.get();
		// An ACTION_DOWN at (1, 1) at time 0 is enough to count as a touch on the pager.
		game.pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));

		Intent opened = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		// The stub promotes the calling app's own page, so the link that opens is this package's
		// market URL.
		assertEquals(Uri.parse("market://details?id=com.jalbevia.cakemaker"), opened.getData());
		assertTrue(game.pager.getScaleX() > 1f);
		// The pause and resume run onResume, which sets the scale back to 1 when isFromMoreButton
		// is set.
		controller.pause().resume();
		assertEquals(1f, game.pager.getScaleX(), 0f);
	}

	@Test
	public void gameCallsDriveOverlayBannerExitDialogAndInterstitial() throws Exception {
		final cakemaker game = openGameWithOverlay().get();
		// hideMore and showMore queue the visibility change for the UI thread; the idle inside
		// onGameThread applies it.
		onGameThread(() -> cakemaker.hideMore());
		assertEquals(View.INVISIBLE, game.pager.getVisibility());
		onGameThread(() -> cakemaker.showMore());
		assertEquals(View.VISIBLE, game.pager.getVisibility());
		onGameThread(() -> game.adhide());
		assertEquals(View.INVISIBLE, banner(game).getVisibility());
		onGameThread(() -> game.adshow());
		assertEquals(View.VISIBLE, banner(game).getVisibility());
		onGameThread(() -> game.adup());
		// The banner's gravity is adGravity combined with CENTER_HORIZONTAL, so only the vertical
		// part is masked out and compared.
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner(game).getLayoutParams()).gravity & Gravity.TOP);
		onGameThread(() -> game.addown());
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner(game).getLayoutParams()).gravity & Gravity.BOTTOM);

		onGameThread(() -> cakemaker.mainScreenFalse());
		// With the main-screen flag false, and isXieoamiStore still true from the splash, neither
		// call is expected to open a dialog.
		onGameThread(() -> cakemaker.getInstance());
		onGameThread(() -> game.showAdDialog());
		assertNull(ShadowDialog.getLatestDialog());
		onGameThread(() -> cakemaker.mainScreenTrue());
		// Once the flag is true, getInstance is expected to return the game and open the Exit
		// dialog.
		onGameThread(() -> assertSame(game, cakemaker.getInstance()));
		assertEquals("Exit", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());

		// Clearing the store flag lets the interstitial path run. The stub then shows its "Ad"
		// dialog after the load it posted.
		Cocos2dxActivity.isXieoamiStore = false;
		onGameThread(() -> game.showAdDialog());
		assertEquals("Ad", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		assertSame(game, cakemaker.getAd());
	}

	@Test
	public void reminderPostsMessageInStoredLanguageOpeningGame() throws Exception {
		cakemaker game = openGame().get();
		// The alarm that the game set up in onCreate repeats every day.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(
				(AlarmManager) game.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);

		String[][] expected = { game.getResources().getStringArray(R.array.message_english),
				game.getResources().getStringArray(R.array.message_german),
				game.getResources().getStringArray(R.array.message_english) };
		// null leaves no language stored; "2" is expected to give the German messages, and "42",
		// which matches no list, the English ones.
		String[] stored = { null, "2", "42" };
		for (int i = 0; i < stored.length; i++) {
			if (stored[i] != null)
				cakemaker.call_multilang(stored[i]);
			// Sends the alarm's PendingIntent straight away instead of waiting a day for it.
			alarm.operation.send();
			shadowOf(getMainLooper()).idle();
			// The count stays at 1 over all three sends, so each new reminder is expected to
			// replace the one before.
			assertEquals(1, shadowOf(manager).getAllNotifications().size());
			Notification n = shadowOf(manager).getAllNotifications().get(0);
			assertEquals("Cake Maker", shadowOf(n).getContentTitle());
			// The text may be any message from the chosen language's array, so the test checks
			// that it is in the array, not which one it is.
			assertTrue(Arrays.asList(expected[i]).contains(shadowOf(n).getContentText().toString()));
			assertEquals(cakemaker.class.getName(),
					shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		}
	}

	@Test
	public void sharesSavedPictureFromGameivaFolder() throws Exception {
		cakemaker game = openGame().get();
		Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		// Writes a red 4 by 4 PNG as Image_Save.png in the app's files folder. SaveImageAndroidJNI
		// is expected to copy it into the Gameiva folder and offer it through a share chooser.
		FileOutputStream out = new FileOutputStream(new File(game.getFilesDir(), "Image_Save.png"));
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		cakemaker.SaveImageAndroidJNI();

		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		File shared = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Gameiva"), shared.getParentFile());
		// A red first pixel shows that the shared file holds the saved picture's content.
		assertEquals(Color.RED, BitmapFactory.decodeFile(shared.getPath()).getPixel(0, 0));
	}
}
