/*
 * Static helpers for toasts, alert dialogs and init flags shared across the game. rootViewActivity
 * is read from GameBase.MAIN_ACTIVITY when this class is first loaded, so the class must be
 * initialized after GameBase.onCreate. Toasts appear only while isDebug is true, but every message
 * is logged.
 */
package com.jalbefen.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.res.AssetManager;
import android.util.Log;
import android.widget.Toast;

public class GameUtils {

	private static AssetManager assetManager = null;
	/**
	 * Read once at class initialization; later changes to MAIN_ACTIVITY are not picked up.
	 */
	private static Activity rootViewActivity = GameBase.MAIN_ACTIVITY;
	private static boolean isDebug = true;
	private static boolean sdkInited = false;
	private static boolean gameInited = false;
	private static boolean sdkInitSuccess = false;

	public static boolean isSDKInited() {
		return sdkInited;
	}

	/**
	 * Marks SDK init as finished whatever its outcome; the outcome itself is kept in
	 * sdkInitSuccess.
	 */
	public static void SDKInited(boolean initSuccess) {
		sdkInited = true;
		sdkInitSuccess = initSuccess;
	}

	public static boolean isGameInited() {
		return gameInited;
	}

	public static void GameInited() {
		gameInited = true;
	}

	public static boolean isSDKInitSuccess() {
		return sdkInitSuccess;
	}

	/**
	 * The argument is ignored; the current debug flag is returned.
	 */
	public static boolean getDebugModel(boolean sdkInit) {
		return isDebug;
	}

	public static Activity MainGame() {
		return rootViewActivity;
	}

	public static AssetManager getAssets() {
		return assetManager;
	}

	public static void setAssets(AssetManager mgr) {
		assetManager = mgr;
	}

	public static void setDebugModel(boolean isOpen) {
		isDebug = isOpen;
	}

	public static void showMsg(String msg, int length) {
		if (isDebug) {
			Toast.makeText(rootViewActivity, msg, length).show();
		}
		Log.d("GAMEUTILES", msg);
	}

	public static void showMsg(String msg) {
		showMsg(msg, Toast.LENGTH_SHORT);
	}

	/**
	 * Core builder. Here toFinish only controls whether the back key can cancel the dialog.
	 */
	private static void showAlert(String msg, String title, boolean toFinish, OnClickListener listen) {
		final AlertDialog dialog = new AlertDialog.Builder(rootViewActivity).create();
		dialog.setTitle(title);
		dialog.setMessage(msg);
		dialog.setCancelable(toFinish);
		dialog.setButton("确定", listen);
		dialog.show();
		Log.d("GAMEUTILES", msg);
	}

	/**
	 * Passes false for cancelable, so the dialog stays until its button is pressed; toFinish
	 * decides whether that press finishes the activity.
	 */
	public static void showAlert(String msg, String title, final boolean toFinish) {
		showAlert(msg, title, false, new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (toFinish) {
					rootViewActivity.finish();
				}
			}
		});
	}

	public static void showAlert(String msg) {
		showAlert(msg, "警告");
	}

	public static void showAlert(String msg, String title) {
		showAlert(msg, title, false);
	}

	public static void showAlert(String msg, OnClickListener listen) {
		showAlert(msg, "警告", false, listen);
	}

	public static void showAlert(String msg, String title, OnClickListener listen) {
		showAlert(msg, title, false, listen);

	}

	/**
	 * Current Unix time in whole seconds, as a decimal string.
	 */
	public static String getTimeStamp() {
		long timeStamp = System.currentTimeMillis() / 1000;
		return String.valueOf(timeStamp);
	}

}
