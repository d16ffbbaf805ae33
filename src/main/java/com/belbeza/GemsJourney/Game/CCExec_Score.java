/*
 * Scores matched jewels on the shared CCMaze grid and draws the score bar with its three star
 * markers. The static methods write m_Score and m_Combo into CCMaze.cJewels cells, and ignore
 * cells that are off the grid or empty. Run is meant to be called each frame. It eases the bar
 * fill toward the game score, raises CCMaze.m_GameStar when the fill passes a threshold, and draws
 * the markers at the offset set by setPos.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.CCGameRenderer;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCExec_Score {
	
	public static final int S_CLR_3 = 10;
	public static final int S_CLR_4 = 20;
	public static final int S_CLR_5 = 40;
	public static final int S_PROP = 50;
	public static final int S_CROSS = 30;
	public static final int S_COMBO = 5;
	
	public static final int ACT_STARA = 207;
	public static final int ACT_STARB = 208;
	public static final int ACT_LINE = 209;
	
	public static final int SCOREBAR_X = 104;
	public static final int SCOREBAR_Y = 33;
	
	public static final int SCOREBARLEN = 164;
	
	public static final int SCORESPD = 5;
	
	public int m_BarX, m_BarY;
	/**
	 * Both are fractions of the bar length; the target is capped at 1 and the current value trails
	 * it for animation.
	 */
	public float m_Percent_Cur, m_Percent_Tar;
	
	public CCMaze cMaze;
	
	public CCExec_Score(CCMaze _cMaze){
		cMaze = _cMaze;
	}
	
	/**
	 * Spreads S_CROSS from the centre up to two cells in each direction, using the centre's combo.
	 * The second cell is tried only if the first one matched, so a gap stops the run.
	 */
	public static void setCrossScore(int y, int x){
		int sType = CCMaze.cJewels[y][x].m_Type;
		int sCombo = CCMaze.cJewels[y][x].m_Combo;
		
		CCMaze.cJewels[y][x].m_Score = S_CROSS;
		
		// flag bit 4 checks the vertical neighbours, bit 2 the horizontal ones
		if(setCrossScoreSub(sType, sCombo, 4, y - 1, x))
			setCrossScoreSub(sType, sCombo, 4, y - 2, x);
		
		if(setCrossScoreSub(sType, sCombo, 4, y + 1, x))
			setCrossScoreSub(sType, sCombo, 4, y + 2, x);
		
		if(setCrossScoreSub(sType, sCombo, 2, y, x - 1))
			setCrossScoreSub(sType, sCombo, 2, y, x - 2);
		
		if(setCrossScoreSub(sType, sCombo, 2, y, x + 1))
			setCrossScoreSub(sType, sCombo, 2, y, x + 2);
	}
	
	/**
	 * Returns false for any cell that is off the grid, empty, of another type or missing the flag
	 * bit. The caller then skips the cell beyond it.
	 */
	public static boolean setCrossScoreSub(int sType, int sCombo, int sFlag, int y, int x){
		if(y < 0)
			return false;
		
		if(y >= CCMaze.m_Map_R)
			return false;
		
		if(x < 0)
			return false;
		
		if(x >= CCMaze.m_Map_C)
			return false;
		
		if(CCMaze.cJewels[y][x] == null)
			return false;
		
		if(CCMaze.cJewels[y][x].m_Type != sType)
			return false;
		
		if(CCPUB.chkBit(CCMaze.cJewels[y][x].m_Flag, sFlag) == false)
			return false;
		
		CCMaze.cJewels[y][x].m_Score = S_CROSS;
		CCMaze.cJewels[y][x].m_Combo = sCombo;
		
		return true;
	}
	
	/**
	 * Keeps the higher of the old and new score, but always overwrites the combo. For example, an
	 * old score of 30 and an sScore of 10 leaves 30.
	 */
	public static void setJewelsScore(int y, int x, int sScore, int sCombo){
		if(y < 0)
			return;
		
		if(y >= CCMaze.m_Map_R)
			return;
		
		if(x < 0)
			return;
		
		if(x >= CCMaze.m_Map_C)
			return;
		
		if(CCMaze.cJewels[y][x] == null)
			return;
		
		if(sScore > CCMaze.cJewels[y][x].m_Score)
			CCMaze.cJewels[y][x].m_Score = sScore;
		
		CCMaze.cJewels[y][x].m_Combo = sCombo;
	}
	
	public void Init(){
		m_BarX = 0;
		m_BarY = 0;
		
		m_Percent_Cur = 0.0f;
		m_Percent_Tar = 0.0f;
	}
	
	public void Run(){
		// The bar's full length is 1.1 times the third threshold, so that star sits at about 0.909
		// of it. With a third threshold of 1000, 550 points fill 0.5 of the bar, and the third
		// marker is at 104 + 149 past m_BarX.
		float sACTSCORE = CCMaze.m_ScoreNode[2] * 1.1f;
		
		float scoreRate = (float)CCMaze.m_GameScore / sACTSCORE;
		float star1Rate = (float)CCMaze.m_ScoreNode[0] / sACTSCORE;
		float star2Rate = (float)CCMaze.m_ScoreNode[1] / sACTSCORE;
		float star3Rate = (float)CCMaze.m_ScoreNode[2] / sACTSCORE;
		
		int star1X = m_BarX + SCOREBAR_X + (int)(SCOREBARLEN * star1Rate);
		int star2X = m_BarX + SCOREBAR_X + (int)(SCOREBARLEN * star2Rate);
		int star3X = m_BarX + SCOREBAR_X + (int)(SCOREBARLEN * star3Rate);
		
		m_Percent_Tar = scoreRate;
		if(m_Percent_Tar > 1.0f)
			m_Percent_Tar = 1.0f;
		
		
		m_Percent_Cur += CCPUB.getOffset(m_Percent_Cur, m_Percent_Tar, 0.01f);
		
		CCPUB.ShowActCut_R(165, m_BarX + SCOREBAR_X, m_BarY + SCOREBAR_Y, 5, m_Percent_Cur);
		
		
		// The checks run in order and each needs the previous star count. A large jump can award
		// several stars in one call, but each star is granted and messaged only once.
		if(m_Percent_Cur >= star1Rate)
			if(CCMaze.m_GameStar == 0){
				CCMaze.m_GameStar = 1;
				CCGameRenderer.cMSG.SendMessage(11, 0, 0, 0, star1X, 12);
			}
		
		if(m_Percent_Cur >= star2Rate)
			if(CCMaze.m_GameStar == 1){
				CCMaze.m_GameStar = 2;
				CCGameRenderer.cMSG.SendMessage(11, 0, 0, 0, star2X, 12);
			}
		
		if(m_Percent_Cur >= star3Rate)
			if(CCMaze.m_GameStar == 2){
				CCMaze.m_GameStar = 3;
				CCGameRenderer.cMSG.SendMessage(11, 0, 0, 0, star3X, 12);
			}
		
		Gbd.canvas.writeSprite(ACT_LINE, star1X, m_BarY + SCOREBAR_Y, 5);
		Gbd.canvas.writeSprite(ACT_LINE, star2X, m_BarY + SCOREBAR_Y, 5);
		Gbd.canvas.writeSprite(ACT_LINE, star3X, m_BarY + SCOREBAR_Y, 5);
		
		Gbd.canvas.writeSprite(ACT_STARA, star1X, m_BarY + SCOREBAR_Y - 21, 5);	
		Gbd.canvas.writeSprite(ACT_STARA, star2X, m_BarY + SCOREBAR_Y - 21, 5);	
		Gbd.canvas.writeSprite(ACT_STARA, star3X, m_BarY + SCOREBAR_Y - 21, 5);	
		
		// falls through so every reached star is drawn filled
		switch(CCMaze.m_GameStar){
		case 3:
			Gbd.canvas.writeSprite(ACT_STARB, star3X, m_BarY + SCOREBAR_Y - 21, 5);
		case 2:
			Gbd.canvas.writeSprite(ACT_STARB, star2X, m_BarY + SCOREBAR_Y - 21, 5);
		case 1:	
			Gbd.canvas.writeSprite(ACT_STARB, star1X, m_BarY + SCOREBAR_Y - 21, 5);
		}
	}
	
	/**
	 * Offsets every sprite drawn by Run.
	 */
	public void setPos(int x, int y){
		m_BarX = x;
		m_BarY = y;
	}
}
