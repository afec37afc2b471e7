package com.ralrivia.apps.javafile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Toast;

/**
 * Plays a raw resource in a loop through one shared static player and reports start and completion
 * to the hosting activity.
 */
public class RingtonePlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener  {

	public static MediaPlayer mediaPlayer = new MediaPlayer();
	Activity act;
	int source;
	public ProgressDialog dialog;

	/**
	 * Shows "Preparing..." until playback starts, and stops any sound already playing on the
	 * shared player.
	 */
	public RingtonePlayer(int scr, Activity activity) {

		dialog = new ProgressDialog(activity);
		dialog.setMessage("Preparing...");
		dialog.show();
		
		
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		source = scr;
		act = activity;

	}

	public void startPlaying() {
		try {
			// create() replaces the shared player, released first, with a new, already prepared one,
			// so the stream type set in the constructor does not carry over to it.
			mediaPlayer.release();
			mediaPlayer=MediaPlayer.create(act, source);
	        mediaPlayer.setOnPreparedListener(this);
	        mediaPlayer.setOnBufferingUpdateListener(this);
	        mediaPlayer.setOnCompletionListener(this);
	        mediaPlayer.setOnErrorListener(this);
	        // create() returns an already prepared player
	        onPrepared(mediaPlayer);
	       
			mediaPlayer.setLooping(true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void stopPlaying() {
		mediaPlayer.stop();
	}

	
	public interface OnTaskCompleted {
	    void onTaskCompleted();
	    void onTaskStart();
	}
	/**
	 * Forwards events to the activity, which must implement OnTaskCompleted or the cast throws
	 * ClassCastException.
	 */
	class TaskCompleted implements OnTaskCompleted {
	    OnTaskCompleted listener;

	    public TaskCompleted() {
	        listener = (OnTaskCompleted)act;
	    }

	    @Override
	    public void onTaskCompleted() {
	        listener.onTaskCompleted();
	    }

	    @Override
	    public void onTaskStart() {
	        listener.onTaskStart();
	    }
	}
	/*Called when playback is complete. 
	 * The media framework calls this method to signal the application that playback has completed.*/
	@Override
	public void onCompletion(MediaPlayer mp) {
		TaskCompleted task = new TaskCompleted(); 
		task.onTaskCompleted();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		
		TaskCompleted task=new TaskCompleted();
		task.onTaskStart();
		
		if(dialog.isShowing()){
        	dialog.dismiss();
        }
	}
	/**
	 * Called to indicate an error.
	 * On MEDIA_ERROR_SERVER_DIED the player is released and a new one takes its place.*/
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		// Only a server-died error replaces the player; returning false lets the completion
		// listener be called as well.
		if(what==MediaPlayer.MEDIA_ERROR_SERVER_DIED){
			Toast.makeText(act, "Data Error", Toast.LENGTH_SHORT).show();
			if(dialog.isShowing()){
	        	dialog.dismiss();
	        }
			mediaPlayer.release();
			mediaPlayer = new MediaPlayer();
		}
		
		return false;
	}

}
