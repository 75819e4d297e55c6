/*
 * Hosts the Cocos2d-x game as the main activity and exposes static UI helpers that other code can
 * call from any thread. onCreate publishes the activity through MAIN_ACTIVITY and creates the
 * AccountPlatform singleton before the engine starts. It then creates the UI Handler that
 * QuitGame, Exit, OpenShop and LoginNetworkError post to. A screen-bright wake lock is held while
 * the activity is resumed and released on pause.
 */
package com.jalbefen.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class GameBase extends Cocos2dxActivity {
	
	public static String TAG = "GameBase";
    public static Cocos2dxActivity MAIN_ACTIVITY;

	private PowerManager.WakeLock mWakeLock;
	private static Handler mUIHandler = null;

    static {
        System.loadLibrary("iconv");     
    	System.loadLibrary("client");
    }

    public static Handler getHandler() {
    	return mUIHandler;
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so code reached during engine start-up can use it.
		MAIN_ACTIVITY = this;
		if (AccountPlatform.getInstance() == null)
			createAccountPlatform();
		super.onCreate(savedInstanceState);
		lockWake();
		// Created on the main thread, so posted runnables run there; the static helpers need
		// onCreate to have run first.
		mUIHandler = new Handler();
	}

	/**
	 * Returns the meta-data value converted with toString, so integer entries also come back as
	 * text; returns the empty string when the key is absent or the lookup fails.
	 */
	public static String getMetaDataValue(Context context, String metaKey) {
		Bundle metaData = null;
		String apiKey = "";
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo;
		try {
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (applicationInfo != null) {
				if (applicationInfo.metaData != null) {
					metaData = applicationInfo.metaData;
					Object value = metaData.get(metaKey);
					if (value != null) {
						apiKey = value.toString();
					}
				}
			}
		} catch (PackageManager.NameNotFoundException ex) {
			// ignore
		}
		return apiKey;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		lockWake();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unlockWake();
	}


	/**
	 * Acquires at most one wake lock, so a call while the lock is held does nothing; both onCreate
	 * and onResume call this.
	 */
	private void lockWake() {
		if (mWakeLock == null) {
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
					"XYTEST");
			mWakeLock.acquire();
		}
	}

	/**
	 * Releases and clears the lock so the next lockWake acquires a fresh one.
	 */
	private void unlockWake() {
		if (mWakeLock != null) {
			mWakeLock.release();
			mWakeLock = null;
		}
	}
	
	public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
		return new XYJGLSurfaceView(this);
	}

	/**
	 * Factory hook for the singleton; a subclass can return its own AccountPlatform type.
	 */
	protected AccountPlatform createAccountPlatform() {
		return new AccountPlatform();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Shows a confirm dialog on the UI thread; confirming runs beforeExit and then Exit, and the
	 * negative button just closes the dialog.
	 */
	public static void QuitGame() {
		mUIHandler.post(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(MAIN_ACTIVITY);
				builder.setTitle(R.string.alert)
						.setMessage(R.string.msg_quit_game)
						.setPositiveButton(
								R.string.quit_yes,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										beforeExit();

										Exit();
									}
								}).setNegativeButton(R.string.quit_no, null)
						.show();
			}
		});
	}
	
	public static void beforeExit() {
		
	}
	
	/**
	 * Terminates the engine process and finishes the activity after a 100 ms delay on the UI
	 * handler.
	 */
	public static void Exit() {
		mUIHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Cocos2dxHelper.terminateProcess();
				MAIN_ACTIVITY.finish();
			}
		}, 100);
		
	}
	
	public static void OpenShop() {
		mUIHandler.post(new Runnable() {

			@Override
			public void run() {
				Context context = MAIN_ACTIVITY.getApplicationContext();
				Toast.makeText(context, R.string.open_shop, Toast.LENGTH_SHORT).show();
			}});
	}
	
	public static void LoginNetworkError() {
		mUIHandler.post(new Runnable() {

			@Override
			public void run() {
				Context context = MAIN_ACTIVITY.getApplicationContext();
				Toast.makeText(context, R.string.login_network_error, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
    /**
     * Unlike getMetaDataValue, returns only string entries; a missing or non-string key gives the
     * empty string.
     */
    public static String GetMetaString(String key) {
		String value = "";
		final Context context = MAIN_ACTIVITY.getApplicationContext();
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				value = appInfo.metaData.getString(key);
				if (value == null) {
					value = "";
				}
			}
		} catch (PackageManager.NameNotFoundException nameNotFoundException) {
		}
		return value;
    }

}
