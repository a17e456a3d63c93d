/*
 * Starts MainActivity under Robolectric and checks it end to end. The tests cover saving the
 * fetched promotion config and icons, routing the ad calls, keeping progress and sound across a
 * restart, and leaving the defaults when no server answers. startWithServer starts the server and
 * the activity, then polls the preferences until the icon versions are in. join waits for
 * background threads by class, and stopServer closes any server after each test.
 */
package com.jallero.candy.frenzy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jallero.candy.frenzy.grid.Level;
import com.jallero.candy.frenzy.adserver.AdServer;
import com.jallero.candy.frenzy.gles.ShadowAndroidGraphics;
import com.jallero.candy.frenzy.grid.LevelManager;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * MainActivity as Android starts it, against the ad-server stand-in started here on port 80. The GL
 * stand-in also gives this class a sandbox of its own, so the game's statics it sets stay here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class MainActivityTest {
	/**
	 * The server serves from this folder, and the icon test reads its expected bytes from the same
	 * place.
	 */
	private static final Path SERVED = Paths.get("stubs/adserver");
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private HttpServer server;
	/**
	 * The server writes reported clicks to this file, which lives in each test's own temporary
	 * folder.
	 */
	private Path clicks;

	@After
	public void stopServer() {
		// This is null in tests that never start a server, such as the restart and server-down
		// tests.
		if (server != null) {
			server.stop(0);
		}
	}

	/** Starts the server and the activity, then waits until the config and all three icons are in. */
	private MainActivity startWithServer() throws Exception {
		clicks = tmp.getRoot().toPath().resolve("clicks.log");
		server = AdServer.start(SERVED, clicks);
		// setup takes the activity through create, start and resume before the config fetch thread
		// is joined.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		join(AdConfigFetcher.class);
		SharedPreferences prefs = prefs(activity);
		// Polls every 20 ms for up to 10 seconds until the three saved versions add up to at least
		// 6.
		long end = System.currentTimeMillis() + 10000;
		while (prefs.getInt("ad1version", 0) + prefs.getInt("ad2version", 0) + prefs.getInt("ad3version", 0) < 6
				&& System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return activity;
	}

	/** Waits for the game's running threads of this class (config fetch, click report). */
	private static void join(Class<? extends Thread> type) throws InterruptedException {
		// Only live threads are in this map, so a thread that has already finished is skipped;
		// each join waits up to 10 s.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (type.isInstance(thread)) {
				thread.join(10000);
			}
		}
	}

	private static SharedPreferences prefs(MainActivity activity) {
		return activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	/**
	 * Returns the messages Robolectric captured under the tag, in the order they were logged.
	 */
	private static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startFetchesPromotionConfigAndIconsAndStartsTheGame() throws Exception {
		MainActivity activity = startWithServer();
		SharedPreferences prefs = prefs(activity);
		assertEquals("com.example.promo.bubbles", activity.getAdPackage1());
		assertEquals("com.example.promo.blocks", activity.getAdPackage2());
		assertEquals("com.example.promo.gems", prefs.getString("ad3", null));
		assertEquals(3, prefs.getInt("ad2version", 0));
		for (String pkg : new String[] {activity.getAdPackage1(), activity.getAdPackage2(), activity.getAdPackage3()}) {
			// Each saved icon must match the served file byte for byte, and toFileName gives the
			// served file's name for a package.
			assertArrayEquals(pkg, Files.readAllBytes(SERVED.resolve("adicons/" + ImageCache.toFileName(pkg) + ".png")),
					Files.readAllBytes(Paths.get(activity.getImagePath(pkg))));
		}
		assertTrue(activity.getApplicationListener() instanceof GameApp);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner must be the last child of the content view and must start hidden.
		assertSame(activity.adView, content.getChildAt(content.getChildCount() - 1));
		assertEquals(View.GONE, activity.adView.getVisibility());
		assertTrue(activity.interstitialAd.isLoaded());
	}

	@Test
	public void adsShowLoadBannerAndClick() throws Exception {
		MainActivity activity = startWithServer();
		String unit = "ca-app-pub-0000000000000000/0000000000";
		activity.showAd();
		activity.showAd();
		activity.loadAd();
		activity.showBannerAd();
		// Visibility is checked only after the main looper has run the tasks queued by the banner
		// calls.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		activity.hideBannerAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.adView.getVisibility());
		// The expected order is the start-up load, then a show and a fresh load for each showAd,
		// then the load from loadAd.
		assertEquals(List.of("loaded " + unit, "shown " + unit, "loaded " + unit, "shown " + unit, "loaded " + unit,
				"loaded " + unit), log("InterstitialAd"));

		AdConfig.reportAdClick(activity, activity.getAdPackage3());
		join(AdClickReporter.class);
		// The server's first logged line is this click; it must begin with the app's package as
		// plat and end with the clicked package.
		String click = Files.readAllLines(clicks).get(0);
		assertTrue(click, click.startsWith("plat=com.jallero.candy.frenzy&") && click.endsWith("&ad=com.example.promo.gems"));
	}

	@Test
	public void progressAndSoundSurviveAPauseAndANewStart() {
		// No server is started here, so only local state is tested.
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		Level level = LevelManager.getInstance().getLevel(5);
		level.setBestScore(4321);
		level.setLocked(false);
		SoundManager.soundEnabled = false;
		first.get().saveSoundSetting();
		// The first activity goes through its full pause, stop and destroy before the values are
		// reset in memory.
		first.pause().stop().destroy();

		// Resetting the in-memory values means only what was saved can restore them in the second
		// activity.
		level.setBestScore(0);
		level.setLocked(true);
		SoundManager.soundEnabled = true;
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(4321, level.getBestScore());
		assertFalse(level.isLocked());
		assertFalse(SoundManager.soundEnabled);
		// Level 1 starts unlocked, and level 6 stays locked even though level 5 was unlocked.
		assertFalse(LevelManager.getInstance().getLevel(1).isLocked());
		assertTrue(LevelManager.getInstance().getLevel(6).isLocked());
	}

	@Test
	public void serverDownLeavesTheDefaults() throws Exception {
		// Read before the activity starts, so it can be compared once the failed fetch is done.
		String before = AdConfig.adPackage1;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		join(AdConfigFetcher.class);
		assertFalse(prefs(activity).contains("ad1"));
		assertEquals(before, activity.getAdPackage1());
		// With no server, nothing is downloaded, so no icon exists for the default package.
		assertFalse(ImageCache.imageExists(before));
	}
}
