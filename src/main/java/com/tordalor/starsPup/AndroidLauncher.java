/*
 * Hosts the game's libGDX view in a FrameLayout, with a hidden single-line EditText stacked above
 * it, and passes the game's calls for ads, leaderboards and purchases to three service objects
 * built in onCreate. The activity stores itself in a static field, so game code without a
 * reference reaches it through getInstance, showToast and the code-field helpers. These statics
 * are usable only after onCreate has run. The code field is sized and toggled on the UI thread,
 * scaled from stage coordinates to the layout's pixels.
 */
package com.tordalor.starsPup;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import stubs.AdService;
import stubs.BillingService;
import stubs.GamesService;

/**
 * Starts StarPup, with the native code field hidden over it, and serves the game's calls for ads,
 * purchases, leaderboards and the code field.
 */
public class AndroidLauncher extends AndroidApplication {

	/**
	 * Set in onCreate; the static helpers dereference it, so calling them before launch throws
	 * NullPointerException.
	 */
	public static AndroidLauncher sInstance;
	public static CdkeyInput cdkeyInput;
	/**
	 * Set true by IAPHandler.credit when a gift purchase completes; nothing here clears them.
	 */
	public boolean menupresentpurchased, gamepresentpurchased;
	private AdService ads;
	private BillingService billing;
	private GamesService games;

	public static AndroidLauncher getInstance() {
		return sInstance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sInstance = this;
		ads = new AdService(this);
		games = new GamesService();
		billing = new BillingService(new IAPListener(this, new IAPHandler()));
		FrameLayout layout = new FrameLayout(this);
		// The game view is added first so the code field, added second, draws above it;
		// ServicesTest finds the field as child 1 for this reason.
		layout.addView(initializeForView(new StarPup(), new AndroidApplicationConfiguration()));
		cdkeyInput = new CdkeyInput(this);
		layout.addView(cdkeyInput.field);
		setContentView(layout);
	}

	@Override
	public void onBackPressed() {
		StarPup.onBackPressed();
	}

	public void show_ads() {
		ads.showMenuAd();
	}

	public void showbannerapp(int banner) {
		ads.showBanner(banner);
	}

	public void showpauseoverads() {
		ads.showPauseAd();
	}

	public void showiconmore() {
		ads.showMore();
	}

	public void showiconexit() {
		ads.showExitPrompt(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	public void getleaderboards() {
		games.showLeaderboard();
	}

	public void submitscores(long score) {
		games.submitScore(score);
	}

	public void Billing(int diamonds, String from) {
		billing.pay(diamonds, from);
	}

	public void PopStarYouhunBilling(int diamonds, String from) {
		billing.pay(diamonds, from);
	}

	public void order(int item) {
		billing.order(item);
	}

	/**
	 * The game calls this from its own thread, and a Toast must be made on the main thread, so the
	 * work is posted there.
	 */
	public static void showToast(final String text) {
		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(sInstance, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showCdkeyInput() {
		cdkeyInput.setVisibility(View.VISIBLE);
	}

	public static void fadeCdkeyInput() {
		cdkeyInput.setVisibility(View.GONE);
	}

	/**
	 * The native text field over MenuCdkey's text box (stage x 100 to 380, y 410 to 462).
	 */
	public static class CdkeyInput {
		private final EditText field;

		CdkeyInput(Context context) {
			field = new EditText(context);
			field.setSingleLine();
			field.setVisibility(View.GONE);
		}

		public String getText() {
			return field.getText().toString();
		}

		private void setVisibility(final int visibility) {
			sInstance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					View layout = (View) field.getParent();
					int width = layout.getWidth(), height = layout.getHeight();
					// Stage sizes are scaled by the view's pixel size, multiplying before dividing
					// to keep integer precision: a 960x1600 view with a 480x800 stage gives a
					// 560x104 field.
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 280 / StarPup.width, height * 52 / StarPup.height,
							Gravity.LEFT | Gravity.TOP);
					params.leftMargin = width * 100 / StarPup.width;
					// Stage y grows upward, so the box's top edge at stage y 462 lies 338 stage
					// units from the top, which is 676 pixels on that 1600-pixel view.
					params.topMargin = height * (StarPup.height - 462) / StarPup.height;
					field.setLayoutParams(params);
					field.setVisibility(visibility);
				}
			});
		}
	}
}
