/*
 * Drives the pause, task, fail and pass windows shown over a level, using one shared static slide
 * animation, and turns the button that closes a window into a game state or mode change.
 * setMoveCtrl(MOVE_IN) resets the offset to -480 and starts the slide. Each window's draw method
 * runs every frame and calls MoveFun, which eases the window through bounce targets to 0, enables
 * touch, and on MOVE_OUT slides it off before calling ExecBTN. InitFail or InitPass must run
 * before their window to reset reveal timers and decide whether an interstitial ad shows at once
 * or later. Because all state is static, one window animates at a time.
 */
package com.belbeza.GemsJourney.Game;

import com.adControler.FyAdControler;
import com.belbeza.GemsJourney.CCGameRenderer;
import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Data.CCNumActTBL;
import com.belbeza.GemsJourney.Data.CCSave;
import com.belbeza.GemsJourney.Function.CCBTN;
import com.belbeza.GemsJourney.Function.CCMedia;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.belbeza.GemsJourney.Function.CCTouch;
import com.rabbit.gbd.Gbd;

public class CCExec_Window {
	/**
	 * Passed as the draw layer to writeSprite and the number helpers, matching the windows' local
	 * Depth of 6.
	 */
	public static final int SPD = 6;
	public static final int MOVE_INIT = 0;
	public static final int MOVE_IN = 1;
	public static final int MOVE_WAIT = 2;
	public static final int MOVE_OUT = 3;
	/**
	 * Pixels added per frame when sliding out; starting from 0 the window reaches 480 after 16
	 * frames.
	 */
	public static final int MOVE_MAX = 30;

	public static final int RIGHT = 0;
	public static final int WRONG = 1;

	/**
	 * Current slide phase, one of the MOVE_ constants.
	 */
	public static int m_Ctrl;
	public static int m_SetOff_X;
	public static int m_SetOff_Y;
	/**
	 * Button id remembered by MOVE_OUT and acted on once the slide-out ends; -1 when none is
	 * pending.
	 */
	public static int m_ExecBTN;

	public static boolean m_IsTouch;

	/**
	 * Pass-window reveal step, advancing from 0 to 4 as each timed star step fires.
	 */
	public static int m_Stage;
	public static int m_Runtime;
	/**
	 * m_TarPos is how many task results the fail window should reveal, m_CurPos is how many are
	 * revealed, and m_CountPos numbers the result slots as ShowCorrect draws them each frame.
	 */
	public static int m_CurPos;
	public static int m_TarPos;
	public static int m_CountPos;

	/**
	 * True when the next stage will open, which adds the skip button (108) to the fail window.
	 */
	public static boolean m_Skip;

	/**
	 * Ticks waited in the fail window before a deferred ad is shown.
	 */
	public static int m_AdDly;
	public static boolean m_AdShow;

	/**
	 * m_Count drives the pulse; m_Scale is the extra size added to the newest revealed result
	 * mark.
	 */
	public static float m_Count;
	public static float m_Scale;
	public static final float SCALEAREA = 0.5f;

	/**
	 * Slide-in targets in order: overshoot to 40, back to -20, then 10, then rest at 0; reaching 0
	 * ends the slide, so the later entries are not used as steps.
	 */
	public final static int Pause_TarXTBL[] = 					{  40, -20, 10, 0, 0, 0 };
	public final static int Pause_SpeedXTBL[] = 				{  30, 10, 5, 2, 0, 0 };
	public static int m_SetOff_Idx;

	/**
	 * Row chosen by task count minus one, giving the vertical offset of each task line in the fail
	 * window.
	 */
	public final static int TaskFail_YTBL[][] = { {-60, 0, 0}, {-70, -20, 0}, {-80, -40, 0} };
	public static int RESULTDLY = 			32;

	/**
	 * IdxTBL, InfoTBL and ResuTBL map the task line index, the task type and RIGHT/WRONG to sprite
	 * ids.
	 */
	public final static int IdxTBL[] = { 397, 398, 399 };
	public final static int InfoTBL[] = { 449, 450, 451, 452 };
	public final static int ResuTBL[] = { 400, 401 };
	/**
	 * Fall-mode x offsets by number of fall targets; with two targets they sit at -60 and +60.
	 */
	public final static int Task_XTBL[][] = { {0}, {-60, 60}, {-90, 0, 90} };
	public final static int Task_YTBL[][] = { {-70, 0, 0}, {-80, -35, 0}, {-95, -50, -5} };

