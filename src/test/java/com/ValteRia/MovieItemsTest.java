/*
 * Robolectric tests for the collection screen that home row 3 opens: its heading and first row,
 * its progress dialog when the screen goes away mid-load, its intro menu, and the details screen a
 * movie row leads to. A last test checks that every home row names an asset that parses. Expected
 * texts follow the shipped japan-top100.xml asset.
 */
package com.ValteRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ValteRia.parse.AndroidSaxParse;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MovieItemsTest {
	/**
	 * JUnit builds a new instance for each test, so every test gets its own home screen, already
	 * created, started and resumed.
	 */
	private ActivityController<MoviesView> home = Robolectric.buildActivity(MoviesView.class).setup();
	/** Row 3 opens 电影旬报--20世纪最佳100部日本片. */
	private ListView homeList = (ListView) home.get().findViewById(R.id.MainList);

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void collectionShowsItsTitleAndMovies() throws Exception {
		MovieItems screen = Screens.collection(home, 3).get();

		assertEquals("电影旬报--20世纪最佳100部日本片", text(screen, R.id.TextView4));
		ListView list = (ListView) screen.findViewById(R.id.listview);
		// A null convertView makes the adapter inflate the row fresh, so its texts come from the
		// first parsed movie.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("罗生门", text(row, R.id.TextView01));
		assertEquals("导演:黑泽明", text(row, R.id.TextView02));
		assertEquals("1950   评分:8.8", text(row, R.id.TextView03));
	}

	@Test
	public void rotationWhileAListLoadsClosesItsProgressDialog() {
		// Taps row 3 but, unlike Screens.collection, does not wait for the list, so each screen
		// below is destroyed while its load still runs.
		homeList.performItemClick(null, 3, 3);
		home.pause();
		// The reviews screen gets a localhost feed address that this test starts no server for,
		// and both screens are checked the same way.
		for (ActivityController<?> screen : new ActivityController<?>[] {
				Robolectric.buildActivity(MovieItems.class, shadowOf(home.get()).getNextStartedActivity()),
				Robolectric.buildActivity(RssReview.class, new Intent().putExtra("URL", "http://localhost:9/subject/1/")
						.putExtra("title1", "罗生门")) }) {
			screen.create();
			// Only create has run, so the newest dialog is the one the screen opened for its load.
			Dialog progress = ShadowDialog.getLatestDialog();
			screen.destroy();

			// A dialog still showing after destroy would belong to a window that no longer exists.
			assertFalse(progress.isShowing());
		}
	}

	@Test
	public void introMenuShowsTheCollectionsAbout() throws Exception {
		MovieItems screen = Screens.collection(home, 3).get();

		// RoboMenu takes the place of the menu the framework would pass, so onCreateOptionsMenu
		// fills it and findItem reaches items by id.
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		assertEquals("榜单简介", menu.findItem(MovieItems.XML_ABOUT).getTitle().toString());
		screen.onOptionsItemSelected(menu.findItem(MovieItems.XML_ABOUT));

		assertEquals("  日本《电影旬报》评选的20世纪最佳100部日本电影。",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void movieRowOpensItsDetails() throws Exception {
		ActivityController<MovieItems> items = Screens.collection(home, 3);
		((ListView) items.get().findViewById(R.id.listview)).performItemClick(null, 0, 0);
		MovieDetails screen = Screens.next(items, MovieDetails.class).get();
		// The movie arrives as a serializable extra, so most checks below compare each label with
		// the value it carries and test only the prefix the screen adds.
		MovieInfo movie = (MovieInfo) screen.getIntent().getSerializableExtra("movie_detail");

		assertEquals("罗生门", movie.get_title1());
		assertEquals("导演:黑泽明", text(screen, R.id.director));
		assertEquals("编剧:" + movie.get_writer(), text(screen, R.id.writer));
		assertEquals("主演:" + movie.get_cast(), text(screen, R.id.cast));
		assertEquals("类型:" + movie.get_type(), text(screen, R.id.type));
		assertEquals("制片国家/地区:" + movie.get_area(), text(screen, R.id.area));
		assertEquals("语言:" + movie.get_language(), text(screen, R.id.language));
		assertEquals("片长:" + movie.get_length(), text(screen, R.id.length));
		assertEquals("上映日期:" + movie.get_pubdate(), text(screen, R.id.pubdate));
		assertEquals("又名:" + movie.get_other_title(), text(screen, R.id.other_title));
		// Director and IMDb lines are checked against fixed texts from the asset, the rest against
		// the carried movie.
		assertEquals("IMDb链接:tt0042876", text(screen, R.id.IMDb_id));
		assertEquals(movie.get_summary(), text(screen, R.id.summary));
		assertEquals("    " + movie.get_tags(), text(screen, R.id.tag));
		assertEquals("    " + movie.get_also_like(), text(screen, R.id.also_like));
		assertEquals("    " + movie.get_quote(), text(screen, R.id.quote));
		assertEquals("喜欢看“罗生门“的人也喜欢", text(screen, R.id.other_like));
		assertEquals("罗生门的影评>>", text(screen, R.id.discussion));
		assertEquals(screen.getString(R.string.introduction), text(screen, R.id.introduction));
		assertEquals(screen.getString(R.string.tags), text(screen, R.id.ctags));
	}

	@Test
	public void everyHomeRowOpensAShippedCollection() throws Exception {
		// getNextStartedActivity removes each intent it returns, so every pass reads the intent
		// its own click started.
		for (int row = 0; row < homeList.getAdapter().getCount(); row++) {
			homeList.performItemClick(null, row, row);
			String file = shadowOf(home.get()).getNextStartedActivity().getStringExtra("xmlString");
			AndroidSaxParse parser = new AndroidSaxParse();
			// The xmlString extra names an asset file, which is parsed with the app's
			// AndroidSaxParse.
			ArrayList<MovieInfo> movies = parser.parse(home.get().getAssets().open(file));

			// Each shipped collection must hold exactly one movie; the file name is the failure
			// message, naming the asset that broke.
			assertEquals(file, 1, movies.size());
			assertNotNull(file, parser.get_xml_about());
			MovieInfo movie = movies.get(0);
			for (String field : new String[] { movie.get_title1(), movie.get_director(), movie.get_rate(),
					movie.get_summary(), movie.get_movie_review_link(), movie.get_img_link(), movie.get_large_img() }) {
				assertNotNull(file, field);
			}
		}
	}
}
