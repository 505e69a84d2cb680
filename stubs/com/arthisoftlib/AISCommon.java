// Small replacement for the maker's common helper library: the screen size in pixels.
package com.arthisoftlib;

import android.content.Context;
import android.util.DisplayMetrics;

public class AISCommon {
	private final Context context;

	public AISCommon(Context context) {
		this.context = context;
	}

	/** {width, height} in the natural (portrait) orientation: callers swap them in landscape. */
	public int[] getScreenSizeInPixels() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { Math.min(dm.widthPixels, dm.heightPixels), Math.max(dm.widthPixels, dm.heightPixels) };
	}
}
