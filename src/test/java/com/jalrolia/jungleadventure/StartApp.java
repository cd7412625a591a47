/*
 * Launch and wait helpers shared by the tests, plus one test that starts the app and waits for the
 * banner flag.
 */
package com.jalrolia.jungleadventure;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.creativadev.games.chickenworld.ChickenWorld;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric and runs it until the banner has loaded:
 * mvn -q test -Dtest=StartApp -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	static ActivityController<ChickenWorldActivity> launch() {
		// setup() takes the activity through create, start and resume before the game itself is
		// created below.
		ActivityController<ChickenWorldActivity> app = Robolectric.buildActivity(ChickenWorldActivity.class).setup();
		// Robolectric makes no GL surface, so no GL thread creates the game: done here in its place.
		Gdx.app.getApplicationListener().create();
		return app;
	}

	// Runs the main looper at least once, then until done, for five seconds at most.
	static void loop(BooleanSupplier done) throws InterruptedException {
		int tries = 0;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		} while (!done.getAsBoolean() && ++tries < 500);
	}

	@Test
	public void start() throws InterruptedException {
		launch();
		loop(() -> ChickenWorld.bannerLoaded);
		assertTrue(ChickenWorld.bannerLoaded);
	}
}