	public static int getWindowSetOff_X() {
		return m_SetOff_X;
	}

	/**
	 * MOVE_IN calls Init first and then sets m_Ctrl, because Init resets m_Ctrl to MOVE_INIT. Only
	 * MOVE_OUT stores ExecBTN; the other phases ignore it.
	 */
	public static void setMoveCtrl(int Ctrl, int ExecBTN) {
		switch (Ctrl) {
		case MOVE_INIT:
			Init();
			break;
		case MOVE_IN:
			Init();
			m_Ctrl = Ctrl;
			m_IsTouch = false;

			CCMedia.PlaySound(2);
			break;
		case MOVE_WAIT:
			m_Ctrl = Ctrl;
			m_IsTouch = true;
			break;
		case MOVE_OUT:
			m_Ctrl = Ctrl;
			m_IsTouch = false;
			m_ExecBTN = ExecBTN;

			CCMedia.PlaySound(2);
			break;
		}
	}

	/**
	 * Button ids not listed here, such as the -1 left by Init, change nothing.
	 */
	public static void ExecBTN(int ExecBTN) {
		switch (ExecBTN) {
		case 100:
			CCPUB.setGameState(6);
			break;
		case 102:
			CCPUB.setGameState(6);
			break;
		case 103:
			CCPUB.setGameState(1);
			break;
		case 4:
			CCPUB.setGameMode(5);
			break;
		case 108:
			CCGame.g_GameStage++;
			CCPUB.setGameState(1);

			break;
		// Moves to the next stage if AddGameStage succeeds, otherwise switches to game mode 4.
		case 106: // Next Level
			if (!CCPUB.AddGameStage(1)) {
				CCPUB.setGameMode(4);
			} else
				CCPUB.setGameState(1);

			break;
		}
	}

	public static void Init() {
		m_Ctrl = MOVE_INIT;
		// -480 is the off-screen start that MOVE_IN eases toward the first bounce target.
		m_SetOff_X = -480;
		m_SetOff_Y = 0;
		m_SetOff_Idx = 0;

		m_ExecBTN = -1;

		m_IsTouch = false;
	}

	/**
	 * Ads alternate with a maximum of 2. With a count of 0 the ad shows now and the count becomes
	 * 1. With a count of 1 no ad shows here, so FailWindow or PassWindow shows it later and raises
	 * the count to 2. The next init then resets the count to 0.
	 */
	public static void InitFail() {
		m_Runtime = RESULTDLY;
		m_TarPos = 0;
		m_CurPos = 0;
		m_CountPos = 0;
		
		// m_Skip holds whether the stage after the current one will open.
		m_Skip = CCSave.chkStageWillOpen(CCGame.g_SelWord, CCGame.g_GameStage+1);

		m_AdDly = 0;
		m_AdShow = false;
		CCGame.g_AdsInterfaceMax = 2;
		if (CCGame.g_AdsInterfaceCount >= CCGame.g_AdsInterfaceMax)
		{
			CCGame.g_AdsInterfaceCount = 0;
		}
		if ((CCGame.g_AdsInterfaceCount + 1) != CCGame.g_AdsInterfaceMax)
		{
			FyAdControler.showInterstitialAd();

			CCGame.g_AdsInterfaceCount ++;
			m_AdShow = true;
		}
	}

	public static void InitTask() {
		// Sets the timer to 112 ticks.
		m_Runtime = 28 * 4;
	}

	public static void InitPass() {
		m_Runtime = 0;
		m_Stage = 0;
		// Saves this stage's score and stars before the window is drawn.
		CCSave.UpDataStage(CCGame.g_GameStage, CCMaze.m_GameScore, CCMaze.m_GameStar);
		CCSave.UpdataData();

		m_AdDly = 0;
		m_AdShow = false;
		CCGame.g_AdsInterfaceMax = 2;
		if (CCGame.g_AdsInterfaceCount >= CCGame.g_AdsInterfaceMax)
		{
			CCGame.g_AdsInterfaceCount = 0;
		}
		if ((CCGame.g_AdsInterfaceCount + 1) != CCGame.g_AdsInterfaceMax)
		{
			FyAdControler.showInterstitialAd();

			CCGame.g_AdsInterfaceCount ++;
			m_AdShow = true;
		}
	}

