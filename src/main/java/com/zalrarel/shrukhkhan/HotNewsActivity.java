/*
 * Lists the hotNews table through SectionActivity's shared two-line list.
 */
package com.zalrarel.shrukhkhan;

public class HotNewsActivity extends SectionActivity {
	public HotNewsActivity() {
		super("hotNews");
	}
}
