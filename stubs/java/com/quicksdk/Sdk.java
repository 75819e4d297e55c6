/*
 * Stand-in for the QuickSDK channel SDK's init and exit (not part of this project): both succeed.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Sdk {

	private static final Sdk sInstance = new Sdk();

	public static Sdk getInstance() {
		return sInstance;
	}

	public void init(Activity activity) {
		Log.d(QuickSDK.TAG, "init");
		QuickSDK.answer(() -> QuickSDK.getInstance().initNotifier.onSuccess());
	}

	public void exit(Activity activity) {
		Log.d(QuickSDK.TAG, "exit");
		QuickSDK.answer(() -> QuickSDK.getInstance().exitNotifier.onSuccess());
	}
}
