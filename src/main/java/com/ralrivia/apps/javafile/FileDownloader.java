/*
 * Copies a raw audio resource to a file in external storage while a progress dialog shows, then
 * opens the setting dialog for that file. startDownload builds the dialog on the calling thread,
 * then runs downloadFile on a new thread, which touches views only through runOnUiThread. The
 * worker uses dialog, pb and cur_val, which showProgress sets, so showProgress must run before the
 * thread starts. On any exception, showError dismisses the dialog and shows a toast.
 */
package com.ralrivia.apps.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrivia.apps.takbirhariraya.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileDownloader {
	/**
	 * Copies a raw resource to external storage in a background thread
	 * */

	String downloadedFileName;
	String localStoreFilePath;
	
	Activity activity;
	Dialog dialog;
	ProgressBar pb;

	TextView cur_val;

	/**
	 * Running count of bytes written, read by the UI-thread runnables for the progress text.
	 */
	int downloadedSize = 0;
	int totalSize = 0;

	int dwnload_file_id;

	/**
	 * Nothing happens until startDownload is called.
	 */
	public FileDownloader(Activity a, int resource_id) {
		activity = a;
		dwnload_file_id = resource_id;
	}

	public void startDownload() {
		showProgress(dwnload_file_id);
		
		new Thread(new Runnable() {
			public void run() {
				downloadFile();
			}
		}).start();

	}

	void downloadFile() {
		try {
			// set the path where we want to save the file
			File SDCardRoot = Environment.getExternalStorageDirectory();
			
			
			// file name is a number derived from the current uptime
			downloadedFileName = String.valueOf(2131427397L + SystemClock.elapsedRealtime()) + ".mp3";

			
			File file = new File(SDCardRoot, downloadedFileName); //set your audio path
			
			localStoreFilePath=(file.getAbsolutePath());
			
			FileOutputStream fileOutput = new FileOutputStream(file);

			// The stream supplies the bytes. The descriptor is opened only to learn the total
			// length and is closed right after.
			InputStream inputStream = activity.getResources().openRawResource(dwnload_file_id);
			
			
			AssetFileDescriptor sampleFD = activity.getResources().openRawResourceFd(dwnload_file_id);
		  
		    totalSize = (int) sampleFD.getLength();
		    sampleFD.close();
			
		

			activity.runOnUiThread(new Runnable() {
				public void run() {
					pb.setMax(totalSize);
				}
			});
			byte[] buffer = new byte[1024];
			int bufferLength = 0;

			// read returns -1 at the end, so the loop stops there. A 5000-byte resource takes five
			// reads: four of 1024 bytes and one of 904.
			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutput.write(buffer, 0, bufferLength);
				downloadedSize += bufferLength;
				// update the progressbar //
				activity.runOnUiThread(new Runnable() {
					public void run() {
						pb.setProgress(downloadedSize);
						// For example, 3072 of 10240 bytes gives 30%, shown as "Downloaded 3KB /
						// 10KB (30%)". The KB figures use integer division and drop remainders.
						float per = ((float) downloadedSize / totalSize) * 100;
						cur_val.setText("Downloaded " + (downloadedSize / 1024) + "KB / " + (totalSize / 1024) + "KB (" + (int) per + "%)");
					}
				});
			}
			// close the streams when complete //
			fileOutput.close();
			inputStream.close();
			activity.runOnUiThread(new Runnable() {
				public void run() {
					dialog.dismiss();
					
					// Runs only after the whole copy, passing the absolute path recorded before
					// writing began.
					new SettingDialog(activity,localStoreFilePath).showDialog();
				}
			});

		} catch (final Exception e) {
			// Any failure, including storage errors, is shown as a toast on the UI thread, and the
			// progress dialog is dismissed there.
			showError("Error : Please check your internet connection " + e);
		}
	}

	void showError(final String err) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				dialog.dismiss();
				Toast.makeText(activity, err, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * The dialog cannot be cancelled, so it stays up until downloadFile dismisses it on success or
	 * failure.
	 */
	void showProgress(int resource_id) {
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.myprogressdialog);
		dialog.setTitle("Download Progress");
		dialog.setCancelable(false);
		((TextView) dialog.findViewById(R.id.tv1)).setText("Downloading... ");
		cur_val = (TextView) dialog.findViewById(R.id.cur_pg_tv);
		cur_val.setText("Starting download...");
		dialog.show();

		pb = (ProgressBar) dialog.findViewById(R.id.progress_bar);

		pb.setProgress(0);
		pb.setProgressDrawable(activity.getResources().getDrawable(R.drawable.green_progress));
	}
}
