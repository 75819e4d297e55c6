/*
 * Test helpers that drive the game as its native core would. start resets GameUtils' static flags
 * by reflection before building xyj, and send passes an event to AccountPlatform.onGameEvent.
 * game, sdk and event read back what reached the game and the SDK from Robolectric's captured log
 * tags "client" and "QuickSDK". idle must follow anything that posts work, because answers to the
 * game wait on both the main looper and the GL thread.
 */
package com.jallalix.mt.quick;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.jalbefen.base.AccountPlatform;
import com.jalbefen.base.GameBase;
import com.jalbefen.base.GameUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** 测试共用：启动游戏，像游戏核心一样发事件，读游戏（client 替身）与 SDK 收到的内容 */
public class App {

	/** 新进程里的 xyj：GameUtils 的静态状态同新进程一样 */
	public static xyj start() throws Exception {
		set("sdkInited", false);
		set("gameInited", false);
		xyj game = Robolectric.buildActivity(xyj.class).setup().get();
		set("rootViewActivity", game);
		return game;
	}

	/**
	 * Writes a private static field of GameUtils; a wrong name throws NoSuchFieldException, so
	 * renaming that field breaks every test at start.
	 */
	public static void set(String field, Object value) throws Exception {
		Field f = GameUtils.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	public static void send(String event, String params) {
		AccountPlatform.onGameEvent(event, params);
		idle();
	}

	/** 主线程做完，再等 GL 线程做完已排队的事 */
	public static void idle() {
		shadowOf(getMainLooper()).idle();
		// The no-op is queued after the main looper is drained. It runs only once every GL task
		// queued before it has run, since the GL thread runs its tasks one at a time in order;
		// acquiring the permit waits for that.
		Semaphore done = new Semaphore(0);
		GameBase.MAIN_ACTIVITY.runOnGLThread(done::release);
		done.acquireUninterruptibly();
	}

	/** 等异步的回答（如 HTTP）到达游戏，最多 20 秒 */
	public static Bundle await(String event) throws InterruptedException {
		// Checks up to 400 times with 50 ms sleeps and returns null if the event never arrives, so
		// a caller that reads the Bundle then fails.
		for (int i = 0; i < 400 && event(event) == null; i++) {
			Thread.sleep(50);
			idle();
		}
		return event(event);
	}

	/** 游戏收到的行："event 名 参数" 与 "param 键=值" */
	public static List<String> game() {
		return logs("client");
	}

	public static List<String> sdk() {
		return logs("QuickSDK");
	}

	/** 游戏最后一次收到的该事件的参数，没有则为 null */
	public static Bundle event(String name) {
		Bundle params = null;
		for (String line : game()) {
			if (line.startsWith("event " + name + " ")) {
				// Skips "event ", the name and the following space (6 + length + 1 characters);
				// for "event login X" with name "login" it keeps X.
				params = AccountPlatform.paramString2Bundle(line.substring(name.length() + 7));
			}
		}
		return params;
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
