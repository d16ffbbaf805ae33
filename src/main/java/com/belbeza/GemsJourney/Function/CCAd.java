package com.belbeza.GemsJourney.Function;

/**
 * Per-frame ad hook of every scene.
 */
public class CCAd {
//---------------------------------------------------------------------------------------------
	/** Nothing to do each frame: the banner is shown at start and the result windows show the interstitials. */
	public static void Ad() {
	}
}
