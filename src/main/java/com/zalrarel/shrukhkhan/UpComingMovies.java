/*
 * Lists the upcoming table through SectionActivity's shared two-line list.
 */
package com.zalrarel.shrukhkhan;

public class UpComingMovies extends SectionActivity {
	public UpComingMovies() {
		super("upcoming");
	}
}
