package com.belbeza.GemsJourney;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Data.CCSave;
import com.belbeza.GemsJourney.Function.CCBTN;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.belbeza.GemsJourney.Function.CCTouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** World select, level select, and the input latching they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SelectTest {
	private GameDriver d;

	/** The sprite drawn this frame with this id at (x, y), or null. */
	private static CCCanvas.Sprite at(int id, float x, float y) {
		for (CCCanvas.Sprite s : Gbd.canvas.sprites)
			if (s.id == id && Math.abs(s.x - x) <= 1 && Math.abs(s.y - y) <= 1)
				return s;
		return null;
	}

	private void startWorld0Passed36() {
		d = new GameDriver().toMenu();
		for (int s = 0; s < 36; s++)
			CCSave.UpDataStage(s, 100, s % 3 + 1); // 36 passed, 72 stars: world 1 opens
		d.tap(240, 400);
		assertTrue(d.waitMode(4, 2));
	}

	// World select pages, dots, locks, progress, tap and Back.
	@Test
	public void worldSelect() {
		startWorld0Passed36();
		assertNotNull("dot 0 highlighted", at(363, 180, 620));
		assertNotNull("72 stars", at(345, 195, 494));
		assertNotNull(at(340, 209, 494));
		assertNotNull("36 passed", at(352, 235, 524));
		assertNotNull(at(355, 247, 524));
		d.drag(260, 320, 200, 320); // short drag over world 0: no press, snaps back
		assertEquals(4, CCGame.g_NexMode);
		assertNotNull(at(327, 240, 320));
		assertNotNull(at(363, 180, 620));
		d.drag(400, 320, 100, 320);
		d.drag(400, 320, 100, 320);
		assertNotNull("dot 2 highlighted", at(363, 240, 620));
		assertNotNull("dot 0 plain", at(362, 180, 620));
		CCCanvas.Sprite w2 = at(329, 240, 320);
		assertTrue("world 2 locked and dimmed", w2 != null && w2.r == 0.5f && w2.g == 0.5f && w2.b == 0.5f);
		d.tap(240, 320);
		assertEquals(4, CCGame.g_NexMode);
		d.drag(100, 320, 400, 320);
		CCCanvas.Sprite w1 = at(328, 240, 320);
		assertTrue("world 1 open", w1 != null && w1.r == 1f);
		assertNotNull("0 stars", at(338, 202, 494));
		assertNotNull("0 passed", at(349, 241, 524));
		d.tap(380, 680); // Back button
		assertTrue(d.waitMode(3, 1));
		d.tap(240, 400);
		assertTrue(d.waitMode(4, 1));
		assertNotNull("opens on world 0", at(327, 240, 320));
		d.drag(400, 320, 100, 320);
		d.tap(240, 320);
		assertTrue(d.waitMode(5, 1));
		assertEquals(1, CCGame.g_SelWord);
	}

	// Level select pages, snap, open and locked stages, stars, Back and start.
	@Test
	public void levelSelect() {
		d = new GameDriver().toMenu();
		CCSave.UpDataStage(0, 500, 2);
		d.tap(240, 400);
		assertTrue(d.waitMode(4, 1));
		d.tap(240, 320);
		assertTrue(d.waitMode(5, 1));
		assertNotNull("stage 1 open", at(375, 90, 180));
		assertTrue("2 of 3 stars", at(379, 68, 210) != null && at(379, 90, 210) != null && at(380, 112, 210) != null);
		assertNotNull("stage 5 open", at(375, 90, 280));
		assertNotNull(at(370, 90, 280));
		assertTrue("stage 6 locked", at(376, 190, 280) != null && at(381, 190, 280) != null);
		assertNull(at(375, 190, 280));
		d.tap(190, 280);
		assertEquals(5, CCGame.g_NexMode);
		d.drag(190, 180, 160, 180); // short drag on open stage 2: no press, snaps back
		assertEquals(5, CCGame.g_NexMode);
		assertEquals(0, CCGameRenderer.cMain.cLevel.m_Menu_X);
		d.drag(400, 400, 100, 400);
		assertEquals(480, CCGameRenderer.cMain.cLevel.m_Menu_X);
		assertNotNull("dot 1 highlighted", at(363, 240, 650));
		assertTrue("stage 21 locked", at(376, 90, 180) != null && at(381, 90, 180) != null);
		d.drag(100, 400, 400, 400);
		assertEquals(0, CCGameRenderer.cMain.cLevel.m_Menu_X);
		d.back();
		assertTrue(d.waitMode(4, 1));
		d.tap(240, 320);
		assertTrue(d.waitMode(5, 1));
		d.tap(90, 280);
		assertTrue(d.waitMode(6, 1));
		assertEquals(4, CCGame.g_GameStage);
	}

	// Touches are latched between frames and a button fires once, on release inside it.
	@Test
	public void buttonFiresOnceOnReleaseInside() {
		d = new GameDriver().toMenu();
		boolean sound = CCGame.g_IsSound, music = CCGame.g_IsMusic;
		d.touch(MotionEvent.ACTION_DOWN, 360, 670); // down and up before one frame
		d.touch(MotionEvent.ACTION_UP, 360, 670);
		d.frames(10);
		assertEquals("toggled once", !sound, CCGame.g_IsSound);
		d.touch(MotionEvent.ACTION_DOWN, 360, 670);
		d.frames(20);
		assertEquals("held: nothing yet", !sound, CCGame.g_IsSound);
		d.touch(MotionEvent.ACTION_UP, 360, 670);
		d.frames(10);
		assertEquals(sound, CCGame.g_IsSound);
		d.touch(MotionEvent.ACTION_DOWN, 360, 670);
		d.frame();
		d.touch(MotionEvent.ACTION_MOVE, 430, 670);
		d.frame();
		d.touch(MotionEvent.ACTION_UP, 430, 670); // released on the music switch
		d.frames(10);
		assertEquals(sound, CCGame.g_IsSound);
		assertEquals(music, CCGame.g_IsMusic);
		assertEquals(3, CCGame.g_GameMode);
	}

	// Back (ExecBTN from the input thread) pending at a frame is not overwritten by BTNRun.
	@Test
	public void backNotLostToTap() {
		startWorld0Passed36();
		d.touch(MotionEvent.ACTION_DOWN, 240, 320);
		d.frame();
		d.touch(MotionEvent.ACTION_UP, 240, 320); // completes a tap on world 0 ...
		d.back(); // ... while Back arrives before the frame
		assertTrue(d.waitMode(3, 1));
	}

	// getKeyBack holds for one frame per press; IsClick turns false past the drag threshold.
	@Test
	public void keyBackAndClickLatching() {
		d = new GameDriver().toMenu();
		CCTouch.InitTouch();
		CCTouch.KeyBack(true);
		CCTouch.KeyBack(true);
		CCTouch.ReadTouch();
		assertTrue(CCTouch.getKeyBack());
		assertTrue("reads do not consume", CCTouch.getKeyBack());
		CCTouch.ReadTouch();
		assertFalse(CCTouch.getKeyBack());
		int[][] steps = {{100, 112, 1}, {100, 113, 0}}; // moved 12 px: click; 13 px: drag
		for (int[] s : steps) {
			CCTouch.TouchDown_W(100, 100);
			CCTouch.ReadTouch();
			CCPUB.CHKTouchMove_X();
			CCTouch.TouchMove_W(s[1], 100);
			CCTouch.TouchUp_W(s[1], 100);
			CCTouch.ReadTouch();
			CCPUB.CHKTouchMove_X();
			assertEquals("moved " + (s[1] - 100), s[2] == 1, CCPUB.IsClick());
			CCBTN.InitBTN();
			CCBTN.BTNFun(50, 1, 2, 106, 100, 3, CCPUB.IsClick());
			CCBTN.BTNRun();
			assertEquals(s[2] == 1 ? 50 : -1, CCBTN.m_ExecBTN);
		}
		CCTouch.ReadTouch();
		CCPUB.CHKTouchMove_X();
		assertTrue("next gesture may click again", CCPUB.IsClick());
	}
}
