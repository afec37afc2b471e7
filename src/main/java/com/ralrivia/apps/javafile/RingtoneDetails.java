/*
 * Holds one ringtone's resource ids and a data source string. The adapter and downloader use
 * ringtoneid as a raw resource, title as a string resource and ic as a drawable resource.
 */
package com.ralrivia.apps.javafile;

public class RingtoneDetails {
	
	String datasource;
	int ringtoneid, title, ic;

	public int getRingtoneid() {
		return ringtoneid;
	}

	public void setRingtoneid(int ringtoneid) {
		this.ringtoneid = ringtoneid;
	}

	public String getDataSource() {
		return datasource;
	}

	public void setDataSource(String source) {
		this.datasource = source;
	}

	public int getTitle() {
		return title;
	}

	public void setTitle(int ringtoneTitle) {
		title = ringtoneTitle;
	}

	public int getIcon() {
		return ic;
	}

	public void setIcon(int icon) {
		this.ic = icon;
	}

}
