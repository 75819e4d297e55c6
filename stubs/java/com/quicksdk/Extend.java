/*
 * Stand-in for the QuickSDK channel SDK's extra functions (not part of this project): none is
 * supported, and a call is only logged.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Extend {

	private static final Extend sInstance = new Extend();

	public static Extend getInstance() {
		return sInstance;
	}

	public boolean isFunctionSupported(int function) {
		Log.d(QuickSDK.TAG, "isFunctionSupported " + function);
		return false;
	}

	public void callFunction(Activity activity, int function) {
		Log.d(QuickSDK.TAG, "callFunction " + function);
	}
}
