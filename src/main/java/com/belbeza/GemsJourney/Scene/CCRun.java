/*
 * Drives one gameplay scene frame by frame: onUpdate calls Main, which reads buffered touch input,
 * runs the work for the current game state, handles button presses, then runs effects, ads, media
 * and help marks. The game states include setup, play, and the task, pass, fail, pause and rate
 * windows. Touch and key callbacks only record input through CCTouch, and the update pass consumes
 * it; both sides lock on this object around CCTouch. A state requested during a frame is made
 * current at the end of that frame by SystemState, which also slides in and prepares the matching
 * window. Exit fades to black and switches mode once a different mode is requested; Init starts a
 * fresh level, while Resume only reopens the view.
 */
package com.belbeza.GemsJourney.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belbeza.GemsJourney.CCGameRenderer;
import com.belbeza.GemsJourney.CCObject;
import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Data.CCSave;
import com.belbeza.GemsJourney.Function.CCAd;
import com.belbeza.GemsJourney.Function.CCBTN;
import com.belbeza.GemsJourney.Function.CCMedia;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.belbeza.GemsJourney.Function.CCRate;
import com.belbeza.GemsJourney.Function.CCTouch;
import com.belbeza.GemsJourney.Game.CCCondition_Time;
import com.belbeza.GemsJourney.Game.CCExec_Help;
import com.belbeza.GemsJourney.Game.CCExec_NoMove;
import com.belbeza.GemsJourney.Game.CCExec_Window;
import com.belbeza.GemsJourney.Game.CCMaze;
import com.belbeza.GemsJourney.PlayAct.CCActEff;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.utils.CCTimer;

public class CCRun implements CCObject {

	/**
	 * Scene texture for each selected world, indexed by CCGame.g_SelWord in ViewOpen; the world
	 * buttons 7 to 12 yield indexes 0 to 5, which match these six entries.
	 */
	public static final String[] SceneScrTBL = {
			"scene1.tex", "scene2.tex", "scene3.tex","scene4.tex","scene5.tex","scene6.tex"};	
	/**
	 * Board logic; its Main runs only in state 6, but its infobar runs on every frame whatever the
	 * state.
	 */
	public CCMaze cMaze;
	/**
	 * Effect player handed in by the owner; Init is called on level start and on some replays, and
	 * Run on every frame.
	 */
	public CCActEff cEff;
//---------------------------------------------------------------------------------------------
	public CCRun(CCActEff pEff) {
		cMaze = new CCMaze();
		cEff = pEff;
	}
//---------------------------------------------------------------------------------------------
	private void BTNMain() {
		
	}	//end BTNMain
//---------------------------------------------------------------------------------------------
	private void BTNSel() {
		// After BTNRun, m_ExecBTN holds the id to act on; -1 is written back at the end so each id
		// is handled on one frame only.
		CCBTN.BTNRun();
		switch(CCBTN.m_ExecBTN) {
		case 4:
		case 102:
		case 103:
		case 106:
		case 108:
			// These ids do not act here. They are handed to the window's move control with
			// MOVE_OUT and the id itself.
			CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_OUT, CCBTN.m_ExecBTN);
			break;
		case 15:
			cMaze.ExecHint();
			break;
		case 107:
			CCMaze.m_IsExecedHelp = true;
			break;
		case 104:
			CCPUB.setGameState(8);
			break;	
		case 6:
			CCPUB.setMusicStatus();
			break;	
		case 5:
			CCPUB.setSoundStatus();
			break;	
		case 101:
			// pause only while playing
			if(CCGame.g_CurState == 6) {
				CCPUB.setGameState(9);
			}
			break;	
		// Every rate choice ends in the pass window (state 7); 201 and 203 first record a rate-use
		// value (1 or 3) and save it, and only 201 opens the rating through CCPUB.Rate.
		case 201:
			CCSave.UpDataUseRate(1);
			CCSave.UpdataData();				
			CCPUB.Rate();
			CCPUB.setGameState(7);				
			break;
		case 202:
			CCPUB.setGameState(7);			
			break;
		case 203:
			CCSave.UpDataUseRate(3);
			CCSave.UpdataData();				
			CCPUB.setGameState(7);
			break;
		default:
			break;
		}	
		CCBTN.m_ExecBTN = -1; 
	}	//end BTNSel
