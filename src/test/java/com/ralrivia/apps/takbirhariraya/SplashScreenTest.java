/*
 * Checks that SplashScreen opens HomeActivity and finishes itself after its wait, whether or not a
 * network is active. It also checks that a splash destroyed during the wait starts nothing.
 */
package com.ralrivia.apps.takbirhariraya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	private void assertSplashOpensHome() throws InterruptedException {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		// The real-time sleep followed by idling the main looper runs the splash's delayed start,
		// so these tests pass only while that delay stays under 4.5 seconds.
		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashOpensHomeWithNetwork() throws InterruptedException {
		assertSplashOpensHome();
	}

	@Test
	public void splashOpensHomeWithoutNetwork() throws InterruptedException {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertSplashOpensHome();
	}

	@Test
	public void splashLeftDuringTheWaitOpensNothing() throws InterruptedException {
		ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
		// The screen is left and destroyed before the wait ends.
		splash.pause().stop().destroy();
		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}
}
