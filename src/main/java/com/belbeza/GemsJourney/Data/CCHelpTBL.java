package com.belbeza.GemsJourney.Data;

import com.belbeza.GemsJourney.Game.CCMaze;

/**
 * Tutorial tables read by CCExec_Help. The per-type tables are indexed by help type 0..13 (T_MATCH_3
 * .. T_GHOST); the boards are [row][col] and fit the level of their stage in CCData.
 */
public class CCHelpTBL {
	/** r1, c1, r2, c2: the two cells the tutorial move swaps. */
	public static final int[][] HintRC_TBL = {
		{ 5, 3, 6, 3 },	// T_MATCH_3
		{ 6, 3, 5, 3 },	// T_MATCH_4
		{ 4, 4, 4, 5 },	// T_CROSS
		{ 5, 3, 6, 3 },	// T_MATCH_5
		{ 6, 3, 6, 4 },	// T_PROP
		{ 7, 3, 8, 3 },	// T_STONE
		{ 8, 4, 9, 4 },	// T_FALL
		{ 6, 3, 6, 4 },	// T_ICE
		{ 6, 3, 6, 4 },	// T_CLR_H
		{ 5, 3, 6, 3 },	// T_CLONE
		{ 6, 3, 7, 3 },	// T_LOCK
		{ 6, 3, 6, 4 },	// T_BOMB_O
		{ 8, 3, 9, 3 },	// T_MUCUS
		{ 6, 3, 6, 4 },	// T_GHOST
	};
	/** Row, column of the stamp cell. */
	public static final int[][] TipsPanelRC_TBL = {
		{ 5, 3 }, { 5, 3 }, { 4, 4 }, { 6, 3 }, { 6, 3 }, { 8, 3 }, { 8, 3 },
		{ 6, 3 }, { 6, 3 }, { 6, 3 }, { 6, 3 }, { 6, 3 }, { 8, 3 }, { 6, 3 }
	};
	/** Screen x, y of the tips panel: above the board's lower half, where every tutorial move lies. */
	public static final int[][] TipsPanelXY_TBL = {
		{ 240, 170 }, { 240, 170 }, { 240, 170 }, { 240, 170 }, { 240, 170 }, { 240, 170 }, { 240, 170 },
		{ 240, 170 }, { 240, 170 }, { 240, 170 }, { 240, 170 }, { 240, 170 }, { 240, 170 }, { 240, 170 }
	};
	/** The tip shown on the panel. */
	public static final String[] PropTipsString = {
		"Swap jewels to line up 3!",
		"4 in a row: a line blaster!",
		"Cross two lines: a bomb!",
		"5 in a row: a magic jewel!",
		"Swap magic with a blaster!",
		"Match beside a stone!",
		"Bring the item down!",
		"Match beside the ice!",
		"4 in a column: row blaster!",
		"Make the pattern shown!",
		"Match a locked jewel!",
		"Match the bomb before 0!",
		"Match beside the slime!",
		"Match beside a ghost!"
	};
	/** Text offset from the panel y; T_CLR_H draws taller slots, so its text sits higher. */
	public static final int[] TipsStringOffsetY = { -40, -40, -40, -40, -40, -40, -40, -40, -50, -40, -40, -40, -40, -40 };

	// Boards: jewel types 1..6, 8 magic, 9 article, 12 ghost, 13 iron, 0 no jewel (hole, stone, mucus)

	/** Stage 0 (BASIC level): swapping (5,3) and (6,3) lines up three 3s. */
	public static final int[][] Match_3TBL = {
		{ 3, 1, 2, 3, 2, 2, 1, 5 },
		{ 1, 3, 3, 2, 1, 4, 5, 2 },
		{ 4, 3, 4, 4, 3, 5, 3, 1 },
		{ 5, 2, 2, 1, 2, 2, 3, 2 },
		{ 4, 5, 2, 2, 4, 2, 1, 5 },
		{ 3, 4, 3, 2, 3, 4, 1, 2 },
		{ 3, 2, 1, 3, 1, 2, 5, 3 },
		{ 2, 2, 3, 1, 3, 4, 5, 4 },
		{ 2, 3, 1, 4, 4, 2, 3, 3 },
		{ 4, 1, 2, 1, 3, 4, 5, 1 }
	};

