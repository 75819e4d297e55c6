/*
 * Starts the game on the QuickSDK channel: onCreate hands the app's assets to GameUtils, registers
 * one notifier per SDK result, then starts the SDK's init. Each notifier passes its result on to
 * AccountPlatform's static take* methods. Init goes through onSDKInit, and a login first copies
 * the user's id, name and token into the shared user info. The SDK's exit answer ends the game
 * through GameBase.Exit. The notifiers must be set before Sdk.init, because the SDK answers
 * through them.
 */
package com.jallalix.mt.quick;

import android.os.Bundle;

import com.jalbefen.base.AccountPlatform;
import com.jalbefen.base.GameBase;
import com.jalbefen.base.GameUtils;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.entity.UserInfo;

public class xyj extends GameBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameUtils.setAssets(getAssets());
		// SDK 的结果交给游戏
		QuickSDK.getInstance().setInitNotifier(new QuickSDK.InitNotifier() {
			@Override
			public void onSuccess() {
				onSDKInit(true);
			}

			@Override
			public void onFailed(String message) {
				onSDKInit(false);
			}
		}).setLoginNotifier(new QuickSDK.LoginNotifier() {
			@Override
			public void onSuccess(UserInfo user) {
				// Filled before takeLoginResult, so the shared user info already holds this user
				// when the result is passed on.
				AccountPlatform.getUserInfo().setUserId(user.getUID());
				AccountPlatform.getUserInfo().setUserName(user.getUserName());
				AccountPlatform.getUserInfo().setUserToken(user.getToken());
				AccountPlatform.takeLoginResult(true, user.getUID());
			}

			@Override
			public void onFailed(String message) {
				// A failed login passes an empty user id.
				AccountPlatform.takeLoginResult(false, "");
			}
		}).setLogoutNotifier(new QuickSDK.LogoutNotifier() {
			@Override
			public void onSuccess() {
				AccountPlatform.takeLogout();
			}
		}).setPayNotifier(new QuickSDK.PayNotifier() {
			@Override
			public void onSuccess(String cpOrderID) {
				AccountPlatform.takePayResult(true);
			}

			@Override
			public void onFailed(String cpOrderID, String message) {
				AccountPlatform.takePayResult(false);
			}
		}).setExitNotifier(new QuickSDK.ExitNotifier() {
			@Override
			public void onSuccess() {
				GameBase.Exit();
			}
		});
		Sdk.getInstance().init(this);
	}

	// 游戏已发 init 时直接回报，否则平台名留给游戏的 init
	private void onSDKInit(boolean initSuccess) {
		String platformName = GetMetaString("platform");
		GameUtils.SDKInited(initSuccess);
		if (GameUtils.isGameInited()) {
			AccountPlatform.takeInitResult(initSuccess, platformName);
		} else {
			AccountPlatform.getUserInfo().setPlatformID(platformName);
		}
	}

	@Override
	protected AccountPlatform createAccountPlatform() {
		return new AccountPlatformImpl();
	}
}
