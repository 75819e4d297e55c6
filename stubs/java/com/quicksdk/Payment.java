/*
 * Stand-in for the QuickSDK channel SDK's billing (not part of this project). It logs the order and
 * role that it is handed and answers unpaid; only a test's own call to answerPaid makes it answer paid.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {

	private static final Payment sInstance = new Payment();
	private static boolean sPaid = false;

	public static Payment getInstance() {
		return sInstance;
	}

	public static void answerPaid(boolean paid) {
		sPaid = paid;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		Log.d(QuickSDK.TAG, "pay " + order + " " + role);
		QuickSDK sdk = QuickSDK.getInstance();
		if (sPaid) {
			QuickSDK.answer(() -> sdk.payNotifier.onSuccess(order.getCpOrderID()));
		} else {
			QuickSDK.answer(() -> sdk.payNotifier.onFailed(order.getCpOrderID(), "unpaid"));
		}
	}
}
