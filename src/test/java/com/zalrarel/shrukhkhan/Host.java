/*
 * Hosts the app under Robolectric. start() walks splash, Welcome and home as a user would, then
 * prints tile labels and table row counts. The static helpers serve AppTest.
 */
package com.zalrarel.shrukhkhan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import com.zalrarel.shrukhkhan.database.DatabaseAdapter;

import feed.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Robolectric as the app's host: start() is the README's start (not a test); the rest serves the tests. */
@RunWith(RobolectricTestRunner.class)
public class Host {
	/**
	 * Same order as the label texts AppTest expects on home.
	 */
	static final int[] LABELS = { R.id.txtBiography, R.id.txtUpComingMovie, R.id.txtHotNew, R.id.txtFimograpghy,
			R.id.txtVideo, R.id.txtEvents, R.id.txtGallery, R.id.txtAboutus, R.id.txtDiscoverMore };

	@Test
	public void start() throws Exception {
		FeedServer.start("stubs/feed");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// Each screen is built from the intent the previous one started, as the system would
		// launch it.
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		welcome.findViewById(R.id.btnEnter).performClick();
		Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
		waitForTasks();
		for (int label : LABELS)
			System.out.println("tile: " + ((TextView) main.findViewById(label)).getText());
		for (String table : DatabaseAdapter.TABLES)
			System.out.println("table " + table + ": " + database().getRows(table).getCount() + " rows");
	}

	/** Waits for the AsyncTasks started so far (they run one after another), then runs what they post. */
	static void waitForTasks() throws Exception {
		FutureTask<Void> done = new FutureTask<>(() -> null);
		// SERIAL_EXECUTOR runs one task at a time in order, so this marker completes only after
		// every task queued before it; tasks queued later are not awaited.
		AsyncTask.SERIAL_EXECUTOR.execute(done);
		done.get(30, TimeUnit.SECONDS);
		// Then runs onPostExecute and other callbacks posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String started(Activity activity) {
		// Pops the intent, so a second call returns the next one or null.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Only explicit intents have a component to name.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static DatabaseAdapter database() {
		// The caller owns the open adapter; nothing here closes it.
		DatabaseAdapter database = new DatabaseAdapter(RuntimeEnvironment.getApplication());
		database.open();
		return database;
	}
}
