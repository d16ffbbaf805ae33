/*
 * Builds digit sprite tables as runs of consecutive ids, so digit d of a table starting at first
 * is sprite first + d. Several names refer to the same array object instead of a copy.
 */
package com.belbeza.GemsJourney.Data;

/**
 * Digit sprite tables: index d (0..9) is the sprite of digit d, index 10 a separator.
 */
public class CCNumActTBL {
	public static final int[] InfoATBL = Seq(430, 11);		// 0..9, '/'
	public static final int[] InfoBTBL = Seq(405, 10);
	public static final int[] InfoCTBL = Seq(416, 10);
	public static final int[] TaskNumATBL = Seq(538, 10);
	public static final int[] TaskNumBTBL = Seq(556, 11);	// 0..9, '/'
	public static final int[] TaskNumCTBL = InfoATBL;
	public static final int[] TaskNumDTBL = TaskNumATBL;
	/**
	 * Listed by hand because the ids jump from 554 to 567 after digit 6.
	 */
	public static final int[] LevelBNumTBL = {548, 549, 550, 551, 552, 553, 554, 567, 568, 569, 570};	// 0..9, '-'
	public static final int[] BestNumTBL = TaskNumATBL;
	public static final int[] ScoreNumTBL = TaskNumATBL;
	/** Score pop-up digits, one row per jewel colour. */
	public static final int[][] ClrScoreTBL = new int[7][];
	static {
		// Seven rows of ten: row 0 is 583..592, row 6 is 643..652.
		for (int i = 0; i < ClrScoreTBL.length; i++)
			ClrScoreTBL[i] = Seq(583 + i * 10, 10);
	}
//---------------------------------------------------------------------------------------------
	private static int[] Seq(int first, int n) {
		// For example Seq(430, 11) gives 430..440, where 440 is the separator at index 10.
		int[] tbl = new int[n];
		for (int i = 0; i < n; i++)
			tbl[i] = first + i;
		return tbl;
	}
}
