package com.zalrarel.shrukhkhan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Opened by the splash; Enter opens the home screen, and Welcome stays beneath it. */
public class WelcomeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		findViewById(R.id.btnEnter).setOnClickListener(
				view -> startActivity(new Intent(WelcomeActivity.this, MainActivity.class)));
	}
}
