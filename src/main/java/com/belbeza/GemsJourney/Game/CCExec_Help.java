/*
 * Runs the stage tutorial overlay for one maze. chkHelp is called first: it maps the current stage
 * to a help type, loads that type's tables, sets the CCMark stamp and the two hint cells, and
 * raises the shared flag. Run is then called each frame. It fades the mark in or out, resends the
 * hint cells to the maze hint, and draws the tips panel for the current type. State is split
 * between static fields (flag, type, tables, tips type), shared by every instance, and
 * per-instance fade and hint-cell fields. Once the flag is cleared and the fade reaches zero,
 * CloseHelp sets the type to -1, and later Runs do nothing until chkHelp picks a new type.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Data.CCHelpTBL;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.font.CCBitmapFont;

public class CCExec_Help {
	/**
	 * Each T_ value is both the switch case in PropTipsWindow and the row index into the CCHelpTBL
	 * tables (HintRC_TBL, TipsPanelRC_TBL, TipsPanelXY_TBL, PropTipsString, TipsStringOffsetY), so
	 * a value must match its table rows.
	 */
	public static final int T_MATCH_3 = 0;
	public static final int T_MATCH_4 = 1;
	public static final int T_CROSS = 2;
	public static final int T_MATCH_5 = 3;
	public static final int T_PROP = 4;
	public static final int T_STONE = 5;
	public static final int T_FALL = 6;
	public static final int T_ICE = 7;
	public static final int T_CLR_H = 8;
	public static final int T_CLONE = 9;
	public static final int T_LOCK = 10;
	public static final int T_BOMB_O = 11;
	public static final int T_MUCUS = 12;
	public static final int T_GHOST = 13;
	
	/**
	 * Index 0 holds -1 and no drawing case here reads it. The cases use TipsJewelsList 1 to 5,
	 * Tips4ClrVList 5, TipsBombList 1 and TipsIceBombList 2.
	 */
	public static final int[] TipsJewelsList = { -1, 23, 24, 25, 26, 27, 28, 29 };
	public static final int[] Tips4ClrVList = { -1, 44, 45, 46, 47, 48, 49, 50 };
	public static final int[] TipsBombList = { -1, 30, 31, 32, 33, 34, 35, 36 };
	public static final int[] TipsIceBombList = { -1, 676, 677, 678, 679, 680, 681, 682 };
	
	/**
	 * The lengths (3 and 16) are the modulo bases for the T_BOMB_O frame cycle, so changing an
	 * array changes its cycle length with no other edit.
	 */
	public static final int[] BombEffA_OTBL = { 683, 684, 685 };
	public static final int[] BombEffB_OTBL = { 700, 701, 702, 703, 704, 705, 706, 707, 708, 709, 710, 711, 712, 713, 714, 715 };

	/**
	 * Set per help type by chkHelp, null where a type has no second table, and cleared by Init.
	 */
	public static int[][] PropTBL = null;
	public static int[][] TypeTBL = null;
	
	/**
	 * Passed as the fourth argument of every writeSprite call in this class.
	 */
	public static final int SPD = 6;
	/**
	 * Static, so it is shared by every instance. While true, ExecAlpha fades toward 1; once false,
	 * it fades toward 0 and then closes help.
	 */
	public static boolean m_Flag = false;
	/**
	 * Fade level applied to the mark and to every tip sprite; Init starts it at 0.
	 */
	public float m_Alpha;
	/**
	 * Counts Run frames while the flag is set and is reset only by Init, so the fade-in delay
	 * applies once per chkHelp.
	 */
	public int m_AlphaDly;
	/**
	 * The two hint cells as row/column pairs, taken from HintRC_TBL and tested by chkPos.
	 */
	public int m_R1, m_C1, m_R2, m_C2;
	public static int m_nCurTipsType = 0;
	/**
	 * PropTipsWindow replaces this with m_Alpha before drawing, so the 1.0f set in initPropTips is
	 * overwritten on the first Run.
	 */
	public static float m_fTipsAlpha = 0;
	/**
	 * -1 means no help is active and makes Run return at once.
	 */
	public static int m_HelpType = -1;
	
	/**
	 * Leaves m_Flag untouched. The -1 type alone stops further Runs until chkHelp selects a new
	 * type.
	 */
	public static void CloseHelp() {
		CCMark.setVisible(false);
		m_HelpType = -1;
	}

	/**
	 * Changes only the mark's visibility, not m_HelpType, so a later Run that passes its checks
	 * makes the mark visible again.
	 */
	public static void MarkCtrl() {
		if(CCGame.g_CurState!=6) {
			CCMark.setVisible(false);
		}
	}

	public static boolean isHelp() {
		return m_Flag;
	}
	
	/**************************************************************************/
	public CCMaze cMaze;

	/**
	 * The maze supplies the cHint, cMFall and cMClone objects used by ExecHint and chkHelp.
	 */
	public CCExec_Help(CCMaze cMaze) {
		this.cMaze = cMaze;
	}

	/**
	 * chkHelp calls this first, so a stage with no tutorial leaves the type at -1 and the fade at
	 * 0.
	 */
	public void Init() {
		setFlag(false);
		m_Alpha = 0;
		m_AlphaDly = 0;
		TypeTBL = null;
		PropTBL = null;
		m_HelpType = -1;
	}
	
	/**
	 * The alpha moves by the value CCPUB.getOffset returns for a target of 1 (factor 0.7f) or 0
	 * (factor 0.1f). While the flag is set, nothing rises until m_AlphaDly exceeds 8, which first
	 * happens on the ninth call.
	 */
	private void ExecAlpha() {
		if (isHelp()) {
			m_AlphaDly++;
			// fade in after a short delay
			if (m_AlphaDly > 8)
				m_Alpha += CCPUB.getOffset(m_Alpha, 1, 0.7f);
		} else {
			// Help closes only when m_Alpha compares exactly equal to 0, so the fade-out ends only
			// if getOffset lands on zero exactly.
			m_Alpha += CCPUB.getOffset(m_Alpha, 0, 0.1f);
			if (m_Alpha == 0) {
				CloseHelp();
			}
		}
		// Applied on every call, so the mark tracks the fade in both directions.
		CCMark.setAlpha(m_Alpha);
	}

	private void ExecHint() {
		// Resent every frame rather than once, so the maze hint keeps showing these two cells for
		// as long as help runs.
		cMaze.cHint.setHelpHint(m_R1, m_C1, m_R2, m_C2);
	}
	
	/**
	 * The order matters: ExecAlpha can set the type to -1, and the final setVisible reads the type
	 * after that, hiding the mark on that same frame.
	 */
	public void Run() {
		// When the result check says the game is not running, the fade, hint and drawing all
		// freeze for that frame.
		if (!CCCHK_Result.chkIsRun())
			return;
		if (m_HelpType == -1)
			return;

		ExecAlpha();
		ExecHint();
		PropTipsWindow();
		// ExecAlpha may have closed help on this frame: the mark then stays hidden, as later Runs
		// return early on m_HelpType == -1.
		CCMark.setVisible(m_HelpType != -1);
	}
	
	// selects the tutorial shown for the current stage, if any
	public void chkHelp() {
		// Reset first, so any stage not listed below ends with no help and a zero fade.
		Init();
		// Only the listed stage values get a tutorial. For example, stage 5 selects T_PROP with
		// two tables, while stage 4 falls to default and shows nothing.
		switch (CCPUB.GameSunStage()) {
		case 0:
			m_HelpType = T_MATCH_3;
			TypeTBL = CCHelpTBL.Match_3TBL;
			PropTBL = null;
			break;
		case 1:
			m_HelpType = T_MATCH_4;
			TypeTBL = CCHelpTBL.Match_4TBL;
			PropTBL = null;
			break;
		case 2:
			m_HelpType = T_CROSS;
			TypeTBL = CCHelpTBL.CrossTBL;
			PropTBL = null;
			break;
		case 3:
			m_HelpType = T_MATCH_5;
			TypeTBL = CCHelpTBL.Match_5TBL;
			PropTBL = null;
			break;
		case 5:
			m_HelpType = T_PROP;
			TypeTBL = CCHelpTBL.Prop_ATBL;
			PropTBL = CCHelpTBL.Prop_BTBL;
			break;
		case 7:
			m_HelpType = T_STONE;
			TypeTBL = CCHelpTBL.StoneTBL;
			PropTBL = null;
			break;
		case 12:
			// Besides choosing the tables, stage 12 calls cMaze.cMFall.chkArticle(9) and stage 25
			// sets clone type 1 on cMaze.cMClone, both before the tips are loaded.
			cMaze.cMFall.chkArticle(9);
			m_HelpType = T_FALL;
			TypeTBL = CCHelpTBL.FallTBL;
			PropTBL = null;
			break;
		case 20:
			m_HelpType = T_ICE;
			TypeTBL = CCHelpTBL.IceTBL;
			PropTBL = null;
			break;
		case 22:
			m_HelpType = T_CLR_H;
			TypeTBL = CCHelpTBL.Clr_HATBL;
			PropTBL = CCHelpTBL.Clr_HBTBL;
			break;
		case 25:
			cMaze.cMClone.setCloneType(1);
			m_HelpType = T_CLONE;
			TypeTBL = CCHelpTBL.CloneTBL;
			PropTBL = null;
			break;
		case 30:
			m_HelpType = T_LOCK;
			TypeTBL = CCHelpTBL.LockTBL;
			PropTBL = null;
			break;
		case 50:
			m_HelpType = T_BOMB_O;
			TypeTBL = CCHelpTBL.Bomb_OATBL;
			PropTBL = CCHelpTBL.Bomb_OBTBL;
			break;
		case 80:
			m_HelpType = T_MUCUS;
			TypeTBL = CCHelpTBL.MucusTBL;
			PropTBL = null;
			break;
		case 160:
			m_HelpType = T_GHOST;
			TypeTBL = CCHelpTBL.GhostTBL;
			PropTBL = null;
			break;
		default:
			m_HelpType = -1;
			break;
		}
		// initPropTips and HintRC_TBL both use m_HelpType as the row index, so each is skipped
		// when no type was chosen.
		if (m_HelpType != -1) {
			setFlag(true);
			initPropTips(m_HelpType);
			// Each HintRC_TBL row holds r1, c1, r2, c2 in that order.
			m_R1 = CCHelpTBL.HintRC_TBL[m_HelpType][0];
			m_C1 = CCHelpTBL.HintRC_TBL[m_HelpType][1];
			m_R2 = CCHelpTBL.HintRC_TBL[m_HelpType][2];
			m_C2 = CCHelpTBL.HintRC_TBL[m_HelpType][3];
		}
	}

	/**
	 * Either hint cell matches, so the order of the two pairs does not matter. Any other cell
	 * gives false.
	 */
	public boolean chkPos(int r1, int c1) {
		if ((m_R1 == r1 && m_C1 == c1) || (m_R2 == r1 && m_C2 == c1))
			return true;
		else
			return false;
	}

	/**
	 * TipsPanelRC_TBL gives a cell row and column. Column c goes through getCell_CX and row r
	 * through getCell_CY to place the stamp for nType.
	 */
	public void initPropTips(int nType) {
		m_fTipsAlpha = 1.0f;
		m_nCurTipsType = nType;
		int r = CCHelpTBL.TipsPanelRC_TBL[nType][0];
		int c = CCHelpTBL.TipsPanelRC_TBL[nType][1];
		CCMark.loadStamp(nType, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r),false);
		
		// The test reads m_HelpType rather than nType. chkHelp passes the same value, so the 174
		// by 16 rectangle two rows below the stamp is added only for the fall tutorial.
		if (m_HelpType == T_FALL) {
			CCMark.fillRect(CCMaze.getCell_CX(c), CCMaze.getCell_CY(r+2), 174, 16);
		}
	}
	
	/**
	 * Draws one frame of the tips panel. TipsPanelXY_TBL holds pixel coordinates, unlike the cell
	 * row and column that initPropTips uses for the stamp.
	 */
	public void PropTipsWindow() {
		// Every sprite and the text below use this alpha, so the whole panel fades together with
		// the mark.
		m_fTipsAlpha = m_Alpha;
		int nType = m_nCurTipsType;
		int px = CCHelpTBL.TipsPanelXY_TBL[nType][0];
		int py = CCHelpTBL.TipsPanelXY_TBL[nType][1];
		
		Gbd.canvas.writeSprite(791, px, py, SPD, 1, 1, 1, m_fTipsAlpha, 1, 1, 0, false, false);
		// The text is left-aligned from a fixed px - 140, at 0.8 scale. Only its string and
		// vertical offset vary per type.
		Gbd.fontCache.writeString(CCHelpTBL.PropTipsString[nType], 0,
				px - 140, py + CCHelpTBL.TipsStringOffsetY[nType],
				7, 1, 1, 1,
				m_fTipsAlpha, 0.8f, 0.8f, CCBitmapFont.HAlignment.LEFT);
		
		// Every type except T_CLR_H draws two slots at px - 76 and px + 76, 54 below the panel,
		// with sprite 793 between them. T_CLR_H draws its own taller slots, scaled 1.4 vertically
		// and raised 12 px.
		if(nType!=T_CLR_H) {
			Gbd.canvas.writeSprite(792, px - 76, py + 54, SPD, 1, 1, 1, m_fTipsAlpha, 1, 1, 0, false, false);
			Gbd.canvas.writeSprite(792, px + 76, py + 54, SPD, 1, 1, 1, m_fTipsAlpha, 1, 1, 0, false, false);
			Gbd.canvas.writeSprite(793, px, py + 54, SPD, 1, 1, 1, m_fTipsAlpha, 1, 1, 0, false, false);
		}
		// A new type needs a case here and rows in each CCHelpTBL table it indexes.
		switch (nType) {
		// Each slot first gets four 155 backgrounds (one below the centre, three across the top),
		// then jewels on the same points. Left: top row [3],[2],[3] with [3] below. Right: the two
		// centre-column jewels swapped, giving three [3] across the top.
		case T_MATCH_3:
			int iX1 = px - 76, iX2 = px + 76, iY = py + 54;

			Gbd.canvas.writeSprite(155, iX1, iY + 15, SPD, 1, 1, 1, m_fTipsAlpha,
					0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(155, iX1 - 30, iY - 15, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(155, iX1, iY - 15, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(155, iX1 + 30, iY - 15, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], iX1 - 30, iY - 15, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[2], iX1, iY - 15, SPD, 1, 1,
					1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], iX1 + 30, iY - 15, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], iX1, iY + 15, SPD, 1, 1,
					1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);

			Gbd.canvas.writeSprite(155, iX2, iY + 15, SPD, 1, 1, 1, m_fTipsAlpha,
					0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(155, iX2 - 30, iY - 15, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(155, iX2, iY - 15, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(155, iX2 + 30, iY - 15, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], iX2 - 30, iY - 15, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], iX2, iY - 15, SPD, 1, 1,
					1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], iX2 + 30, iY - 15, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[2], iX2, iY + 15, SPD, 1, 1,
					1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			break;
		case T_MATCH_4:
			// The four jewels land at x - 39, x - 13, x + 13 and x + 39, an even 26 px spacing.
			// For px = 200 that is 85, 111, 137 and 163.
			int x = px - 76;
			int SCL = 0;
			Gbd.canvas.writeSprite(TipsJewelsList[5], x - 30 + 17, py + 54, SPD,
					1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, SCL, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[5], x - 39, py + 54, SPD,
					1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, SCL, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[5], x - 30 + 60 - 17, py + 54, SPD,
					1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, SCL, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[5], x + 39, py + 54, SPD,
					1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, SCL, false, false);
			// The right slot shows Tips4ClrVList[5] at full scale in place of jewels.
			Gbd.canvas.writeSprite(Tips4ClrVList[5], px + 76, py + 54, SPD,
					1, 1, 1, m_fTipsAlpha, 1, 1, 0, false, false);
			break;
		case T_CROSS:
			// x3 = px - 104. Three jewels run across at x3, x3 + 26 and x3 + 52 at y - 23, then
			// two more go down from x3 + 52 at steps of 23 px.
			int x3 = px - 104;

			Gbd.canvas.writeSprite(TipsJewelsList[1], x3 + 0, py + 54 - 23, SPD,
					1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3 + 26, py + 54 - 23,
					SPD, 1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3 + 52, py + 54 - 23,
					SPD, 1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3 + 52, py + 54, SPD, 1,
					1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3 + 52, py + 54 + 23,
					SPD, 1, 1, 1, m_fTipsAlpha, 0.45f, 0.45f, 0, false, false);

			// The vertical offset works out to py + 55 (54 - 23 + 24).
			Gbd.canvas.writeSprite(TipsBombList[1], px + 76, py + 54 - 23 + 24, SPD, 1, 1,
					1, m_fTipsAlpha, 1, 1, 0, false, false);
			break;
		case T_MATCH_5:
			// Five jewels at 0.4 scale sit 20 px apart, from x4 - 40 to x4 + 40, with sprite 51 in
			// the right slot.
			int x4 = px - 76;
			int SCL3 = 0;
			Gbd.canvas.writeSprite(TipsJewelsList[3], x4 - 40, py + 54, SPD, 1,
					1, 1, m_fTipsAlpha, 0.4f, 0.4f, SCL3, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x4 - 20, py + 54, SPD, 1,
					1, 1, m_fTipsAlpha, 0.4f, 0.4f, SCL3, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x4, py + 54, SPD, 1, 1,
					1, m_fTipsAlpha, 0.4f, 0.4f, SCL3, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x4 + 20, py + 54, SPD, 1,
					1, 1, m_fTipsAlpha, 0.4f, 0.4f, SCL3, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x4 + 40, py + 54, SPD, 1,
					1, 1, m_fTipsAlpha, 0.4f, 0.4f, SCL3, false, false);

			Gbd.canvas.writeSprite(51, px + 76, py + 54, SPD, 1, 1, 1, m_fTipsAlpha, 1, 1, 0, false, false);
			break;
		case T_PROP:
			// Left slot: sprites 51 and Tips4ClrVList[5] at ±24 px and 0.8 scale. Right slot:
			// Tips4ClrVList[5] followed by sprites 794 and 555 to its right.
			int pi = px - 76, pj = py + 54;
			Gbd.canvas.writeSprite(51, pi - 24, pj, SPD, 1, 1, 1, m_fTipsAlpha,
					0.8f, 0.8f, 0, false, false);
			Gbd.canvas.writeSprite(Tips4ClrVList[5], pi + 24, pj, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.8f, 0.8f, 0, false, false);

			pi = px + 76;
			Gbd.canvas.writeSprite(Tips4ClrVList[5], pi - 24, pj, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.8f, 0.8f, 0, false, false);
			Gbd.canvas.writeSprite(794, pi + 10, pj, SPD, 1, 1, 1, m_fTipsAlpha,
					1, 1, 0, false, false);
			Gbd.canvas.writeSprite(555, pi + 30, pj, SPD, 1, 1, 1, m_fTipsAlpha,
					1, 1, 0, false, false);
			break;
		case T_STONE:
			int SCL5 = 0;

			// x3 is declared in the T_CROSS case. A switch body shares one scope, so it can be
			// reused here but must be assigned before use, which this line does.
			x3 = px - 76;
			// Both slots draw sprite 480 below the centre plus a plus-shaped group of jewels. The
			// centre and top jewels are exchanged between the left slot ([1] centre, [3] top) and
			// the right slot ([3] centre, [1] top).
			Gbd.canvas.writeSprite(480, x3, py + 54 + 24, SPD, 1, 1, 1, m_fTipsAlpha,
					0.46f, 0.46f, SCL5, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x3 - 30, py + 54, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.46f, 0.46f, SCL5, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x3, py + 54 - 24, SPD, 1,
					1, 1, m_fTipsAlpha, 0.46f, 0.46f, SCL5, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x3 + 30, py + 54, SPD, 1,
					1, 1, m_fTipsAlpha, 0.46f, 0.46f, SCL5, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3, py + 54, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.46f, 0.46f, SCL5, false, false);

			x3 = px + 76;
			Gbd.canvas.writeSprite(480, x3, py + 54 + 24, SPD, 1, 1, 1, m_fTipsAlpha,
					0.46f, 0.46f, SCL5, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x3 - 30, py + 54, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.46f, 0.46f, SCL5, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3, py + 54 - 24, SPD, 1,
					1, 1, m_fTipsAlpha, 0.46f, 0.46f, SCL5, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x3 + 30, py + 54, SPD, 1,
					1, 1, m_fTipsAlpha, 0.46f, 0.46f, SCL5, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x3, py + 54, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.46f, 0.46f, SCL5, false, false);

			break;
		case T_FALL:
			int SCL6 = 0;

			x3 = px - 76;
			Gbd.canvas.writeSprite(52, x3, py + 54 - 15, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, SCL6, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3 + 30, py + 54 - 15, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL6, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3 - 30, py + 54 + 15, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL6, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3, py + 54 + 15, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL6, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[4], x3 + 30, py + 54 + 15, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL6, false, false);
			// Sprites 246, 248 and 249 are written in that order at the same point, so reordering
			// them changes which one is written last.
			Gbd.canvas.writeSprite(246, x3, py + 54 + 16, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, SCL6, false, false);
			Gbd.canvas.writeSprite(248, x3, py + 54 + 16, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, SCL6, false, false);
			Gbd.canvas.writeSprite(249, x3, py + 54 + 16, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, SCL6, false, false);

			x3 = px + 76;
			Gbd.canvas.writeSprite(52, x3, py + 54 - 15, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, SCL6, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[4], x3 + 30, py + 54 - 15, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL6, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3 - 30, py + 54 + 15, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL6, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3, py + 54 + 15, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL6, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3 + 30, py + 54 + 15, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL6, false, false);
			Gbd.canvas.writeSprite(246, x3, py + 54 + 16, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, SCL6, false, false);
			Gbd.canvas.writeSprite(248, x3, py + 54 + 16, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, SCL6, false, false);
			Gbd.canvas.writeSprite(249, x3, py + 54 + 16, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, SCL6, false, false);

			break;
		case T_ICE:
			int SCL7 = 0;

			x3 = px - 76;
			// Each slot puts sprite 463 on the left of a plus-shaped group. The centre and right
			// jewels ([3] and [1] on the left) are exchanged in the right slot.
			Gbd.canvas.writeSprite(463, x3 - 30, py + 54, SPD, 1, 1, 1, m_fTipsAlpha,
					0.5f, 0.5f, SCL7, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x3, py + 54, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, SCL7, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3 + 30, py + 54, SPD, 1,
					1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL7, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3, py + 54 - 24, SPD, 1,
					1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL7, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3, py + 54 + 24, SPD, 1,
					1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL7, false, false);

			x3 = px + 76;
			Gbd.canvas.writeSprite(463, x3 - 30, py + 54, SPD, 1, 1, 1, m_fTipsAlpha,
					0.5f, 0.5f, SCL7, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3, py + 54, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, SCL7, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x3 + 30, py + 54, SPD, 1,
					1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL7, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3, py + 54 - 24, SPD, 1,
					1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL7, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3, py + 54 + 24, SPD, 1,
					1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL7, false, false);
			break;
		case T_CLR_H:
			// The slots are drawn 12 px higher and 1.4 times taller. iyy + 0 to iyy + 72 places
			// the four jewels 24 px apart; for py = 100 that is 106 to 178, centred on the slot at
			// 142.
			int ixx = px, iyy = py + 54 - 12;
			Gbd.canvas.writeSprite(792, ixx - 76, iyy, SPD, 1, 1, 1,
					m_fTipsAlpha, 1, 1.4f, 0, false, false);
			Gbd.canvas.writeSprite(792, ixx + 76, iyy, SPD, 1, 1, 1,
					m_fTipsAlpha, 1, 1.4f, 0, false, false);
			Gbd.canvas.writeSprite(793, ixx, iyy, SPD, 1, 1, 1, m_fTipsAlpha,
					1, 1, 0, false, false);
			ixx = px - 76;
			iyy = py + 54 - 12 - 36;
			Gbd.canvas.writeSprite(TipsJewelsList[1], ixx, iyy + 0, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.45f, 0.45f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], ixx, iyy + 24, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.45f, 0.45f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], ixx, iyy + 48, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.45f, 0.45f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], ixx, iyy + 72, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.45f, 0.45f, 0, false, false);
			Gbd.canvas.writeSprite(37, px + 76, py + 54 - 12, SPD, 1, 1, 1, m_fTipsAlpha,
					1, 1, 0, false, false);
			break;
		case T_CLONE:
			// SCL is declared in the T_MATCH_4 case and must be reassigned here before it is read.
			// offset is 0, so the alpha passed is just m_fTipsAlpha.
			SCL = 0;
			int offset = 0;

			x3 = px - 76;
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3 - 30, py + 54 + 15, SPD,
					1, 1, 1, m_fTipsAlpha + offset, 0.5f, 0.5f, SCL, false,
					false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x3, py + 54 + 15, SPD, 1,
					1, 1, m_fTipsAlpha + offset, 0.5f, 0.5f, SCL, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3 + 30, py + 54 + 15,
					SPD, 1, 1, 1, m_fTipsAlpha + offset, 0.5f, 0.5f, SCL,
					false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3, py + 54 - 15, SPD, 1,
					1, 1, m_fTipsAlpha + offset, 0.5f, 0.5f, SCL, false, false);
			x3 = px + 76;
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3 - 30, py + 54 + 15, SPD,
					1, 1, 1, m_fTipsAlpha + offset, 0.5f, 0.5f, SCL, false,
					false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3, py + 54 + 15, SPD, 1,
					1, 1, m_fTipsAlpha + offset, 0.5f, 0.5f, SCL, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3 + 30, py + 54 + 15,
					SPD, 1, 1, 1, m_fTipsAlpha + offset, 0.5f, 0.5f, SCL,
					false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x3, py + 54 - 15, SPD, 1,
					1, 1, m_fTipsAlpha + offset, 0.5f, 0.5f, SCL, false, false);

			break;
		case T_LOCK:
			SCL = 0;

			x3 = px - 76;
			Gbd.canvas.writeSprite(TipsJewelsList[3], x3 - 30, py + 54 - 15, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[4], x3, py + 54 - 15, SPD, 1,
					1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x3 + 30, py + 54 - 15, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x3, py + 54 + 15, SPD, 1,
					1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL, false, false);
			// Sprite 456 is laid over the top-right jewel at x3 + 30, y - 15 in both slots.
			Gbd.canvas.writeSprite(456, x3 + 30, py + 54 - 15, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, SCL, false, false);
			x3 = px + 76;
			Gbd.canvas.writeSprite(TipsJewelsList[3], x3 - 30, py + 54 - 15, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x3, py + 54 - 15, SPD, 1,
					1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[3], x3 + 30, py + 54 - 15, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[4], x3, py + 54 + 15, SPD, 1,
					1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCL, false, false);
			Gbd.canvas.writeSprite(456, x3 + 30, py + 54 - 15, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, SCL, false, false);

			break;
		case T_BOMB_O:
			int SCLO = 0;
			// g_RunTime must be non-negative: Java's % keeps the sign, so a negative time would
			// give a negative index.
			int TM = CCGame.g_RunTime;
			// animation frames for the bomb effect overlays
			int RN1 = (TM / 4) % BombEffA_OTBL.length;
			int RN2 = (TM / 4) % BombEffB_OTBL.length;

			// The groups sit at px - 86 and px + 66 rather than the ±76 slot centres. The animated
			// bomb stack is at x1 + 30 on the left and at x1 on the right, with the single jewel
			// on the opposite side.
			int x1 = px - 86;
			int y1 = py + 54;
			Gbd.canvas.writeSprite(TipsIceBombList[2], x1 + 30, y1 + 0, SPD, 1,
					1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(674, x1 + 30, y1 + 0, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, SCLO, false, false);
			Gbd.canvas.writeSprite(BombEffA_OTBL[RN1], x1 + 30, y1 + 0, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCLO, false, false);
			Gbd.canvas.writeSprite(BombEffB_OTBL[RN2], x1 + 30, y1 + 0, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCLO, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x1, y1 + 0, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[2], x1, y1 - 24, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[2], x1, y1 + 24, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);

			x1 = px + 66;
			Gbd.canvas.writeSprite(TipsIceBombList[2], x1, y1 + 0, SPD, 1,
					1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(674, x1, y1 + 0, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, SCLO, false, false);
			Gbd.canvas.writeSprite(BombEffA_OTBL[RN1], x1, y1 + 0, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCLO, false, false);
			Gbd.canvas.writeSprite(BombEffB_OTBL[RN2], x1, y1 + 0, SPD,
					1, 1, 1, m_fTipsAlpha, 0.5f, 0.5f, SCLO, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x1 + 30, y1 + 0, SPD, 1,
					1, 1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[2], x1, y1 - 24, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[2], x1, y1 + 24, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);

			break;
		case T_MUCUS:
			x3 = px - 76;
			int x2 = px + 76;
			int y = py + 54;
			Gbd.canvas.writeSprite(TipsJewelsList[4], x3, y + 0, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3 - 30, y + 0, SPD, 1, 1,
					1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3, y + 24, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x3 + 30, y + 0, SPD, 1, 1,
					1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			// The overlay's scale is 0.46 times the static CCExec_OMucus.m_ScaleA and m_ScaleB, so
			// the tip follows those values on every frame.
			Gbd.canvas.writeSprite(716, x3, y - 24, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.46f * CCExec_OMucus.m_ScaleA,
					0.46f * CCExec_OMucus.m_ScaleB, 0, false, false);

			Gbd.canvas.writeSprite(TipsJewelsList[4], x2, y + 24, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x2 - 30, y + 0, SPD, 1, 1,
					1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x2, y + 0, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(TipsJewelsList[1], x2 + 30, y + 0, SPD, 1, 1,
					1, m_fTipsAlpha, 0.5f, 0.5f, 0, false, false);
			Gbd.canvas.writeSprite(716, x2, y - 24, SPD, 1, 1, 1,
					m_fTipsAlpha, 0.46f * CCExec_OMucus.m_ScaleA,
					0.46f * CCExec_OMucus.m_ScaleB, 0, false, false);

			break;
		case T_GHOST:
			 // The same px - 86 and px + 66 columns as T_BOMB_O, with the [3] jewel moved from the
			 // left column to the right column between the two slots.
			 Gbd.canvas.writeSprite(TipsJewelsList[1], px - 86 + 30,py + 54, SPD, 1, 1,
			 1, m_fTipsAlpha,0.5f,0.5f,0,false,false);
			 Gbd.canvas.writeSprite(TipsJewelsList[3], px - 86,py + 54, SPD, 1, 1, 1,
			 m_fTipsAlpha,0.5f,0.5f,0,false,false);
			 Gbd.canvas.writeSprite(TipsJewelsList[1], px - 86,py + 54 - 24, SPD, 1, 1,
			 1, m_fTipsAlpha,0.5f,0.5f,0,false,false);
			 Gbd.canvas.writeSprite(TipsJewelsList[1], px - 86,py + 54 + 24, SPD, 1, 1,
			 1, m_fTipsAlpha,0.5f,0.5f,0,false,false);
			 
			 Gbd.canvas.writeSprite(TipsJewelsList[3], px + 66 + 30,py + 54, SPD, 1, 1, 1,
			 m_fTipsAlpha,0.5f,0.5f,0,false,false);
			 Gbd.canvas.writeSprite(TipsJewelsList[1], px + 66,py + 54, SPD, 1, 1,
			 1, m_fTipsAlpha,0.5f,0.5f,0,false,false);
			 Gbd.canvas.writeSprite(TipsJewelsList[1], px + 66,py + 54 - 24, SPD, 1, 1,
			 1, m_fTipsAlpha,0.5f,0.5f,0,false,false);
			 Gbd.canvas.writeSprite(TipsJewelsList[1], px + 66,py + 54 + 24, SPD, 1, 1,
			 1, m_fTipsAlpha,0.5f,0.5f,0,false,false);
			
			break;
		}
	}

	/**
	 * An instance method that writes the static field, so a call through any instance changes the
	 * flag for all of them.
	 */
	public void setFlag(boolean m_Flag) {
		CCExec_Help.m_Flag = m_Flag;
	}
	
}
