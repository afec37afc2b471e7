/*
 * Starts the app the way a launcher would and follows it from the splash to the home screen.
 * Screenshots use native graphics and a fixed 360x800 dp screen so the drawn pixels are real. The
 * home step waits for the latest dialog to close before it reads the list rows.
 */
package com.ralrivia.apps.takbirhariraya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start, kept out of the test run: opens the manifest's launcher activity in Robolectric, the
 * app's host here, follows the splash to the home screen, prints the rows' titles and writes a
 * screenshot of each screen under target/. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The manifest's launcher intent names the first activity, so this follows whatever the
		// manifest declares.
		Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		screenshot(splash, "splash");
		// Matches the splash's wait, after which idling runs its delayed start of the next
		// activity.
		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();

		Activity home = open(shadowOf(splash).getNextStartedActivity());
		// Polls every 10 ms with no time limit. It needs a dialog to have been shown, because a
		// null latest dialog would throw here, and a dialog that never closes would hang the run.
		while (ShadowDialog.getLatestDialog().isShowing()) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ListView list = home.findViewById(R.id.main_grid_view);
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.txt_grid_item1)).getText());
		}
		screenshot(home, "home");
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// asSubclass throws if the component named by the intent is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void screenshot(Activity activity, String name) throws IOException {
		View decor = activity.getWindow().getDecorView();
		// The decor view was already measured by setup, so the bitmap takes the size of the
		// configured screen.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The target directory must already exist, or opening the stream fails.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
