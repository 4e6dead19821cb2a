package com.calrirel.niti.hindi.best.quotes.update;

import com.appbrain.e_2;
import com.calrirel.niti.hindi.best.quotes.model.UpdateInfo;

import org.json.JSONException;

public class UpdateLoader {
	/**
	 * Returns null when e_2.b() is null, when the "update" value is empty, or when that value
	 * fails to parse.
	 */
	public static UpdateInfo loadUpdate(){
		UpdateInfo updateInfo = null;
		if (e_2.b() != null) {
			String value = e_2.b().a("update", "");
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
