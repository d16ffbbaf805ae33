package com.rabbit.gbd.utils;

/**
 * Plain stand-in for the engine's frame timer (the engine com.rabbit.gbd is served by no
 * registry), with only the members the project calls. Gbd.frame() sets the delta.
 */
public class CCTimer {
	private static float delta = 0;

	/** The current frame's duration in seconds. */
	public static float getDeltaTime() {
		return delta;
	}
	//---------------------------------------------
	public static void setDeltaTime(float seconds) {
		delta = seconds;
	}
}
