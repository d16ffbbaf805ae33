package com.belbeza.GemsJourney.Function;

import com.belbeza.GemsJourney.Data.CCSave;
import com.rabbit.gbd.Gbd;

/**
 * The rate window, game state 13: comes before the pass window after each pass until the player
 * has rated (answer 1) or declined (answer 3). The answer is kept by CCSave.
 */
public class CCRate {
	public static final int RATE_WIN = 210;		// window panel
	public static final int RATE_NOW = 211;		// "rate now" face
	public static final int RATE_LATER = 212;	// "later" face
	public static final int RATE_NEVER = 213;	// "never" face
	public static final int RATE_BTN = 214;		// press overlay shared by the three
	public static final int MOVESPEED = 32;
	public static int m_SetOff_X;				// slide-in offset, 0 at rest
//---------------------------------------------------------------------------------------------
	/** Resets the window off screen; the answer itself is loaded by CCSave.LoadData. */
	public static void Init() {
		m_SetOff_X = -480;
	}
//---------------------------------------------------------------------------------------------
	/** After a pass: opens the rate window (state 13) unless the player rated or declined. */
	public static boolean chkCondition() {
		if ((CCSave.m_UseRate == 1) || (CCSave.m_UseRate == 3))
			return false;
		Init();
		CCPUB.setGameState(13);
		return true;
	}
//---------------------------------------------------------------------------------------------
	/** Draws the window at depth 6; its buttons (201 rate, 202 later, 203 never) act once it rests. */
	public static void Run() {
		int x = 240, y = 400, Depth = 6;
		m_SetOff_X += CCPUB.getOffset(m_SetOff_X, 0, CCPUB.getDeltaTime_H(MOVESPEED));
		boolean rest = (m_SetOff_X == 0);
		x += m_SetOff_X;
		CCPUB.setPauseSCR();
		Gbd.canvas.writeSprite(RATE_WIN, x, y, Depth);
		CCBTN.BTNFun_Scale(201, RATE_NOW, RATE_BTN, x, y - 20, Depth, rest);
		CCBTN.BTNFun_Scale(202, RATE_LATER, RATE_BTN, x, y + 70, Depth, rest);
		CCBTN.BTNFun_Scale(203, RATE_NEVER, RATE_BTN, x, y + 160, Depth, rest);
	}
}
