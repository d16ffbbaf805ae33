package com.belbeza.GemsJourney;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.adControler.FyAdControler;
import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Data.CCSave;
import com.belbeza.GemsJourney.Function.CCMedia;
import com.belbeza.GemsJourney.Game.CCCHK_Result;
import com.belbeza.GemsJourney.Game.CCCondition_Move;
import com.belbeza.GemsJourney.Game.CCMaze;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {
	private static final int[] STARS_DIGITS = {338, 339, 340, 341, 342, 343, 344, 345, 346, 347}, PLAYED_DIGITS = {349, 350, 351, 352, 353, 354, 355, 356, 357, 358};

	private static long count(int id, float x0, float x1, float y0, float y1) {
		return Gbd.canvas.sprites.stream().filter(s -> s.id == id && s.x >= x0 && s.x <= x1 && s.y >= y0 && s.y <= y1).count();
	}

	private static long count(int id) {
		return count(id, -9999, 9999, -9999, 9999);
	}

	/** The number the given digit sprites spell on row y between x0 and x1, left to right. */
	private static int number(int[] digits, float y, float x0, float x1) {
		StringBuilder b = new StringBuilder();
		Gbd.canvas.sprites.stream().filter(s -> s.y == y && s.x >= x0 && s.x <= x1).sorted((p, q) -> Float.compare(p.x, q.x))
				.forEach(s -> { int d = Arrays.stream(digits).boxed().toList().indexOf(s.id); if (d >= 0) b.append(d); });
		return b.length() == 0 ? -1 : Integer.parseInt(b.toString());
	}

	private static SharedPreferences prefs(GameDriver d) {
		return d.activity.getSharedPreferences(CCSave.SAVENAME, Context.MODE_PRIVATE);
	}

	// Logo draws, sprite data loads, banner asked for, menu only after 3 s.
	@Test
	public void startShowsLogoLoadsSpritesThenMenuAfterThreeSeconds() {
		int banners = FyAdControler.bannerCount, starts = FyAdControler.startCount;
		long t0 = System.currentTimeMillis();
		GameDriver d = new GameDriver().start();
		assertEquals(2, CCGame.g_GameMode);
		assertEquals(banners + 1, FyAdControler.bannerCount);
		assertEquals(starts + 1, FyAdControler.startCount);
		d.frame();
		assertEquals(1, count(0, 240, 240, 400, 400));
		while (System.currentTimeMillis() - t0 < 2700) d.frame();
		assertTrue("sprite data loaded", Gbd.canvas.loaded);
		assertEquals("no menu before 3 s", 2, CCGame.g_GameMode);
		d.waitMenu();
		assertEquals(3, CCGame.g_GameMode);
		assertTrue(System.currentTimeMillis() - t0 > 3000);
		assertEquals(1, count(507, 240, 240, 400, 400));
	}

	// Rate opens the store page, sound/music toggle once per tap and are saved, music stops, Play, Back exits.
	@Test
	public void mainMenuButtons() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.belbeza.GemsJourney/" + R.raw.music), new ShadowMediaPlayer.MediaInfo());
		GameDriver d = new GameDriver().toMenu();
		assertTrue("music plays in the menu", CCMedia.m_Music != null && CCMedia.m_Music.isPlaying());
		d.tap(240, 520);
		Intent it = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals("market://details?id=com.belbeza.GemsJourney", it.getDataString());
		assertEquals(3, CCGame.g_GameMode);

		d.tap(360, 670);
		assertFalse(CCGame.g_IsSound);
		assertFalse(prefs(d).getBoolean("sound", true));
		assertEquals(1, count(171));
		d.tap(430, 670);
		assertFalse(CCGame.g_IsMusic);
		assertFalse(prefs(d).getBoolean("music", true));
		assertFalse("music stopped", CCMedia.m_Music.isPlaying());
		assertEquals(1, count(173));
		d.tap(360, 670);
		d.tap(430, 670);
		assertTrue(CCGame.g_IsSound && CCGame.g_IsMusic);
		assertTrue(prefs(d).getBoolean("sound", false) && prefs(d).getBoolean("music", false));
		assertTrue(CCMedia.m_Music.isPlaying());

		d.tap(240, 400);
		assertTrue("Play opens world select", d.waitMode(4, 2));
		d.back();
		assertTrue(d.waitMode(3, 2));
		prefs(d).edit().clear().commit();
		d.back();
		assertTrue(d.waitMode(9, 2));
		assertTrue(d.activity.isFinishing());
		assertTrue("Back saved the data", prefs(d).contains("sound") && prefs(d).contains("score0_0"));
	}

	// A pass (score, stars), open stages and worlds, sound/music and the rate answer survive a restart.
	@Test
	public void savedProgressSurvivesRestart() {
		GameDriver d = new GameDriver().toMenu();
		d.tap(360, 670);
		d.tap(430, 670);
		d.tap(240, 400);
		d.tap(240, 320);
		d.tap(90, 180);
		assertTrue(d.waitMode(6, 2));
		d.frames(60);
		d.tap(240, 400);
		assertEquals(6, CCGame.g_CurState);
		// Force the pass through the game's own rules: a two-star score, then no moves left.
		for (int i = 0; i < 600 && !CCCHK_Result.chkIsRun(); i++) d.frame();
		CCMaze.m_CurScore = CCMaze.m_ScoreNode[1];
		d.frames(120);
		CCCondition_Move.setMove(0);
		for (int i = 0; i < 1200 && CCGame.g_CurState != 13; i++) d.frame();
		assertEquals("rate window after the pass", 13, CCGame.g_CurState);
		d.frames(60);
		d.tap(240, 560);
		for (int i = 0; i < 600 && CCGame.g_CurState != 7; i++) d.frame();
		assertEquals(7, CCGame.g_CurState);
		int score = CCMaze.m_GameScore, stars = CCMaze.m_GameStar;
		assertEquals(2, stars);
		// Stages 1..35 recorded as the pass window does, so world 0's last stage (and world 1) opens.
		for (int s = 1; s <= 35; s++) CCSave.UpDataStage(s, 100, 1);
		CCSave.UpdataData();
		d.back();
		assertTrue(d.waitMode(5, 2));
		d.back();
		assertTrue(d.waitMode(4, 2));

		// The Activity is destroyed in world select and started again (the process may live on).
		d.controller.pause().stop().destroy();
		// What was kept in memory is forgotten, as in a new process: only the save data remains.
		for (int w = 0; w < CCSave.WORLDMAX; w++) { Arrays.fill(CCSave.m_Score[w], 0); Arrays.fill(CCSave.m_Star[w], 0); }
		CCSave.m_UseRate = 0;
		CCGame.g_IsSound = CCGame.g_IsMusic = true;
		d = new GameDriver().toMenu();
		assertEquals(score, CCSave.m_Score[0][0]);
		assertEquals(stars, CCSave.m_Star[0][0]);
		assertEquals(3, CCSave.m_UseRate);
		assertFalse(CCGame.g_IsSound || CCGame.g_IsMusic);
		assertEquals(1, count(171));
		assertEquals(1, count(173));

		d.tap(240, 400);
		assertTrue("Play works after the restart", d.waitMode(4, 2));
		assertEquals(stars + 35, number(STARS_DIGITS, 494, 150, 229));
		assertEquals(36, number(PLAYED_DIGITS, 524, 200, 262));
		assertEquals("worlds 2-4 locked, world 1 open", 3, count(333));
		d.tap(240, 320);
		assertEquals(5, CCGame.g_GameMode);
		assertEquals(stars, count(379, 60, 120, 210, 210));
		assertEquals(3 - stars, count(380, 60, 120, 210, 210));
	}

	// CCSave rules: best kept, stage-open rule as level select draws it, world totals, world unlock.
	@Test
	public void saveRules() {
		GameDriver d = new GameDriver().toMenu();
		CCGame.g_SelWord = 0;
		CCSave.UpDataStage(2, 500, 2);
		CCSave.UpDataStage(2, 300, 1);
		assertEquals(500, CCSave.getLastScores(2));
		assertEquals(2, CCSave.getRating(2));
		CCSave.UpDataStage(2, 900, 3);
		assertEquals(900, CCSave.getLastScores(2));
		assertEquals(3, CCSave.getRating(2));
		CCSave.UpDataStage(10, 50, 1);
		assertEquals(4, CCSave.getWorldRatingNum(0));
		assertEquals(2, CCSave.getPlayedCount(0));
		assertEquals(0, CCSave.getPlayedCount(1));
		boolean[] open = new boolean[CCSave.LEVELMAX];
		for (int s = 0; s < CCSave.LEVELMAX; s++) open[s] = CCSave.chkStageWillOpen(0, s);
		boolean[] want = new boolean[CCSave.LEVELMAX];
		for (int s : new int[] {0, 1, 2, 3, 4, 10}) want[s] = true;
		assertArrayEquals(want, open);
		assertFalse(CCSave.chkStageWillOpen(0, 40));
		// Level select draws the open face (375) exactly where the rule says open.
		d.tap(240, 400);
		d.tap(240, 320);
		assertEquals(5, CCGame.g_GameMode);
		for (int s = 0; s < 20; s++)
			assertEquals("stage " + s, open[s] ? 1 : 0, count(375, 90 + s % 4 * 100, 90 + s % 4 * 100, 180 + s / 4 * 100, 180 + s / 4 * 100));
		// World n opens once world n-1's last stage is open: 35 of 0..38 passed is not enough, 36 is.
		for (int s = 0; s < 35; s++) CCSave.UpDataStage(s, 10, 1);
		assertFalse(CCSave.chkStageWillOpen(0, 39));
		d.back();
		assertTrue(d.waitMode(4, 2));
		assertEquals("worlds 1-4 locked", 4, count(333));
		CCSave.UpDataStage(35, 10, 1);
		assertTrue(CCSave.chkStageWillOpen(0, 39));
		d.back();
		d.tap(240, 400);
		assertTrue(d.waitMode(4, 2));
		assertEquals("world 1 open", 3, count(333));
	}
}
