/*
 * Reports whether the device has a network connection, using ConnectivityManager. The active
 * network is checked first. Wifi and mobile states are then read and OR-ed in, but a null lookup
 * returns early with only the state known so far.
 */
package com.ralrivia.apps.javafile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {
	 
    /**
     * Checking for all possible internet providers
     * **/
    public static boolean checkNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
         
        boolean status = false;
        boolean wifiStatus = false;
        boolean mobileStatus = false;
         
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
             
            // With no active network the result is false, and wifi and mobile are never checked.
            if(networkInfo == null) return status;
             
            status=networkInfo.isConnectedOrConnecting();
                 
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
             
            if(wifiInfo == null)return status;
             
            wifiStatus=wifiInfo.isConnectedOrConnecting();
             
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
             
            if(mobileInfo == null)return status;
             
            mobileStatus=mobileInfo.isConnectedOrConnecting();
        } catch(NullPointerException _e) {
            // A NullPointerException, such as one from a null connectivity manager, is only
            // printed. The flags set before it still decide the result.
            System.out.println(_e.getMessage());
        }
         
        // True if any state is connected or connecting. For example, an inactive active network
        // with wifi connecting gives true.
        return status || wifiStatus || mobileStatus;
    }
}
