/*
 * Shows a list of actions for a saved audio file and runs the one picked. The actions are: set it
 * as the default ringtone, alarm or notification, pick a contact, or share it. The constructor
 * stores the path in the static filePath and creates the dialog. showDialog fills the list from a
 * string array and registers this object as the click listener. onItemClick maps the position to
 * an action, then dismisses the dialog. Because filePath is static, each new SettingDialog
 * replaces the path for all instances.
 */
package com.ralrivia.apps.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ralrivia.apps.takbirhariraya.R;

import java.io.File;

public class SettingDialog implements AdapterView.OnItemClickListener {
    
    private Activity act;
    private Dialog dialog;
    private String[] optionArray;
    

    public SettingDialog(Activity activity,String path) {
        act = activity;
        // Written to the static field, so every instance reads the latest path.
        filePath=path;
        
        dialog = new Dialog(activity);
        dialog.setTitle(R.string.setting);
    }
    public void showDialog() {
        dialog.setContentView(R.layout.layout_listview);
        ListView grid = (ListView)dialog.findViewById(R.id.main_grid_view);
        
        // The array order must match the positions in onItemClick: 0 ringtone, 1 alarm, 2
        // notification, 3 contact, 4 share.
        optionArray=act.getResources().getStringArray(R.array.setting_dialog);
        
        ArrayAdapter adapter = new ArrayAdapter(act,
            android.R.layout.simple_list_item_1, optionArray);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        grid.setBackgroundResource(R.drawable.back);
        dialog.show();
    }
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // A position outside 0 to 4 runs no action, but the dialog is still dismissed.
        switch(position) {
            case 0: useToneAs(true, false, false); break;
            // The arguments are (ring, noti, alrm), so position 1 sets the alarm and position 2
            // the notification.
            case 1: useToneAs(false, false, true); break;
            case 2: useToneAs(false, true, false); break;
            case 3: contactRingtone(); break;
            case 4: shareRingtone(); break;
        }
        dialog.dismiss();
    }

    
    public static String filePath;
    /**
     * The contact picker's result returns to the activity's onActivityResult with this request
     * code.
     */
    public static final int CONTACT_CHOOSER_ACTIVITY_CODE = 0x12001;

    public void shareRingtone() {
        File outFile = new File(filePath);
        // A file URI for the saved tone is sent as EXTRA_STREAM, and the chooser lets the user
        // pick the receiving app.
        Uri uri = Uri.fromFile(outFile);

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("audio/*");

        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        act.startActivity(Intent.createChooser(shareIntent, "Share Via"));
    }
    
    public void contactRingtone() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("vnd.android.cursor.dir/contact");
        act.startActivityForResult(pickIntent, CONTACT_CHOOSER_ACTIVITY_CODE);
    }
    

    public void useToneAs(boolean ring, boolean noti, boolean alrm) {
        // Create a new ringtone
        File outFile = new File(filePath);
        // If the file is missing, the path is logged, a toast is shown and nothing is inserted.
        if(outFile.exists()) {    
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, outFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, act.getString(R.string.title_downloaded));
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.MediaColumns.SIZE, outFile.length());
            values.put(MediaStore.Audio.Media.ARTIST, "lagu"+SystemClock.elapsedRealtime());
            // All three flags are set whatever default is chosen, so the tone is listed in the
            // ringtone, notification and alarm pickers.
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);

            // The content URI, external or internal volume, is chosen from the file's path.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(outFile.getAbsolutePath());

            Uri newUri = act.getContentResolver().insert(uri, values);
            try {
	            // A null insert becomes an exception so the catch shows the same error toast as
	            // any other failure.
	            if(newUri == null) throw new IllegalStateException("the media store did not take the tone");
	            // Only the first true flag applies. For example, useToneAs(false, true, false)
	            // sets only the notification sound.
	            if(ring){
	            	RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_RINGTONE, newUri);
	            	Log.i("ring_path", ""+outFile.getAbsolutePath());
	            }else if(noti){
	            	RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_NOTIFICATION, newUri);
	            	Log.i("notification_path", ""+outFile.getAbsolutePath());
	            }else if(alrm){
	            	RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_ALARM, newUri);
	            	Log.i("alarm_path", ""+outFile.getAbsolutePath());
	            }  
	            Toast.makeText(act, "Success", Toast.LENGTH_SHORT).show();
            } catch (Throwable t) {
            	t.printStackTrace();
            	Toast.makeText(act, "Error : " + t, Toast.LENGTH_SHORT).show();
            }
        } else {
        	Log.i("file path", ""+outFile.getAbsolutePath());
            Toast.makeText(act, "Error--404", Toast.LENGTH_SHORT).show();
        }
    }
}