	/** Stage 1 (BASIC level): swapping (6,3) and (5,3) lines up four 5s (a clear-V jewel). */
	public static final int[][] Match_4TBL = {
		{ 3, 1, 3, 2, 2, 3, 2, 3 },
		{ 1, 3, 3, 2, 5, 1, 1, 3 },
		{ 2, 4, 2, 1, 5, 4, 4, 1 },
		{ 2, 5, 5, 1, 1, 4, 4, 2 },
		{ 3, 1, 1, 3, 1, 1, 2, 1 },
		{ 4, 5, 5, 2, 5, 1, 3, 5 },
		{ 2, 2, 1, 5, 2, 4, 2, 2 },
		{ 2, 2, 3, 5, 5, 2, 3, 3 },
		{ 5, 5, 2, 2, 4, 1, 4, 1 },
		{ 3, 3, 4, 4, 1, 2, 2, 3 }
	};

	/** Stage 2 (BASIC level): swapping (4,4) and (4,5) crosses two lines of 1s (a bomb). */
	public static final int[][] CrossTBL = {
		{ 3, 4, 2, 1, 1, 4, 5, 4 },
		{ 3, 5, 1, 1, 5, 1, 1, 2 },
		{ 1, 1, 5, 2, 2, 3, 3, 4 },
		{ 4, 5, 2, 2, 3, 4, 4, 5 },
		{ 4, 3, 1, 1, 4, 1, 2, 1 },
		{ 5, 1, 4, 2, 1, 3, 2, 3 },
		{ 1, 5, 4, 5, 1, 5, 4, 5 },
		{ 2, 2, 3, 3, 4, 4, 3, 3 },
		{ 3, 3, 4, 5, 1, 4, 2, 1 },
		{ 3, 5, 1, 1, 5, 1, 2, 3 }
	};

	/** Stage 3 (BASIC level): swapping (5,3) and (6,3) lines up five 3s (a magic jewel). */
	public static final int[][] Match_5TBL = {
		{ 1, 2, 2, 1, 5, 2, 4, 4 },
		{ 1, 3, 3, 1, 1, 2, 3, 1 },
		{ 2, 4, 5, 4, 4, 3, 1, 3 },
		{ 2, 1, 4, 1, 2, 4, 1, 4 },
		{ 4, 3, 1, 2, 2, 1, 4, 1 },
		{ 2, 1, 5, 3, 3, 5, 2, 3 },
		{ 2, 3, 3, 1, 3, 3, 1, 2 },
		{ 1, 1, 2, 2, 5, 3, 1, 4 },
		{ 4, 3, 2, 5, 2, 1, 2, 2 },
		{ 5, 3, 1, 3, 4, 3, 3, 4 }
	};

	/** Stage 5 (HOLES level): the magic jewel at (6,3) swaps with the clear-V 5 at (6,4). */
	public static final int[][] Prop_ATBL = {
		{ 4, 5, 5, 4, 5, 4, 5, 4 },
		{ 5, 5, 2, 1, 1, 3, 3, 1 },
		{ 3, 3, 1, 3, 3, 4, 3, 5 },
		{ 5, 5, 1, 4, 5, 1, 5, 5 },
		{ 2, 4, 2, 5, 3, 1, 5, 3 },
		{ 3, 4, 3, 4, 2, 3, 1, 5 },
		{ 1, 2, 2, 8, 5, 5, 1, 5 },
		{ 0, 4, 3, 2, 1, 2, 4, 0 },
		{ 0, 0, 3, 4, 4, 1, 0, 0 },
		{ 0, 0, 1, 4, 1, 5, 0, 0 }
	};

	/** Stage 7 (STONE level): swapping (7,3) and (8,3) lines up 3s above the stone at (9,3). */
	public static final int[][] StoneTBL = {
		{ 1, 3, 3, 1, 4, 5, 3, 4 },
		{ 4, 2, 1, 4, 4, 2, 5, 5 },
		{ 3, 4, 1, 3, 3, 1, 4, 4 },
		{ 3, 4, 4, 5, 2, 2, 1, 5 },
		{ 2, 1, 5, 4, 5, 1, 1, 3 },
		{ 1, 5, 4, 4, 1, 2, 4, 1 },
		{ 1, 5, 5, 3, 2, 1, 2, 1 },
		{ 4, 2, 3, 3, 5, 1, 2, 4 },
		{ 5, 4, 3, 1, 3, 5, 4, 1 },
		{ 3, 0, 0, 0, 0, 0, 0, 2 }
	};

