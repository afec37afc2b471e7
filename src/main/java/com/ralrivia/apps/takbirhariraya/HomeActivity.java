/*
 * Shows the ringtone list and hands its actions on to other classes. LoadRingtonThread fills the
 * list in the background and reports back through onResultLoad, which appends to the list the
 * adapter already wraps. A tap plays the row's sound through RingtonePlayer, whose start and stop
 * callbacks come back here as toasts. onPause stops any preview. onActivityResult completes the
 * contact option by writing the file at SettingDialog.filePath as the picked contact's custom
 * ringtone.
 */
package com.ralrivia.apps.takbirhariraya;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralrivia.apps.adapter.ListAdapter;
import com.ralrivia.apps.javafile.ResultLoadListner;
import com.ralrivia.apps.javafile.RingtoneDetails;
import com.ralrivia.apps.javafile.RingtonePlayer;
import com.ralrivia.apps.javafile.SettingDialog;
import com.ralrivia.apps.javathread.LoadRingtonThread;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the bundled ringtones; a tap on a row plays it, the row's button copies it out and opens
 * the setting dialog, whose contact pick comes back here.
 */
public class HomeActivity extends Activity implements ResultLoadListner, RingtonePlayer.OnTaskCompleted, AdapterView.OnItemClickListener
{
	/**
	 * The adapter holds this same list instance, so rows appear only if it is changed in place and
	 * never reassigned.
	 */
	private List<RingtoneDetails> ringtoneDetails = new ArrayList<RingtoneDetails>();
	private ListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_listview);
		ListView list = (ListView)findViewById(R.id.main_grid_view);
		adapter = new ListAdapter(this, ringtoneDetails);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);

		// Loading starts only after the adapter is attached, so rows delivered later are shown
		// once notifyDataSetChanged runs.
		new LoadRingtonThread(this).execute();
	}

	@Override
	public void onResultLoad(RingtoneDetails... result)
	{
		// Results are appended rather than swapped in, so a second load would list every ringtone
		// twice.
		ringtoneDetails.addAll(Arrays.asList(result));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The position indexes ringtoneDetails directly, which is valid because the adapter shows
		// this same list in the same order.
		new RingtonePlayer(ringtoneDetails.get(position).getRingtoneid(), this).startPlaying();
	}

	@Override
	public void onTaskStart()
	{
		Toast.makeText(this, "Playing", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onTaskCompleted()
	{
		Toast.makeText(this, "Stopped", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// leaving the screen stops the preview
		if(RingtonePlayer.mediaPlayer.isPlaying()) RingtonePlayer.stopPlaying();
	}

	/**
	 * Receives the contact picked for SettingDialog and gives it the copied file as its ringtone.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request, or a cancelled pick, leaves the contact unchanged.
		if(requestCode == SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE && resultCode == RESULT_OK)
		{
			ContentValues values = new ContentValues();
			// The path is the file copied when the row's setting button was pressed, so a copy
			// must exist before the contact option is used.
			values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, Uri.fromFile(new File(SettingDialog.filePath)).toString());
			getContentResolver().update(data.getData(), values, null, null);
			Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
		}
	}
}
