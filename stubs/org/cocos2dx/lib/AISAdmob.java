// Small replacement for the maker's ad helper library: only the test device id that ad
// requests carry, computed from this device's ANDROID_ID.
package org.cocos2dx.lib;

import android.content.Context;
import android.provider.Settings;

public class AISAdmob {
	public static String getTestDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return Integer.toHexString(String.valueOf(id).hashCode()).toUpperCase();
	}
}
