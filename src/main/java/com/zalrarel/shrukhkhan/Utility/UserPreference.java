/*
 * Reads and writes one device id in the private "user" preferences; getDeviceId falls back to an
 * empty string, and apply() saves in the background.
 */
package com.zalrarel.shrukhkhan.Utility;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreference {
	private final SharedPreferences preferences;

	public UserPreference(Context context) {
		preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	public String getDeviceId() {
		return preferences.getString("deviceId", "");
	}

	public void setDeviceId(String deviceId) {
		preferences.edit().putString("deviceId", deviceId).apply();
	}
}
