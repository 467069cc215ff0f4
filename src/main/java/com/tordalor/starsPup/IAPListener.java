/*
 * Receives billing results, logs each one, and only for paid results passes the diamond count and
 * source to the IAPHandler along with the launcher activity.
 */
package com.tordalor.starsPup;

import android.content.Context;
import android.util.Log;

import stubs.BillingService;

public class IAPListener implements BillingService.Listener {

	private final String TAG = "IAPListener";
	private AndroidLauncher context;
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler purchaseHandler) {
		// The context given must be an AndroidLauncher, or this cast throws.
		this.context = (AndroidLauncher) context;
		this.iapHandler = purchaseHandler;

	}

	@Override
	public void onBillingFinish(boolean paid, int diamonds, String from) {
		Log.d(TAG, from + " billing finished: " + (paid ? "paid" : "unpaid"));
		if (paid) {
			iapHandler.credit(context, diamonds, from);
		}
	}

}
