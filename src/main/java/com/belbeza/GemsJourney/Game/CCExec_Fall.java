package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.Function.CCPUB;

/**
 * Fall control (cFallCtrl). The array slot is a jewel's logical cell: a jewel at rest moves to a
 * free cell below (across holes) or, for a cell nothing reaches from above, diagonally; it enters
 * ctrl 0 with its target on the new cell centre, and CCJewels.Run carries it there. A ctrl-0
 * jewel at its centre that can go no further lands (ctrl 3). m_Falling is set while any jewel is
 * in ctrl 0, and m_IsFall (which gates match checking) is true only when none is.
 */
public class CCExec_Fall {
	public CCMaze cMaze;

	public CCExec_Fall(CCMaze cMaze) {
		this.cMaze = cMaze;
	}
//---------------------------------------------------------------------------------------------
	public void Run() {
		if (CCMaze.m_FallDly > 0) {
			CCMaze.m_FallDly -= CCPUB.getDeltaTime_H(1);
			return;
		}
		if (CCMaze.m_FallDly_1St > 0)
			return;
		// Cleared by SetPara or NoMove (a clear of our own leaves m_Falling set): no fall this
		// frame, re-armed for the next.
		if (!CCMaze.m_IsFall && !CCMaze.m_Falling) {
			CCMaze.m_IsFall = true;
			return;
		}
		CCMaze.m_Falling = false;
		// Bottom up, so a column moves together and nothing moves twice in a frame.
		for (int R = CCMaze.m_Map_R - 1; R >= CCMaze.m_Beg_R; R--)
			for (int C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++)
				FallDown(R, C);
		for (int R = CCMaze.m_Map_R - 1; R > CCMaze.m_Beg_R; R--)
			for (int C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++)
				if (CCMaze.cJewels[R][C] == null && CCExec_Scr.IsScrValid(R, C) && !IsFed(R, C)
						&& !FallSide(R, C, C - 1))
					FallSide(R, C, C + 1);
		CCMaze.m_IsFall = !CCMaze.m_Falling;
	}
//---------------------------------------------------------------------------------------------
	/**
	 * The first row at or below R that is not a hole, if it can hold a jewel (not stone, wall or
	 * mucus); otherwise the value passed as none. getValidRow(m_Beg_R, C, -1) != -1: a spawn can
	 * enter column C.
	 */
	public int getValidRow(int R, int C, int none) {
		while (R < CCMaze.m_Map_R && CCExec_Scr.IsScrNull(R, C))
			R++;
		return (R < CCMaze.m_Map_R && CCExec_Scr.IsScrValid(R, C)) ? R : none;
	}
//---------------------------------------------------------------------------------------------
	private void FallDown(int R, int C) {
		CCJewels J = CCMaze.cJewels[R][C];
		if (J == null || (J.m_Ctrl != 0 && J.m_Ctrl != 3))
			return;
		if (J.m_Ctrl == 0 && !IsRest(J, R, C)) {
			J.m_TarX = CCMaze.getCell_CX(C);
			J.m_TarY = CCMaze.getCell_CY(R);
			CCMaze.m_Falling = true;
			return;
		}
		// Ice and lock hold their jewel.
		if (!CCExec_Scr.IsScrIce(R, C) && !CCExec_Scr.IsScrLock(R, C)) {
			int r = getValidRow(R + 1, C, -1);
			if (r != -1 && CCMaze.cJewels[r][C] == null) {
				Move(R, C, r, C);
				return;
			}
			// Waits on the falling jewel below.
			if (r != -1 && J.m_Ctrl == 0 && CCMaze.cJewels[r][C].m_Ctrl == 0) {
				CCMaze.m_Falling = true;
				return;
			}
		}
		if (J.m_Ctrl == 0)
			J.setJewelsCtrl(3);
	}
//---------------------------------------------------------------------------------------------
	/** Moves a resting jewel from (R, c) on the row above diagonally into the empty (R2, C2). */
	private boolean FallSide(int R2, int C2, int c) {
		if (c < CCMaze.m_Beg_C || c >= CCMaze.m_Map_C)
			return false;
		int R = R2 - 1;
		CCJewels J = CCMaze.cJewels[R][c];
		if (J == null || !CCExec_Scr.IsScrCtrl(R, c) || (J.m_Ctrl != 3 && (J.m_Ctrl != 0 || !IsRest(J, R, c))))
			return false;
		Move(R, c, R2, C2);
		return true;
	}
//---------------------------------------------------------------------------------------------
	/**
	 * True if a jewel can come straight down into (R, C): the nearest cell above that is not a
	 * hole is a free cell (no ice, lock, stone, wall or mucus) holding a jewel or fed itself, or
	 * there is none (spawns).
	 */
	private boolean IsFed(int R, int C) {
		int r = R - 1;
		while (r >= CCMaze.m_Beg_R && CCExec_Scr.IsScrNull(r, C))
			r--;
		if (r < CCMaze.m_Beg_R)
			return true;
		if (!CCExec_Scr.IsScrCtrl(r, C))
			return false;
		return CCMaze.cJewels[r][C] != null || IsFed(r, C);
	}
//---------------------------------------------------------------------------------------------
	private boolean IsRest(CCJewels J, int R, int C) {
		return J.cPlayAct.mXVal == CCMaze.getCell_CX(C) && J.cPlayAct.mYVal == CCMaze.getCell_CY(R);
	}
//---------------------------------------------------------------------------------------------
	private void Move(int R, int C, int R2, int C2) {
		cMaze.SwapCell_A(R, C, R2, C2);
		CCJewels J = CCMaze.cJewels[R2][C2];
		if (J.m_Ctrl != 0)
			J.setJewelsCtrl(0);
		J.m_TarX = CCMaze.getCell_CX(C2);
		J.m_TarY = CCMaze.getCell_CY(R2);
		CCMaze.m_Falling = true;
	}
}
