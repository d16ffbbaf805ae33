package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.Function.CCPUB;
import com.belbeza.GemsJourney.Function.CCTouch;

/**
 * The player's move: a drag from a jewel onto its neighbour swaps the two, animated. A swap that
 * makes no line, no clone pattern and no magic run moves back and costs no move.
 */
public class CCExec_Swap {
	public static final int S_WAIT = 0;		// nothing held
	public static final int S_HOLD = 1;		// finger down on a jewel
	public static final int S_SWAP = 2;		// the pair moves into each other's cell
	public static final int S_BACK = 3;		// a move with no result moves back
	public static final int SWAPSPEED = 8;	// px per frame

	public CCMaze cMaze;
	public int m_Ctrl;
	public int m_R1, m_C1, m_R2, m_C2;
	public int m_DownX, m_DownY;

	public CCExec_Swap(CCMaze gra) {
		cMaze = gra;
	}
	//---------------------------------------------
	public void Init() {
		m_Ctrl = S_WAIT;
		m_R1 = m_C1 = m_R2 = m_C2 = -1;
	}
	//---------------------------------------------
	/**
	 * A running swap always goes on. Input waits for m_TouchDly and needs m_IsTouch, which is
	 * re-armed here each frame as JewelsMake re-arms m_IsMake; SetPara, NoMove and Result clear it.
	 */
	public void Run() {
		if (m_Ctrl >= S_SWAP)
			SwapMove();
		else if (CCMaze.m_TouchDly > 0) {
			CCMaze.m_TouchDly -= CCPUB.getDeltaTime_H(1);
			m_Ctrl = S_WAIT;
		} else if (CCMaze.m_IsTouch && CCCHK_Result.chkIsRun() && CCExec_Equip.cCtrl == null)
			TouchCtrl();
		else
			m_Ctrl = S_WAIT;
		CCMaze.m_IsTouch = true;
	}
	//---------------------------------------------
	private void TouchCtrl() {
		if (CCTouch.chkTouchDown()) {
			m_DownX = CCTouch.getTouchDown_X();
			m_DownY = CCTouch.getTouchDown_Y();
			m_R1 = CCMaze.getCell_Row(m_DownY + CCMaze.m_Offset_Y);
			m_C1 = CCMaze.getCell_Col(m_DownX + CCMaze.m_Offset_X);
			m_Ctrl = IsSwapCell(m_R1, m_C1) ? S_HOLD : S_WAIT;
		}
		if (m_Ctrl == S_HOLD && (CCTouch.chkTouchMove() || CCTouch.chkTouchUp())) {
			int dx = CCTouch.getTouchMove_X() - m_DownX;
			int dy = CCTouch.getTouchMove_Y() - m_DownY;
			// Half a cell of drag picks the neighbour in the drag's main direction.
			if (Math.abs(dx) >= CCMaze.MAP_W21 || Math.abs(dy) >= CCMaze.MAP_H21) {
				m_Ctrl = S_WAIT;
				m_R2 = m_R1;
				m_C2 = m_C1;
				if (Math.abs(dx) > Math.abs(dy))
					m_C2 += dx > 0 ? 1 : -1;
				else
					m_R2 += dy > 0 ? 1 : -1;
				// During a tutorial only its marked pair may be swapped.
				if (IsSwapCell(m_R1, m_C1) && IsSwapCell(m_R2, m_C2)
						&& (!CCExec_Help.isHelp() || cMaze.cHelp.chkPos(m_R1, m_C1) && cMaze.cHelp.chkPos(m_R2, m_C2)))
					setSwap(S_SWAP);
			}
		}
		if (CCTouch.chkTouchUp() && m_Ctrl == S_HOLD)
			m_Ctrl = S_WAIT;
	}
	//---------------------------------------------
	private void setSwap(int Ctrl) {
		CCMaze.cJewels[m_R1][m_C1].setJewelsCtrl(4);
		CCMaze.cJewels[m_R2][m_C2].setJewelsCtrl(4);
		m_Ctrl = Ctrl;
	}
	//---------------------------------------------
	/**
	 * Moves the jewel of cell 1 toward cell 2 and the other way round; on arrival the cells are
	 * swapped and a forward swap is judged.
	 */
	private void SwapMove() {
		CCJewels A = CCMaze.cJewels[m_R1][m_C1], B = CCMaze.cJewels[m_R2][m_C2];
		if (A == null || B == null) {	// one was taken meanwhile: the other goes back to rest
			EndMove(A, m_R1, m_C1);
			EndMove(B, m_R2, m_C2);
			Init();
			return;
		}
		int X2 = CCMaze.getCell_CX(m_C2), Y2 = CCMaze.getCell_CY(m_R2);
		int Step = CCPUB.getDeltaTime_H(SWAPSPEED);
		A.cPlayAct.mXVal += CCPUB.getOffset(A.cPlayAct.mXVal, X2, Step);
		A.cPlayAct.mYVal += CCPUB.getOffset(A.cPlayAct.mYVal, Y2, Step);
		B.cPlayAct.mXVal += CCPUB.getOffset(B.cPlayAct.mXVal, CCMaze.getCell_CX(m_C1), Step);
		B.cPlayAct.mYVal += CCPUB.getOffset(B.cPlayAct.mYVal, CCMaze.getCell_CY(m_R1), Step);
		if (A.cPlayAct.mXVal != X2 || A.cPlayAct.mYVal != Y2)
			return;
		cMaze.SwapCell_B(m_R1, m_C1, m_R2, m_C2);
		A.setJewelsCtrl(3);
		B.setJewelsCtrl(3);
		if (m_Ctrl == S_SWAP && !chkSwap())
			setSwap(S_BACK);
		else
			m_Ctrl = S_WAIT;
	}
	//---------------------------------------------
	private void EndMove(CCJewels J, int R, int C) {
		if (J == null)
			return;
		J.cPlayAct.mXVal = CCMaze.getCell_CX(C);
		J.cPlayAct.mYVal = CCMaze.getCell_CY(R);
		J.setJewelsCtrl(3);
	}
	//---------------------------------------------
	/**
	 * Judges the swapped pair (both in ctrl 3). A valid move marks the moved jewels with 0x100, so
	 * a special made by their run lands on them, and takes one move and one obstacle step.
	 */
	private boolean chkSwap() {
		CCJewels A = CCMaze.cJewels[m_R1][m_C1], B = CCMaze.cJewels[m_R2][m_C2];
		boolean IsValid = chkSwapResult(m_R1, m_C1) | chkSwapResult(m_R2, m_C2);
		if (!IsValid)
			IsValid = cMaze.cMClone.Controlchk(A.m_Type, B.m_Type);
		if (IsMagic(A.m_Type, B.m_Type)) {
			IsValid = true;
			if (A.m_Type == 8 && B.m_Type == 8) {
				// Magic with magic: each clears a colour, then the next, until none is left.
				A.m_Ctrl = B.m_Ctrl = 5;
				A.cMagic.MIsAllClear = B.cMagic.MIsAllClear = true;
				cMaze.cMagic.setMagicExec(A, cMaze.cMagic.getExecType(), 0, 0);
				cMaze.cMagic.setMagicExec(B, cMaze.cMagic.getExecType(), 0, 0);
			} else if (A.m_Type == 8)
				MagicSwap(A, B);
			else
				MagicSwap(B, A);
		}
		if (!IsValid)
			return false;
		for (int R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++)
			for (int C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++)
				if (CCMaze.cJewels[R][C] != null)
					CCMaze.cJewels[R][C].m_Flag &= ~0x100;
		A.m_Flag |= 0x100;
		B.m_Flag |= 0x100;
		if (CCMaze.m_PlayCondition == 1)
			CCCondition_Move.Sub(1);
		CCExec_OGhost.setFlag(true);
		CCExec_OBomb.setFlag(true);
		CCExec_OMucus.setFlag(true);
		if (CCExec_Help.isHelp())
			cMaze.cHelp.setFlag(false);
		cMaze.cHint.init();
		return true;
	}
	//---------------------------------------------
	/**
	 * Magic with a colour clears that colour. With a bomb or line prop on the partner, every plain
	 * jewel of that colour gets the prop instead (Num of them).
	 */
	private void MagicSwap(CCJewels M, CCJewels J) {
		int Prop = J.m_Prop, Num = 0;
		if (Prop == 1 || Prop == 3 || Prop == 4) {
			for (int R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++)
				for (int C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++)
					if (CCMaze.getCellType(R, C, true, false) == J.m_Type && CCMaze.getCellCtrl(R, C) == 3
							&& CCMaze.cJewels[R][C].m_Prop == 0)
						Num++;
		} else
			Prop = 0;
		cMaze.cMagic.setMagicExec(M, J.m_Type, Prop, Num);
	}
	//---------------------------------------------
	/** A magic jewel swapped with a colour or with another magic jewel. */
	public static boolean IsMagic(int T1, int T2) {
		return T1 == 8 && (T2 == 8 || CCJewels.IsNormalType(T2)) || T2 == 8 && CCJewels.IsNormalType(T1);
	}
	//---------------------------------------------
	/** A resting jewel on the board in a cell that lets it be moved; a ghost busy fading (it leaps
	 * to another cell when it vanishes) is not. */
	public boolean IsSwapCell(int R, int C) {
		if (R < CCMaze.m_Beg_R || R >= CCMaze.m_Map_R || C < CCMaze.m_Beg_C || C >= CCMaze.m_Map_C)
			return false;
		return CCMaze.cJewels[R][C] != null && CCMaze.getCellCtrl(R, C) == 3 && CCExec_Scr.IsScrCtrl(R, C)
				&& (CCMaze.cJewels[R][C].cGhost == null || CCMaze.cJewels[R][C].cGhost.Ctrl == CCExec_OGhost.GHOST_NORMAL);
	}
	//---------------------------------------------
	/**
	 * True if the jewel at (R,C) makes a row or column of 3 or more with its resting neighbours, read
	 * as CCCHK_Same reads them.
	 */
	public boolean chkSwapResult(int R, int C) {
		int Type = CCMaze.getCellType(R, C, true, false);
		if (CCJewels.IsNoMatch(Type))
			return false;
		return getSameNum(R, C, 0, -1, Type) + getSameNum(R, C, 0, 1, Type) >= 2
				|| getSameNum(R, C, -1, 0, Type) + getSameNum(R, C, 1, 0, Type) >= 2;
	}
	//---------------------------------------------
	private int getSameNum(int R, int C, int dR, int dC, int Type) {
		int Num = 0;
		for (R += dR, C += dC; cMaze.cCHKSame.getJewelsType(R, C) == Type; R += dR, C += dC)
			Num++;
		return Num;
	}
	//---------------------------------------------
}
