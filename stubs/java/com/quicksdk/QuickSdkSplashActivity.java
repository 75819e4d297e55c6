/*
 * Stand-in for the QuickSDK channel SDK's splash screen (not part of this project): it shows the
 * app's background colour for a second, then calls onSplashStop().
 */
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class QuickSdkSplashActivity extends Activity {

	public static final long SPLASH_MILLIS = 1000;

	public abstract int getBackgroundColor();

	public abstract void onSplashStop();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View splash = new View(this);
		splash.setBackgroundColor(getBackgroundColor());
		setContentView(splash);
		new Handler(Looper.getMainLooper()).postDelayed(() -> onSplashStop(), SPLASH_MILLIS);
	}
}
