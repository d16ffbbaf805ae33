package com.belbeza.GemsJourney;

import static org.junit.Assert.*;

import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Data.CCHelpTBL;
import com.belbeza.GemsJourney.Data.CCSave;
import com.belbeza.GemsJourney.Game.*;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {
	private GameDriver d;
	private Runnable hook;	// runs after every frame

	private static CCMaze maze() { return CCGameRenderer.cMain.cRun.cMaze; }
	private static CCJewels at(int r, int c) { return CCMaze.cJewels[r][c]; }
	private static int count(int id) {
		int n = 0;
		for (com.rabbit.gbd.graphics.CCCanvas.Sprite s : Gbd.canvas.sprites) if (s.id == id) n++;
		return n;
	}

	/** Menu -> world 1 -> stage s (the stages before it recorded as passed, so it is open): task window up. */
	private void startStage(int s) {
		d = new GameDriver() {
			public void frame() { super.frame(); if (hook != null) hook.run(); }
		}.toMenu();
		hook = null;
		for (int i = 0; i < s; i++) CCSave.UpDataStage(i, 1000, 1);
		d.tap(240, 400);
		d.tap(240, 320);
		if (s >= 20) d.drag(400, 400, 80, 400);
		d.tap(90 + s % 4 * 100, 180 + s % 20 / 4 * 100);
		assertTrue(d.waitMode(6, 3));
		for (int i = 0; i < 120 && (CCGame.g_CurState != 5 || CCExec_Window.m_Ctrl != CCExec_Window.MOVE_WAIT); i++) d.frame();
		assertEquals(5, CCGame.g_CurState);
	}

	/** A tap closes the task window; then frames until the board has rested for 20 frames. */
	private void play() {
		d.tap(240, 400);
		assertEquals(6, CCGame.g_CurState);
		settle();
	}

	private void settle() {
		int calm = 0;
		for (int i = 0; i < 1200 && calm < 20; i++) {
			d.frame();
			// Also in play and not being reshuffled: the game looks for a move, and reshuffles a board with none, only
			// while its result check runs.
			calm = full() && !CCMaze.m_Falling && CCCHK_Result.chkIsRun()
					&& CCExec_NoMove.m_NoMovedCtrl == CCExec_NoMove.ZOOM_NORMAL ? calm + 1 : 0;
		}
		assertEquals("board settled", 20, calm);
	}

	/** Every cell that can hold a jewel holds one at rest. */
	private static boolean full() {
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 8; c++)
				if (at(r, c) == null ? CCExec_Scr.IsScrValid(r, c) : at(r, c).m_Ctrl != 3) return false;
		return true;
	}

	/** The first neighbour pair whose swap does (good) or does not (!good) make a line, by the game's own check. */
	private static int[] findSwap(boolean good) {
		CCMaze m = maze();
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 8; c++)
				for (int[] p : new int[][] { { r, c + 1 }, { r + 1, c } }) {
					if (!m.cSwapCtrl.IsSwapCell(r, c) || !m.cSwapCtrl.IsSwapCell(p[0], p[1])
							|| at(r, c).m_Type == at(p[0], p[1]).m_Type) continue;
					m.SwapCell_A(r, c, p[0], p[1]);
					boolean line = m.cSwapCtrl.chkSwapResult(r, c) || m.cSwapCtrl.chkSwapResult(p[0], p[1]);
					m.SwapCell_A(r, c, p[0], p[1]);
					if (line == good) return new int[] { r, c, p[0], p[1] };
				}
		fail("no swap found");
		return null;
	}

	private void swap(int r1, int c1, int r2, int c2) {
		d.drag(37 + 58 * c1, 103 + 58 * r1, 37 + 58 * c2, 103 + 58 * r2);
	}

	/**
	 * Tutorial stage s: its fixed board in play, then the marked move made; returns the pair's jewels. The top two rows
	 * take, in pairs, the two colours the refill never brings (it draws 1-5): what drops in after the move lands beside
	 * nothing it can line up with.
	 */
	private CCJewels[] tutorialMove(int s) {
		startStage(s);
		for (int r = 0; r < 2; r++)
			for (int c = 0; c < 8; c++) at(r, c).setJewelsType(6 + c / 2 % 2);
		play();
		CCExec_Help h = maze().cHelp;
		CCJewels[] j = { at(h.m_R1, h.m_C1), at(h.m_R2, h.m_C2) };
		swap(h.m_R1, h.m_C1, h.m_R2, h.m_C2);
		return j;
	}

	@Test // Task window, start, a bad swap goes back free, the hint button, a good swap scores, costs a move, refills
	public void playsALevel() {
		startStage(4);
		assertTrue(count(395) > 0 && count(449) > 0);	// the task window with the score goal
		play();
		int moves = CCCondition_Move.getMove();
		int[] p = findSwap(false);
		CCJewels a = at(p[0], p[1]), b = at(p[2], p[3]);
		swap(p[0], p[1], p[2], p[3]);
		settle();
		assertSame(a, at(p[0], p[1]));
		assertSame(b, at(p[2], p[3]));
		assertEquals(moves, CCCondition_Move.getMove());
		assertEquals(0, count(CCCHK_Hint.HINT_ACT));
		d.tap(430, 710);
		assertEquals(2, count(CCCHK_Hint.HINT_ACT));
		p = findSwap(true);
		int score = CCMaze.m_GameScore;
		a = at(p[0], p[1]);
		swap(p[0], p[1], p[2], p[3]);
		assertEquals(moves - 1, CCCondition_Move.getMove());
		settle();
		assertTrue(CCMaze.m_GameScore > score);
		assertNotSame(a, at(p[0], p[1]));
	}

	@Test // Global stage 0's fixed board, the marked move and tip; only that pair swaps; the tutorial then closes
	public void tutorialMarksTheMoveAndClosesAfterIt() {
		startStage(0);
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 8; c++)
				assertEquals(CCHelpTBL.Match_3TBL[r][c], at(r, c).m_Type);
		play();
		List<String> texts = new ArrayList<>();
		for (com.rabbit.gbd.graphics.CCCanvas.Text t : Gbd.canvas.strings) texts.add(t.text);
		assertTrue(texts.contains(CCHelpTBL.PropTipsString[0]));
		boolean stamp = false;
		for (com.rabbit.gbd.graphics.CCCanvas.Sprite s : Gbd.canvas.sprites)
			stamp |= s.id == CCMark.MARK_STAMP && s.x == 37 + 58 * 3 && s.y == 103 + 58 * 5;
		assertTrue(stamp);
		assertEquals(2, count(CCCHK_Hint.HINT_ACT));
		int[] p = findSwap(true);	// a move that makes a line, but not the marked one
		assertFalse(p[0] == 5 && p[1] == 3);
		CCJewels a = at(p[0], p[1]);
		swap(p[0], p[1], p[2], p[3]);
		assertSame(a, at(p[0], p[1]));
		assertTrue(CCExec_Help.isHelp());
		int moves = CCCondition_Move.getMove();
		swap(5, 3, 6, 3);
		assertEquals(moves - 1, CCCondition_Move.getMove());
		assertFalse(CCExec_Help.isHelp());
		settle();
		assertEquals(0, count(CCMark.MARK_STAMP));
		assertFalse(CCMark.m_IsVisible);	// the frame that closed help hid the mark for good
	}

	@Test // 4 in a row makes a line-clear jewel (prop 4), crossing lines a bomb (prop 1), of the moved jewel
	public void fourInARowAndCrossingLinesMakeSpecials() {
		assertEquals(4, tutorialMove(1)[0].m_Prop);
		assertEquals(1, tutorialMove(2)[1].m_Prop);
	}

	@Test // 5 in a row makes a magic jewel; swapped with a colour it clears every jewel of that colour
	public void fiveMakeAMagicJewelThatClearsItsColour() {
		CCJewels m = tutorialMove(3)[0];
		assertEquals(8, m.m_Type);
		settle();
		int mr = -1, mc = -1;
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 8; c++)
				if (at(r, c) == m) { mr = r; mc = c; }
		int nr = mr < 9 ? mr + 1 : mr - 1, t = at(nr, mc).m_Type;
		List<CCJewels> colour = new ArrayList<>();
		for (CCJewels[] row : CCMaze.cJewels)
			for (CCJewels j : row) if (j != null && j.m_Type == t) colour.add(j);
		assertTrue(colour.size() > 3 && t < 8);
		swap(mr, mc, nr, mc);
		settle();
		for (CCJewels[] row : CCMaze.cJewels)
			for (CCJewels j : row) assertFalse(colour.contains(j) || j == m);
	}

	@Test // Ice tutorial (global stage 20): each line cleared beside the ice breaks one layer
	public void aLineBesideIceBreaksALayer() {
		startStage(20);
		play();
		List<Integer> ice = new ArrayList<>();
		hook = () -> {
			int v = CCExec_Scr.ScrMap[6][2] & CCExec_Scr.M_ICE;
			if (ice.isEmpty() || ice.get(ice.size() - 1) != v) ice.add(v);
		};
		CCExec_Help h = maze().cHelp;
		swap(h.m_R1, h.m_C1, h.m_R2, h.m_C2);	// clears column 3, rows 5-7; the fall then lines up row 7
		settle();
		assertEquals(Arrays.asList(CCExec_Scr.M_ICE2, CCExec_Scr.M_ICE1, 0), ice);
	}

	@Test // CCExec_Init: a fresh board has no line; CCCHK_Same + CCMaze flags: which run makes which special, and where
	public void freshBoardHasNoLineAndRunsMakeTheirSpecials() {
		startStage(4);
		assertTrue(full());
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 8; c++) assertFalse(maze().cSwapCtrl.chkSwapResult(r, c));
		play();
		int[][] b = new int[10][8];
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 8; c++) b[r][c] = 6 + (r / 2 + c / 2) % 2;	// two colours in pairs: no line
		for (int i = 0; i < 4; i++) {
			b[0][i] = 3;		// row of 4, the swapped jewel at (0,2)
			b[2 + i][7] = 4;	// column of 4 with no swapped jewel
		}
		for (int i = 0; i < 3; i++) {
			b[3][2 + i] = 5;	// row of 3
			b[5][i] = b[5 + i][0] = 3;	// crossing rows of 3 at (5,0)
		}
		for (int i = 0; i < 5; i++) b[8][i] = 5;	// row of 5
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 8; c++) {
				at(r, c).setJewelsType(b[r][c]);
				at(r, c).m_Flag = 0;
			}
		at(0, 2).m_Flag = 0x100;
		d.frame();
		assertEquals(4, at(0, 2).m_Prop);
		assertEquals(3, at(2, 7).m_Prop);
		assertEquals(1, at(5, 0).m_Prop);
		assertEquals(8, at(8, 0).m_Type);
		int[][] cleared = { { 0, 0 }, { 0, 3 }, { 5, 7 }, { 3, 2 }, { 3, 4 }, { 5, 2 }, { 7, 0 }, { 8, 4 } };
		for (int[] p : cleared) assertEquals(5, at(p[0], p[1]).m_Ctrl);
		assertEquals(0, at(3, 3).m_Prop);
		assertEquals(3, at(9, 7).m_Ctrl);
	}

	@Test // CCExec_Fall: a hole is passed through, nothing falls into a stone, the cell under it fills sideways; a dead board is reshuffled
	public void fallPassesHolesFillsUnderStonesAndDeadBoardIsReshuffled() {
		startStage(4);
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 8; c++) at(r, c).setJewelsType((2 * r + c) % 5 + 1);	// no line, no move
		d.tap(240, 400);
		boolean dead = false;
		for (int i = 0; i < 120 && !dead; i++, d.frame()) dead = CCExec_NoMove.m_IsNoMoved;
		assertTrue("no move -> message 31 -> reshuffle", dead);
		for (int i = 0; i < 600 && (CCExec_NoMove.m_IsNoMoved || CCGame.g_CurState != 6); i++) d.frame();
		settle();
		assertNotNull(findSwap(true));
		for (int r = 0; r < 10; r++)	// no line, and none after the falls below whatever drops in
			for (int c = 0; c < 8; c++) at(r, c).setJewelsType((2 * r + c) % 5 + 1);
		CCJewels above = at(5, 5), overStone = at(3, 3);
		CCExec_Scr.ScrMap[4][3] |= CCExec_Scr.M_STONE1;
		CCExec_Scr.ScrMap[6][5] = CCExec_Scr.M_NULL;
		for (int[] p : new int[][] { { 4, 3 }, { 5, 3 }, { 6, 5 }, { 7, 5 } }) maze().DelJewels(p[0], p[1]);
		boolean fell = false;
		for (int i = 0; i < 300 && !(fell && !CCMaze.m_Falling && noGap()); i++, d.frame()) fell |= CCMaze.m_Falling;
		assertSame(above, at(7, 5));
		assertSame(overStone, at(3, 3));
		assertNull(at(4, 3));
		assertNull(at(6, 5));
	}

	private static boolean noGap() {
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 8; c++)
				if (at(r, c) == null && CCExec_Scr.IsScrValid(r, c)) return false;
		return true;
	}
}
