/*
 * Boots the app from the package's launcher intent, as Android would. The application must be
 * GameApplication and the launcher SplashActivity, which after the splash time starts xyj and
 * finishes. The test then builds xyj from that intent and checks what it sets up:
 * GameBase.MAIN_ACTIVITY, the AccountPlatformImpl instance, an XYJGLSurfaceView as content and a
 * wake lock held only while resumed. Last, a value set through j2cSetParam must show in the game's
 * log.
 */
package com.jallalix.mt.quick;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.PowerManager;
import android.view.ViewGroup;

import com.jalbefen.base.AccountPlatform;
import com.jalbefen.base.GameBase;
import com.jalbefen.base.XYJGLSurfaceView;
import com.quicksdk.QuickSdkSplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

/** 像 Android 一样启动应用；README 的启动命令也跑它 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherSplashOpensTheGameWhichHoldsTheScreenWhileResumed() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof GameApplication);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the launch intent rather than being named, so the test follows
		// whatever activity the manifest marks as launcher.
		Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertTrue(splash instanceof SplashActivity);
		// Advancing the main looper by the splash time runs the delayed onSplashStop.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(xyj.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		ActivityController<xyj> game = Robolectric.buildActivity(xyj.class, next).setup();
		assertSame(game.get(), GameBase.MAIN_ACTIVITY);
		assertTrue(AccountPlatform.getInstance() instanceof AccountPlatformImpl);
		ViewGroup content = game.get().findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof XYJGLSurfaceView);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// pause must release the lock that the game took on resume.
		game.pause();
		assertFalse(lock.isHeld());

		// The "param key=value" line is in the client log at once, with no App.idle needed.
		AccountPlatform.j2cSetParam("started", "1");
		assertTrue(App.game().contains("param started=1"));
	}
}