//---------------------------------------------------------------------------------------------
	private void Main() {
		// Locks the same object as onTouchEvent, so input arriving from the event callbacks cannot
		// change CCTouch while it is being read.
		synchronized(this) {
			CCTouch.ReadTouch();
		}
		CCPUB.RunTime();

		switch(CCGame.g_CurState) {
		// State 1, first entry to a level: full effect and maze setup, then the task window (5).
		case 1:
			cEff.Init();
			cMaze.Init();
			cMaze.InitAgain();
			CCPUB.setGameState(5);
			break;
		// State 2, replay: when CCExec_NoMove.m_IsNoMoved is set, play goes straight to state 6
		// with the effects kept; otherwise the effects are reset and the task window is shown
		// again. The maze is reset either way.
		case 2:
			if(CCExec_NoMove.m_IsNoMoved){
				CCPUB.setGameState(6);
			}
			else{
				cEff.Init();
				CCPUB.setGameState(5);
			}
			cMaze.InitAgain();
			break;
		case 6:		// playing
			cMaze.Main();
			break;
		case 5:		// task window
			CCCondition_Time.PauseTime();	
			CCExec_Window.TaskWindow(240, 360);
			break;
		case 7:		// pass window
			CCPUB.setPauseSCR();
			CCExec_Window.PassWindow(240, 380);
			break;
		case 8:		// fail window
			CCPUB.setPauseSCR();
			CCExec_Window.FailWindow(240, 380);
			break;
		case 9:		// pause window
			CCPUB.setPauseSCR();
			CCCondition_Time.PauseTime();	
			// Zeroing the timer delta on every paused frame stops time-based logic from advancing
			// while the pause window is up.
			CCTimer.setDeltaTime(0);
			CCExec_Window.PauseWindow(240, 400);
			break;
		case 13:	// rate window
			CCRate.Run();	
			break;
		}

		cMaze.cInfobar.Run();

		BTNMain();
		BTNSel();

		cEff.Run();

		CCAd.Ad();
		CCMedia.MediaContrl();
		CCPUB.SceneDashCtrl(); 
		CCPUB.showPauseSCR();
		CCExec_Help.MarkCtrl();


		// Back is handled after BTNSel, so the id sent to CCBTN.ExecBTN is not seen by this
		// frame's button switch.
		KeyBackFun();

		// The order matters: pending state changes are applied, a system pause is honoured,
		// per-frame counters are rolled, and only then is a mode switch checked.
		SystemState();
		SystemResponse();
		ResetPara();
		Exit();
	}	//end Main
//---------------------------------------------------------------------------------------------	
	private void KeyBackFun() {
		// Back maps to the button each state offers: pause from play (101), close from rate (202),
		// and ids 4 or 102 from the pass, fail and pause windows; other states ignore it.
		if(CCTouch.getKeyBack()) {
			switch(CCGame.g_CurState) {
			case 6:
				CCBTN.ExecBTN(101);
				break;
			case 13:
				CCBTN.ExecBTN(202);
				break;
			case 7:
				CCBTN.ExecBTN(4);
				break;
			case 9:
				CCBTN.ExecBTN(102);
				break;
			case 8:
				CCBTN.ExecBTN(4);
				break;
			}
		}
	}	//end KeyBackFun
//---------------------------------------------------------------------------------------------	
    private void ResetPara(){
    	// Keeps last frame's count in _Pre and restarts _Cur at 0, so _Cur only ever counts one
    	// frame.
    	CCMaze.m_MagicClearNum_Pre = CCMaze.m_MagicClearNum_Cur;
    	CCMaze.m_MagicClearNum_Cur = 0;
    }
//---------------------------------------------------------------------------------------------
	private void SystemResponse() {
		// A system pause during play opens the pause window; both flags are cleared on every
		// frame, so each system event acts once.
		if(CCGame.g_isonPause) {
			if(CCGame.g_CurState == 6) {				
				CCPUB.setGameState(9);
			}
		}
		CCGame.g_isonPause = false;
		CCGame.g_isonResume = false;
	}	//end SystemResponse
