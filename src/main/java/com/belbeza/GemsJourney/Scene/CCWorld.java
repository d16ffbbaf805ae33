/*
 * Shows the world-select menu as a horizontally scrolling strip of world pages, placed 480 units
 * of m_Menu_X apart, with page dots and each world's rating and progress. Init reads saved
 * progress into the per-world arrays. Each onUpdate then runs Main: read touch, scroll or snap the
 * strip in Control, draw the dots, draw the worlds and register their buttons, act on the pressed
 * button, then run ads, media and the mode-switch fade. A world button stores the chosen world in
 * CCGame.g_SelWord and requests mode 5, while the back key and button 13 request mode 3. Touch
 * callbacks only feed CCTouch under a lock on this object, which matches the read in Main.
 */
package com.belbeza.GemsJourney.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belbeza.GemsJourney.CCGameRenderer;
import com.belbeza.GemsJourney.CCObject;
import com.belbeza.GemsJourney.Data.CCDEF;
import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Data.CCSave;
import com.belbeza.GemsJourney.Function.CCAd;
import com.belbeza.GemsJourney.Function.CCBTN;
import com.belbeza.GemsJourney.Function.CCMedia;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.belbeza.GemsJourney.Function.CCTouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCWorld implements CCObject {
	/**
	 * Number of worlds covered by the per-world arrays and loops below.
	 */
	public final int WORLDMAX										= 5;					
	/**
	 * Five page dots centred on PAGE_L, with PAGE_S21 dots on either side.
	 */
	public static final int PAGE_S 		  							= 5;
	public static final int PAGE_S21 		 						= 2; 
	/**
	 * Clamp range for m_Menu_X; snap targets stay within PAGE_L..PAGE_R, that is the page centres
	 * 240 + 480·k for k from 0 to 4 (the last being 2160).
	 */
	public static final int MENU_L 		  							= 16;
	public static final int MENU_R 		  							= 2384;
	public static final int PAGE_L 		  							= 240;	
	public static final int PAGE_R									= 2160;
	public static final int MOVESPEED 		 						= 16;
	/**
	 * World index drawn with its icon and sprite 364 instead of stats, and given no button.
	 */
	public static final int COMINGSOON 		 						= 6;
	public boolean[] WorldLock 	 									= new boolean[WORLDMAX];
	public boolean[] LastLevel 	 									= new boolean[WORLDMAX];
	public int[] RateNumTBL 										= new int[WORLDMAX];
	public int[] LevelNumTBL		 								= new int[WORLDMAX];
	/**
	 * Grows by SCALESPEED each frame and drives the pulsing scale of the current page dot.
	 */
	public float m_Count;
	public float m_Scale;
	/**
	 * m_Menu_X is the strip's scroll position; m_Page_X is the snap target, where 0 means no
	 * target has been chosen yet.
	 */
	public int m_Menu_X, m_Page_X;		
	public final float SCALEAREA									= 0.18f;
	public final float SCALESPEED									= 0.005f;
	/**
	 * Digit sprite sets passed to CCPUB.ShowNum; entries 0 and 10 are also drawn directly.
	 */
	public final int[] WorldNumATBL  								= new int[] {338,339,340,341,342,343,344,345,346,347,348};
	public final int[] WorldNumBTBL  								= new int[] {349,350,351,352,353,354,355,356,357,358,359}; 
	/**
	 * Icon sprites per world, and the button ids 7 to 12 that BTNSel turns into world indexes.
	 */
	public final int[] WorldIcon									= new int[]							{327,328,329,330,331,334,332};
	public final int[] WorldFlag									= new int[]							{7,8,9,10,11,12};
	public static final int[] WorldTital							= new int[]	{321,322,323,324,325,326,325};	
	public final float RGBVAL		   								= 0.5f; 
	//------------------------------------------------------------------------------------------------------
	public CCWorld() {
		
	}	//end CCWorld
	//------------------------------------------------------------------------------------------------------
	private void BTNMain() {
		boolean IsLock;
		int PageButton_Y = 320;
		int PageButton_X;
		
		for(int ii = 0; ii < WORLDMAX; ii++){
			IsLock = WorldLock[ii + 0];
			// CCDEF.T_WORLDUNLOCK makes every world draw and act as unlocked.
			if(CCDEF.T_WORLDUNLOCK){
				IsLock = false;
			}
			// Pages sit 480 apart and shift left as m_Menu_X grows: with m_Menu_X at 240, world 0
			// is at 240 and world 1 at 720; with 720, world 1 is at 240.
			PageButton_X = (ii + 1) * 480 - m_Menu_X;
			ShowWordInfo(IsLock, ii, PageButton_X, PageButton_Y, 3);
			if(COMINGSOON != ii){				
				// Locked worlds are drawn but register no button, so they cannot be selected.
				if(! IsLock){
					CCBTN.BTNFun_ZOOM(WorldFlag[ii], WorldIcon[ii], PageButton_X,PageButton_Y, 3, CCPUB.IsClick());	
				}
			}				
		}
		
		// Button 13 is the same id the back key sends, so both lead to mode 3.
		CCBTN.BTNFun_Scale(13, 360, 361, 380, 680, 3, true);
	}	//end BTNMain
	//------------------------------------------------------------------------------------------------------
	private void BTNSel() {
		CCBTN.BTNRun();
		switch(CCBTN.m_ExecBTN) {
		case 13:
			CCPUB.setGameMode(3);								
			break;
		case 301:
			CCPUB.Rate_Jewelstar();
			break;
		case 302:
			CCPUB.Rate_JewelsLegend();
			break;
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
			// world buttons 7..12 select worlds 0..5
			CCGame.g_SelWord = CCBTN.m_ExecBTN - 7 + 0;
			// The mode change itself takes effect in Exit once the fade has darkened the view.
			CCPUB.setGameMode(5);								
			break;
		}	
		// Cleared so the id acts on one frame only.
		CCBTN.m_ExecBTN = -1;
	}	//end BTNSel
	//------------------------------------------------------------------------------------------------------
    private void Control() {
		CCPUB.CHKTouchMove_X();
		// While touching, the strip follows the finger and any snap target is dropped.
		if(CCPUB.m_IsTouch()) {
			m_Menu_X += CCPUB.getMoveArea();
			m_Page_X = 0;
		}
		else {
			// On release a target is chosen once: the position plus ten times getMoveArea(),
			// rounded down to a multiple of 480, then moved to that page's centre. For example,
			// m_Menu_X 700 with a move of 0 gives 480, plus 240 makes 720, the centre of world 1.
			if(m_Page_X == 0) {
				m_Page_X = m_Menu_X + (CCPUB.getMoveArea() * 10);
				m_Page_X = (m_Page_X / 480) * 480;
				m_Page_X = m_Page_X + PAGE_L;
				if(m_Page_X < PAGE_L)
					m_Page_X = PAGE_L;
				if(m_Page_X > PAGE_R)
					m_Page_X = PAGE_R;
			}
			// Eases m_Menu_X toward the target by getOffset on each frame, with the step taken
			// from getDeltaTime_H(MOVESPEED).
			m_Menu_X += CCPUB.getOffset(m_Menu_X, m_Page_X, CCPUB.getDeltaTime_H(MOVESPEED));
		}		
		// The final clamp keeps the strip from scrolling past the first or last page, even while
		// dragging.
		if(m_Menu_X < MENU_L)
			m_Menu_X = MENU_L;
		if(m_Menu_X > MENU_R)
			m_Menu_X = MENU_R;	
	}	//end Control
	//------------------------------------------------------------------------------------------------------
    private void Exit() {
		// Same fade-then-switch sequence as the game scene: the fade starts once, and setMode runs
		// only after g_IsViewDark is set.
		if(CCGame.g_CurMode == CCGame.g_NexMode)
			return;
		if(CCGame.g_ViewExec != 2)
			ViewDark();
		if(CCGame.g_IsViewDark)
			CCGameRenderer.cMain.setMode(CCGame.g_NexMode);
		return;
	}	//end Exit
    //------------------------------------------------------------------------------------------------------
	private void Main() {
		// Pairs with the lock in onTouchEvent, so touch state is not read while it is being
		// written.
		synchronized(this) {
			CCTouch.ReadTouch();
		}		
		CCPUB.RunTime();
		Control();
		
		ShowPage();
		
		BTNMain();
		BTNSel();
		
		CCAd.Ad();
		
		CCMedia.MediaContrl();
		Exit();
		return;
	}	//end Main
    //------------------------------------------------------------------------------------------------------	
	private void ShowPage() {
		int ShowIndex;		
		int PageButton_Y = 620;
		int PageButton_X;
		int PageInterval = 30;
		
		m_Count += SCALESPEED;
		// Triangle wave: |m_Count mod 0.36 − 0.18| + 0.8, which stays between 0.8 and 0.98; for
		// example, m_Count 0.09 gives 0.89.
		m_Scale = Math.abs(m_Count % (SCALEAREA * 2) - SCALEAREA) + 0.8f;
		// Dot for the page under m_Menu_X; 720 / 480 selects dot 1.
		ShowIndex = m_Menu_X / 480;
		
		for(int ii = 0; ii < PAGE_S; ii++) {
			// Dots fall at 180, 210, 240, 270 and 300 for ii from 0 to 4.
			PageButton_X = PAGE_L + (ii - PAGE_S21) * PageInterval;
			if(ii == ShowIndex) {
				Gbd.canvas.writeSprite(363, PageButton_X, PageButton_Y, 3, 1.0f, 1.0f, 1.0f, 1.0f, m_Scale, m_Scale, 0.0f, false, false);
			}
			else {
				Gbd.canvas.writeSprite(362, PageButton_X, PageButton_Y, 3);
			}
		}
	}	//end ShowPage	
	//------------------------------------------------------------------------------------------------------	
	private void ShowWordInfo(boolean inLock ,int iWorldID, int iPosX ,int iPosY ,int iZOrder) {
		int PosX = iPosX;
		int PosY = iPosY + 190;		
		int RateNum	= RateNumTBL[iWorldID];
		int LevelNum = LevelNumTBL[iWorldID];
		// Progress fraction out of 40 for the bar; 20 played gives 0.5.
		float LevelAct = LevelNum / 40.0f;
		
		Gbd.canvas.writeSprite(WorldTital[iWorldID], PosX, iPosY - 210, iZOrder);
		if(COMINGSOON == iWorldID){
			Gbd.canvas.writeSprite(WorldIcon[iWorldID], PosX, iPosY, iZOrder, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, false, false);
			Gbd.canvas.writeSprite(364, PosX, PosY, iZOrder, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, false, false);
		}		
		else{
			// Locked worlds are dimmed by RGBVAL and show fixed numbers instead of saved values,
			// with sprite 333 drawn over the icon.
			if(inLock){
				Gbd.canvas.writeSprite(WorldIcon[iWorldID], PosX, iPosY, iZOrder, RGBVAL, RGBVAL, RGBVAL, 1.0f, 1.0f, 1.0f, 0.0f, false, false);
				Gbd.canvas.writeSprite(333, PosX, iPosY, iZOrder);
				Gbd.canvas.writeSprite(336, PosX, PosY, iZOrder, RGBVAL, RGBVAL, RGBVAL, 1.0f, 1.0f, 1.0f, 0.0f, false, false);
				Gbd.canvas.writeSprite(WorldNumATBL[0], PosX - 12 - 16, PosY - 16, iZOrder, RGBVAL, RGBVAL, RGBVAL, 1.0f, 1.0f, 1.0f, 0.0f, false, false);  
				Gbd.canvas.writeSprite(WorldNumATBL[10], PosX - 12 + 0, PosY - 16, iZOrder, RGBVAL, RGBVAL, RGBVAL, 1.0f, 1.0f, 1.0f, 0.0f, false, false);
				CCPUB.ShowNumFun(120, PosX - 12 + 26, PosY - 16, 14, 1, 5, WorldNumATBL, iZOrder, 1.0f, 1.0f, RGBVAL);
				Gbd.canvas.writeSprite(WorldNumBTBL[0], PosX + 23 - 14, PosY + 14, iZOrder, RGBVAL, RGBVAL, RGBVAL, 1.0f, 1.0f, 1.0f, 0.0f, false, false);  
				Gbd.canvas.writeSprite(WorldNumBTBL[10], PosX + 23 + 0, PosY + 14, iZOrder, RGBVAL, RGBVAL, RGBVAL, 1.0f, 1.0f, 1.0f, 0.0f, false, false);
				CCPUB.ShowNumFun(40, PosX + 23 + 18, PosY + 14, 12, 1, 5, WorldNumBTBL, iZOrder, 1.0f, 1.0f, RGBVAL);
			}
			else{
				// Unlocked: the saved rating beside a fixed 120, a progress bar cut to LevelAct,
				// and the played count beside 40.
				Gbd.canvas.writeSprite(336, PosX, PosY, iZOrder);
				CCPUB.ShowNum(RateNum, PosX - 12 - 26, PosY - 16, 14, 1, 5, WorldNumATBL, iZOrder);				
				Gbd.canvas.writeSprite(WorldNumATBL[10], PosX - 12 + 2, PosY - 16, iZOrder);
				CCPUB.ShowNum(120, PosX - 12 + 26, PosY - 16, 14, 1, 5, WorldNumATBL, iZOrder);
				CCPUB.ShowActCut_R(337, PosX - 47, PosY + 14, iZOrder, LevelAct);
				CCPUB.ShowNum(LevelNum, PosX + 23 - 22, PosY + 14, 12, 1, 5, WorldNumBTBL, iZOrder);
				Gbd.canvas.writeSprite(WorldNumBTBL[10], PosX + 23 + 0, PosY + 14, iZOrder);
				CCPUB.ShowNum(40, PosX + 23 + 22, PosY + 14, 12, 1, 5, WorldNumBTBL, iZOrder);
			}
		}
	}	//end ShowWordInfo
	//------------------------------------------------------------------------------------------------------
	private boolean chkWordLock(int iWorldID) {
		// A world is locked unless it is world 0 or LastLevel of the previous world is set; ids
		// above 5 fall through to locked.
		switch(iWorldID) {
		case 0:
			return false;
		case 1:
			if(LastLevel[0])
				return false;
			break;
		case 2:
			if(LastLevel[1])
				return false;
			break;
		case 3:
			if(LastLevel[2])
				return false;
			break;
		case 4:
			if(LastLevel[3])
				return false;
			break;
		case 5:
			if(LastLevel[4])
				return false;
			break;
		}
		return true;
	}	//end chkWordLock
	//------------------------------------------------------------------------------------------------------
	private void ViewDark() {
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack,0, 0.3f);		
		CCGame.g_ViewExec = 2;
	}	//end ViewDark
	//------------------------------------------------------------------------------------------------------
	private void ViewOpen() {
		CCPUB.loadText("menub.tex", 0, 0);			
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack,0, 0.3f);
		CCGame.g_ViewExec = 1;
	}	//end ViewOpen
	//------------------------------------------------------------------------------------------------------
	public void Init() {
		CCGame.g_RunTime = 0;
		CCGame.g_GameStage = 0;
		CCGame.g_CurMode = CCGame.g_NexMode;
		// Starts centred on the last selected world's page, e.g. g_SelWord 2 gives 1200, matching
		// a snap target.
		m_Menu_X = ((CCGame.g_SelWord) * 480) + PAGE_L;
		m_Page_X = 0;
		for(int ii = 0; ii < WORLDMAX; ii++) {
			int LevelNum = CCSave.getWorldLevelMax(ii + 0);
			// chkWordLock reads LastLevel[ii-1], which was filled on the previous iteration, so
			// this loop must run in ascending order; world 0 needs no read.
			WorldLock[ii] = chkWordLock(ii + 0);
			// LevelNum-1 is the world's last level index; a level max of 0 passes -1.
			LastLevel[ii] = CCSave.chkStageWillOpen(ii + 0, LevelNum-1);
			RateNumTBL[ii] = CCSave.getWorldRatingNum(ii + 0);
			LevelNumTBL[ii] = CCSave.getPlayedCount(ii + 0);
		}
		CCBTN.InitBTN();
		CCTouch.InitTouch();
		ViewOpen();
	}	//end Init
	//------------------------------------------------------------------------------------------------------
	@Override
	public void onUpdate(float delta) {
		Main();
	}	//end onUpdate
	//------------------------------------------------------------------------------------------------------
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch positions are only forwarded to CCTouch; returning false leaves the event
		// unconsumed.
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
		}//end if
		return false;
	}	//end onTouchEvent
	//------------------------------------------------------------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK: 
			// Back sends the same id as button 13, which BTNSel maps to mode 3.
			CCBTN.ExecBTN(13);
			return true;
		}
		return false;
	}	
	//------------------------------------------------------------------------------------------------------
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}
	//------------------------------------------------------------------------------------------------------
	
}	//end CCWorld
