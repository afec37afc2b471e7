/*
 * Builds a fixed list of eight ringtone entries and hands them one at a time to the hosting
 * activity while a progress dialog is on screen. The constructor shows the dialog at once, so it
 * must be created on the UI thread before execute is called. doInBackground builds the list off
 * the UI thread and publishes each entry. onProgressUpdate forwards each entry to the listener on
 * the UI thread, and onPostExecute then dismisses the dialog. Any String params passed to execute
 * are ignored.
 */
package com.ralrivia.apps.javathread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.ralrivia.apps.javafile.ResultLoadListner;
import com.ralrivia.apps.javafile.RingtoneDetails;
import com.ralrivia.apps.takbirhariraya.R;

import java.util.ArrayList;
import java.util.List;

public class LoadRingtonThread extends AsyncTask<String, RingtoneDetails, Void> {

	private ResultLoadListner resultLoadListner;
	private ProgressDialog dialog;
	
	
	/**
	 * Title string resource ids, paired by number with the raw sound resources in
	 * getRingtoneDetails, so txt01 goes with a01.
	 */
	private static final int	RINGTONE_TITLE_1			= R.string.txt01;
	private static final int	RINGTONE_TITLE_2			= R.string.txt02;
	private static final int	RINGTONE_TITLE_3			= R.string.txt03;
	private static final int	RINGTONE_TITLE_4			= R.string.txt04;
	private static final int	RINGTONE_TITLE_5			= R.string.txt05;
	private static final int	RINGTONE_TITLE_6			= R.string.txt06;
	private static final int	RINGTONE_TITLE_7			= R.string.txt07;
	private static final int	RINGTONE_TITLE_8			= R.string.txt08;

	
	public LoadRingtonThread(Activity activity){
		// The cast throws ClassCastException unless the activity implements ResultLoadListner.
		this.resultLoadListner 	= (ResultLoadListner) activity;
		dialog 					= new ProgressDialog(activity);
		dialog.setMessage("Loading...");
		dialog.show();
	}
	
	@Override
	protected Void doInBackground(String... params) {
		List<RingtoneDetails> _details = getRingtoneDetails();
		int length = _details.size();
		// Each publishProgress call carries exactly one entry, so onResultLoad is called eight
		// times, in list order, each with a one-element array.
		for(int i = 0; i < length; i++)
			publishProgress(_details.get(i));
		return null;
	}
	
	@Override
	protected void onProgressUpdate(RingtoneDetails... values) {
		resultLoadListner.onResultLoad(values);
		super.onProgressUpdate(values);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		// The check skips dismiss when the dialog is no longer showing.
		if (dialog.isShowing()) dialog.dismiss();
		super.onPostExecute(result);
	}

/**
 * Every entry gets the same icon. Only the sound id and the title differ between entries.
 */
public List<RingtoneDetails> getRingtoneDetails()
		{
			final List<RingtoneDetails> details = new ArrayList<RingtoneDetails>();

			RingtoneDetails ringtone_1 = new RingtoneDetails();
			ringtone_1.setRingtoneid(R.raw.a01);
			ringtone_1.setTitle(RINGTONE_TITLE_1);
			ringtone_1.setIcon(R.drawable.ic);
			details.add(ringtone_1);
			
			RingtoneDetails ringtone_2 = new RingtoneDetails();
			ringtone_2.setRingtoneid(R.raw.a02);
			ringtone_2.setTitle(RINGTONE_TITLE_2);
			ringtone_2.setIcon(R.drawable.ic);
			details.add(ringtone_2);
			
			RingtoneDetails ringtone_3 = new RingtoneDetails();
			ringtone_3.setRingtoneid(R.raw.a03);
			ringtone_3.setTitle(RINGTONE_TITLE_3);
			ringtone_3.setIcon(R.drawable.ic);
			details.add(ringtone_3);
			
			RingtoneDetails ringtone_4 = new RingtoneDetails();
			ringtone_4.setRingtoneid(R.raw.a04);
			ringtone_4.setTitle(RINGTONE_TITLE_4);
			ringtone_4.setIcon(R.drawable.ic);
			details.add(ringtone_4);

			RingtoneDetails ringtone_5 = new RingtoneDetails();
			ringtone_5.setRingtoneid(R.raw.a05);
			ringtone_5.setTitle(RINGTONE_TITLE_5);
			ringtone_5.setIcon(R.drawable.ic);
			details.add(ringtone_5);

			RingtoneDetails ringtone_6 = new RingtoneDetails();
			ringtone_6.setRingtoneid(R.raw.a06);
			ringtone_6.setTitle(RINGTONE_TITLE_6);
			ringtone_6.setIcon(R.drawable.ic);
			details.add(ringtone_6);
			
			RingtoneDetails ringtone_7 = new RingtoneDetails();
			ringtone_7.setRingtoneid(R.raw.a07);
			ringtone_7.setTitle(RINGTONE_TITLE_7);
			ringtone_7.setIcon(R.drawable.ic);
			details.add(ringtone_7);
			
			RingtoneDetails ringtone_8 = new RingtoneDetails();
			ringtone_8.setRingtoneid(R.raw.a08);
			ringtone_8.setTitle(RINGTONE_TITLE_8);
			ringtone_8.setIcon(R.drawable.ic);
			details.add(ringtone_8);
			
			return details;
		}
	
}
