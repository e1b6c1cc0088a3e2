/*
 * Runs the app's home screen: a grid of nine tiles that each open a content screen, plus a link
 * out to a store page. onCreate inflates the toolbar, drawer and tile layout, opens the
 * DatabaseAdapter and then calls init. When the device is online, init requests an interstitial
 * ad, empties six content tables and hands the open adapter to CallAsyncTask to fetch fresh data
 * from the actor endpoint. onClick swaps the tile backgrounds and starts the matching activity.
 * The adapter is opened in onCreate and closed in onDestroy, so every use of it must fall between
 * those two calls.
 */
package com.zalrarel.shrukhkhan;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zalrarel.shrukhkhan.Utility.ConnectionDetector;
import com.zalrarel.shrukhkhan.database.DatabaseAdapter;
import com.zalrarel.shrukhkhan.perference.Fonts;

public class MainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Tiles from activity_main; they are looked up in init, after the ViewStub has been inflated,
	 * because the views do not exist before that.
	 */
	RelativeLayout relLayBiography, relLayUpcomingMovies, relLayHotNews,
			relLayFilmograpghy, relLayVideo, relLayEvents, relLayGallery,
			relLayAbouts, relLayDiscoverMore;
	/**
	 * Labels inside the tiles, kept only so setFonts can apply the same typeface to each one.
	 */
	TextView txtBiograpghy, txtUpComingMovie, txtHotNew, txtFimograpghy,
			txtVideo, txtEvents, txtGallery, txtAboutus, txtDiscoverMore;
	/**
	 * Same object as mContext (the activity itself), used as the Context for the adapter, the
	 * toasts, the intents and the ad.
	 */
	protected Context appContext;
	protected static final int TIMER_RUNTIME = 10000;
	DatabaseAdapter databaseAdapter;
	ConnectionDetector cd;
	private InterstitialAd interstitial;
	/**
	 * Read when an ad finishes loading; nothing in this class sets it to true, so a loaded ad is
	 * always shown.
	 */
	private boolean interstitialCanceled = false;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String TAG = "MainActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext is not declared in this class, so it is presumably inherited from BaseActivity;
		// it is set before anything else so the base class has a context to use.
		mContext = this;
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		setContentView(R.layout.main_base_activity);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mToolbar.setContentInsetsAbsolute(0, 0);
		setSupportActionBar(mToolbar);

		// The ViewStub must be inflated before init runs, or every findViewById call there would
		// return null.
		ViewStub stub = (ViewStub) findViewById(R.id.includeBase);
		stub.setLayoutResource(R.layout.activity_main);
		stub.inflate();

		ListView left_drawer = (ListView) findViewById(R.id.left_drawer);

		appContext = this;
		setActionBar(left_drawer, "");

		// The adapter has to be opened before init, because init deletes rows through it and
		// passes it on to the network task.
		databaseAdapter = new DatabaseAdapter(appContext);
		databaseAdapter.open();

		init();
	}

	/**
	 * Builds a fresh InterstitialAd on each call and loads it. The ad appears only after the
	 * asynchronous load calls onAdLoaded, not when this method returns.
	 */
	public void ShowAdMob() {
		interstitial = new InterstitialAd(appContext);
		interstitial.setAdUnitId(AD_UNIT_ID);

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The ad pops up over whatever is on screen at the moment loading completes.
				if (!interstitialCanceled)
					interstitial.show();
			}

			// Load failures are ignored: no ad is shown and no retry is made.
			@Override
			public void onAdFailedToLoad(int error) {
			}
		});
	}

	/**
	 * Looks up the views and wires the listeners, then refreshes data only when a connection is
	 * reported. Offline, the tables are left as they are, and whatever is already stored stays
	 * available to the other screens.
	 */
	private void init() {
		relLayBiography = (RelativeLayout) findViewById(R.id.relLayBiography);
		relLayUpcomingMovies = (RelativeLayout) findViewById(R.id.relLayUpcomingMovies);
		relLayHotNews = (RelativeLayout) findViewById(R.id.relLayHotNews);
		relLayFilmograpghy = (RelativeLayout) findViewById(R.id.relLayFilmograpghy);
		relLayVideo = (RelativeLayout) findViewById(R.id.relLayVideo);
		relLayEvents = (RelativeLayout) findViewById(R.id.relLayEvents);
		relLayGallery = (RelativeLayout) findViewById(R.id.relLayGallery);
		relLayAbouts = (RelativeLayout) findViewById(R.id.relLayAbouts);
		relLayDiscoverMore = (RelativeLayout) findViewById(R.id.relLayDiscoverMore);

		// A single listener (this activity) serves all nine tiles, so onClick tells them apart by
		// view id.
		relLayBiography.setOnClickListener(this);
		relLayUpcomingMovies.setOnClickListener(this);
		relLayHotNews.setOnClickListener(this);
		relLayFilmograpghy.setOnClickListener(this);
		relLayVideo.setOnClickListener(this);
		relLayEvents.setOnClickListener(this);
		relLayGallery.setOnClickListener(this);
		relLayAbouts.setOnClickListener(this);
		relLayDiscoverMore.setOnClickListener(this);

		txtBiograpghy = (TextView) findViewById(R.id.txtBiography);
		txtUpComingMovie = (TextView) findViewById(R.id.txtUpComingMovie);
		txtHotNew = (TextView) findViewById(R.id.txtHotNew);
		txtFimograpghy = (TextView) findViewById(R.id.txtFimograpghy);
		txtVideo = (TextView) findViewById(R.id.txtVideo);
		txtEvents = (TextView) findViewById(R.id.txtEvents);
		txtGallery = (TextView) findViewById(R.id.txtGallery);
		txtAboutus = (TextView) findViewById(R.id.txtAboutus);
		txtDiscoverMore = (TextView) findViewById(R.id.txtDiscoverMore);

		cd = new ConnectionDetector(appContext);
		// The connection check runs once, at creation. A connection that comes back later does not
		// start a refresh until the activity is created again.
		if (cd.isConnectingToInternet()) {
			ShowAdMob();
			// The six tables are cleared before the fetch starts so that rows from an earlier run
			// are not left mixed with the new ones. If the fetch then fails, these tables stay
			// empty.
			databaseAdapter.deleteAllRows("biography");
			databaseAdapter.deleteAllRows("filmography");
			databaseAdapter.deleteAllRows("hotNews");
			databaseAdapter.deleteAllRows("videoTable");
			databaseAdapter.deleteAllRows("upcoming");
			databaseAdapter.deleteAllRows("Gallery");
			CallAsyncTask callAsyncTask = new CallAsyncTask();
			callAsyncTask
					.callCategoryDetails(appContext,
							"http://www.api-host.example/api/actor.php?id=1",
							databaseAdapter);
		} else {
			Toast.makeText(appContext, "Please check your internet connection",
					Toast.LENGTH_LONG).show();
		}

		// Fonts are applied in both the online and the offline branch.
		setFonts();
	}

	/**
	 * Applies font style 2 from the Fonts helper to all nine tile labels.
	 */
	private void setFonts() {
		Fonts.setTVTextFont(txtBiograpghy, appContext, 2);
		Fonts.setTVTextFont(txtUpComingMovie, appContext, 2);
		Fonts.setTVTextFont(txtHotNew, appContext, 2);
		Fonts.setTVTextFont(txtFimograpghy, appContext, 2);
		Fonts.setTVTextFont(txtVideo, appContext, 2);
		Fonts.setTVTextFont(txtEvents, appContext, 2);
		Fonts.setTVTextFont(txtGallery, appContext, 2);
		Fonts.setTVTextFont(txtAboutus, appContext, 2);
		Fonts.setTVTextFont(txtDiscoverMore, appContext, 2);
	}

	/**
	 * setBackgroundDrawable and Resources.getDrawable(int) are deprecated, which is what the
	 * annotations cover.
	 */
	@SuppressWarnings("deprecation")
	@TargetApi(16)
	@Override
	public void onClick(View view) {
		// In each tile case the tapped tile gets custom_unselected_button and the other seven
		// navigation tiles get custom_selected_button, so exactly one of them differs. For
		// example, tapping Gallery gives Gallery the unselected drawable and resets Biography,
		// Upcoming, HotNews, Filmography, Video, Events and Abouts. The DiscoverMore tile is never
		// restyled.
		switch (view.getId()) {
		case R.id.relLayBiography:
			// The background is cleared to 0 before the new drawable is set. Every case follows
			// this same pattern.
			relLayBiography.setBackgroundResource(0);
			relLayBiography.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_unselected_button));
			relLayUpcomingMovies.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.custom_selected_button));
			relLayHotNews.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayFilmograpghy.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.custom_selected_button));
			relLayVideo.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayEvents.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayGallery.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayAbouts.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			startActivity(new Intent(appContext, BiographyActivity.class));
			break;

		case R.id.relLayUpcomingMovies:
			relLayUpcomingMovies.setBackgroundResource(0);
			relLayUpcomingMovies
					.setBackgroundResource(R.drawable.custom_unselected_button);
			relLayBiography
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayHotNews
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayFilmograpghy
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayVideo.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayEvents.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayGallery.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayAbouts.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			startActivity(new Intent(appContext, UpComingMovies.class));
			break;

		case R.id.relLayHotNews:
			relLayHotNews.setBackgroundResource(0);
			relLayHotNews
					.setBackgroundResource(R.drawable.custom_unselected_button);
			relLayBiography
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayUpcomingMovies
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayFilmograpghy
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayVideo.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayEvents.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayGallery.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayAbouts.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			startActivity(new Intent(appContext, HotNewsActivity.class));
			break;

		case R.id.relLayFilmograpghy:
			relLayFilmograpghy.setBackgroundResource(0);
			relLayFilmograpghy
					.setBackgroundResource(R.drawable.custom_unselected_button);
			relLayBiography
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayUpcomingMovies
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayHotNews
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayVideo.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayEvents.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayGallery.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayAbouts.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			startActivity(new Intent(appContext, FilmographyActivity.class));
			break;

		case R.id.relLayVideo:
			relLayVideo.setBackgroundResource(0);
			relLayVideo.setBackgroundResource(R.drawable.custom_unselected_button);
			relLayBiography
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayUpcomingMovies
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayHotNews
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayFilmograpghy.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.custom_selected_button));
			relLayEvents.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayGallery.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayAbouts.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			startActivity(new Intent(appContext, YoutubeActivity.class));
			break;

		case R.id.relLayEvents:
			// Events opens no screen; it shows a toast and updates the highlight only.
			Toast.makeText(appContext, "Coming soon.... catch me later.",
					Toast.LENGTH_SHORT).show();
			relLayEvents.setBackgroundResource(0);
			relLayEvents
					.setBackgroundResource(R.drawable.custom_unselected_button);
			relLayBiography
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayUpcomingMovies
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayHotNews
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayFilmograpghy.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.custom_selected_button));
			relLayVideo.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayGallery.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayAbouts.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			break;

		case R.id.relLayGallery:
			relLayGallery.setBackgroundResource(0);
			relLayGallery
					.setBackgroundResource(R.drawable.custom_unselected_button);
			relLayBiography
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayUpcomingMovies
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayHotNews
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayFilmograpghy.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.custom_selected_button));
			relLayVideo.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayEvents.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayAbouts.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			startActivity(new Intent(appContext, GalleryActivity.class));
			break;

		case R.id.relLayAbouts:
			relLayAbouts.setBackgroundResource(0);
			relLayAbouts
					.setBackgroundResource(R.drawable.custom_unselected_button);
			relLayBiography
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayUpcomingMovies
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayHotNews
					.setBackgroundResource(R.drawable.custom_selected_button);
			relLayFilmograpghy.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.custom_selected_button));
			relLayVideo.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayEvents.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			relLayGallery.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_selected_button));
			startActivity(new Intent(appContext, AboutusActivity.class));
			break;

		case R.id.relLayDiscoverMore:
			// The connection is checked again here, at tap time, rather than relying on the check
			// made in init.
			if (cd.isConnectingToInternet()) {
				// An ACTION_VIEW intent is sent for the store page, so any app that handles the
				// URI (a browser or store app) can open it.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en"));
				startActivity(browserIntent);
			} else {
				Toast.makeText(appContext,
						"Please check your internet connection",
						Toast.LENGTH_LONG).show();
			}
			break;
		// Views that are not tiles fall through here and are ignored.
		default:
			break;
		}
	}

	/**
	 * The slide-left/slide-right animation is added to every finish, including the one that
	 * onBackPressed triggers.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * The adapter opened in onCreate is released here. init and onClick must not use it after this
	 * point.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		databaseAdapter.close();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes this activity by default; the home intent then
		// takes the user to the launcher rather than to any earlier screen.
		super.onBackPressed();
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		// FLAG_ACTIVITY_NEW_TASK starts the launcher in its own task, and CLEAR_TOP is added to
		// the same intent.
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(startMain);
		finish();
	}
}
