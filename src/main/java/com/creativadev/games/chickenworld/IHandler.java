/*
 * Lets the game reach its host with integer commands, named events and screen names.
 */
package com.creativadev.games.chickenworld;

/**
 * What the game asks of its host: the launcher's activity implements it.
 */
public interface IHandler {
	void sendMessage(int msg);

	void sendEvent(String s);

	void trackScreen(String s);
}
