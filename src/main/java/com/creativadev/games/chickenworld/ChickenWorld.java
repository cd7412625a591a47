/*
 * A libGDX application that, once created, asks its host through the handler for message 111 and
 * then only clears the screen each frame, while the static bannerLoaded flag is written from
 * outside and read by the tests.
 */
package com.creativadev.games.chickenworld;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * The game that the launcher hosts. Its screens are not part of the launcher: a plain green screen
 * stands in for them.
 */
public class ChickenWorld extends ApplicationAdapter {
	// Set by AdsManager once a banner has loaded.
	public static boolean bannerLoaded;

	/**
	 * Fixed for the game's life; create() calls it directly, so a null handler would throw there.
	 */
	private final IHandler handler;

	public ChickenWorld(IHandler handler) {
		this.handler = handler;
	}

	@Override
	public void create() {
		// Asks the host to init the banner.
		handler.sendMessage(111);
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0.1f, 0.5f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}
}