	/**
	 * Each call takes the next slot number. A slot is revealed when m_TarPos reaches that number
	 * and it is the next unrevealed one, so results appear one by one in draw order.
	 */
	public static void ShowCorrect(int Info, int x, int y, int l) {
		Gbd.canvas.writeSprite(402, x, y, l);
		m_CountPos++;
		if (m_TarPos == m_CountPos && m_TarPos == (m_CurPos+1)) {
			m_CurPos++;
			if (Info == WRONG)
				CCMedia.PlaySound(20);
			if (Info == RIGHT)
				CCMedia.PlaySound(21);
			// Restarts the pulse at 0.5, which gives m_Scale 0, so the new mark starts at normal
			// size.
			m_Count = 0.5f;
		}

		// Revealed slots draw their mark; only the newest one (m_CurPos == slot) pulses.
		if (m_CurPos >= m_CountPos) {
			if (m_CurPos == m_CountPos) {
				Gbd.canvas.writeSprite(ResuTBL[Info], x, y, l, 1.0f, 1.0f, 1.0f, 1.0f, 1 + m_Scale, 1 + m_Scale, 0, false, false);
			} else {
				Gbd.canvas.writeSprite(ResuTBL[Info], x, y, l);
			}
		}
	}

	/**
	 * When mode is true, current progress is shown and results are revealed; when false, only
	 * targets are shown. Types other than 1, 2, 4 and 5 draw nothing and skip ExecScale.
	 */
	public static void TaskInfo(int Idx, int Type, int x, int y, boolean mode) {
		int Info;

		switch (Type) {
		// Score
		case 1:
			// Score falls short only when it is below the target; equal counts as RIGHT.
			Info = CCMaze.m_GameScore < CCMaze.m_TarScore ? WRONG : RIGHT;
			Gbd.canvas.writeSprite(IdxTBL[Idx], x - 135, y, SPD);
			Gbd.canvas.writeSprite(InfoTBL[0], x + 20, y, SPD);
			if (mode) {
				CCPUB.ShowNum(CCMaze.m_TarScore, x - 25, y, 15, 2, 5, CCNumActTBL.TaskNumDTBL,
						SPD);
				ShowCorrect(Info, x + 120, y, SPD);
			} else {
				CCPUB.ShowNumFun(CCMaze.m_TarScore, x - 25, y, 15, 2, 5, CCNumActTBL.TaskNumDTBL,
						SPD, 1.f, 1.2f, 1.f);
			}
			break;
		// All opened
		case 2:
			Info = CCMaze.m_IsAllOpened ? RIGHT : WRONG;
			Gbd.canvas.writeSprite(IdxTBL[Idx], x - 135, y, SPD);
			Gbd.canvas.writeSprite(InfoTBL[1], x + 20, y, SPD);

			x += 0;
			y += 60;
			Gbd.canvas.writeSprite(403, x, y, SPD, 1.0f, 1.0f, 1.0f, 1.0f, 1.2f, .6f, 0, false, false);
			if (!mode) {
				// get sum
				Gbd.canvas.writeSprite(160, x - 30, y, SPD);
				Gbd.canvas.writeSprite(415, x + 0, y, SPD);
				int SumNum = CCMode_Scr.m_SumNum;
				x += 30;
				CCPUB.ShowNumFun(SumNum, x, y, 13, 1, 5, CCNumActTBL.TaskNumBTBL, SPD,
						1.f, 1.2f, 1.f);
			} else {
				// show cur/sum
				Gbd.canvas.writeSprite(160, x - 40, y, SPD);
				ShowCorrect(Info, x + 90, y + 10, SPD);

				// Shows how many remain, not how many are done: with a sum of 10 and 7 current, it
				// draws 3 / 10.
				int RemNum = CCMode_Scr.m_SumNum - CCMode_Scr.m_CurNum;
				int SumNum = CCMode_Scr.m_SumNum;
				int Slash = CCNumActTBL.TaskNumBTBL[10];
				CCPUB.ShowNumFun(RemNum, x - 5, y, 13, 1, 5, CCNumActTBL.TaskNumBTBL,
						SPD, 1.f, 1.2f, 1.f);
				Gbd.canvas.writeSprite(Slash, x + 20, y, SPD);
				x += 45;
				CCPUB.ShowNumFun(SumNum, x, y, 13, 1, 5, CCNumActTBL.TaskNumBTBL, SPD,
						1.f, 1.2f, 1.f);
			}
			break;
		// Fall n type
		case 4:
			Gbd.canvas.writeSprite(IdxTBL[Idx], x - 135, y, SPD);
			Gbd.canvas.writeSprite(InfoTBL[2], x + 20, y, SPD);

			x += 0;
			y += 80;
			for (int i = 0; i < CCMode_Fall.m_FallNum; i++) {
				if (CCMode_Fall.cFall[i] != null) {
					// The fall count selects the row of Task_XTBL and i selects the column. Null
					// entries leave their column empty.
					int _x = x + Task_XTBL[CCMode_Fall.m_FallNum - 1][i];
					int Type1 = CCJewels.ACTTBL[0][CCMode_Fall.cFall[i].Type];
					int CurNum = CCMode_Fall.cFall[i].CurNum; 
					int TarNum = CCMode_Fall.cFall[i].TarNum;

					Info = CurNum >= TarNum ? RIGHT : WRONG;

					Gbd.canvas.writeSprite(396, _x, y + 4, SPD);
					Gbd.canvas.writeSprite(Type1, _x, y - 6, SPD, 1.0f, 1.0f, 1.0f, 1.0f, 0.8f, 0.8f, 0,
							false, false);
					if (!mode) {
						Gbd.canvas.writeSprite(415, _x - 9, y + 28, SPD);
						_x += 9;
						CCPUB.ShowNumFun(TarNum, _x, y + 28, 13, 1, 5, CCNumActTBL.TaskNumBTBL,
								SPD, 1.f, 1.2f, 1.f);
					} else {
						// show cur/tar
						CCPUB.ShowNumFun(CurNum, _x - 10, y + 28, 13, 1, 5, CCNumActTBL.TaskNumBTBL,
								SPD, 1.f, 1.2f, 1.f);
						CCPUB.ShowNumFun(TarNum, _x + 10, y + 28, 13, 1, 5, CCNumActTBL.TaskNumBTBL,
								SPD, 1.f, 1.2f, 1.f);
						Gbd.canvas.writeSprite(CCNumActTBL.TaskNumBTBL[10], _x + 0, y + 28, SPD);
						ShowCorrect(Info, _x + 35, y + 10, SPD);
					}
				}
			}
			break; 
		// Clone
		case 5:
			Gbd.canvas.writeSprite(IdxTBL[Idx], x - 135, y, SPD);
			Gbd.canvas.writeSprite(InfoTBL[3], x + 20, y, SPD);

			x += 0;
			y += 94;
			Gbd.canvas.writeSprite(403, x - 20, y - 10, SPD);

			CCMode_Clone.ShowArray(x - 57, y - 34, 24, 0.44f, SPD);
			int CurNum = CCMode_Clone.m_CurNum;
			int TarNum = CCMode_Clone.m_TarNum;
			Info = CurNum >= TarNum ? RIGHT : WRONG;
			Gbd.canvas.writeSprite(404, x + 80, y + 10, SPD);
			if (!mode) {
				Gbd.canvas.writeSprite(415, x + 70, y + 10, SPD);
				x += 90;
				CCPUB.ShowNumFun(TarNum, x, y + 10, 13, 1, 5, CCNumActTBL.TaskNumBTBL, SPD,
						1.f, 1.2f, 1.f);
			} else {
				// show cur/tar
				CCPUB.ShowNumFun(CurNum, x + 65, y + 10, 13, 1, 5, CCNumActTBL.TaskNumBTBL, SPD,
						1.f, 1.2f, 1.f);
				Gbd.canvas.writeSprite(CCNumActTBL.TaskNumBTBL[10], x + 80, y + 10, SPD);
				x += 95;
				CCPUB.ShowNumFun(TarNum, x, y + 10, 13, 1, 5, CCNumActTBL.TaskNumBTBL, SPD,
						1.f, 1.2f, 1.f);
				ShowCorrect(Info, x - 15, y - 20, SPD);
			}
			break;
		default:
			return;
		}

		ExecScale();
	}

