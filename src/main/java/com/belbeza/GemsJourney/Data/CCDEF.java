package com.belbeza.GemsJourney.Data;

/**
 * Debug switches, off in the release.
 */
public class CCDEF {
	public static final boolean T_WORLDUNLOCK = false;	// every world open
	public static final boolean T_STAGEUNLOCK = false;	// every stage open
}
