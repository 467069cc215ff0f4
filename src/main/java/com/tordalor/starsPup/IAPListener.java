package com.tordalor.starsPup;

import android.content.Context;

public class IAPListener {

	private final String TAG = "IAPListener";
	private AndroidLauncher context;
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler puchaseHandler) {
		// The context must be an AndroidLauncher, or this cast throws.
		this.context = (AndroidLauncher) context;
		this.iapHandler = puchaseHandler;

	}

}
