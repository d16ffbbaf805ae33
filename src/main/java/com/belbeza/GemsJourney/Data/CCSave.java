/*
 * Keeps progress in static arrays: LoadData fills them from SharedPreferences and UpdataData
 * writes every value back. UpDataStage and UpDataUseRate change only memory, so a later UpdataData
 * is needed to keep them. The per-stage accessors index the world CCGame.g_SelWord, and both load
 * and save need CCGame.g_Context already set.
 */
package com.belbeza.GemsJourney.Data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Save data: best score and stars of each stage, the rate answer and the sound and music
 * switches, kept in SharedPreferences, one key per value.
 */
public class CCSave {
	public static final String SAVENAME = "GemsJourney";
	public static final int WORLDMAX = 5;
	public static final int LEVELMAX = 40;
	public static final int OPENMAX = 4;	// unplayed stages open at a time
	public static int[][] m_Score = new int[WORLDMAX][LEVELMAX];	// 0 = never passed
	public static int[][] m_Star = new int[WORLDMAX][LEVELMAX];
	public static int m_UseRate;			// rate answer: 0 none, 1 rated, 3 never
//---------------------------------------------------------------------------------------------
	private static SharedPreferences Pref() {
		return CCGame.g_Context.getSharedPreferences(SAVENAME, Context.MODE_PRIVATE);
	}
//---------------------------------------------------------------------------------------------
	public static void LoadData() {
		SharedPreferences sp = Pref();
		for (int w = 0; w < WORLDMAX; w++) {
			for (int s = 0; s < LEVELMAX; s++) {
				// Keys look like "score2_17"; a missing key reads as 0, which means never passed.
				m_Score[w][s] = sp.getInt("score" + w + "_" + s, 0);
				m_Star[w][s] = sp.getInt("star" + w + "_" + s, 0);
			}
		}
		m_UseRate = sp.getInt("rate", 0);
		// The defaults of true match the initial values of the CCGame fields.
		CCGame.g_IsSound = sp.getBoolean("sound", true);
		CCGame.g_IsMusic = sp.getBoolean("music", true);
	}
//---------------------------------------------------------------------------------------------
	public static void UpdataData() {
		SharedPreferences.Editor ed = Pref().edit();
		for (int w = 0; w < WORLDMAX; w++) {
			for (int s = 0; s < LEVELMAX; s++) {
				ed.putInt("score" + w + "_" + s, m_Score[w][s]);
				ed.putInt("star" + w + "_" + s, m_Star[w][s]);
			}
		}
		ed.putInt("rate", m_UseRate);
		ed.putBoolean("sound", CCGame.g_IsSound);
		ed.putBoolean("music", CCGame.g_IsMusic);
		// commit writes the values to storage before it returns.
		ed.commit();
	}
//---------------------------------------------------------------------------------------------
	/** Records a pass of stage in world g_SelWord, keeping the best score and stars. */
	public static void UpDataStage(int stage, int score, int star) {
		int w = CCGame.g_SelWord;
		// Score and stars are kept separately: a stored 5000 stays when a replay scores 4200, so
		// the best score and the best stars may come from different plays.
		m_Score[w][stage] = Math.max(m_Score[w][stage], score);
		m_Star[w][stage] = Math.max(m_Star[w][stage], star);
	}
//---------------------------------------------------------------------------------------------
	public static int getLastScores(int stage) {
		return m_Score[CCGame.g_SelWord][stage];
	}
//---------------------------------------------------------------------------------------------
	public static int getRating(int stage) {
		return m_Star[CCGame.g_SelWord][stage];
	}
//---------------------------------------------------------------------------------------------
	/** Open as CCLevel judges: passed, or among the first OPENMAX unplayed stages of the world. */
	public static boolean chkStageWillOpen(int world, int stage) {
		// Stages past 39 are never open.
		if (stage >= LEVELMAX)
			return false;
		if (CCDEF.T_STAGEUNLOCK || m_Score[world][stage] != 0)
			return true;
		// Counts unplayed stages before this one: if only stages 0-2 are passed, stage 6 has 3
		// before it and opens, while stage 7 has 4 and stays closed.
		int unplayed = 0;
		for (int s = 0; s < stage; s++) {
			if (m_Score[world][s] == 0)
				unplayed++;
		}
		return unplayed < OPENMAX;
	}
//---------------------------------------------------------------------------------------------
	public static int getWorldLevelMax(int world) {
		// The argument is not used; every world has LEVELMAX stages.
		return LEVELMAX;
	}
//---------------------------------------------------------------------------------------------
	public static int getWorldRatingNum(int world) {
		int sum = 0;
		for (int s = 0; s < LEVELMAX; s++)
			sum += m_Star[world][s];
		return sum;
	}
//---------------------------------------------------------------------------------------------
	public static int getPlayedCount(int world) {
		int num = 0;
		for (int s = 0; s < LEVELMAX; s++) {
			// Any stage whose stored score is 0 counts as unplayed.
			if (m_Score[world][s] != 0)
				num++;
		}
		return num;
	}
//---------------------------------------------------------------------------------------------
	public static void UpDataUseRate(int v) {
		// Only memory changes; the value is stored at the next UpdataData.
		m_UseRate = v;
	}
}
