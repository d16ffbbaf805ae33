package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Data.CCNumActTBL;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.belbeza.GemsJourney.PlayAct.CCActTBL;
import com.belbeza.GemsJourney.PlayAct.CCPlayAct;
import com.rabbit.gbd.Gbd;

/**
 * One jewel of the board (CCMaze.cJewels[R][C]). cPlayAct.mXVal/mYVal hold its logical position
 * (the cell centre at rest); Run draws it there plus the board offsets. Ctrl: 0 falling (moved by
 * Run toward m_TarX/m_TarY, which CCExec_Fall sets), 3 idle, 4 swapping (moved by CCExec_Swap),
 * 5 clear stage 1 (m_Clear1Dly counts down, shakes), 6 cleared (m_IsCleared on the next Run).
 */
public class CCJewels {
	/** Fall step in px per nominal frame (a cell is 58 px). */
	public static final float FALLSPEED = 10f;
	/** Timed bomb dial, drawn under the effects as in the help tips. */
	private static final int BOMB_DIAL = 674;
	/** Normal jewel types; JewelsTypeTBL takes the first six. */
	public static final int[] T_JEWELTBL = { 1, 2, 3, 4, 5, 6, 7 };
	/** Node table per type: 1..7 jewels, 8 magic, 9..11 articles, 12 ghost, 13 iron, 14 bomb. */
	private static final int[][][] NODETBL = { CCActTBL.NodeJewelA, CCActTBL.NodeJewelA, CCActTBL.NodeJewelB,
			CCActTBL.NodeJewelC, CCActTBL.NodeJewelD, CCActTBL.NodeJewelE, CCActTBL.NodeJewelF, CCActTBL.NodeJewelG,
			CCActTBL.NodeMagic, CCActTBL.NodeArticleA, CCActTBL.NodeArticleB, CCActTBL.NodeArticleC,
			CCActTBL.NodeGhost, CCActTBL.NodeIron, CCActTBL.NodeBomb };
	/** Frame of a Node?00 row per prop: 0 plain, 1 bomb, 2 timed bomb, 3 clear-H, 4 clear-V, 5 magic. */
	private static final int[] PROPFRAME = { 0, 1, 4, 2, 3, 0 };
	/** Sprite per [prop][type] (types 0..14), the first frame of each prop variant. */
	public static final int[][] ACTTBL = new int[6][15];
	static {
		final int[] PropBase = { 23, 30, 676, 37, 44, 51 };
		for (int p = 0; p < 6; p++) {
			ACTTBL[p][0] = -1;
			for (int t = 1; t <= 7; t++)
				ACTTBL[p][t] = (p == 5) ? 51 : PropBase[p] + t - 1;
			System.arraycopy(new int[] { 51, 52, 53, 54, 753, 661, 666 }, 0, ACTTBL[p], 8, 7);
		}
	}

	public int m_Type;
	public int m_Ctrl;
	public int m_Flag;
	public int m_Prop;
	public int m_Score;
	public int m_Combo;
	public int m_Clear1Dly;
	public int m_Countdown;
	public boolean m_IsCleared;
	public boolean m_IsPrizeTime;
	/** Fall target (a cell centre), set by CCExec_Fall. */
	public float m_TarX, m_TarY;
	private boolean m_IsShake;
	private boolean m_IsMask;
	public CCExec_Magic.CCMagic cMagic;
	public CCExec_OGhost.CCGhost cGhost;
	public CCPlayAct cPlayAct;
	public CCMaze cMaze;

