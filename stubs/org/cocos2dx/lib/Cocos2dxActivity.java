// Stand-in for the cocos2d-x engine's activity: the engine itself is not rebuilt here. It keeps
// the store flags that the app reads and shows a plain view where the game's surface would be.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	public static String myStore = "";
	public static boolean isXieoamiStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new FrameLayout(this));
	}
}
