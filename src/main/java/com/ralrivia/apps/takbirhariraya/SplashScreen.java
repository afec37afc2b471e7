package com.ralrivia.apps.takbirhariraya;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralrivia.apps.javafile.InternetConnection;

/**
 * Holds a full-screen splash for about four seconds, then opens HomeActivity.
 */
public class SplashScreen extends Activity
{
	private TextView status=null;
	MediaPlayer player;
	String statuText = "";
	Thread runTime;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE); // turning off the window's title bar
		    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); // requesting for fullscreen
		    setContentView(R.layout.splash_layout); //set the screen layout
		    status	= (TextView)findViewById(R.id.statusInfo);
		    
		    if(InternetConnection.checkNetworkConnection(SplashScreen.this))
		    {
			    // Both branches run the same timer, so network state does not change what happens
			    // next.
			    runTime	= new Thread()
				{
					// sleep until timer expire
					@Override
					public void run() 
					{
						super.run();
						int wait = 0; // set the time
						
						try 
						{
							// 80 sleeps of 50 ms make about 4000 ms.
							while(wait < 4000) // while timer run exist
							{
								sleep(50);
								wait += 50;
							}
						}
						catch(Exception e)
						{
							// interrupted by onDestroy: keep the flag, so the home screen is not opened
							interrupt();
						}
						finally
						{
							// finish() removes the splash so Back does not return to it.
							if(!isInterrupted()) startActivity(new Intent(SplashScreen.this,HomeActivity.class));
							finish();
						}
					}
				};
				
				runTime.start();
		    }
		    else
		    {
		    	
		    	runTime	= new Thread()
				{
					// sleep until timer expire
					@Override
					public void run() 
					{
						super.run();
						int wait = 0; // set the time
						
						try 
						{
							while(wait < 4000) // while timer run exist
							{
								sleep(50);
								wait += 50;
							}
						}
						catch(Exception e)
						{
							// interrupted by onDestroy: keep the flag, so the home screen is not opened
							interrupt();
						}
						finally
						{
							if(!isInterrupted()) startActivity(new Intent(SplashScreen.this,HomeActivity.class));
							finish();
						}
					}
				};
				
				runTime.start();
		    }
			
		}
	
	
	@Override
	protected void onDestroy() {	
		super.onDestroy();
		runTime.interrupt();
	}
}