	public static void ExecScale() {
		m_Count += CCPUB.getOffset(m_Count, 1.5d, CCPUB.getDeltaTime_H(0.04f));
		// Folds m_Count into a 0 to 0.5 triangle wave: m_Count 0.8 gives |0.8 - 0.5| = 0.3, and
		// 1.2 gives 0.3.
		m_Scale = Math.abs((m_Count % 1) - SCALEAREA);
	}

	/**
	 * A deferred ad waits until every counted result is revealed and 32 more ticks pass. m_AdShow
	 * keeps it from firing twice.
	 */
	public static void FailWindow(int x, int y) {
		if ((CCGame.g_AdsInterfaceCount + 1) == CCGame.g_AdsInterfaceMax)
		{
			if (m_CountPos != 0 && m_CurPos >= m_CountPos) {
				if (m_AdShow == false)
				{
					m_AdDly += CCPUB.getDeltaTime_H(1);
					if (m_AdDly >= 32)
					{
						FyAdControler.showInterstitialAd();
						CCGame.g_AdsInterfaceCount ++;
						m_AdShow = true;
					}
				}
			}
		}

		
		int Depth = 6;
		
		MoveFun(Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx]);

		// The fail window also follows the scene shake offset, which the pass window does not add.
		x += m_SetOff_X + CCGame.g_SceneDash_X;
		y += m_SetOff_Y + CCGame.g_SceneDash_Y;

