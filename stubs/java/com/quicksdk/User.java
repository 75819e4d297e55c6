/*
 * Stand-in for the QuickSDK channel SDK's sign-in (not part of this project). Login signs in the user
 * named by the system property quicksdk.user, with a new token, and fails when none is named.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

	private static final User sInstance = new User();

	public static User getInstance() {
		return sInstance;
	}

	public void login(Activity activity) {
		String uid = System.getProperty("quicksdk.user", "");
		Log.d(QuickSDK.TAG, "login " + uid);
		QuickSDK sdk = QuickSDK.getInstance();
		if (uid.isEmpty()) {
			QuickSDK.answer(() -> sdk.loginNotifier.onFailed("no user named in quicksdk.user"));
		} else {
			UserInfo user = new UserInfo(uid, uid, UUID.randomUUID().toString());
			QuickSDK.answer(() -> sdk.loginNotifier.onSuccess(user));
		}
	}

	public void logout(Activity activity) {
		Log.d(QuickSDK.TAG, "logout");
		QuickSDK.answer(() -> QuickSDK.getInstance().logoutNotifier.onSuccess());
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
		Log.d(QuickSDK.TAG, "setGameRoleInfo " + role + " createRole=" + isCreateRole);
	}
}
