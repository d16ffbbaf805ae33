package com.belbeza.GemsJourney.Data;

import com.belbeza.GemsJourney.Game.CCExec_Scr;

/**
 * Level tables in the format CCExec_Scr reads: 10 map rows of 8 cells, then the configuration row.
 * Sixteen tables hold every play mode, both conditions and every obstacle; STAGE_TBL maps each of
 * the 200 stages (5 worlds of 40) onto one of them.
 */
public class CCData {
	// Map cells: layer in the low 16 bits, attributes above
	private static final int N = CCExec_Scr.M_NULL;						// hole
	private static final int O = CCExec_Scr.M_LAYER1;					// open cell
	private static final int L2 = CCExec_Scr.M_LAYER2, L3 = CCExec_Scr.M_LAYER3, L4 = CCExec_Scr.M_LAYER4;	// covered
	private static final int U = CCExec_Scr.M_UNINIT | O;				// starts empty
	private static final int I1 = CCExec_Scr.M_ICE1 | O;				// ice, one hit
	private static final int I2L2 = CCExec_Scr.M_ICE2 | L2;				// ice on a covered cell
	private static final int K1 = CCExec_Scr.M_LOCK1 | O, K2 = CCExec_Scr.M_LOCK2 | O;
	private static final int S1 = CCExec_Scr.M_STONE1 | O, S2 = CCExec_Scr.M_STONE2 | O;
	private static final int W = CCExec_Scr.M_WALL | O, MU = CCExec_Scr.M_MUCUS | O;
	private static final int FE = CCExec_Scr.M_IRON | O;				// iron jewel
	private static final int TB = CCExec_Scr.M_BOMB | O;				// timed bomb
	private static final int GH = CCExec_Scr.M_GHOST | O;				// ghost
	private static final int[] F = { O, O, O, O, O, O, O, O };		// full open row

	// Configuration row: 0 play mode (1 score, 2 open covered cells, 3 fall, 4 clone, 5 tasks),
	// 4 condition (1 moves, 2 time), 5 moves, or d1 << 24 | d2 << 16 | 0xMMSS with a time-bonus jewel
	// every d1..d2-1 new jewels, 6 colours, 7-9 star scores, 10-15 obstacle generators (type,
	// min << 8 | max), 16-18 goals, then the mode's columns (fall 19-50, clone 20-32, tasks 19-27).

	/** Score, 25 moves, full board (tutorials 0-3). */
	private static final int[][] BASIC = {
		F, F, F, F, F, F, F, F, F, F,
		{ 1, 0, 0, 0, 1, 25, 5, 2000, 4500, 7500, 0, 0, 0, 0, 0, 0, 1, 0, 0 }
	};

	/** Score, 25 moves, holes cut the bottom corners (tutorial 5). */
	private static final int[][] HOLES = {
		F, F, F, F, F, F, F,
		{ N, O, O, O, O, O, O, N },
		{ N, N, O, O, O, O, N, N },
		{ N, N, O, O, O, O, N, N },
		{ 1, 0, 0, 0, 1, 25, 5, 2000, 4500, 7500, 0, 0, 0, 0, 0, 0, 1, 0, 0 }
	};

	/** Score, 25 moves, stones on the bottom row (tutorial 7). */
	private static final int[][] STONE = {
		F, F, F, F, F, F, F, F, F,
		{ O, S1, S2, S2, S2, S2, S1, O },
		{ 1, 0, 0, 0, 1, 25, 5, 2000, 4500, 7500, 0, 0, 0, 0, 0, 0, 1, 0, 0 }
	};

	/** Fall, 38 moves: bring 2 articles down; three start on top, any column collects (tutorial 12). */
	private static final int[][] FALL = {
		F, F, F, F, F, F, F, F, F, F,
		{ 3, 0, 0, 0, 1, 38, 5, 2000, 5000, 9000, 0, 0, 0, 0, 0, 0, 4, 0, 0,
			9, 2, 0, 0, 0, 0, 4, 9,
			0, 1, 0, 0, 1, 0, 1, 0,
			1, 1, 1, 1, 1, 1, 1, 1,
			1, 1, 1, 1, 1, 1, 1, 1 }
	};