		// cnt pos
		m_CountPos = 0;

		int _LevelIdx = CCGame.g_SelWord + 1;

		Gbd.canvas.writeSprite(526, x, y, Depth);
		Gbd.canvas.writeSprite(536, x, y, Depth);
		Gbd.canvas.writeSprite(534, x, y - 280 + 140, Depth);
		//World Name
		Gbd.canvas.writeSprite(537, x - 50, y - 280 + 20, Depth);
		Gbd.canvas.writeSprite(CCNumActTBL.LevelBNumTBL[_LevelIdx], x + 20, y - 280 + 20, Depth);
		Gbd.canvas.writeSprite(CCNumActTBL.LevelBNumTBL[10], x + 38, y - 280 + 20, Depth);
		CCPUB.ShowNum(CCGame.g_GameStage + 1, x + 60, y - 280 + 20, 22, 2, 1, CCNumActTBL.LevelBNumTBL, SPD);

		// m_CountPos was just reset, so these calls renumber result slots from 1 each frame. The
		// task count must be 1 to 3 to index TaskFail_YTBL.
		TaskInfo(0, CCMaze.m_TaskInfo[0], x, y + TaskFail_YTBL[CCMaze.m_TaskInfoNum - 1][0], true);
		TaskInfo(1, CCMaze.m_TaskInfo[1], x, y + TaskFail_YTBL[CCMaze.m_TaskInfoNum - 1][1], true);
		TaskInfo(2, CCMaze.m_TaskInfo[2], x, y + TaskFail_YTBL[CCMaze.m_TaskInfoNum - 1][2], true);

		CCMaze.mModeObj.FailWindow(x, y, Depth);

		// With skip available, the buttons are retry on top with skip and the mode-4 button below;
		// otherwise only retry and the mode-4 button are shown, side by side.
		if (m_Skip)
		{
			CCBTN.BTNFun(103, 530, 532, x + 0, y + 167, Depth, m_IsTouch);
			CCBTN.BTNFun(108, 535, 532, x - 90, y + 235, Depth, m_IsTouch);
			CCBTN.BTNFun(4, 531, 532, x + 90, y + 235, Depth, m_IsTouch);
		}
		else
		{
			CCBTN.BTNFun(103, 530, 532, x - 90, y + 190, Depth, m_IsTouch);
			CCBTN.BTNFun(4, 531, 532, x + 90, y + 190, Depth, m_IsTouch);
		}

