package com.belbeza.GemsJourney.Data;

import android.content.Context;

/**
 * Global game state shared by the scenes.
 */
public class CCGame {
	public static Context g_Context;				// set by the launcher Activity first
	public static boolean g_IsSound = true;			// sound effects on
	public static boolean g_IsMusic = true;			// music on
	public static int g_CurMode, g_NexMode;			// scene shown / requested
	public static int g_GameMode;					// last mode passed to CCMain.setMode
	public static int g_CurState, g_NexState;		// game state in CCRun / requested
	public static int g_ViewExec;					// 1 fade-in started, 2 fade-out started
	public static boolean g_IsViewDark, g_IsViewOpen;
	public static boolean g_IsLoadACT;				// sprite pack loaded
	public static boolean g_IsLoading;				// first menu entry skips its fade
	public static boolean g_IsHelp;
	public static int g_RunTime;					// frame counter
	public static int g_SceneDash_X, g_SceneDash_Y;	// screen-shake offset
	public static int g_AdsInterfaceMax = 2, g_AdsInterfaceCount;
	public static int g_GameStage;					// stage 0..39 in the world
	public static int g_SelWord;					// world 0..4
	public static volatile boolean g_isonPause, g_isonResume;	// written by the UI thread
}
