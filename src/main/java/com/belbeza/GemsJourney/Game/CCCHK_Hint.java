package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.CCGameRenderer;
import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.belbeza.GemsJourney.Function.CCTouch;
import com.rabbit.gbd.Gbd;

/**
 * Searches the settled board for a possible move. With none, message 31 starts the reshuffle;
 * with one, the pair is marked once the player has been idle for HINTDLY, or at once after the
 * hint button. While a tutorial runs, its own pair is marked instead.
 */
public class CCCHK_Hint {
	public static final int HINT_ACT = 524;	// cell highlight
	public static final int HINTDLY = 300;	// about 5 s
	public static final int SPD = 3;

	public CCMaze cMaze;
	public int m_IdleDly;
	public boolean m_IsChecked;		// this settled board has been searched
	public boolean m_IsFound;
	public boolean m_IsHelp;		// setHelpHint was called this frame
	public int m_R1, m_C1, m_R2, m_C2;
	public float m_Count;

	public CCCHK_Hint(CCMaze gra) {
		cMaze = gra;
	}
	//---------------------------------------------
	public void init() {
		m_IdleDly = 0;
		m_IsChecked = false;
		m_IsFound = false;
		m_IsHelp = false;
	}
	//---------------------------------------------
	public void Main() {
		// A touch hides the hint and restarts the idle time.
		if (CCTouch.chkTouchDown())
			m_IdleDly = 0;
		else if (m_IdleDly < HINTDLY)
			m_IdleDly += CCPUB.getDeltaTime_H(1);
		if (m_IsHelp) {
			m_IsHelp = false;
			m_IsChecked = false;
			ShowHint();
			return;
		}
		if (!IsSettled()) {
			m_IsChecked = false;
			return;
		}
		if (!m_IsChecked) {
			m_IsChecked = true;
			m_IsFound = FindMove();
			if (!m_IsFound)
				CCGameRenderer.cMSG.SendMessage(31, 0, 0);
		}
		if (m_IsFound && m_IdleDly >= HINTDLY)
			ShowHint();
	}
	//---------------------------------------------
	/** The hint button: show the move as soon as one is known. */
	public void ExecHint() {
		m_IdleDly = HINTDLY;
	}
	//---------------------------------------------
	/** CCExec_Help, every frame it runs: mark the tutorial's pair while the tutorial is open. */
	public void setHelpHint(int R1, int C1, int R2, int C2) {
		m_IsHelp = CCExec_Help.isHelp();
		m_R1 = R1;
		m_C1 = C1;
		m_R2 = R2;
		m_C2 = C2;
	}
	//---------------------------------------------
	/**
	 * Nothing moves, clears, falls or waits for its step, and no valid cell is empty.
	 */
	private boolean IsSettled() {
		if (!CCMaze.IsAllWaiting() || CCMaze.m_Falling || !cMaze.cScrMap.IsMoved(1) || !CCCHK_Result.chkIsRun()
				|| CCExec_NoMove.m_IsNoMoved || CCExec_OGhost.m_MoveValid || CCExec_OBomb.m_IsSub_1
				|| CCExec_OMucus.m_check_F || CCExec_OMucus.m_change_F)
			return false;
		for (int R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++)
			for (int C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {
				CCJewels J = CCMaze.cJewels[R][C];
				if (J == null ? CCExec_Scr.IsScrValid(R, C)
						: J.cGhost != null && J.cGhost.Ctrl != CCExec_OGhost.GHOST_NORMAL)
					return false;
			}
		return true;
	}
	//---------------------------------------------
	private boolean FindMove() {
		for (int R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++)
			for (int C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++)
				if (chkMove(R, C, R, C + 1) || chkMove(R, C, R + 1, C))
					return true;
		return false;
	}
	//---------------------------------------------
	/** Tries the swap in the array only (positions untouched) and swaps back. */
	private boolean chkMove(int R1, int C1, int R2, int C2) {
		CCExec_Swap cSwap = cMaze.cSwapCtrl;
		if (!cSwap.IsSwapCell(R1, C1) || !cSwap.IsSwapCell(R2, C2))
			return false;
		boolean IsMove = CCExec_Swap.IsMagic(CCMaze.cJewels[R1][C1].m_Type, CCMaze.cJewels[R2][C2].m_Type);
		if (!IsMove) {
			cMaze.SwapCell_A(R1, C1, R2, C2);
			IsMove = cSwap.chkSwapResult(R1, C1) || cSwap.chkSwapResult(R2, C2);
			cMaze.SwapCell_A(R1, C1, R2, C2);
		}
		if (IsMove) {
			m_R1 = R1;
			m_C1 = C1;
			m_R2 = R2;
			m_C2 = C2;
		}
		return IsMove;
	}
	//---------------------------------------------
	private void ShowHint() {
		m_Count += CCPUB.getDeltaTime_H(0.05f);
		float Alpha = Math.abs(m_Count % 2 - 1);
		ShowCell(m_R1, m_C1, Alpha);
		ShowCell(m_R2, m_C2, Alpha);
	}
	//---------------------------------------------
	private void ShowCell(int R, int C, float Alpha) {
		Gbd.canvas.writeSprite(HINT_ACT,
				CCMaze.getCell_CX(C) + CCGame.g_SceneDash_X + CCExec_Scr.m_Pull_X - CCMaze.m_Offset_X,
				CCMaze.getCell_CY(R) + CCGame.g_SceneDash_Y - CCMaze.m_Offset_Y, SPD,
				1, 1, 1, Alpha, 1, 1, 0, false, false);
	}
	//---------------------------------------------
}
