// Stand-in for the maker's more-apps (cross-promotion) service, which is not rebuilt here:
// setupDialog fills the images with plain solid colours and promotes the calling app's own page.
package com.gameimax.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.util.ArrayList;

public class AISNewDialog2 {
	public static ArrayList<Bitmap> moreImagesList;
	public static Bitmap frameBitmap;
	private static Activity activity;
	private static String link;

	public static void setupDialog(Activity a, String packageName, String store) {
		activity = a;
		link = "market://details?id=" + packageName;
		moreImagesList = new ArrayList<Bitmap>();
		for (int color : new int[] { Color.RED, Color.GREEN, Color.BLUE })
			moreImagesList.add(solid(color));
		frameBitmap = solid(Color.WHITE);
	}

	private static Bitmap solid(int color) {
		Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	public static boolean getMoreStatus() {
		return moreImagesList != null && !moreImagesList.isEmpty();
	}

	public static void showMoreAd() {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}