	/** Stage 12 (FALL level): swapping (8,4) and (9,4) lines up 1s on the bottom row under the article at (8,3). */
	public static final int[][] FallTBL = {
		{ 4, 3, 4, 1, 3, 4, 5, 3 },
		{ 2, 2, 1, 2, 3, 1, 4, 2 },
		{ 5, 1, 1, 5, 2, 1, 5, 3 },
		{ 2, 2, 4, 1, 1, 2, 1, 1 },
		{ 2, 1, 5, 4, 4, 1, 3, 3 },
		{ 4, 1, 5, 4, 2, 4, 1, 2 },
		{ 1, 5, 1, 2, 1, 2, 4, 4 },
		{ 5, 2, 1, 3, 2, 5, 2, 3 },
		{ 4, 3, 3, 9, 1, 4, 1, 4 },
		{ 2, 2, 1, 1, 4, 4, 2, 1 }
	};

	/** Stage 20 (ICE level): swapping (6,3) and (6,4) lines up 1s beside the ice at (6,2). */
	public static final int[][] IceTBL = {
		{ 5, 3, 4, 2, 2, 4, 4, 2 },
		{ 2, 3, 2, 1, 1, 2, 4, 1 },
		{ 5, 4, 2, 1, 1, 4, 2, 1 },
		{ 4, 3, 5, 3, 3, 1, 1, 4 },
		{ 4, 2, 2, 5, 4, 3, 2, 3 },
		{ 2, 2, 3, 1, 5, 1, 3, 1 },
		{ 3, 1, 3, 3, 1, 4, 5, 4 },
		{ 3, 1, 5, 1, 5, 5, 3, 4 },
		{ 4, 3, 1, 5, 4, 5, 1, 3 },
		{ 3, 3, 1, 2, 1, 4, 3, 2 }
	};

	/** Stage 22 (TIME level): swapping (6,3) and (6,4) lines up four 1s in column 3 (a clear-H jewel). */
	public static final int[][] Clr_HATBL = {
		{ 4, 5, 3, 1, 3, 3, 1, 2 },
		{ 2, 4, 5, 2, 3, 1, 5, 1 },
		{ 3, 2, 3, 4, 4, 1, 5, 3 },
		{ 4, 5, 1, 3, 2, 4, 3, 4 },
		{ 0, 1, 2, 1, 2, 1, 2, 0 },
		{ 0, 3, 4, 1, 5, 1, 5, 0 },
		{ 2, 4, 2, 3, 1, 3, 4, 4 },
		{ 1, 5, 1, 1, 5, 1, 1, 2 },
		{ 3, 5, 5, 2, 5, 1, 4, 2 },
		{ 2, 2, 5, 4, 2, 2, 5, 4 }
	};

	/** Stage 25 (CLONE level): swapping (5,3) and (6,3) makes the clone row of 1s. */
	public static final int[][] CloneTBL = {
		{ 5, 4, 3, 1, 5, 2, 3, 3 },
		{ 1, 4, 5, 3, 2, 5, 5, 2 },
		{ 3, 3, 2, 5, 4, 5, 4, 5 },
		{ 5, 3, 4, 2, 5, 2, 3, 5 },
		{ 4, 5, 5, 4, 3, 4, 1, 4 },
		{ 4, 5, 5, 1, 2, 5, 3, 2 },
		{ 1, 2, 1, 3, 1, 2, 4, 4 },
		{ 4, 3, 3, 1, 5, 4, 2, 4 },
		{ 5, 2, 5, 2, 2, 5, 4, 2 },
		{ 0, 2, 3, 3, 5, 3, 2, 0 }
	};

