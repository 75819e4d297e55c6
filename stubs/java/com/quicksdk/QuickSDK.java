/*
 * Stand-in for the QuickSDK channel SDK (a sign-in and billing service, not part of this project).
 * It keeps the notifiers that the app sets and answers through them on the main thread; each call is
 * logged with tag "QuickSDK". The app's own exit dialog is used (isShowExitDialog answers false).
 */
package com.quicksdk;

import android.os.Handler;
import android.os.Looper;

import com.quicksdk.entity.UserInfo;

public class QuickSDK {

	static final String TAG = "QuickSDK";
	private static final QuickSDK sInstance = new QuickSDK();

	public interface InitNotifier {
		void onSuccess();

		void onFailed(String message);
	}

	public interface LoginNotifier {
		void onSuccess(UserInfo user);

		void onFailed(String message);
	}

	public interface LogoutNotifier {
		void onSuccess();
	}

	public interface PayNotifier {
		void onSuccess(String cpOrderID);

		void onFailed(String cpOrderID, String message);
	}

	public interface ExitNotifier {
		void onSuccess();
	}

	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	LogoutNotifier logoutNotifier;
	PayNotifier payNotifier;
	ExitNotifier exitNotifier;

	public static QuickSDK getInstance() {
		return sInstance;
	}

	public QuickSDK setInitNotifier(InitNotifier notifier) {
		initNotifier = notifier;
		return this;
	}

	public QuickSDK setLoginNotifier(LoginNotifier notifier) {
		loginNotifier = notifier;
		return this;
	}

	public QuickSDK setLogoutNotifier(LogoutNotifier notifier) {
		logoutNotifier = notifier;
		return this;
	}

	public QuickSDK setPayNotifier(PayNotifier notifier) {
		payNotifier = notifier;
		return this;
	}

	public QuickSDK setExitNotifier(ExitNotifier notifier) {
		exitNotifier = notifier;
		return this;
	}

	public boolean isShowExitDialog() {
		return false;
	}

	static void answer(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
