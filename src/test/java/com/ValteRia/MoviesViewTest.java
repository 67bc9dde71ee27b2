/*
 * Checks the launcher path into the app in one pass. The manifest's launch intent must resolve to
 * MoviesView, and the home screen must show its title, 39 collection rows and the ad banner. The
 * About menu must open a dialog with the about string, and tapping row 3 must start MovieItems
 * with that collection's asset and title.
 */
package com.ValteRia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MoviesViewTest {
	@Test
	public void launcherOpensHomeScreenWithCollections() {
		// Asking the package manager shows that the manifest marks MoviesView as the launcher
		// activity.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.ValteRia");
		assertEquals(MoviesView.class.getName(), launch.getComponent().getClassName());
		ActivityController<MoviesView> home = Robolectric.buildActivity(MoviesView.class, launch).setup();
		MoviesView screen = home.get();

		assertEquals(screen.getString(R.string.app_name),
				((TextView) screen.findViewById(R.id.TextView)).getText().toString());
		ListView list = (ListView) screen.findViewById(R.id.MainList);
		assertEquals(39, list.getAdapter().getCount());
		assertEquals("IMDb Top 250", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		// Index 38 is the last of the 39 rows.
		assertEquals("2010豆瓣电影口碑榜", ((TextView) list.getAdapter().getView(38, null, list)).getText().toString());
		LinearLayout layout = (LinearLayout) screen.findViewById(R.id.mainlayout);
		// The banner must be the last child of the main layout.
		assertEquals(MoviesView.ad, layout.getChildAt(layout.getChildCount() - 1));

		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		MenuItem about = menu.findItem(MoviesView.ABOUT);
		assertEquals("关于", about.getTitle().toString());
		screen.onOptionsItemSelected(about);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.about), shadowOf(dialog).getMessage().toString());

		list.performItemClick(null, 3, 3);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(MovieItems.class.getName(), opened.getComponent().getClassName());
		// The xmlString extra carries the asset file name, and mString carries the heading that
		// the collection screen shows.
		assertEquals("japan-top100.xml", opened.getStringExtra("xmlString"));
		assertEquals("电影旬报--20世纪最佳100部日本片", opened.getStringExtra("mString"));
	}
}
