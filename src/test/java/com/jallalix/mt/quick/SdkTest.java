/*
 * Robolectric tests of game events passing through AccountPlatform to the QuickSDK classes and of
 * their answers coming back. They cover init in either order, login, role reports, logout, the
 * account center and both exit paths. Events are sent with App.send. SDK calls are read from the
 * "QuickSDK" log and the game's side from the "client" log. Answers reach the game only after both
 * the main looper and the GL thread have run, which one test checks by holding the GL thread.
 */
package com.jallalix.mt.quick;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Process;

import com.jalbefen.base.AccountPlatform;
import com.jalbefen.base.GameBase;
import com.quicksdk.Sdk;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

	/**
	 * A role as the game's analytics event sends it; REPORT is the line User.setGameRoleInfo logs
	 * for it, with keys renamed (pid to roleID, wid to serverID, wname to serverName, partyName to
	 * party) and values unchanged.
	 */
	private static final String ROLE = "pid:7,name:Hero,level:12,wid:3,wname:S3,balance:50,vip:2,partyName:P,";
	private static final String REPORT = "setGameRoleInfo serverID=3,serverName=S3,roleName=Hero,roleID=7,level=12,vip=2,balance=50,party=P,";

	private xyj game;

	@Before
	public void setUp() throws Exception {
		game = App.start();
	}

	@Test
	public void initAfterTheSdkIsAnsweredAtOnce() {
		// The SDK has already answered its init, so the game's init needs no further SDK call.
		App.send("init", "");
		assertInitSuccess();
	}

	@Test
	public void initBeforeTheSdkIsAnsweredWhenTheSdkInits() throws Exception {
		// Clearing sdkInited makes the game's init come first: nothing is answered until Sdk.init
		// runs again and its answer is idled through.
		App.set("sdkInited", false);
		App.send("init", "");
		assertNull(App.event("initSuccess"));
		Sdk.getInstance().init(game);
		App.idle();
		assertInitSuccess();
	}

	private void assertInitSuccess() {
		// The init answer is four param lines and then the initSuccess event with empty
		// parameters; containsAll ignores their order.
		assertTrue(App.game().containsAll(List.of("param platformName=quick", "param platformSupportLogin=1",
				"param platformSupportIAP=1", "param platformSupportUpdate=1", "event initSuccess ")));
	}

	@Test
	public void loginAnswersTheSignedInUserOrFailure() {
		// User.login signs in the user named by this property. It is cleared in finally, so the
		// second login below, with no name, fails.
		System.setProperty("quicksdk.user", "u42");
		try {
			App.send("login", "");
		} finally {
			System.clearProperty("quicksdk.user");
		}
		assertEquals("1", App.event("login").getString("result"));
		assertEquals("u42", App.event("login").getString("userID"));
		assertEquals("u42", AccountPlatform.getUserInfo().getUserId());
		assertNotNull(AccountPlatform.getUserInfo().getUserToken());

		App.send("login", "");
		assertEquals("0", App.event("login").getString("result"));
		// getString gives null here, because the failure answer carries no userID.
		assertNull(App.event("login").getString("userID"));
	}

	@Test
	public void loginPayAndLogoutAnswersWaitForTheGLThread() {
		// A task that blocks on glBusy occupies the GL thread. The three answers are taken and the
		// main looper drained, yet nothing reaches the game log until the permit is released and
		// App.idle runs the queued answers.
		Semaphore glBusy = new Semaphore(0);
		game.runOnGLThread(glBusy::acquireUninterruptibly);
		try {
			AccountPlatform.takeLoginResult(true, "u42");
			AccountPlatform.takePayResult(true);
			AccountPlatform.takeLogout();
			shadowOf(getMainLooper()).idle();
			assertTrue(App.game().isEmpty());
		} finally {
			glBusy.release();
		}
		App.idle();
		assertEquals("u42", App.event("login").getString("userID"));
		assertEquals("1", App.event("pay").getString("result"));
		assertNotNull(App.event("logout"));
	}

	@Test
	public void roleReportsReachTheSdkWithTheCreateFlag() {
		App.send("analytics", "type:create_role,createTime:1700000000," + ROLE);
		App.send("analytics", "type:create_role," + ROLE);
		App.send("analytics", "type:level_up," + ROLE);
		List<String> reports = App.sdk();
		// A createTime sent by the game is passed through unchanged.
		assertTrue(reports.contains(REPORT + "createTime=1700000000, createRole=true"));
		// A create_role without createTime still carries a ten-digit value, shaped like a time in
		// seconds such as 1700000000; REPORT's dots are escaped for the regex.
		assertTrue(reports.stream().anyMatch(r -> r.matches(REPORT.replace(".", "\\.") + "createTime=\\d{10}, createRole=true")));
		// Only create_role sets the create flag, and level_up leaves createTime null.
		assertTrue(reports.contains(REPORT + "createTime=null, createRole=false"));
		// The role name is also kept in the shared user info.
		assertEquals("Hero", AccountPlatform.getUserInfo().getRoleName());
	}

	@Test
	public void logoutEnterGameAndUnrenamedRolesAreNotReported() {
		// Neither enter_game nor logout is reported, nor the role named NewPlayer7 with pid 7,
		// which is the test's case of a role not yet renamed.
		App.send("analytics", "type:enter_game," + ROLE);
		App.send("analytics", "type:logout," + ROLE);
		App.send("analytics", "type:level_up,pid:7,name:NewPlayer7,level:1,");
		assertFalse(App.sdk().stream().anyMatch(r -> r.startsWith("setGameRoleInfo")));
	}

	@Test
	public void logoutReachesTheGame() {
		App.send("logout", "");
		assertTrue(App.sdk().contains("logout"));
		assertNotNull(App.event("logout"));
	}

	@Test
	public void accountCenterFallsBackToLogout() {
		// Extend answers no to every function, so the account center request falls back to a plain
		// logout.
		App.send("showAccountCenter", "");
		assertTrue(App.sdk().contains("isFunctionSupported 102"));
		assertNotNull(App.event("logout"));
	}

	@Test
	public void exitConfirmedEndsTheGame() {
		// QuickSDK.isShowExitDialog is false, so the game shows its own dialog. Confirming it
		// calls Sdk.exit, whose answer finishes the activity and kills the process.
		App.send("exit", "");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(dialog).getTitle());
		assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
		clickAndWait(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(App.sdk().contains("exit"));
		assertTrue(game.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void quitGameEndsTheGameOnYesOnly() {
		// This dialog takes its texts from resources: the negative button leaves the game open,
		// and the positive one finishes it.
		GameBase.QuitGame();
		App.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.alert), shadowOf(dialog).getTitle());
		assertEquals(game.getString(R.string.msg_quit_game), shadowOf(dialog).getMessage());
		assertEquals(game.getString(R.string.quit_no), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		clickAndWait(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());

		GameBase.QuitGame();
		App.idle();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.quit_yes), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		clickAndWait(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	/**
	 * Advances the main looper by 200 ms, so tasks the click posts with a delay up to that also
	 * run; idle() alone would run only tasks already due.
	 */
	private static void clickAndWait(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
	}
}
