/*
 * Shows the about layout inside the shared toolbar-and-drawer frame BaseActivity builds.
 */
package com.zalrarel.shrukhkhan;

import android.os.Bundle;

public class AboutusActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSectionContent(R.layout.activity_about);
	}
}