//---------------------------------------------------------------------------------------------	
	private void SystemState() {
		// Entering a window state slides it in (MOVE_IN); task, pass and fail also prepare their
		// content, while pause (9) only slides in. Any other state just becomes current.
		if(CCGame.g_CurState != CCGame.g_NexState) {
			CCGame.g_CurState = CCGame.g_NexState;
			switch(CCGame.g_CurState) {
			case 5:
				CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
				CCExec_Window.InitTask();
				break;
			case 7:
				CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
				CCExec_Window.InitPass();
				break;
			case 8:
				CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
				CCExec_Window.InitFail();
				break;
			case 9:				
				CCExec_Window.setMoveCtrl(CCExec_Window.MOVE_IN, -1);
				break;
			}
		}
	}	//end SystemState
//---------------------------------------------------------------------------------------------
	@Override
	public void onUpdate(float delta) {
		Main();
	}	//end onUpdate
//---------------------------------------------------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode) {
		// Back is only flagged here and is acted on by KeyBackFun during a later update; returning
		// true marks the key as handled.
		case KeyEvent.KEYCODE_BACK: 
			CCTouch.KeyBack(true);
			return true;
		}
		return false;
	}	//end onKeyDown
//---------------------------------------------------------------------------------------------
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {	
		return false;
	}	//end onKeyUp
//---------------------------------------------------------------------------------------------
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each action only hands the window coordinates to CCTouch under the lock; returning false
		// leaves the event unconsumed.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			int px = (int)event.getX();
			int py = (int)event.getY();
			synchronized(this) {
				CCTouch.TouchDown_W(px, py);
			}
		}
		else if(event.getAction() == MotionEvent.ACTION_MOVE) {
			int px = (int)event.getX();
			int py = (int)event.getY();
			synchronized(this) {
				CCTouch.TouchMove_W(px, py);
			}
		}
		else if(event.getAction() == MotionEvent.ACTION_UP) {
			int px = (int)event.getX();
			int py = (int)event.getY();
			synchronized(this) {
				CCTouch.TouchUp_W(px, py);
			}
		}
		return false;
	}	//end onTouchEvent
//---------------------------------------------------------------------------------------------
	private void ViewDark() {
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack,0, 0.3f);		
		CCGame.g_ViewExec = 2;
	}	//end ViewDark
//---------------------------------------------------------------------------------------------
	private void ViewOpen() {
		CCPUB.loadText(SceneScrTBL[CCGame.g_SelWord], 0, 0);			
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack,0, 0.3f);
		CCGame.g_ViewExec = 1;
	}	//end ViewOpen
//---------------------------------------------------------------------------------------------	
	private void Exit() {
		// With no pending mode change the scene stays. Otherwise the fade starts once (g_ViewExec
		// 2 marks it as started), and setMode runs once g_IsViewDark is set.
		if(CCGame.g_CurMode == CCGame.g_NexMode)
			return;
		if(CCGame.g_ViewExec != 2)
			ViewDark();
		if(CCGame.g_IsViewDark)
			CCGameRenderer.cMain.setMode(CCGame.g_NexMode);
		return;
	}	//end Exit
//---------------------------------------------------------------------------------------------
	public void Init() {
		// Fresh level: clears run time and system flags, adopts the requested mode and sets state
		// 1, so the next Main performs full setup, then fades in.
		CCGame.g_RunTime = 0;
		CCGame.g_isonPause = false;
		CCGame.g_isonResume = false;
		CCGame.g_CurMode = CCGame.g_NexMode;
		CCPUB.setGameState(1);
		CCBTN.InitBTN();
		CCTouch.InitTouch();
		CCPUB.AddGameStage(0);
		CCMedia.PlayGameMusic(false);
		ViewOpen();
	}	//end Init
//---------------------------------------------------------------------------------------------
	public void Resume() {	
		// Reopens the scene without touching the game state, so play continues where it was; only
		// input and the fade-in are reset.
		CCGame.g_CurMode = CCGame.g_NexMode;
		CCGame.g_isonPause = false;
		CCGame.g_isonResume = false;
		CCTouch.InitTouch();		
		ViewOpen();
	}
//--------------------------------------------------------------------------------------------

}	//end CCRun
