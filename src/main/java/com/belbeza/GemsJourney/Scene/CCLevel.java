/*
 * Level-select scene with two side-by-side pages of 20 stage buttons each. CCMain calls onUpdate
 * every frame, which runs Main in a fixed order: read touch, animate, draw the title, handle
 * presses, scroll, then draw the page dots and stage buttons. Pressing an open stage stores it in
 * CCGame.g_GameStage and requests the run scene, while the back button requests the world scene.
 * m_Menu_X is the shared scroll offset, and both BTNSel and LevelFun reset m_WillOpen before
 * asking isOpen about stages in ascending order. Exit fades out and switches scene once the
 * requested mode differs from the current one.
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
import com.belbeza.GemsJourney.PlayAct.CCActEff;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCLevel implements CCObject
{
	//-------------------------------------------------
	public static final int MOVESPEED = 16;
	public final int LEVEL_SPD = 5;
	/**
	 * PAGE_S pages, which the page dots are laid out around index PAGE_S21; PAGE_L and PAGE_R are
	 * the scroll offsets that align the left or right page, 480 apart.
	 */
	public static final int PAGE_S = 2;
	public static final int PAGE_S21 = 1;
	public static final int PAGE_R = 480;
	public static final int PAGE_L = 0;
	/**
	 * m_Menu_X may overscroll by half a page (240) beyond either page before being clamped.
	 */
	public static final int MENU_R = 720;
	public static final int MENU_L = -240;
	public int m_Menu_X;
	/**
	 * Snap target for m_Page_X; a value of PAGE_L also means "recompute after release", so while
	 * the target is the left page it is recalculated each frame.
	 */
	public int m_Page_X;
	public int m_MakeCloudDly;

	/**
	 * Amplitude and per-frame step of the pulsing scale applied to the current page dot.
	 */
	public final float SCALEAREA = 0.18f;
	public final float SCALESPEED = 0.005f;
	public float  	m_Count;
	public float  	m_Scale;
	public float   	m_Newscale;
	public float  	m_NewCount;
	public boolean 	m_IsClick;
	
	/**
	 * Ten-entry table passed to CCPUB.ShowNum when each stage number is drawn.
	 */
	public final int[] LevelNumTBL = new int[]
	{
		365,366,367,368,369,
		370,371,372,373,374
	};
	/**
	 * Number of unplayed stages isOpen has already opened since the last InitWillOpen.
	 */
	public int m_WillOpen;
	
	public CCActEff cEff;
	//-------------------------------------------------
	public CCLevel(CCActEff pEff)
	{
		cEff = pEff;
	}
	//-------------------------------------------------
	private void InitWillOpen()
	{
		m_WillOpen = 0;
	}
	//-------------------------------------------------
	private void BTNMain()
	{	
		// Button 13 is the same ID the back key fires in onKeyDown.
		CCBTN.BTNFun_Scale(13,360,361,380,680,3,true);
	}
	//-------------------------------------------------
    private void BTNSel()
    {
    	CCBTN.BTNRun();
	
		if(CCBTN.m_ExecBTN == 13)
		{
			// Mode 4 is the world scene in CCMain.setMode.
			CCPUB.setGameMode(4);
		}
		
		// isOpen counts unplayed stages as it goes, so the allowance is reset first and the scan
		// runs in the same ascending order as LevelFun; otherwise the clickable set could differ
		// from the drawn one.
		InitWillOpen();	
		for(int i=0;i<CCSave.LEVELMAX;i++)
		{
			if(isOpen(i))
			{
				// Stage buttons use ID 400 plus the stage index, and a press on a locked stage is
				// ignored; mode 6 is the run scene.
				if(CCBTN.m_ExecBTN == 400+i)
				{
					CCGame.g_GameStage = i;		
					CCPUB.setGameMode(6);
					break;
				}
			}	
		}
		// Cleared so the same press is not handled again next frame.
		CCBTN.m_ExecBTN = -1;
    }
    //-------------------------------------------------
    private void Control()
    {
    	CCPUB.CHKTouchMove_X();
    	
    	if(CCPUB.m_IsTouch())
    	{
    		// While touched, the drag moves the pages directly and m_Page_X is set back to PAGE_L
    		// so the release computes a fresh target.
    		m_Menu_X += CCPUB.getMoveArea();
    		
    		m_Page_X = PAGE_L;
    	}else
    	{
    		if(m_Page_X == PAGE_L)
    		{
    			// The last movement is projected 20 times forward, then rounded to the nearest
    			// page, e.g. m_Menu_X 300 with move 3 gives 360, (360+240)/480 = 1, target 480;
    			// m_Menu_X 200 with move 0 gives 0.
    			m_Page_X = m_Menu_X + CCPUB.getMoveArea()*20;
    			
    			m_Page_X = ((m_Page_X + PAGE_R/2) / PAGE_R) * PAGE_R;
           		
        		if(m_Page_X < PAGE_L)m_Page_X = PAGE_L;
    			if(m_Page_X > PAGE_R)m_Page_X = PAGE_R;
    		}   		
    		
    		// Eases m_Menu_X toward the target at a frame-time-scaled rate.
    		m_Menu_X += CCPUB.getOffset(m_Menu_X, m_Page_X, CCPUB.getDeltaTime_H(MOVESPEED));
    	}
    	
		if(m_Menu_X < MENU_L)m_Menu_X = MENU_L;
		if(m_Menu_X > MENU_R)m_Menu_X = MENU_R;
    }
   	//-------------------------------------------------
		private void LevelFun()
		{
		// Read once so every stage button drawn this frame uses the same click state.
		m_IsClick = CCPUB.IsClick();
		//left
		InitWillOpen();		
		// Left page: 5 rows by 4 columns, IDs 0–19 row by row, 100 pixels apart and shifted by the
		// scroll offset; the right page repeats this 480 pixels further right with IDs 20–39.
		for( int y=0;y<5;y++)
		{
			for(int x=0;x<4;x++)
			{
				ShowLevelInfo(y*4+x,90-m_Menu_X+x*100,180+y*100);	
			}
		}
		//right
		for( int y=0;y<5;y++)
		{
			for(int x=0;x<4;x++)
			{
				ShowLevelInfo(y*4+x+20,90-m_Menu_X+x*100+480,180+y*100);	
			}
		}
	}
    //-------------------------------------------------
    private void Main()
    {
    	// Locks the same object as onTouchEvent so touch input is not changed while it is read.
    	synchronized(this)
    	{
    		CCTouch.ReadTouch();
    	}
    	
    	CCPUB.RunTime();
    	
    	// Pulse for the new-stage marker; with area 0.1, m_Newscale swings between 0.9 and 1.0.
    	NewScale(0.1f, 0.003f);
    	
    	MakeCloud();
    	
    	Title();
    	BTNMain();
        BTNSel();
        Control();
        ShowPage();
        LevelFun();  
        
        cEff.Run();
        
        CCAd.Ad();
        CCMedia.MediaContrl();
        
        Exit();		
    }
    //-------------------------------------------------
    public void NewScale(float area,float speed)
    {
    	m_NewCount += CCPUB.getDeltaTime_H(speed);
    	// Triangle wave: the count modulo 2·area minus area, taken absolute, lies in [0, area], so
    	// the result lies in [1−area, 1] while m_NewCount stays non-negative.
    	m_Newscale = Math.abs(m_NewCount % (area*2.0f) - area) - area + 1.0f;
    }
    //-------------------------------------------------
    private void MakeCloud()
    { 
    	// Init sets the delay to 0, so the first frame sends the message, then again every 2048
    	// frames.
    	if(--m_MakeCloudDly<0)
    	{
    		m_MakeCloudDly = 64*32;
    		CCGameRenderer.cMSG.SendMessage(1, 6, 0);
    	}
    }
    //-------------------------------------------------
    private void Title()
    {
    	Gbd.canvas.writeSprite(CCWorld.WorldTital[CCGame.g_SelWord],240,80,3,1.0f,1.0f, 1.0f, 1.0f, 0.9f,0.9f, 1.0f,false,false);  	
    }
    //-------------------------------------------------
    private void ShowPage()
    {
		m_Count += SCALESPEED;
		// Triangle wave, so m_Scale runs between 0.8 and 0.98.
		m_Scale = 0.8f + Math.abs(m_Count % (SCALEAREA*2.0f) - SCALEAREA);
		
    	// Rounds the scroll offset to the nearest page: 0–239 gives page 0 and 240–719 gives page
    	// 1.
    	int Page = (m_Menu_X + PAGE_R/2)/PAGE_R;
    		
    	for(int i=0;i<PAGE_S;i++)
    	{
    		if(i == Page)
    		{		
            	// Dots sit 30 pixels apart around x 240: page 0 at 210, page 1 at 240; the current
            	// page's dot is drawn with the pulsing scale.
            	Gbd.canvas.writeSprite(363,PAGE_S21*240+30*(i-PAGE_S21),650,3,1.0f,1.0f,1.0f,1.0f,m_Scale,m_Scale,0.0f,false,false);
    		}else
    		{
    	    	Gbd.canvas.writeSprite(362,PAGE_S21*240+30*(i-PAGE_S21),650,3);
    		}
    	}
    }
    //-------------------------------------------------
    private void ShowLevelInfo(int btnID,int x,int y)
    {
		if(isOpen(btnID))
		{
			CCBTN.BTNFun_Up(400+btnID,375,377,x,y,5,m_IsClick);
			CCPUB.ShowNum(btnID+1,x,y,16,1,5,LevelNumTBL,LEVEL_SPD);
			
    		// A zero last score marks an open but unplayed stage, which gets the pulsing marker
    		// above it instead of rating stars.
    		if(CCSave.getLastScores(btnID) == 0)
    		{
    			Gbd.canvas.writeSprite(378,x,y-30,5,1.0f,1.0f,1.0f,1.0f,m_Newscale,m_Newscale,0.0f,false,false);
    		}else
    		{
    			int rate = CCSave.getRating(btnID);
    					
    			for(int i=0;i<3;i++)
    			{
    				// Three star slots 22 pixels apart, filled while below the rating, e.g. rating
    				// 2 gives two 379 sprites and one 380.
    				if(rate > i)
    				{
    					Gbd.canvas.writeSprite(379,x-22+i*22,y+30,5);
    				}else
    				{
    					Gbd.canvas.writeSprite(380,x-22+i*22,y+30,5);
    				}
    			}
    		}
			
		}else
		{
			// Locked stages still get a button under ID 400+index with different sprites, but
			// BTNSel ignores presses on them.
			CCBTN.BTNFun_Up(400+btnID,376,377,x,y,5,m_IsClick);	 
			Gbd.canvas.writeSprite(381, x, y, 5);	 
		}
    }
    //-------------------------------------------------
    private boolean isOpen(int stageID)
    {
		// With the debug flag on, every stage is open.
		if(CCDEF.T_STAGEUNLOCK)				//Debug
		{
			return true;
		}
		if(CCSave.getLastScores(stageID) != 0)
		{
			return true;
		}
		// Only the first CCSave.OPENMAX unplayed stages met since InitWillOpen open, so calls must
		// come in ascending stage order after a reset.
		if(m_WillOpen < CCSave.OPENMAX)	//open if on the way
		{
			m_WillOpen++;
			return true;
		}
		return false;
    }
	//-------------------------------------------------
	private void Exit()
	{
		// Equal modes mean no scene change is pending.
		if(CCGame.g_CurMode == CCGame.g_NexMode)
		{
			return;
		}
		// g_ViewExec 2 marks the fade-out as started, so it is started only once.
		if(CCGame.g_ViewExec != 2)
    	{
    		ViewDark();
    	}		
    	// CCMain's listener sets g_IsViewDark when the fade-out ends, so the switch waits for the
    	// fade.
    	if(CCGame.g_IsViewDark)
		{
    		CCGameRenderer.cMain.setMode(CCGame.g_NexMode);
    	}
	}
	//-------------------------------------------------
	private void ViewDark()
	{
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
		CCGame.g_ViewExec = 2;
	}
	//-------------------------------------------------
	private void ViewOpen()
	{
		CCPUB.loadText("menub.tex",0,0);
		
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);
		// g_ViewExec 1 marks the fade-in as running.
		CCGame.g_ViewExec = 1;	
	}
	//-------------------------------------------------
	public void Init()
	{		
		m_MakeCloudDly = 0;
		CCGame.g_RunTime = 0;
		// Matching the modes keeps Exit idle until a new mode is requested.
		CCGame.g_CurMode = CCGame.g_NexMode;
		
		m_Menu_X = 0;
		m_Page_X = 0;
		
		// stages of the second page start on the right
		if(CCGame.g_GameStage >= 20)
		{
			m_Menu_X = PAGE_R;
			m_Page_X = PAGE_R;
		}
		
		cEff.Init();
		
		CCBTN.InitBTN();
		CCTouch.InitTouch();
		CCPUB.InitTouchMove();
		
		CCMedia.PlayGameMusic(false);
		// The cloud delay is 0, so MakeCloud also sends its message on the first frame.
		CCGameRenderer.cMSG.SendMessage(1, 5, 0);	
		ViewOpen();
	}
	//-------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back acts as on-screen button 13, returning to the world scene.
			CCBTN.ExecBTN(13);
			return true;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = 0;
		int y = 0;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x = (int) event.getX();
			y = (int) event.getY();
			synchronized (this) {
				CCTouch.TouchDown_W(x, y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			x = (int) event.getX();
			y = (int) event.getY();
			synchronized (this) {
				CCTouch.TouchMove_W(x, y);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			x = (int) event.getX();
			y = (int) event.getY();
			synchronized (this) {
				CCTouch.TouchUp_W(x, y);
			}
		}
		return false;
	}

	@Override
	public void onUpdate(float interpolation) {
		Main();
	}
	//-------------------------------------------------
}
