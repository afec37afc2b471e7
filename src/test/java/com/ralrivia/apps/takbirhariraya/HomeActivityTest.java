/*
 * Runs HomeActivity under Robolectric and checks what each action leaves behind: toasts, player
 * state, the copied file, system defaults, contact updates and started intents. Setup supplies
 * media info for the player and a media store, then waits until the background load has produced
 * eight rows. copyRow presses a row's setting button and waits for the dialog's option list, and
 * chooseOption clicks one option. Tests pick the row with the same index as the option, so option
 * 0 uses row 0 and option 4 uses row 4.
 */
package com.ralrivia.apps.takbirhariraya;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrivia.apps.javafile.RingtonePlayer;
import com.ralrivia.apps.javafile.SettingDialog;

import device.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The tall screen lets the ListView lay out all eight rows as children, because getChildCount and
 * getChildAt only see rows that were laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeActivityTest {

	private ActivityController<HomeActivity> controller;
	private HomeActivity home;
	private ListView list;

	/** Runs the main looper until the app's background work has posted what it is waited for. */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Polls at most 500 times, 10 ms apart, which is about 5 seconds. Sleeping lets the
		// background work advance, and idling runs what it posted to the main thread.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// If the condition is still false, the test fails here instead of hanging.
		assertTrue(done.getAsBoolean());
	}

	@Before
	public void startHome() throws InterruptedException {
		// the host's parts: media info for the player and the device's media store
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// "media" is MediaStore's authority, so the app's inserts into MediaStore URIs reach this
		// provider.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		home = controller.get();
		list = home.findViewById(R.id.main_grid_view);
		idleUntil(() -> list.getChildCount() == 8);
	}

	/** The row's setting button: copies the row's sound and gives the setting dialog's list. */
	private ListView copyRow(int row) throws InterruptedException {
		// The dialog already showing is kept, so the wait below notices only the dialog opened by
		// this click.
		Dialog before = ShadowDialog.getLatestDialog();
		list.getChildAt(row).findViewById(R.id.btn_setting1).performClick();
		// The copy runs in the background, so the wait also needs the new dialog's option list
		// before it returns.
		idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.main_grid_view) != null);
		return ShadowDialog.getLatestDialog().findViewById(R.id.main_grid_view);
	}

	private static void chooseOption(ListView options, int position) {
		// Idling first lets the dialog lay out its rows, otherwise getChildAt would return null.
		shadowOf(Looper.getMainLooper()).idle();
		options.performItemClick(options.getChildAt(position), position, position);
	}

	@Test
	public void listShowsTheEightTitles() {
		for (int i = 0; i < 8; i++) {
			TextView title = list.getChildAt(i).findViewById(R.id.txt_grid_item1);
			assertEquals("Ringtone " + (i + 1), title.getText().toString());
		}
	}

	@Test
	public void tapOnRowLoopsItsSoundUntilTheScreenIsLeft() {
		// Row index 2 is the third ringtone, which is why R.raw.a03 is expected.
		list.performItemClick(list.getChildAt(2), 2, 2);
		ShadowMediaPlayer player = shadowOf(RingtonePlayer.mediaPlayer);
		assertEquals(R.raw.a03, player.getSourceResId());
		assertTrue(RingtonePlayer.mediaPlayer.isPlaying());
		assertTrue(RingtonePlayer.mediaPlayer.isLooping());
		assertEquals("Playing", ShadowToast.getTextOfLatestToast());

		// Pausing runs onPause, which stops the shared static player.
		controller.pause();
		assertFalse(RingtonePlayer.mediaPlayer.isPlaying());
	}

	@Test
	public void settingButtonCopiesTheRowsSound() throws Exception {
		copyRow(1);
		// Row 1's copy must match R.raw.a02 byte for byte.
		byte[] copy = Files.readAllBytes(new File(SettingDialog.filePath).toPath());
		try (InputStream raw = home.getResources().openRawResource(R.raw.a02)) {
			assertArrayEquals(raw.readAllBytes(), copy);
		}
	}

	@Test
	public void failedCopyShowsItsError() throws InterruptedException {
		// Pointing external storage at a missing directory makes the copy fail.
		ShadowEnvironment.setExternalStorageDirectory(new File("/nonexistent/storage").toPath());
		list.getChildAt(0).findViewById(R.id.btn_setting1).performClick();
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : "));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void optionsSetTheCopyAsDefaultOfTheirOwnTypeOnly() throws InterruptedException {
		ContentResolver resolver = home.getContentResolver();
		String[] types = { Settings.System.RINGTONE, Settings.System.ALARM_ALERT, Settings.System.NOTIFICATION_SOUND };
		// Each pass copies a fresh row and chooses the matching option: 0 sets the ringtone, 1 the
		// alarm and 2 the notification sound. Only that one setting may change, and its new value
		// must be a media store URI whose row has MIME type audio/mp3.
		for (int option = 0; option < 3; option++) {
			String[] before = new String[3];
			for (int type = 0; type < 3; type++) before[type] = Settings.System.getString(resolver, types[type]);
			chooseOption(copyRow(option), option);
			assertEquals("Success", ShadowToast.getTextOfLatestToast());
			for (int type = 0; type < 3; type++) {
				String value = Settings.System.getString(resolver, types[type]);
				if (type == option) {
					assertNotEquals(before[type], value);
					assertEquals("audio/mp3", resolver.getType(Uri.parse(value)));
				} else {
					assertEquals(before[type], value);
				}
			}
		}
	}

	/** A media store that takes no new rows. */
	public static class RefusingMediaStore extends MediaStoreProvider {
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}
	}

	@Test
	public void refusedToneIsNotReportedAsSet() throws InterruptedException {
		// Registering again under "media" replaces the earlier provider, so the app's insert gets
		// null back.
		Robolectric.setupContentProvider(RefusingMediaStore.class, "media");
		chooseOption(copyRow(0), 0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : "));
		assertNull(Settings.System.getString(home.getContentResolver(), Settings.System.RINGTONE));
	}

	@Test
	public void missingCopyGivesError404() throws InterruptedException {
		ListView options = copyRow(0);
		// The copy is deleted after the dialog opens, so the option finds no file and must report
		// the 404 error without setting a ringtone.
		assertTrue(new File(SettingDialog.filePath).delete());
		chooseOption(options, 0);
		assertEquals("Error--404", ShadowToast.getTextOfLatestToast());
		assertNull(Settings.System.getString(home.getContentResolver(), Settings.System.RINGTONE));
	}

	@Test
	public void pickedContactGetsTheCopyAsRingtone() throws InterruptedException {
		chooseOption(copyRow(3), 3);
		// The contact option starts an ACTION_PICK for a result. receiveResult then feeds contact
		// 7 back into onActivityResult.
		Intent pick = shadowOf(home).peekNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri contact = Uri.parse("content://com.android.contacts/contacts/7");
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));

		// The first update statement is the one onActivityResult makes on the picked contact.
		ShadowContentResolver.UpdateStatement update = shadowOf(home.getContentResolver()).getUpdateStatements().get(0);
		assertEquals(contact, update.getUri());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)).toString(),
				update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
	}

	@Test
	public void shareSendsTheCopy() throws InterruptedException {
		chooseOption(copyRow(4), 4);
		// The share option wraps an ACTION_SEND for audio in a chooser, and the copied file's Uri
		// travels as EXTRA_STREAM.
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/*", send.getType());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
