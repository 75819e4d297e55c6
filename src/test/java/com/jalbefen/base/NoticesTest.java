/*
 * Robolectric tests of the notices and device queries in com.jalbefen.base: toasts, alert dialogs,
 * manifest meta-data, device info and the platform name sent to the game. Each test starts a fresh
 * xyj through App.start. After a call that posts work, a test runs App.idle, which drains the main
 * looper and then the GL thread, before it checks the shadows or the "client" log that App.game
 * reads.
 */
package com.jalbefen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.jallalix.mt.quick.App;

import java.net.InetAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

	private Activity game;

	@Before
	public void setUp() throws Exception {
		game = App.start();
	}

	@Test
	public void shopAndNetworkErrorToasts() {
		GameBase.OpenShop();
		App.idle();
		assertEquals(game.getString(R.string.open_shop), ShadowToast.getTextOfLatestToast());
		GameBase.LoginNetworkError();
		App.idle();
		assertEquals(game.getString(R.string.login_network_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void debugToastsOnlyInDebugMode() {
		GameUtils.showMsg("shown");
		// Debug mode is on after App.start, as the first toast shows; finally turns it back on so
		// later tests in the same process still get debug toasts.
		GameUtils.setDebugModel(false);
		try {
			GameUtils.showMsg("hidden");
		} finally {
			GameUtils.setDebugModel(true);
		}
		// Only one toast was counted, so with debug mode off showMsg shows none at all.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("shown", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alertsRunTheirListenerOrEndTheGameWhenAsked() {
		final boolean[] clicked = {false};
		// A listener given to showAlert runs on the positive button, and the game keeps running.
		GameUtils.showAlert("m1", "t1", (dialog, which) -> clicked[0] = true);
		click("t1", "m1");
		assertTrue(clicked[0]);
		assertFalse(game.isFinishing());

		// The one-argument form uses the title 警告 and, without the end flag, leaves the game open.
		GameUtils.showAlert("m2");
		click("警告", "m2");
		assertFalse(game.isFinishing());

		// With the true flag, the positive button finishes the activity.
		GameUtils.showAlert("m3", "t3", true);
		click("t3", "m3");
		assertTrue(game.isFinishing());
	}

	/**
	 * Checks the latest dialog's title and message, presses its positive button, then idles so the
	 * click's effects have run before the caller asserts.
	 */
	private static void click(String title, String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle());
		assertEquals(message, shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.idle();
	}

	@Test
	public void metaDataGivesTheManifestValuesOrEmpty() {
		// GetMetaString reads the running game's meta-data, and getMetaDataValue reads that of a
		// given context; both give "" rather than null for a missing key. The "channel" value "1"
		// also comes back from getChannelId as the number 1.
		assertEquals("quick", GameBase.GetMetaString("platform"));
		assertEquals("", GameBase.GetMetaString("missing"));
		assertEquals("1", GameBase.getMetaDataValue(game, "channel"));
		assertEquals("", GameBase.getMetaDataValue(game, "missing"));
		assertEquals(1, AccountPlatform.getChannelId());
	}

	@Test
	public void deviceInfoReadsWifiAndPhoneAndTurnsWifiOn() throws Exception {
		WifiManager wifi = (WifiManager) game.getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi starts off so that the last assertion can show getDeviceInfo switching it on.
		wifi.setWifiEnabled(false);
		WifiInfo connection = ShadowWifiInfo.newInstance();
		shadowOf(connection).setInetAddress(InetAddress.getByAddress(new byte[] {10, 1, 2, 3}));
		shadowOf(connection).setMacAddress("02:00:00:00:00:01");
		shadowOf(wifi).setConnectionInfo(connection);
		TelephonyManager phone = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("356938035643809");
		shadowOf(phone).setSubscriberId("460001234567890");
		// Granted because reading the device and subscriber ids needs READ_PHONE_STATE.
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

		Bundle device = AccountPlatform.getDeviceInfo();
		assertEquals("10.1.2.3", device.getString("ip"));
		assertEquals("02:00:00:00:00:01", device.getString("mac"));
		assertEquals("356938035643809", device.getString("imei"));
		assertEquals("460001234567890", device.getString("imsi"));
		assertTrue(wifi.isWifiEnabled());
	}

	@Test
	public void platformNameReachesTheGame() {
		// With an argument, setPlatformName sends that name to the game. The no-argument form
		// sends "quick", the manifest's platform value checked in the meta-data test.
		AccountPlatform.setPlatformName("other");
		App.idle();
		assertTrue(App.game().contains("param platformName=other"));
		AccountPlatform.setPlatformName();
		App.idle();
		assertTrue(App.game().contains("param platformName=quick"));
	}
}
