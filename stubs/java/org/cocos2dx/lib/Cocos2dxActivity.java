/*
 * Stand-in for the cocos2d-x engine's activity (not part of this project). runOnGLThread queues the
 * work on one "GLThread", as the engine queues it on its GL thread; there is no renderer.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class Cocos2dxActivity extends Activity {

	private static Context sContext = null;
	private static final ExecutorService sGLThread = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "GLThread");
		thread.setDaemon(true);
		return thread;
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		// The engine nests this view in a frame layout beside a text field; this stub makes it the
		// content itself.
		setContentView(onCreateGLSurfaceView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateGLSurfaceView();

	public void runOnGLThread(Runnable runnable) {
		sGLThread.execute(runnable);
	}

	public static Context getContext() {
		return sContext;
	}
}
