package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.Function.CCPUB;

/**
 * Board set-up (cInit), run by CCMaze.InitAgain at each level start (isNoMove false) and after a
 * no-move reshuffle (isNoMove true, which keeps every special jewel and refills the rest).
 */
public class CCExec_Init {
	/** Re-rolls of a random type that would make a line, before it is kept anyway. */
	private static final int ROLLMAX = 50;
	public CCMaze cMaze;

	public CCExec_Init(CCMaze cMaze) {
		this.cMaze = cMaze;
	}
//---------------------------------------------------------------------------------------------
	public void ClearJewels(boolean isNoMove) {
		// The board is rebuilt at rest.
		CCMaze.m_Falling = false;
		for (int R = 0; R < CCMaze.cJewels.length; R++)
			for (int C = 0; C < CCMaze.cJewels[R].length; C++)
				if (!isNoMove || IsPlain(R, C))
					cMaze.InitCell(R, C);
	}
//---------------------------------------------------------------------------------------------
	/** A normal jewel with no prop, ghost or time prize, in a cell with no obstacle. */
	private boolean IsPlain(int R, int C) {
		CCJewels J = CCMaze.cJewels[R][C];
		return J != null && CCJewels.IsNormalType(J.m_Type) && J.m_Prop == 0 && J.cGhost == null
				&& !J.m_IsPrizeTime && CCExec_Scr.IsScrCtrl(R, C);
	}
//---------------------------------------------------------------------------------------------
	public void InitJewels(boolean isNoMove) {
		for (int R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++)
			for (int C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++) {
				if (CCMaze.cJewels[R][C] != null || !CCExec_Scr.IsScrValid(R, C))
					continue;
				if (!isNoMove && CCExec_Scr.IsUnInit(R, C))
					continue;
				int Type = 0, Prop = 0;
				if (!isNoMove && CCTest.JEWELS_TEST)
					Type = CCTest.TestTBL[R][C];
				else if (!isNoMove && CCExec_Help.isHelp()) {
					Type = CCExec_Help.TypeTBL[R][C];
					if (CCExec_Help.PropTBL != null)
						Prop = CCExec_Help.PropTBL[R][C];
				}
				if ((CCExec_Scr.ScrMap[R][C] & CCExec_Scr.M_IRON) != 0)
					Type = 13;
				boolean isRan = (Type <= 0);
				if (isRan)
					Type = getRanType();
				cMaze.CreatJewels(R, C, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R), Type, 3, false);
				// No line of three on a fresh board.
				for (int n = 0; isRan && n < ROLLMAX && cMaze.cSwapCtrl.chkSwapResult(R, C); n++)
					CCMaze.cJewels[R][C].setJewelsType(getRanType());
				if (Prop == 2)
					CCExec_OBomb.setBomb_O(R, C);
				else
					CCMaze.cJewels[R][C].m_Prop = Prop;
				// A magic jewel is prop 5 of type 8, as one made in play.
				if (Prop == 5)
					CCMaze.cJewels[R][C].setJewelsType(8);
			}
	}
//---------------------------------------------------------------------------------------------
	private int getRanType() {
		return cMaze.JewelsTypeTBL[CCPUB.Random(CCMaze.m_JewelsMax)];
	}
}
