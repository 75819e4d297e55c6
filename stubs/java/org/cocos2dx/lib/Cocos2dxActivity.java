/*
 * Stand-in for the cocos2d-x engine's activity (not part of this project). There is no GL thread
 * here: runOnGLThread runs the work at once.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	private static Context sContext = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		setContentView(onCreateGLSurfaceView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateGLSurfaceView();

	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}

	public static Context getContext() {
		return sContext;
	}
}