	/** Stage 30 (LOCK level): swapping (6,3) and (7,3) lines up 3s with the locked one at (6,4). */
	public static final int[][] LockTBL = {
		{ 3, 3, 6, 5, 1, 5, 5, 2 },
		{ 1, 1, 2, 5, 2, 6, 2, 6 },
		{ 4, 5, 1, 6, 5, 1, 1, 3 },
		{ 3, 1, 3, 2, 2, 3, 1, 3 },
		{ 5, 5, 1, 3, 1, 4, 6, 1 },
		{ 2, 3, 3, 5, 1, 1, 2, 1 },
		{ 6, 6, 3, 4, 3, 4, 4, 2 },
		{ 5, 3, 2, 3, 5, 2, 6, 3 },
		{ 4, 2, 1, 1, 3, 5, 1, 3 },
		{ 3, 4, 5, 3, 3, 2, 2, 1 }
	};

	/** Stage 50 (BOMB level): swapping (6,3) and (6,4) lines up 2s with the timed bomb at (6,4). */
	public static final int[][] Bomb_OATBL = {
		{ 3, 5, 3, 4, 5, 2, 4, 5 },
		{ 1, 2, 5, 4, 2, 5, 2, 3 },
		{ 3, 1, 4, 2, 5, 2, 5, 3 },
		{ 3, 2, 5, 3, 4, 2, 4, 5 },
		{ 5, 5, 4, 4, 2, 3, 4, 1 },
		{ 4, 3, 4, 2, 5, 5, 2, 4 },
		{ 4, 5, 2, 1, 2, 5, 4, 2 },
		{ 1, 3, 5, 2, 2, 4, 1, 1 },
		{ 2, 5, 4, 4, 1, 5, 1, 5 },
		{ 1, 3, 2, 5, 5, 1, 3, 2 }
	};

	/** Stage 80 (MUCUS level): swapping (8,3) and (9,3) lines up 1s under the mucus at (7,3). */
	public static final int[][] MucusTBL = {
		{ 1, 3, 1, 4, 1, 5, 3, 2 },
		{ 3, 5, 5, 4, 1, 2, 5, 1 },
		{ 5, 4, 3, 3, 2, 4, 4, 2 },
		{ 3, 1, 3, 2, 4, 4, 3, 5 },
		{ 5, 1, 1, 2, 1, 2, 4, 1 },
		{ 4, 3, 1, 4, 3, 3, 1, 2 },
		{ 5, 5, 2, 2, 5, 1, 3, 3 },
		{ 4, 1, 4, 0, 4, 1, 5, 2 },
		{ 4, 5, 1, 4, 1, 3, 1, 5 },
		{ 0, 1, 3, 1, 1, 4, 1, 0 }
	};

	/** Stage 160 (GHOST level): swapping (6,3) and (6,4) lines up 1s beside the ghost at (6,2). */
	public static final int[][] GhostTBL = {
		{ 2, 4, 5, 5, 3, 5, 4, 1 },
		{ 2, 1, 1, 3, 1, 1, 5, 4 },
		{ 5, 3, 2, 1, 1, 12, 1, 4 },
		{ 5, 4, 5, 2, 2, 1, 3, 5 },
		{ 4, 4, 1, 3, 5, 2, 2, 1 },
		{ 1, 5, 2, 1, 4, 1, 4, 4 },
		{ 5, 5, 12, 3, 1, 5, 1, 5 },
		{ 3, 4, 4, 1, 4, 4, 3, 2 },
		{ 5, 3, 4, 2, 4, 5, 5, 4 },
		{ 3, 3, 2, 2, 5, 5, 3, 5 }
	};

	// Props: 2 timed bomb, 3 clear-H, 4 clear-V, 5 magic
	public static final int[][] Prop_BTBL = props(6, 3, 5, 6, 4, 4);		// magic beside a clear-V jewel
	public static final int[][] Clr_HBTBL = props(4, 3, 3);				// a clear-H jewel at the top of the column
	public static final int[][] Bomb_OBTBL = props(3, 1, 2, 3, 6, 2, 6, 4, 2);	// the level's timed bombs

	//------------------------------------------------------------------------------------
	/** A [10][8] prop board from (row, col, prop) triples. */
	private static int[][] props(int... rcp) {
		int[][] t = new int[CCMaze.MAP_R][CCMaze.MAP_C];
		for (int i = 0; i < rcp.length; i += 3)
			t[rcp[i]][rcp[i + 1]] = rcp[i + 2];
		return t;
	}
}