	/** Open the covered cells, 35 moves, ice on and beside them (tutorial 20). */
	private static final int[][] ICE = {
		F, F, F, F, F,
		{ O, L2, L2, L2, L2, L2, L2, O },
		{ O, L2, I2L2, L2, L2, I2L2, L2, O },
		{ O, L2, L2, L2, L2, L2, L2, O },
		{ O, I1, O, O, O, O, I1, O },
		F,
		{ 2, 0, 0, 0, 1, 35, 5, 2000, 5000, 9000, 0, 0, 0, 0, 0, 0, 2, 0, 0 }
	};

	/** Score against 1:30, a time-bonus jewel every 80-119 new jewels, side notches (tutorial 22). */
	private static final int[][] TIME = {
		F, F, F, F,
		{ N, O, O, O, O, O, O, N },
		{ N, O, O, O, O, O, O, N },
		F, F, F, F,
		{ 1, 0, 0, 0, 2, 80 << 24 | 120 << 16 | 0x0130, 5, 2000, 5000, 9000, 0, 0, 0, 0, 0, 0, 1, 0, 0 }
	};

	/** Clone a row of three 5 times, 32 moves (tutorial 25). */
	private static final int[][] CLONE = {
		F, F, F, F, F, F, F, F, F,
		{ N, O, O, O, O, O, O, N },
		{ 4, 0, 0, 0, 1, 32, 5, 2000, 5000, 9000, 0, 0, 0, 0, 0, 0, 5, 0, 0,
			0, 5,
			1, 1, 1, 0,
			0, 0, 0, 0,
			0, 0, 0, 0 }
	};

	/** Tasks: collect 18 of colour 3 and 18 of colour 4, 30 moves, locked jewels (tutorial 30). */
	private static final int[][] LOCK = {
		F, F, F,
		{ O, K1, O, O, O, O, K1, O },
		F, F,
		{ O, K1, O, O, K2, O, K1, O },
		F, F, F,
		{ 5, 0, 0, 0, 1, 30, 6, 2000, 5000, 9000, 0, 0, 0, 0, 0, 0, 3, 0, 0,
			3, 0, 18,
			4, 0, 18 }
	};

	/** Score, 25 moves, timed bombs, a new one every 25-44 new jewels (tutorial 50). */
	private static final int[][] BOMB = {
		F, F, F,
		{ O, TB, O, O, O, O, TB, O },
		F, F,
		{ O, O, O, O, TB, O, O, O },
		F, F, F,
		{ 1, 0, 0, 0, 1, 25, 5, 1200, 3500, 5500, 14, 25 << 8 | 45, 0, 0, 0, 0, 1, 0, 0 }
	};

	/** Score, 30 moves, spreading mucus (tutorial 80). */
	private static final int[][] MUCUS = {
		F, F, F, F, F, F, F,
		{ O, O, O, MU, O, O, O, O },
		F,
		{ MU, O, O, O, O, O, O, MU },
		{ 1, 0, 0, 0, 1, 30, 5, 2000, 4000, 6500, 0, 0, 0, 0, 0, 0, 1, 0, 0 }
	};

	/** Score, 30 moves, two ghosts and now and then a new one (tutorial 160). */
	private static final int[][] GHOST = {
		F, F,
		{ O, O, O, O, O, GH, O, O },
		F, F, F,
		{ O, O, GH, O, O, O, O, O },
		F, F, F,
		{ 1, 0, 0, 0, 1, 30, 5, 1500, 3500, 5500, 12, 60 << 8 | 90, 0, 0, 0, 0, 1, 0, 0 }
	};

