// Small replacement for the maker's exit dialog: OK finishes the activity, Cancel dismisses.
package com.gameimax.dialog;

import android.app.Activity;
import android.app.AlertDialog;

public class AISExitAlertDialog2 {
	private final Activity activity;

	public AISExitAlertDialog2(Activity activity) {
		this.activity = activity;
	}

	public void showDialog(String title, String message, String ok, String cancel) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(ok, (dialog, which) -> activity.finish())
				.setNegativeButton(cancel, (dialog, which) -> dialog.dismiss()).show();
	}
}
