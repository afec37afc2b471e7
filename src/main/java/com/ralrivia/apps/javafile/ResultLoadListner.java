/*
 * Callback that receives any number of loaded RingtoneDetails results.
 */
package com.ralrivia.apps.javafile;

public interface ResultLoadListner {

	public void onResultLoad(RingtoneDetails ...result);
	
}
