/*
 * Helpers the screen tests share to move from one screen to the next, open a home collection, and
 * poll for results that background threads post to the UI thread.
 */
package com.ValteRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the screens as Android joins them: the starting screen pauses before the next resumes. */
final class Screens {
	static <T extends Activity> ActivityController<T> next(ActivityController<?> from, Class<T> type) {
		// Reading the next started intent consumes it, so each call takes the intent the last
		// action started and fails if it targets another screen.
		Intent intent = shadowOf(from.get()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		from.pause();
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Taps a home row and waits until the collection it opens lists its movie. */
	static ActivityController<MovieItems> collection(ActivityController<MoviesView> home, int row)
			throws InterruptedException {
		((ListView) home.get().findViewById(R.id.MainList)).performItemClick(null, row, row);
		ActivityController<MovieItems> items = next(home, MovieItems.class);
		ListView list = (ListView) items.get().findViewById(R.id.listview);
		// Waits for a single row, as each shipped collection holds one movie.
		await(() -> list.getAdapter().getCount() == 1);
		return items;
	}

	/** Runs what the screens' own threads post to the UI thread until the condition holds. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of 50 ms, about ten seconds, each followed by running the main
		// looper's queued tasks.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
