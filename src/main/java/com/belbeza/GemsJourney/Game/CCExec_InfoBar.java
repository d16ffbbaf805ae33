package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Data.CCNumActTBL;
import com.belbeza.GemsJourney.Function.CCBTN;
import com.belbeza.GemsJourney.Function.CCPUB;

/**
 * The play screen's bar, run every frame in every state: the score rolling up to m_CurScore, the
 * star bar, the moves or time left, the mode's goal, and the pause (101) and hint (15) buttons,
 * which take touch only while playing.
 */
public class CCExec_InfoBar {
	public static final int PAUSE_ACT = 180;	// pause button
	public static final int HINT_ACT = 181;		// hint button
	public static final int SPD = 5;
	public static final int CONDITION_Y = 746;	// base line of the moves or time panel

	public CCMaze cMaze;

	public CCExec_InfoBar(CCMaze gra) {
		cMaze = gra;
	}
	//---------------------------------------------
	/** Level start and every reshuffle: the score is kept, the panels are placed. */
	public void init() {
		CCCondition_Move.setPos(0, CONDITION_Y);
		CCCondition_Time.setPos(0, CONDITION_Y);
	}
	//---------------------------------------------
	public void Run() {
		// The shown score closes an eighth of the gap (at least 1) per frame.
		int Gap = Math.abs(CCMaze.m_CurScore - CCMaze.m_GameScore);
		CCMaze.m_GameScore += CCPUB.getOffset(CCMaze.m_GameScore, CCMaze.m_CurScore, CCPUB.getDeltaTime_H(Gap / 8 + 1));
		CCPUB.ShowNum(CCMaze.m_GameScore, 52, 34, 13, 1, 5, CCNumActTBL.InfoBTBL, SPD);
		cMaze.cScore.Run();
		if (CCMaze.m_PlayCondition == 1)
			CCCondition_Move.Run();
		if (CCMaze.m_PlayCondition == 2)
			CCCondition_Time.Run();
		if (CCMaze.mModeObj != null)
			CCMaze.mModeObj.InfoBar(368, 30, SPD);
		boolean IsPlay = CCGame.g_CurState == 6;
		CCBTN.BTNFun_Scale(101, PAUSE_ACT, PAUSE_ACT, 50, 710, SPD, IsPlay);
		CCBTN.BTNFun_Scale(15, HINT_ACT, HINT_ACT, 430, 710, SPD, IsPlay);
	}
	//---------------------------------------------
}
