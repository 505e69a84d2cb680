/*
 * Game activity that loads the cocos2dcpp native library, sets itself as the shared instance on a
 * fresh start, and then builds a more-apps overlay and a bottom banner, unless the store code is
 * "7". AISDialogTask fetches more-apps data off the main thread through AISNewDialog2. Its
 * onPostExecute then builds a ViewPager of those images, sized from the screen, and adds it over
 * the content. The static methods return the shared instance, or delegate to static helpers in
 * GameimaxActivityWithoutMoreRate and cast their result to cakemaker, so they depend on instance
 * having been set in onCreate.
 */
package com.jalbevia.cakemaker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.arthisoftlib.AISCommon;
import com.gameimax.dialog.AISNewDialog2;
import com.gameimax.dialog.MorePagerAdapter2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class cakemaker extends GameimaxActivityWithoutMoreRate {

	
	static
	{
		// Runs once when the class is initialised, before any native method can be called; if the
		// library is missing, loadLibrary throws UnsatisfiedLinkError.
		System.loadLibrary("cocos2dcpp");
	}

	
	/**
	 * When the task is only brought to the front, super.onCreate runs and the game's own setup is
	 * skipped.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// skip setup when an existing task is only brought to the front
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0)
		{
		// instance has to be set before AISDialogTask starts, because both of its methods read it.
		instance=this;
		setMoreGravity(Gravity.TOP, RelativeLayout.ALIGN_PARENT_RIGHT);
		if (!myStore.equalsIgnoreCase("7")) {
			// For ACCOUNT 2, the task and banner wait 1000 ms on a Handler created here in
			// onCreate. Every other account starts them at once.
			if (ACCOUNT == 2) {
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						new AISDialogTask().execute(myStore);
						setupAdmob(Gravity.BOTTOM);
					}
				}, 1000);
			} else {
				new AISDialogTask().execute(myStore);
				setupAdmob(Gravity.BOTTOM);
			}
		}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e(getClass().getSimpleName(), "onDestroy");
	}

	public class AISDialogTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			// params[0] is the store code passed to execute in onCreate.
			AISNewDialog2.setupDialog(instance, instance.getPackageName(), params[0]);
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// With no more-apps images, no overlay is built and the timer is not started.
			if (AISNewDialog2.moreImagesList == null
					|| AISNewDialog2.moreImagesList.size() == 0)
				return;

			moreLayout = new RelativeLayout(instance);

			int screenH;
			int screenW;

			// In landscape, swapping the pixel pair keeps screenW as the width in the current
			// orientation.
			if (instance.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				screenH = new AISCommon(instance).getScreenSizeInPixels()[0];
				screenW = new AISCommon(instance).getScreenSizeInPixels()[1];
			} else {
				screenH = new AISCommon(instance).getScreenSizeInPixels()[1];
				screenW = new AISCommon(instance).getScreenSizeInPixels()[0];
			}

			final int w = AISNewDialog2.moreImagesList.get(0).getWidth();
			final int h = AISNewDialog2.moreImagesList.get(0).getHeight();

			// The pager is a sixth of the screen width, with its height keeping the first image's
			// aspect ratio. Example: screenW 720 gives 120; a 200x100 image then gives 120 * 100 /
			// 200 = 60. Integer division drops any remainder.
			int imageWidth = screenW / 6;
			int imageHeight = (imageWidth * h) / w;
			Log.d("SH", "Screen" + screenH);
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(imageWidth,
					imageHeight);
			moreLayout.setGravity(hGravity);
			moreLayout.setGravity(Gravity.RIGHT);
			// vGravity is a RelativeLayout rule applied to the pager's layout params.
			p.addRule(vGravity);
			pager = new ViewPager(instance);

			// Screens taller than 1280 px get 20 px padding on each side of the pager.
			if (screenH > 1280)
				pager.setPadding(20, 20, 20, 20);

			// setBackground only exists from API 16 (JELLY_BEAN), so older devices use
			// setBackgroundDrawable with the same frame bitmap.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				if (AISNewDialog2.frameBitmap != null) {
					pager.setBackgroundDrawable(new BitmapDrawable(
							getResources(), AISNewDialog2.frameBitmap));
				}
			} else {
				if (AISNewDialog2.frameBitmap != null) {
					pager.setBackground(new BitmapDrawable(getResources(),
							AISNewDialog2.frameBitmap));
				}
			}

			pager.setAdapter(new MorePagerAdapter2(instance));

			pager.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AISNewDialog2.showMoreAd();

				}
			});

			Log.e("shouldShow onCreate", shouldShow + " asdasdasd");
			// The pager is only hidden with INVISIBLE, so it keeps its place in the layout.
			if (!shouldShow)
				pager.setVisibility(View.INVISIBLE);

			myTimer.start();
			// moreLayout is still added to the content view below when the status check fails; it
			// is just left empty.
			if (AISNewDialog2.getMoreStatus())
				moreLayout.addView(pager, p);
			else
				Log.e("Attention:", "Webservice issue occured");

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			addContentView(moreLayout, layoutParams);
			
			pager.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					// Only ACTION_DOWN reacts, so a gesture counts once. Returning false leaves
					// the event to the pager, so swiping still works.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						AISNewDialog2.showMoreAd();
						scaleUpView();
						isFromMoreButton = true;
						Log.e("Pager", "onclicklistener");
					}

					return false;
				}

			});

		}
	}

	
	/**
	 * Called by native code. It writes the picture the game saved in internal storage to the
	 * Gameiva folder in external storage and shares that file through a chooser.
	 */
	public static cakemaker SaveImageAndroidJNI() {
		String p = me.getFilesDir().getPath() + "/Image_Save.png";

		System.out.println("Paht to check --" + p);

		Bitmap bitmap = BitmapFactory.decodeFile(p);

		File filepath = Environment.getExternalStorageDirectory();
		File dir = new File(filepath, "Gameiva");
		dir.mkdirs();
		// The file name is fixed, so each share overwrites the previous export in the Gameiva
		// folder.
		File file = new File(dir, "imageNameToSave" + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		Intent share = new Intent();
		Uri imgUri = Uri.fromFile(file);
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_STREAM, imgUri);
		share.setType("image/jpeg");
		me.startActivity(Intent.createChooser(share, "Share Image"));
		return (cakemaker) instance;
	}

	public static cakemaker showMore() {
		return (cakemaker) GameimaxActivityWithoutMoreRate.showMoreG();
	}

	public static cakemaker hideMore() {
		return (cakemaker) GameimaxActivityWithoutMoreRate.hideMoreG();
	}

	public static cakemaker getInstance() {
		Log.e("Called", "getInstance");
		return (cakemaker) GameimaxActivityWithoutMoreRate.onKeyDownG();
	}

	public static cakemaker mainScreenTrue() {
		return (cakemaker) GameimaxActivityWithoutMoreRate.mainScreenTrueG();
	}

	public static cakemaker mainScreenFalse() {
		return (cakemaker) GameimaxActivityWithoutMoreRate.mainScreenFalseG();
	}
	
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}
	
	
	
	public cakemaker showAdDialog()	{
		// Passes false to the superclass helper and casts the returned activity to cakemaker.
		return (cakemaker)super.showAdDialogG(false);
	}

	public static void call_multilang(String var_lang) {
		// Passes the language string unchanged to the superclass static helper.
		call_multilangG(var_lang);
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public static cakemaker getAd() {
		Log.e("hiral", "getad");
		// Returns the instance set in onCreate; this is null if onCreate has not yet run a fresh
		// start.
		return (cakemaker) instance;
	}

	@Override
	public void adhide() {
		super.adhide();
	}

	@Override
	public void adshow() {
		super.adshow();
	}

	@Override
	public void adup() {
		super.adup();
	}

	@Override
	public void addown() {
		super.addown();
	}
	
	
	public void hide_alertbox() {
	}
	
}
