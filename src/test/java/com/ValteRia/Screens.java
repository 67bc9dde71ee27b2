package com.ValteRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the screens as Android joins them: the starting screen pauses before the next resumes. */
final class Screens {
	static <T extends Activity> ActivityController<T> next(ActivityController<?> from, Class<T> type) {
		Intent intent = shadowOf(from.get()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		from.pause();
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Runs what the screens' own threads post to the UI thread until the condition holds. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
