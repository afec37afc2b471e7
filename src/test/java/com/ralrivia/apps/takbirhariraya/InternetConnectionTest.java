/*
 * Checks InternetConnection.checkNetworkConnection against combinations of active, Wi-Fi and
 * mobile network info set through the ConnectivityManager shadow. The states are changed one step
 * at a time, so each assertion depends on the ones before it.
 */
package com.ralrivia.apps.takbirhariraya;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralrivia.apps.javafile.InternetConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class InternetConnectionTest {

	/**
	 * Builds network info of the given type, either fully connected or fully disconnected, with
	 * subtype 0 and marked available.
	 */
	private static NetworkInfo info(int type, boolean connected) {
		return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	@Test
	public void answersFromActiveWifiAndMobileNetworks() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Starting point: the active network, Wi-Fi and mobile are all disconnected, so no
		// connection is reported.
		shadowOf(cm).setActiveNetworkInfo(info(ConnectivityManager.TYPE_MOBILE, false));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, false));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, false));
		assertFalse(InternetConnection.checkNetworkConnection(context));

		// an inactive active network still counts a connected Wi-Fi
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, true));
		assertTrue(InternetConnection.checkNetworkConnection(context));

		// with no mobile entry only the active network decides
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// Wi-Fi is still connected here, yet the answer is false, so a connected Wi-Fi counts only
		// while a mobile entry exists.
		assertFalse(InternetConnection.checkNetworkConnection(context));

		// With no active network at all, the answer is false as well.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(InternetConnection.checkNetworkConnection(context));
	}
}
