/*
 * Checks the policy conditions under Robolectric; each answers check(boolean) from a counter, a
 * time record, the network or its own argument. It also checks SessionTracker, whose resume counts
 * the session and starts one AppLoader that caches the device id, carrier and stored ids, and
 * whose pause stamps the time.
 */
package com.zenderel.policy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import app.userinfo.Counter;
import app.userinfo.TimeRecord;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PolicyTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void conditionsFollowTheirInputs() {
		Counter counter = new Counter(app, "test");
		// With limit 1 the condition holds only once the count passes 1: false at 1, true at 2.
		CounterCondition overOne = new CounterCondition(counter, 1);
		counter.increment();
		assertFalse(overOne.check(false));
		counter.increment();
		assertTrue(overOne.check(false));

		long now = System.currentTimeMillis();
		TimeRecord record = new TimeRecord();
		// DayCondition needs a full day since lastTime: 23 h fails and 24 h passes.
		record.lastTime = now - 23 * 3600 * 1000L;
		assertFalse(new DayCondition(record).check(false));
		record.lastTime = now - 24 * 3600 * 1000L;
		assertTrue(new DayCondition(record).check(false));

		// Intervals under 10 s are raised to 10 s.
		ElapsedTimeCondition elapsed = new ElapsedTimeCondition(record, 5000);
		// With 5000 raised to 10000, 6 s since lastTime is too soon and 10 s is enough.
		record.lastTime = now - 6000;
		assertFalse(elapsed.check(false));
		record.lastTime = now - 10000;
		assertTrue(elapsed.check(false));

		NetworkCondition network = new NetworkCondition(app);
		assertTrue(network.check(false));
		// Robolectric reports an active network by default; clearing it turns the check false.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertFalse(network.check(false));

		// PassCondition returns the flag it is given.
		assertTrue(new PassCondition().check(true));
		assertFalse(new PassCondition().check(false));
	}

	@Test
	public void sessionResumeStartsLoaderOnceAndPauseStampsTime() throws Exception {
		ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
		telephony.setDeviceId("dev-1");
		telephony.setNetworkOperatorName("Carrier One");
		// Seeds the values the loader reads: device id, carrier and the ids string "4,7".
		app.getSharedPreferences("id_store", Context.MODE_PRIVATE).edit().putString("ids", "4,7").commit();

		SessionTracker.resume(app);
		AppLoader loader = SessionTracker.loader;
		// Waits up to 10 s for the loader thread and then requires it to be finished, so the cache
		// is filled before the checks below.
		loader.thread.join(10000);
		assertFalse(loader.thread.isAlive());
		// A second resume reuses the same loader but still counts, giving 2 sessions.
		SessionTracker.resume(app);
		assertSame(loader, SessionTracker.loader);
		assertEquals(2, new Counter(app, "sessions").getCount());

		// Values changed after the loader ran must not replace what it cached.
		telephony.setDeviceId("dev-2");
		telephony.setNetworkOperatorName("Carrier Two");
		app.getSharedPreferences("id_store", Context.MODE_PRIVATE).edit().putString("ids", "9").commit();
		assertEquals("dev-1", AppCache.getDeviceId(app));
		assertEquals("Carrier One", AppCache.getCarrier(app));
		assertArrayEquals(new int[] {4, 7}, AppCache.getCachedIds(app));

		// pause must set lastPause.lastTime between the clock readings taken before and after the
		// call.
		long before = System.currentTimeMillis();
		SessionTracker.pause(app);
		assertTrue(SessionTracker.lastPause.lastTime >= before);
		assertTrue(SessionTracker.lastPause.lastTime <= System.currentTimeMillis());
	}
}