	/** Open the covered cells in the middle, 40 moves, two to four layers deep. */
	private static final int[][] LAYERS = {
		F, F, F,
		{ L2, L2, L2, L2, L2, L2, L2, L2 },
		{ L2, L2, L2, L2, L2, L2, L2, L2 },
		{ O, L3, L3, L3, L3, L3, L3, O },
		{ O, O, L4, L4, L4, L4, O, O },
		F, F, F,
		{ 2, 0, 0, 0, 1, 40, 5, 2000, 6000, 10000, 0, 0, 0, 0, 0, 0, 2, 0, 0 }
	};

	/** Score, 30 moves, walls in the bottom corners, iron jewels and new ones every 12-23 new jewels. */
	private static final int[][] WALLIRON = {
		F, F, F, F,
		{ O, O, FE, O, O, FE, O, O },
		F, F, F,
		{ W, O, O, O, O, O, O, W },
		{ W, W, O, O, O, O, W, W },
		{ 1, 0, 0, 0, 1, 30, 5, 1800, 3800, 6000, 13, 12 << 8 | 24, 0, 0, 0, 0, 1, 0, 0 }
	};

	/** Tasks against 1:40 with time-bonus jewels: 20 each of colours 1, 2 and 5; the top rows start empty. */
	private static final int[][] UNINIT = {
		{ U, U, U, U, U, U, U, U },
		{ U, U, U, U, U, U, U, U },
		{ U, U, U, U, U, U, U, U },
		F, F, F, F, F, F,
		{ N, O, O, O, O, O, O, N },
		{ 5, 0, 0, 0, 2, 80 << 24 | 120 << 16 | 0x0140, 6, 2000, 6000, 12000, 0, 0, 0, 0, 0, 0, 3, 0, 0,
			1, 0, 20,
			2, 0, 20,
			5, 0, 20 }
	};

	/** Fall, 45 moves: 2 articles of one kind and 1 of another, spawned in the middle columns. */
	private static final int[][] FALL2 = {
		F, F, F, F, F, F, F, F, F,
		{ N, N, O, O, O, O, N, N },
		{ 3, 0, 0, 0, 1, 45, 5, 2000, 5000, 9000, 0, 0, 0, 0, 0, 0, 4, 0, 0,
			9, 2, 10, 1, 0, 0, 5, 10,
			0, 0, 1, 0, 0, 1, 0, 0,
			0, 0, 1, 1, 1, 1, 0, 0,
			1, 1, 1, 1, 1, 1, 1, 1 }
	};

	/** Clone a column of three 7 times against 1:30 with time-bonus jewels. */
	private static final int[][] CLONE2 = {
		F, F, F, F, F, F, F, F, F,
		{ N, O, O, O, O, O, O, N },
		{ 4, 0, 0, 0, 2, 80 << 24 | 120 << 16 | 0x0130, 5, 2000, 6000, 12000, 0, 0, 0, 0, 0, 0, 5, 0, 0,
			0, 7,
			1, 0, 0, 0,
			1, 0, 0, 0,
			1, 0, 0, 0 }
	};

	private static final int[][][] LEVELS = {
		BASIC, HOLES, STONE, FALL, ICE, TIME, CLONE, LOCK,
		BOMB, MUCUS, GHOST, LAYERS, WALLIRON, UNINIT, FALL2, CLONE2
	};

	/** One letter per global stage (world * 40 + stage, a line per world): 'A' is LEVELS[0]. */
	private static final String STAGE_TBL =
		"AAAAABACABCLDLDMABCLECFBCGBCLDHLDMEMEFGH" +
		"NANOAOPABCIABCLDMEFGHNOPIABCLDMEFGHNOPIA" +
		"JOPIJABCLDMEFGHNOPIJABCLDMEFGHNOPIJABCLD" +
		"MEFGHNOPIJABCLDMEFGHNOPIJABCLDMEFGHNOPIJ" +
		"KEFGHNOPIJKABCLDMEFGHNOPIJKABCLDMEFGHNOP";

	//------------------------------------------------------------------------------------
	/** The level of stage 0..39 in the selected world. */
	public static int[][] getLevelData(int stage) {
		return LEVELS[STAGE_TBL.charAt(CCGame.g_SelWord * CCSave.LEVELMAX + stage) - 'A'];
	}
}
