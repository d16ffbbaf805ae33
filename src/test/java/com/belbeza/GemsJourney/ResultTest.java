package com.belbeza.GemsJourney;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.adControler.FyAdControler;
import com.belbeza.GemsJourney.Data.CCData;
import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Data.CCNumActTBL;
import com.belbeza.GemsJourney.Data.CCSave;
import com.belbeza.GemsJourney.Function.CCRate;
import com.belbeza.GemsJourney.Game.*;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.TreeMap;

/** Result, pause and rate windows, their ads, the play modes and the level tables. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
	private GameDriver d;

	private void until(int state, int frames) {
		for (int i = 0; i < frames && CCGame.g_CurState != state; i++) d.frame();
		assertEquals("state", state, CCGame.g_CurState);
	}

	/** Frames until the window (or the rate window) stands still and takes taps. */
	private void rest() {
		for (int i = 0; i < 200 && CCExec_Window.m_Ctrl != CCExec_Window.MOVE_WAIT && !(CCGame.g_CurState == 13 && CCRate.m_SetOff_X == 0); i++) d.frame();
	}

	private boolean drawn(int id) {
		for (CCCanvas.Sprite s : Gbd.canvas.sprites) if (s.id == id) return true;
		return false;
	}

	/** The number the frame draws with the digit table tbl on the line y. */
	private int number(int[] tbl, float y) {
		TreeMap<Float, Integer> digits = new TreeMap<>();
		for (CCCanvas.Sprite s : Gbd.canvas.sprites)
			for (int i = 0; i < 10; i++) if (s.id == tbl[i] && s.y == y) digits.put(s.x, i);
		int n = 0;
		for (int v : digits.values()) n = n * 10 + v;
		return digits.isEmpty() ? -1 : n;
	}

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(CCSave.SAVENAME, 0);
	}

	/** Menu, Play, the first world, the stage button at (x, y); ends in the task window. */
	private void enter(float x, float y) {
		d.tap(240, 400);
		d.tap(240, 320);
		stage(x, y);
	}

	private void stage(float x, float y) {
		assertTrue(d.waitMode(5, 3));
		d.tap(x, y);
		assertTrue(d.waitMode(6, 3));
		until(5, 100);
	}

	/** Closes the task window. */
	private void play() {
		rest();
		d.tap(240, 400);
		until(6, 100);
		for (int i = 0; i < 200 && !CCCHK_Result.chkIsRun(); i++) d.frame();
		d.frames(10);
	}

	/** Back, then level select in the pause window. */
	private void leave() {
		d.back();
		until(9, 60);
		rest();
		d.tap(240, 450);
		assertTrue(d.waitMode(5, 3));
	}

	private void check(int mode, int condition, Class<?> obj) {
		assertEquals(mode, CCMaze.m_PlayMode);
		assertEquals(condition, CCMaze.m_PlayCondition);
		assertTrue(obj.isInstance(CCMaze.mModeObj));
	}

	/** A pass of stage 0 from play: the 3-star score sent as the game's score message, then its tutorial move (5,3)-(6,3) as the last. */
	private void passStage0() {
		CCGameRenderer.cMSG.SendMessage(7, 1, 0, CCMaze.m_ScoreNode[2], 240, 400);
		d.frames(120);
		CCCondition_Move.setMove(1);
		d.drag(211, 393, 211, 451);
	}

	/** From the start to the rate window at rest after a pass of stage 0. */
	private void toRateWindow() {
		d = new GameDriver().toMenu();
		enter(90, 180);
		play();
		passStage0();
		until(13, 900);
		rest();
	}

	@Test // Pass window with score and stars, progress saved, retry and next level
	public void passSavesProgressAndOffersRetryAndNext() {
		toRateWindow();
		d.tap(240, 560);							// rate window: never
		until(7, 60);
		assertEquals(3, prefs().getInt("rate", 0));
		rest();
		d.frame();
		assertTrue("pass title", drawn(533));
		assertEquals(3, CCMaze.m_GameStar);
		assertEquals("score shown", CCMaze.m_GameScore, number(CCNumActTBL.ScoreNumTBL, 355));
		assertTrue(CCMaze.m_GameScore >= CCMaze.m_ScoreNode[2]);
		assertEquals(CCMaze.m_GameScore, CCSave.getLastScores(0));
		assertEquals(3, CCSave.getRating(0));
		assertEquals(CCMaze.m_GameScore, prefs().getInt("score0_0", 0));
		assertEquals(3, prefs().getInt("star0_0", 0));
		d.tap(140, 615);							// retry
		until(5, 100);
		assertEquals(0, CCGame.g_GameStage);
		assertEquals(25, CCCondition_Move.getMove());
		play();
		passStage0();
		until(7, 900);								// no rate window after "never"
		rest();
		d.tap(240, 547);							// next level
		until(5, 100);
		assertEquals(1, CCGame.g_GameStage);
		assertEquals(25, CCCondition_Move.getMove());
	}

	@Test // Out of moves without the goal: fail window, skip only when the next stage is open
	public void failWindowOffersSkipOnlyWhenNextStageIsOpen() {
		d = new GameDriver().toMenu();
		enter(290, 180);							// stage index 2
		play();
		CCCondition_Move.setMove(0);				// out of moves, no points
		until(8, 900);
		rest();
		d.frame();
		assertTrue("fail title", drawn(534));
		assertTrue("skip", drawn(535));
		d.tap(150, 615);							// skip
		until(5, 100);
		assertEquals(3, CCGame.g_GameStage);
		play();
		CCCondition_Move.setMove(0);
		until(8, 900);
		rest();
		d.frame();
		assertFalse("stage 5 is locked: no skip", drawn(535));
		d.tap(330, 570);							// level select
		assertTrue(d.waitMode(5, 3));
		assertEquals(0, CCSave.getLastScores(3));
		// the app closed and opened again in the same process: a stage starts afresh
		d.controller.pause().stop().destroy();
		d = new GameDriver().toMenu();
		enter(90, 180);
		assertEquals(25, CCCondition_Move.getMove());
	}

	@Test // Pause button, Back and the app paused open the pause window: resume, sound, music, retry, level select
	public void pauseWindow() {
		d = new GameDriver().toMenu();
		enter(90, 180);
		play();
		d.tap(50, 710);								// pause button
		until(9, 60);
		rest();
		d.tap(240, 270);							// resume
		until(6, 60);
		d.back();
		until(9, 60);
		rest();
		d.tap(180, 544);							// sound
		assertFalse(CCGame.g_IsSound);
		assertFalse(prefs().getBoolean("sound", true));
		d.tap(300, 544);							// music
		assertFalse(CCGame.g_IsMusic);
		d.tap(180, 544);
		d.tap(300, 544);
		assertTrue(CCGame.g_IsSound && CCGame.g_IsMusic);
		d.back();									// Back resumes
		until(6, 60);
		d.drag(211, 393, 211, 451);
		assertEquals(24, CCCondition_Move.getMove());
		d.pauseResume();
		until(9, 60);
		rest();
		d.tap(240, 360);							// retry
		until(5, 100);
		assertEquals(25, CCCondition_Move.getMove());
		play();
		leave();
	}

	@Test // The rate window comes before the pass window; later asks again, rate now opens the store page
	public void rateWindow() {
		toRateWindow();
		d.frame();
		assertTrue(drawn(CCRate.RATE_WIN));
		d.tap(240, 470);							// later
		until(7, 60);
		assertEquals(0, prefs().getInt("rate", 0));
		rest();
		d.tap(140, 615);							// retry
		until(5, 100);
		play();
		passStage0();
		until(13, 900);								// asked again
		rest();
		d.tap(240, 380);							// rate now
		until(7, 60);
		Intent it = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals("market://details?id=com.belbeza.GemsJourney", it.getDataString());
		assertEquals(1, prefs().getInt("rate", 0));
		rest();
		d.tap(340, 615);							// level select
		assertTrue(d.waitMode(5, 3));
	}

	@Test // Every result window shows one interstitial, every second one as it opens, the others after their delay
	public void interstitialOnResultWindows() {
		d = new GameDriver().toMenu();
		enter(90, 180);
		int atOpen = 0;
		for (int i = 0; i < 2; i++) {
			play();
			int c = FyAdControler.interstitialCount;
			CCCondition_Move.setMove(0);
			until(8, 900);
			atOpen += FyAdControler.interstitialCount - c;
			d.frames(400);
			assertEquals(1, FyAdControler.interstitialCount - c);
			rest();
			d.tap(240, 547);						// retry
			until(5, 100);
		}
		assertEquals(1, atOpen);
	}

	@Test // Modes 1-5 and both conditions start and run; a goal met early turns the moves left into specials; time runs out into the fail window
	public void playModesAndConditions() throws InterruptedException {
		SharedPreferences.Editor e = prefs().edit();
		for (int s = 0; s < CCSave.LEVELMAX; s++) if (s != 22 && s != 25 && s != 30) e.putInt("score0_" + s, 100);
		e.putInt("rate", 3).commit();
		d = new GameDriver().toMenu();
		enter(390, 380);							// stage index 11: open the covered cells
		check(2, 1, CCMode_Scr.class);
		assertTrue(CCMode_Scr.m_SumNum > 0);
		play();
		assertEquals(CCMode_Scr.m_SumNum, CCMode_Scr.m_CurNum);
		leave();
		stage(90, 480);								// 12: bring the articles down
		check(3, 1, CCMode_Fall.class);
		assertTrue(CCMode_Fall.m_FallNum > 0);
		play();
		leave();
		d.drag(400, 430, 100, 430);					// second page
		stage(290, 180);							// 22: score against the clock
		check(1, 2, CCMode_Score.class);
		assertEquals(90000, CCCondition_Time.getTime());
		play();
		long t = CCCondition_Time.getTime();
		d.frames(30);
		assertTrue("clock runs", t - CCCondition_Time.getTime() >= 400);
		t = CCCondition_Time.getTime();				// the app away for 2 s: the pause window, the clock held
		d.controller.pause();
		d.frame();
		Thread.sleep(2000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		d.controller.resume();
		d.frames(30);
		assertEquals(9, CCGame.g_CurState);
		assertEquals("time lost while away", t, CCCondition_Time.getTime(), 300);
		rest();
		d.tap(240, 270);							// resume
		CCCondition_Time.setDelay(1, 2);			// the next new jewel brings a time bonus
		d.drag(211, 451, 269, 451);
		boolean prize = false;
		for (int i = 0; i < 60; i++, d.frame())
			for (CCJewels[] row : CCMaze.cJewels) for (CCJewels j : row) prize |= j != null && j.m_IsPrizeTime;
		assertTrue("time-bonus jewel", prize);
		leave();
		stage(190, 580);							// 37: score against the clock, no tutorial
		check(1, 2, CCMode_Score.class);
		play();
		CCCondition_Time.setTime(1000);				// runs out without the goal
		for (int i = 0; i < 300 && CCCondition_Time.getTime() > 0; i++) d.frame();
		until(8, 600);
		assertEquals(0, CCMaze.m_GameScore);
		rest();
		d.tap(330, 615);							// level select
		stage(190, 280);							// 25: clone the pattern
		check(4, 1, CCMode_Clone.class);
		assertEquals(CCData.getLevelData(25)[10][20], CCMode_Clone.m_TarNum);
		play();
		CCCondition_Move.setMove(3);
		for (int i = 0; i < CCMode_Clone.m_TarNum * CCMode_Clone.m_MaxJewels; i++) CCMode_Clone.AddStar();
		int specials = 0;
		for (int i = 0; i < 1500 && CCGame.g_CurState != 7; i++, d.frame())
			if (CCCHK_Result.m_Mode == CCCHK_Result.M_EXECPROP2)
				for (CCJewels[] row : CCMaze.cJewels) for (CCJewels j : row) if (j != null && j.m_Prop != 0) specials++;
		assertTrue("bonus specials", specials > 0);
		assertEquals(0, CCCondition_Move.getMove());
		until(7, 1);
		assertTrue(CCSave.getLastScores(25) > 0);
		rest();
		d.tap(340, 615);							// level select
		stage(290, 380);							// 30: collect tasks
		check(5, 1, CCMode_Task.class);
		assertEquals(CCData.getLevelData(30)[10][24], CCMode_Task.cTask[1].TarNum);
		play();
	}

	@Test // Every stage's table in the format CCExec_Scr reads; all modes, conditions and obstacles used; tutorial stages fit
	public void levelTables() {
		int sel = CCGame.g_SelWord, modes = 0, conds = 0, all = 0;
		int[] need = {0, 1, 2, 4, 5, 3};		// the goal code of each mode
		try {
			for (int g = 0; g < 200; g++) {
				CCGame.g_SelWord = g / CCSave.LEVELMAX;
				int[][] t = CCData.getLevelData(g % CCSave.LEVELMAX);
				String at = "stage " + g;
				assertEquals(at, 11, t.length);
				int attr = 0;
				for (int r = 0; r < 10; r++) {
					assertEquals(at, 8, t[r].length);
					for (int v : t[r]) {
						assertTrue(at, v == 0 || (v & 0xFFFF) >= 1 && (v & 0xFFFF) <= 4);
						assertTrue(at, Integer.bitCount(v & CCExec_Scr.M_NOCTRL) <= 1);
						attr |= v;
					}
				}
				int[] c = t[10];
				int mode = c[0], cond = c[4];
				assertTrue(at, mode >= 1 && mode <= 5 && (cond == 1 || cond == 2));
				if (cond == 1) assertTrue(at, c[5] > 0);
				else {
					int d1 = c[5] >>> 24, d2 = c[5] >> 16 & 0xFF, mmss = c[5] & 0xFFFF;
					assertTrue(at, d1 > 0 && d2 > d1 && mmss > 0 && (mmss & 0xF0) <= 0x50);
					for (int k = 0; k < 16; k += 4) assertTrue(at, (mmss >> k & 0xF) <= 9);
				}
				assertTrue(at, c[6] >= 3 && c[6] <= 6);
				assertTrue(at, 0 < c[7] && c[7] < c[8] && c[8] < c[9]);
				for (int k = 10; k < 16; k += 2)
					assertTrue(at, c[k] == 0 || (c[k + 1] & 0xFF) > c[k + 1] >> 8);
				assertNotEquals(at, 0, c[16]);
				boolean has = false;
				for (int k = 16; k < 19; k++) {
					has |= c[k] == need[mode];
					assertTrue(at, c[k] >= 0 && c[k] <= 5 && (c[k] < 3 || c[k] == need[mode]));
				}
				assertTrue(at, has);
				if (mode == 3) {
					assertTrue(at, c.length >= 51 && c[26] > c[25]);
					for (int k = 19; k < 25; k += 2) assertTrue(at, c[k] == 0 || c[k] >= 9 && c[k] <= 11 && c[k + 1] > 0);
				} else if (mode == 4) {
					assertTrue(at, c.length >= 33 && c[20] > 0);
					int cells = 0;
					for (int k = 21; k < 33; k++) cells += c[k];
					assertTrue(at, cells > 0);
				} else if (mode == 5) {
					assertTrue(at, c.length == 22 || c.length == 25 || c.length == 28);
					for (int k = 19; k < c.length; k += 3)	// any colour sure to be on the board only with all six
						assertTrue(at, c[6] == 6 && c[k] >= 1 && c[k] <= 6 && c[k + 2] > 0);
				} else assertTrue(at, c.length >= 19);
				modes |= 1 << mode;
				conds |= 1 << cond;
				all |= attr;
				int[] tut = {12, 25, 7, 20, 30, 50, 80, 160};
				int[] what = {3, 4, CCExec_Scr.M_STONE, CCExec_Scr.M_ICE, CCExec_Scr.M_LOCK, CCExec_Scr.M_BOMB, CCExec_Scr.M_MUCUS, CCExec_Scr.M_GHOST};
				for (int k = 0; k < tut.length; k++)
					if (g == tut[k]) assertTrue(at, k < 2 ? mode == what[k] : (attr & what[k]) != 0);
			}
		} finally {
			CCGame.g_SelWord = sel;
		}
		assertEquals(0x3E, modes);
		assertEquals(6, conds);
		for (int o : new int[] {CCExec_Scr.M_ICE, CCExec_Scr.M_LOCK, CCExec_Scr.M_STONE, CCExec_Scr.M_WALL, CCExec_Scr.M_MUCUS,
				CCExec_Scr.M_IRON, CCExec_Scr.M_BOMB, CCExec_Scr.M_GHOST})
			assertTrue(Integer.toHexString(o), (all & o) != 0);
	}
}