		// Once the window rests, one more result is targeted every RESULTDLY ticks, up to a target
		// of 11.
		if (m_Ctrl == MOVE_WAIT && m_TarPos <= 10) {
			if (m_Runtime > 0)
				m_Runtime -= CCPUB.getDeltaTime_H(1);
			else {
				m_TarPos++;
				m_Runtime = RESULTDLY;
			}
		}
	}

	public static void PassWindow(int x, int y) {
		int Depth = 6;
		MoveFun(Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx]);

		x += m_SetOff_X;
		y += m_SetOff_Y;

		// Stage 0 fires at once because InitPass set m_Runtime to 0. Stages 1 to 3 then fire each
		// star message 32 ticks apart, at the same offsets as the star sprites, and only for stars
		// earned. Stage 4 has no new timer, so it is re-checked every frame while the window
		// rests.
		if (m_Ctrl == MOVE_WAIT) {
			if (m_Runtime > 0)
				m_Runtime -= CCPUB.getDeltaTime_H(1);

			if (m_Runtime <= 0) {
				switch (m_Stage) {
				case 0:
					m_Runtime = 16;
					m_Stage++;
					break;
				case 1:
					m_Runtime = 32;
					m_Stage++;
					
					if (CCMaze.m_GameStar >= 1)
					{
						CCGameRenderer.cMSG.SendMessage(10, 0, 0, 0, x - 90, y + 50);
					}
					break;
				case 2:
					m_Runtime = 32;
					m_Stage++;
					
					if (CCMaze.m_GameStar >= 2)
					{
						CCGameRenderer.cMSG.SendMessage(10, 0, 0, 0, x + 0, y + 50);
					}
					break;
				case 3:
					m_Runtime = 32;
					m_Stage++;
					
					if (CCMaze.m_GameStar >= 3)
					{
						CCGameRenderer.cMSG.SendMessage(10, 0, 0, 0, x + 90, y + 50);
					}
					break;
				// Shows the deferred interstitial once, only when InitPass held it back.
				case 4:
					if ((CCGame.g_AdsInterfaceCount + 1) == CCGame.g_AdsInterfaceMax)
					{
						if (m_AdShow == false)
						{
							FyAdControler.showInterstitialAd();
							CCGame.g_AdsInterfaceCount ++;
							m_AdShow = true;
						}
					}
					break;
				}
			}
		}

		int _LevelIdx = CCGame.g_SelWord + 1;
		
		Gbd.canvas.writeSprite(526, x, y, Depth);
		Gbd.canvas.writeSprite(536, x, y, Depth);
		//Pass
		Gbd.canvas.writeSprite(533, x, y - 280 + 150, Depth);
		//World Name
		Gbd.canvas.writeSprite(537, x - 50, y - 280 + 20, Depth);
		Gbd.canvas.writeSprite(CCNumActTBL.LevelBNumTBL[_LevelIdx], x + 20, y - 280 + 20, Depth);
		Gbd.canvas.writeSprite(CCNumActTBL.LevelBNumTBL[10], x + 38, y - 280 + 20, Depth);
		CCPUB.ShowNum(CCGame.g_GameStage + 1, x + 60, y - 280 + 20, 22, 2, 1, CCNumActTBL.LevelBNumTBL, SPD);
		
		//Best
		Gbd.canvas.writeSprite(571, x - 60, y - 80 + 10, Depth);
		CCPUB.ShowNum(CCMaze.m_TarScore, x + 30, y - 80 + 10, 14, 1, 1,
				CCNumActTBL.BestNumTBL, SPD);
		//Score
		Gbd.canvas.writeSprite(572, x - 60, y - 80 + 55, Depth);
		CCPUB.ShowNum(CCMaze.m_GameScore, x + 30, y - 80 + 55, 18, 1, 1,
				CCNumActTBL.ScoreNumTBL, SPD);

		//Star
		Gbd.canvas.writeSprite(528, x - 90, y + 50, Depth);
		Gbd.canvas.writeSprite(528, x + 0, y + 50, Depth);
		Gbd.canvas.writeSprite(528, x + 90, y + 50, Depth);

		// Next
		CCBTN.BTNFun_Scale(106, 529, 532, x + 0, y + 167, Depth, m_IsTouch);

		// Pass buttons go through BTNFun_Scale; the other windows use BTNFun.
		CCBTN.BTNFun_Scale(103, 530, 532, x - 100, y + 235, Depth, m_IsTouch);
		CCBTN.BTNFun_Scale(4, 531, 532, x + 100, y + 235, Depth, m_IsTouch);

	}

	public static void PauseWindow(int x, int y) {
		int Depth = 6;

		MoveFun(Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx]);

		x += m_SetOff_X;
		y += m_SetOff_Y;
		
		Gbd.canvas.writeSprite(523, x, y - 30, Depth);
		
		// The pause buttons map through ExecBTN: 102 to state 6, 103 to state 1, 4 to mode 5.
		CCBTN.BTNFun(102, 519, 522, x, y - 130, Depth, m_IsTouch);
		CCBTN.BTNFun(103, 520, 522, x, y - 130 + 90, Depth, m_IsTouch);
		CCBTN.BTNFun(4, 521, 522, x, y - 130 + 180, Depth, m_IsTouch);

		CCPUB.SoundBTN(x - 60, y - 120 + 264, Depth, m_IsTouch);
		CCPUB.MusicBTN(x + 60, y - 120 + 264, Depth, m_IsTouch);
	}

	public static void TaskWindow(int x, int y) {
		MoveFun(Pause_TarXTBL[m_SetOff_Idx], Pause_SpeedXTBL[m_SetOff_Idx]);

		x += m_SetOff_X;
		y += m_SetOff_Y;

		// Any touch while resting dismisses the task window with button 102, so it ends in game
		// state 6.
		if (m_Ctrl == MOVE_WAIT) {
			// skip
			if (CCTouch.getisTouch())
				setMoveCtrl(MOVE_OUT, 102);
		}

		Gbd.canvas.writeSprite(395, x, y, SPD);
		if (CCMaze.m_PlayCondition == 1) {
			Gbd.canvas.writeSprite(453, x, y + 145, SPD);
			CCPUB.ShowNum(CCCondition_Move.getMove(), x + 48, y + 145, 14, 2, 5, CCNumActTBL.TaskNumATBL, SPD);
		}
		if (CCMaze.m_PlayCondition == 2) {
			Gbd.canvas.writeSprite(454, x, y + 145, SPD);
			// The cast applies to getTime before the division, so milliseconds are cut to whole
			// seconds: 45999 shows 45.
			CCPUB.ShowNum((int) CCCondition_Time.getTime() / 1000, x + 48, y + 145, 14, 2, 5, CCNumActTBL.TaskNumATBL, SPD);
		}
		TaskInfo(0, CCMaze.m_TaskInfo[0], x, y + Task_YTBL[CCMaze.m_TaskInfoNum - 1][0], false);
		TaskInfo(1, CCMaze.m_TaskInfo[1], x, y + Task_YTBL[CCMaze.m_TaskInfoNum - 1][1], false);
		TaskInfo(2, CCMaze.m_TaskInfo[2], x, y + Task_YTBL[CCMaze.m_TaskInfoNum - 1][2], false);

		CCMaze.mModeObj.TaskWindow(x, y, SPD);
	}

	/**
	 * MOVE_IN eases toward the current bounce target. On reaching a nonzero target it moves to the
	 * next table entry. Reaching 0 switches to MOVE_WAIT and enables touch. An exact match is
	 * needed, so getOffset must land on the target.
	 */
	public static void MoveFun(int Tar_X, int MoveSpd) {
		switch (m_Ctrl) {
		case MOVE_INIT:
			break;
		case MOVE_IN:
			m_SetOff_X += CCPUB.getOffset(m_SetOff_X, Tar_X, MoveSpd);
			if (m_SetOff_X == Tar_X) {
				if (Tar_X == 0)
					setMoveCtrl(MOVE_WAIT, -1);
				else
					m_SetOff_Idx++;
			}
			break;
		case MOVE_WAIT:
			break;
		case MOVE_OUT:
			m_SetOff_X += MOVE_MAX;
			if (m_SetOff_X >= 480) {
				// ExecBTN must run before Init, because Init clears m_ExecBTN to -1.
				ExecBTN(m_ExecBTN);
				Init();
			}
			break;
		}
	}
}
