/*
 * Binds a list of RingtoneDetails to list rows, inflating one row layout and reusing recycled
 * rows. Each row shows the item's title and background image, plus a setting button. That button's
 * click listener gets the item's ringtone id, its position and the activity. The adapter keeps the
 * list it was given rather than a copy.
 */
package com.ralrivia.apps.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrivia.apps.javafile.ListviewBtnClickListner;
import com.ralrivia.apps.javafile.RingtoneDetails;
import com.ralrivia.apps.takbirhariraya.R;

import java.util.List;

public class ListAdapter extends BaseAdapter{
    
      private Activity mContext;
      private LayoutInflater inflater;
      public static MediaPlayer mediaPlayer = new MediaPlayer();
    
      public List<RingtoneDetails> ringtoneDetails;
      
      boolean isPlaying=true;
    
      // Constructor
      public ListAdapter(Activity c,List<RingtoneDetails> ringtoneDetail){
            // The inflater is built once from the activity and reused by getView for every row.
            mContext = c;
            inflater = LayoutInflater.from(mContext);
            ringtoneDetails=ringtoneDetail;
      }
    
      @Override
      public int getCount() {
            // The row count follows the list size, so a null list throws here.
            return ringtoneDetails.size();
      }
    
      @Override
      public Object getItem(int position) {
           
            return ringtoneDetails.get(position);
      }
    
      @Override
      public long getItemId(int position) {
            // The id is the position itself, so ids only stay matched to items while the list
            // order is unchanged.
            return position;
      }
    
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
            // Only a missing row is inflated; a recycled row is rebound, which is why every view
            // below is set again.
            if(convertView == null){
                 
                  convertView = inflater.inflate(R.layout.layout_ringtome_list_items, parent, false);
            }
           
            TextView txt = (TextView) convertView.findViewById(R.id.txt_grid_item1);
            ImageView im = (ImageView) convertView.findViewById(R.id.img_grid_item1);
           
            Button btn_setting = (Button) convertView.findViewById(R.id.btn_setting1);
            // A fresh listener replaces the one from the row's previous item, so a recycled row
            // never keeps an old ringtone id.
            btn_setting.setOnClickListener(new ListviewBtnClickListner(ringtoneDetails.get(position).getRingtoneid(),position,mContext));
            
            // getTitle gives a string resource id, so setText(int) resolves the text; the log line
            // prints that number.
            txt.setText(ringtoneDetails.get(position).getTitle());
            Log.i("media_url", ""+ringtoneDetails.get(position).getTitle());
           
            // getIcon returns a drawable resource id used as the row background.
            im.setBackgroundResource(ringtoneDetails.get(position).getIcon());
        return convertView;
      }
}
