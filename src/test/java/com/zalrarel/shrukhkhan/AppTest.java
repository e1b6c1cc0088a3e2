/*
 * Drives the app's screens under Robolectric and checks what they start, toast, log and store. The
 * database field opens actor.db through the application context, so rows a test inserts are the
 * ones the screens list. startHome waits for the home screen's AsyncTasks, so counts taken
 * afterward show what its fetch wrote.
 */
package com.zalrarel.shrukhkhan;

import static com.zalrarel.shrukhkhan.Host.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalrarel.shrukhkhan.Utility.UserPreference;
import com.zalrarel.shrukhkhan.database.DatabaseAdapter;

import feed.FeedServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * JUnit creates a new instance per test, so each test opens its own adapter on the file the
	 * screens use.
	 */
	final DatabaseAdapter database = Host.database();
	HttpServer server;

	@After
	public void stop() {
		if (server != null)
			server.stop(0);
	}

	/** Starts home, with a feed stand-in serving folder unless null, and waits for the fetch. */
	MainActivity startHome(String folder) throws Exception {
		// Stops a server left by an earlier call in the same test; the malformed-feed test starts
		// home twice.
		stop();
		// FeedServer.start also points the JVM's HTTP proxy at the server, so the app's http
		// requests are answered from folder.
		server = folder == null ? null : FeedServer.start(folder);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.waitForTasks();
		return main;
	}

	/**
	 * ConnectionDetector treats a null active network as offline, so the app takes its
	 * no-connection path.
	 */
	static void offline() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	void assertCounts(int biography, int others) {
		// biography is checked against the first count and every other table against the second;
		// the table name labels a failure.
		for (String table : DatabaseAdapter.TABLES)
			assertEquals(table, table.equals("biography") ? biography : others, database.getRows(table).getCount());
	}

	@Test
	public void splashOpensWelcomeAfterOneAndAHalfSecondsWithOrWithoutDeviceId() {
		// The second pass runs after the first stored a device id, so the timing is checked both
		// without and with one.
		for (int i = 0; i < 2; i++) {
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
			assertEquals("Actor Fan", ((TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getText());
			// Idling 1499 ms then 1 ms brackets the 1500 ms delay: nothing may start before it,
			// and Welcome must start at it.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
			assertNull(started(splash));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
			assertEquals(WelcomeActivity.class.getName(), started(splash));
			assertTrue(splash.isFinishing());
			new UserPreference(splash).setDeviceId("device-1");
		}
	}

	@Test
	public void welcomeButtonOpensHomeAndStaysBeneathIt() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.findViewById(R.id.btnEnter).performClick();
		assertEquals(MainActivity.class.getName(), started(welcome));
		// Welcome must not finish, so it stays in the back stack beneath home.
		assertFalse(welcome.isFinishing());
	}

	@Test
	public void homeShowsToolbarNineLabelsInStyleTwoAndSectionDrawer() throws Exception {
		MainActivity main = startHome(null);
		assertNotNull(main.getSupportActionBar());
		String[] labels = { "Biography", "Upcoming Movies", "Hot News", "Filmography", "Videos", "Events", "Gallery",
				"About Us", "Discover More" };
		for (int i = 0; i < 9; i++) {
			TextView label = (TextView) main.findViewById(Host.LABELS[i]);
			assertEquals(labels[i], label.getText());
			// Robolectric records the asset path as the family name, and Fonts.setTVTextFont sets
			// that asset only for style 2.
			assertEquals("fonts/DejaVuSans-Bold.ttf", shadowOf(label.getTypeface()).getFontDescription().getFamilyName());
		}
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		// One entry per SECTIONS class; position 6, About Us, matches AboutusActivity's place.
		assertEquals(7, drawer.getCount());
		assertEquals("About Us", drawer.getItemAtPosition(6));
	}

	@Test
	public void eachSectionTileOpensItsScreenAndIsTheOnlyOneTapped() throws Exception {
		MainActivity main = startHome(null);
		// The first seven ids follow SECTIONS order; Events and Discover More come last and are
		// only checked for colour.
		int[] tiles = { R.id.relLayBiography, R.id.relLayUpcomingMovies, R.id.relLayHotNews, R.id.relLayFilmograpghy,
				R.id.relLayVideo, R.id.relLayGallery, R.id.relLayAbouts, R.id.relLayEvents, R.id.relLayDiscoverMore };
		for (int i = 0; i < 7; i++) {
			main.findViewById(tiles[i]).performClick();
			// started() pops the intent, so each pass sees only its own tap.
			assertEquals(BaseActivity.SECTIONS[i].getName(), started(main));
			// Only the tile just tapped may have the first colour; every other tile, including
			// ones tapped earlier, must have the second.
			for (int j = 0; j < 9; j++)
				assertEquals(j == i ? 0xFFBF360C : 0xFF1A237E,
						((GradientDrawable) main.findViewById(tiles[j]).getBackground()).getColor().getDefaultColor());
		}
	}

	@Test
	public void eventsOnlyToastsComingSoon() throws Exception {
		MainActivity main = startHome(null);
		main.findViewById(R.id.relLayEvents).performClick();
		assertEquals("Coming soon.... catch me later.", ShadowToast.getTextOfLatestToast());
		assertNull(started(main));
	}

	@Test
	public void discoverMoreOpensStoreOnlineAndToastsOffline() throws Exception {
		MainActivity main = startHome(null);
		main.findViewById(R.id.relLayDiscoverMore).performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer"));
		offline();
		main.findViewById(R.id.relLayDiscoverMore).performClick();
		assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
		// The online intent was already popped, so null means the offline tap started nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void backStartsDeviceHomeAndFinishes() throws Exception {
		MainActivity main = startHome(null);
		// Back must send the user to the device's home screen and finish this one.
		main.onBackPressed();
		assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(main.isFinishing());
	}

	@Test
	public void drawerEntryOpensItsScreen() throws Exception {
		MainActivity main = startHome(null);
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		for (int i = 0; i < 7; i++) {
			// Position i must start SECTIONS[i], the mapping BaseActivity's drawer listener uses.
			drawer.performItemClick(null, i, i);
			assertEquals(BaseActivity.SECTIONS[i].getName(), started(main));
		}
	}

	@Test
	public void onlineStartReplacesOldRowsWithTheFeedAndShowsTheAd() throws Exception {
		// This row must be gone after an online start, leaving the feed's two items in every
		// table.
		database.insert("biography", "old", "");
		startHome("stubs/feed");
		assertCounts(2, 2);
		// The ad's show() logs under this tag; waitForTasks idles the main looper, so the posted
		// load callback has already run.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void offlineStartKeepsRowsAndFetchesNothing() throws Exception {
		database.insert("biography", "old", "");
		offline();
		startHome("stubs/feed");
		assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
		assertCounts(1, 0);
	}

	@Test
	public void missingOrMalformedFeedLeavesTablesEmptyAndHomeUp() throws Exception {
		// An empty folder has no actor file, so FeedServer answers 404 and the fetch writes
		// nothing.
		Path folder = Files.createTempDirectory("feed");
		assertFalse(startHome(folder.toString()).isFinishing());
		assertCounts(0, 0);
		// A truncated object, served for id=1, fails to parse; home must stay up with every table
		// still empty.
		Files.writeString(folder.resolve("actor1.json"), "{\"biography\": [");
		assertFalse(startHome(folder.toString()).isFinishing());
		assertCounts(0, 0);
	}


	ListView open(Class<? extends SectionActivity> screen) {
		return (ListView) Robolectric.buildActivity(screen).setup().get().findViewById(R.id.list);
	}

	@Test
	public void eachTableScreenListsOnlyItsOwnTable() {
		// Each table gets one row titled with its own name, so a screen reading the wrong table
		// shows the wrong title.
		for (String table : DatabaseAdapter.TABLES)
			database.insert(table, table, "");
		String[] tables = { "biography", "upcoming", "hotNews", "filmography", "videoTable", "Gallery" };
		for (int i = 0; i < 6; i++) {
			// SECTIONS 0 to 5 are SectionActivity subclasses; 6 is AboutusActivity, hence six
			// passes.
			ListView list = open((Class<? extends SectionActivity>) BaseActivity.SECTIONS[i]);
			assertEquals(1, list.getCount());
			// Column 1 is title, since getRows selects every column in table order: _id, title,
			// detail.
			assertEquals(tables[i], ((Cursor) list.getItemAtPosition(0)).getString(1));
		}
	}

	@Test
	public void tappingAVideoOpensItsUrl() {
		database.insert("videoTable", "Trailer", "https://video.example/1");
		ListView list = open(YoutubeActivity.class);
		list.performItemClick(null, 0, 0);
		assertEquals("https://video.example/1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void galleryPicturesArriveFromTheFeedServer() throws Exception {
		// The host need not resolve: the proxy set by FeedServer sends the request to the local
		// server, which serves picture1.png from stubs/feed by its last path segment.
		database.insert("Gallery", "On set", "http://www.api-host.example/img/picture1.png");
		server = FeedServer.start("stubs/feed");
		ListView list = open(GalleryActivity.class);
		Host.waitForTasks();
		ImageView picture = (ImageView) list.getChildAt(0).findViewById(android.R.id.icon);
		// Checking the width proves that a decoded bitmap reached the first row's icon.
		assertEquals(32, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void aboutShowsItsText() {
		AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
		assertEquals(about.getString(R.string.about_text), ((TextView) about.findViewById(R.id.txtAbout)).getText());
	}

}