	public CCJewels(CCMaze maze, int CX, int CY, int Type, int Ctrl, boolean isMask) {
		cMaze = maze;
		m_IsMask = isMask;
		cPlayAct = new CCPlayAct();
		cPlayAct.mXVal = m_TarX = CX;
		cPlayAct.mYVal = m_TarY = CY;
		cPlayAct.mDepth = 1;
		setJewelsType(Type);
		setJewelsCtrl(Ctrl);
	}
//---------------------------------------------------------------------------------------------
	public static int[][] getJewelsTBL(int type) {
		return (type < 0 || type >= NODETBL.length) ? NODETBL[0] : NODETBL[type];
	}
//---------------------------------------------------------------------------------------------
	public static boolean IsNormalType(int type) {
		return type >= 1 && type <= 7;
	}
//---------------------------------------------------------------------------------------------
	public static boolean IsArticle(int type) {
		return type >= 9 && type <= 11;
	}
//---------------------------------------------------------------------------------------------
	public static boolean IsNoMatch(int type) {
		return !IsNormalType(type);
	}
//---------------------------------------------------------------------------------------------
	/** Articles are never cleared, only collected. */
	public static boolean IsNoClr(int type) {
		return IsArticle(type);
	}
//---------------------------------------------------------------------------------------------
	/** Mucus takes only normal jewels. */
	public static boolean IsMucus(int type) {
		return !IsNormalType(type);
	}
//---------------------------------------------------------------------------------------------
	public void setJewelsType(int type) {
		m_Type = type;
		cPlayAct.setFrameList(getJewelsTBL(type));
		if (type == 8)
			cMaze.cMagic.setMagic(this);
	}
//---------------------------------------------------------------------------------------------
	/** Resets the clear delay; the shake runs only in ctrl 5. */
	public void setJewelsCtrl(int ctrl) {
		m_Ctrl = ctrl;
		m_Clear1Dly = 0;
		m_IsShake = (ctrl == 5);
	}
//---------------------------------------------------------------------------------------------
	public void EndShake() {
		m_IsShake = false;
	}
//---------------------------------------------------------------------------------------------
	public float getX() {
		return cPlayAct.mXVal + cPlayAct.mSetOffX;
	}
//---------------------------------------------------------------------------------------------
	public float getY() {
		return cPlayAct.mYVal + cPlayAct.mSetOffY;
	}
//---------------------------------------------------------------------------------------------
	public void Run() {
		switch (m_Ctrl) {
		case 0:
			cPlayAct.mXVal += CCPUB.getOffset(cPlayAct.mXVal, m_TarX, CCPUB.getDeltaTime_H(FALLSPEED));
			cPlayAct.mYVal += CCPUB.getOffset(cPlayAct.mYVal, m_TarY, CCPUB.getDeltaTime_H(FALLSPEED));
			break;
		case 5:
			m_Clear1Dly -= CCPUB.getDeltaTime_H(1);
			if (m_Clear1Dly < 0)
				m_Clear1Dly = 0;
			break;
		case 6:
			m_IsCleared = true;
			break;
		}
		// The ghost animates its idle row; every other jewel holds its prop's frame.
		if (m_Type != 12) {
			cPlayAct.mStatus |= CCPlayAct.KeepFrame;
			cPlayAct.mCurFrame = PROPFRAME[m_Prop];
		}
		cPlayAct.Run();
		cPlayAct.mSetOffX = CCGame.g_SceneDash_X + CCExec_Scr.m_Pull_X - CCMaze.m_Offset_X + (m_IsShake ? CCPUB.Random(5) - 2 : 0);
		cPlayAct.mSetOffY = CCGame.g_SceneDash_Y - CCMaze.m_Offset_Y;
		// A spawn stays hidden while above the top edge of its column (holes may start it lower).
		if (m_IsMask && cPlayAct.mYVal < CCMaze.getCell_CY(cMaze.cScrMap.getCellValid_U(
				CCMaze.getCell_Col((int) cPlayAct.mXVal))) - CCMaze.MAP_H21)
			return;
		cPlayAct.show();
		ShowEff();
	}
//---------------------------------------------------------------------------------------------
	/** Overlays: prop effects, the timed bomb's dial and countdown, the time prize. */
	private void ShowEff() {
		float x = getX(), y = getY();
		switch (m_Prop) {
		case 1:
			ShowAct(CCActTBL.BombEffTBL, x, y);
			break;
		case 2:
			Gbd.canvas.writeSprite(BOMB_DIAL, x, y, cPlayAct.mDepth, 1, 1, 1, cPlayAct.mAlpha,
					cPlayAct.mScaleX, cPlayAct.mScaleY, cPlayAct.mRotation, false, false);
			ShowAct(CCActTBL.BombEffA_OTBL, x, y);
			ShowAct(CCActTBL.BombEffB_OTBL, x, y);
			CCPUB.ShowNumFun(m_Countdown, x, y, 13, 1, 5, CCNumActTBL.InfoATBL, cPlayAct.mDepth,
					cPlayAct.mAlpha, cPlayAct.mScaleX, 1f);
			break;
		case 3:
			ShowAct(CCActTBL.Clr_HEffTBL, x, y);
			break;
		case 4:
			ShowAct(CCActTBL.Clr_VEffTBL, x, y);
			break;
		}
		if (m_IsPrizeTime)
			ShowAct(CCActTBL.TimeTBL, x, y);
	}
//---------------------------------------------------------------------------------------------
	private void ShowAct(int[] tbl, float x, float y) {
		CCPlayAct.ShowAct(tbl, x, y, cPlayAct.mDepth, 1, 1, 1, cPlayAct.mAlpha,
				cPlayAct.mScaleX, cPlayAct.mScaleY, cPlayAct.mRotation, false, false);
	}
}
