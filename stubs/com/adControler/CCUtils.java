package com.adControler;

/**
 * Plain stand-in for the ad library's helpers (com.adControler is served by no registry), with
 * only the members the project calls. It shows nothing and counts the calls.
 */
public class CCUtils {
	public static int moreGamesCount = 0;

	public static void moreGames() {
		moreGamesCount++;
	}
}
