/*
 * Turns an update notice in JSON into a version number, title, message and mandatory flag, read
 * through getters. The String constructor wraps its text in a JSONObject and hands it to the
 * JSONObject constructor, which reads all four keys.
 */
package com.calrirel.niti.hindi.best.quotes.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfo {
	private int version;
	private String title,
				   message;
	private boolean mandatory;

	public UpdateInfo(String json) throws JSONException {
		this(new JSONObject(json));
	}
	
	/**
	 * Each key is read with a strict getter, so a missing key or a wrong type throws JSONException
	 * and no object is produced. The flag comes from the key isMandatory, not mandatory.
	 */
	public UpdateInfo(JSONObject json) throws JSONException{
		setVersion(json.getInt("version"));
		setTitle(json.getString("title"));
		setMessage(json.getString("message"));
		setMandatory(json.getBoolean("isMandatory"));
	}
	
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}
}
