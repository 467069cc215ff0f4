package stubs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Stand-in for the ad network, which can't be had here: it logs each ad request, and shows the
 * exit prompt as a plain dialog whose confirmation runs the quit action it is given.
 */
public class AdService {

	private static final String TAG = "AdService";
	private final Activity activity;

	public AdService(Activity activity) {
		this.activity = activity;
	}

	public void showMenuAd() {
		Log.i(TAG, "menu ad");
	}

	public void showBanner(int banner) {
		Log.i(TAG, "banner " + banner);
	}

	public void showPauseAd() {
		Log.i(TAG, "pause ad");
	}

	public void showMore() {
		Log.i(TAG, "more offer");
	}

	public void showExitPrompt(final Runnable quit) {
		Log.i(TAG, "exit prompt");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setMessage("Quit the game?")
						.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								quit.run();
							}
						}).setNegativeButton("Cancel", null).show();
			}
		});
	}
}
