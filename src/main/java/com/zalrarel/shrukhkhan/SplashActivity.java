/*
 * Shows a splash layout and, after a 1500 ms delay, opens WelcomeActivity and finishes itself.
 * onCreate reads the GCM sender id and the stored device id, and both branches start the same
 * timer; the second branch also prints the id. registerInBackground can register with GCM, store
 * the returned id and then navigate, calling itself again while the stored id is still empty.
 */
package com.zalrarel.shrukhkhan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zalrarel.shrukhkhan.Utility.UserPreference;

import java.io.IOException;

public class SplashActivity extends Activity {

	/**
	 * The delay is in milliseconds, the unit Handler.postDelayed expects.
	 */
	private static int SPLASH_TIME_OUT = 1500;
	String SENDER_ID = "";
	private Context _context;
	/**
	 * Created on the main thread, so the delayed navigation runs on the UI thread.
	 */
	private Handler handler = new Handler();
	GoogleCloudMessaging gcm;
	String TAG = "SplashActivity", regid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		SENDER_ID = getString(R.string.GCM_ID);
		_context = this;
		UserPreference userPreferences = new UserPreference(this);
		if (userPreferences.getDeviceId().equalsIgnoreCase("")) {

			splashTimer();
		} else {
			splashTimer();
			System.out.println("DEVICE ID "
					+ new UserPreference(this).getDeviceId());
		}
	}

	private void splashTimer() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				navigateFromActivity();
			}
		}, SPLASH_TIME_OUT);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending navigation so WelcomeActivity is not started after the splash screen
		// has already been destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	private void registerInBackground() {
		Log.e(TAG, "Registar In BkG called");

		new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {

			}

			@Override
			protected String doInBackground(Void... params) {
				Log.e(TAG, "Registar In BkG called -- doInBkg");
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging
								.getInstance(getApplicationContext());
					}
					// This is a blocking network call, which is why it runs inside doInBackground.
					regid = gcm.register(SENDER_ID);
					Log.d(TAG,
							"Decvice id s=== "
									+ new UserPreference(
											getApplicationContext())
											.getDeviceId());

					msg = "Device registered, registration ID=" + regid;

				} catch (IOException ex) {
					// On failure regid keeps its earlier value, and that value is still saved
					// below.
					msg = "Error :" + ex.getMessage();
				}
				Log.e(TAG, "Register ID : " + regid);
				UserPreference preference = new UserPreference(_context);
				preference.setDeviceId(regid);

				return msg;
			}

			@Override
			protected void onPostExecute(String msg) {

				// retry registration until a device id has been stored
				if (!new UserPreference(_context).getDeviceId().matches(""))
					navigateFromActivity();
				else
					registerInBackground();
			}
		}.execute(null, null, null);
	}

	private void navigateFromActivity() {
		Intent i = new Intent(SplashActivity.this, WelcomeActivity.class);
		startActivity(i);
		finish();
	}
}
