package com.calrirel.niti.hindi.best.quotes.update;

import com.appbrain.AppBrain;
import com.calrirel.niti.hindi.best.quotes.model.UpdateInfo;

import org.json.JSONException;

public class UpdateLoader {
	/**
	 * Returns null when AppBrain.getSettings() is null, when the "update" value is empty, or when that value
	 * fails to parse.
	 */
	public static UpdateInfo loadUpdate(){
		UpdateInfo updateInfo = null;
		if (AppBrain.getSettings() != null) {
			String value = AppBrain.getSettings().get("update", "");
			if (!value.isEmpty()) {
				try {
					updateInfo = new UpdateInfo(value);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return updateInfo;
	}
}
