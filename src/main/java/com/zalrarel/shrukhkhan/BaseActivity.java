/*
 * Frames the section screens: setSectionContent loads the base layout, installs its toolbar,
 * inflates the subclass's layout into the includeBase stub, then calls setActionBar. That call
 * titles the bar and fills the drawer from R.array.sections. A tap starts the SECTIONS class at
 * the tapped position, so entries and SECTIONS match only by index.
 */
package com.zalrarel.shrukhkhan;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Arrays;

/** A screen of main_base_activity: the toolbar, its content in includeBase and the drawer. */
public class BaseActivity extends AppCompatActivity {
	/** The screens of the drawer, in the order of R.array.sections. */
	static final Class<?>[] SECTIONS = { BiographyActivity.class, UpComingMovies.class, HotNewsActivity.class,
			FilmographyActivity.class, YoutubeActivity.class, GalleryActivity.class, AboutusActivity.class };
	/**
	 * Assigned in setSectionContent before setActionBar, which builds its adapter and intents from
	 * it.
	 */
	protected Context mContext;

	protected void setActionBar(ListView drawerList, String title) {
		getSupportActionBar().setTitle(title);
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, (Toolbar) findViewById(R.id.toolbar),
				R.string.drawer, R.string.drawer);
		drawer.addDrawerListener(toggle);
		toggle.syncState();
		drawerList.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.sections)));
		drawerList.setOnItemClickListener(
				(parent, view, position, id) -> startActivity(new Intent(mContext, SECTIONS[position])));
	}

	/** Sets up a section screen with layout in includeBase, titled by its drawer entry. */
	protected void setSectionContent(int layout) {
		mContext = this;
		setContentView(R.layout.main_base_activity);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		ViewStub stub = (ViewStub) findViewById(R.id.includeBase);
		stub.setLayoutResource(layout);
		stub.inflate();
		// The title is the sections entry at this class's index in SECTIONS, e.g. entry 6 for
		// AboutusActivity; a class not in SECTIONS gets -1 and the lookup throws.
		setActionBar((ListView) findViewById(R.id.left_drawer),
				getResources().getStringArray(R.array.sections)[Arrays.asList(SECTIONS).indexOf(getClass())]);
	}
}
