package com.ralrivia.apps.javafile;

import android.app.Activity;
import android.view.View;

import com.ralrivia.apps.takbirhariraya.R;

/**
 * Click handler for a list row's setting button; ringtoneId is the row's raw resource id.
 */
public class ListviewBtnClickListner implements View.OnClickListener {

	int ringtoneId;
	int position;
	Activity activity;

	public ListviewBtnClickListner(int ringtoneId, int position, Activity acti) {
		super();
		this.position = position;
		this.activity = acti;
		this.ringtoneId = ringtoneId;
	}

	private RingtonePlayer player;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Only the row's setting button starts a copy; other views are ignored.
		case R.id.btn_setting1:
			FileDownloader obj = new FileDownloader(activity, ringtoneId);
			obj.startDownload();
			break;
		default:
			break;
		}

	}

}
