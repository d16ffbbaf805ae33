/*
 * Main menu scene. Each frame it reads touch, draws the start, rate, sound and music buttons, and
 * acts on whichever button ID was pressed, then clears it. Start requests mode 4, the world scene.
 * Back fires button 14, which requests mode 9, where CCMain saves and exits. Exit starts a
 * fade-out once a different mode is requested and switches scenes only after CCMain's listener
 * reports the screen is dark. ViewOpen skips the texture load and fade on the first entry straight
 * from the logo scene, which fades in by itself.
 */
package com.belbeza.GemsJourney.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.CCUtils;
import com.belbeza.GemsJourney.CCGameRenderer;
import com.belbeza.GemsJourney.CCObject;
import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Function.CCAd;
import com.belbeza.GemsJourney.Function.CCBTN;
import com.belbeza.GemsJourney.Function.CCMedia;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.belbeza.GemsJourney.Function.CCTouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCMenu implements CCObject
{	
	public void Init()
	{
		Initialize();
		ViewOpen();
	}
	public boolean 	onKeyUp(int keyCode, KeyEvent event){return false;}
	//---------------------------------------------
	public boolean 	onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				// Back acts as button 14, leading to mode 9, where CCMain saves and exits.
				CCBTN.ExecBTN(14);
				return true;
			default:
				break;
		}
		return false;
	}
	//---------------------------------------------
	public boolean onTouchEvent(MotionEvent event)
	{
		int x = 0;
		int y = 0;
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			x = (int) event.getX();
			y = (int) event.getY();
			synchronized (this)
			{
				CCTouch.TouchDown_W(x, y);
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			x = (int) event.getX();
			y = (int) event.getY();
			synchronized (this)
			{
				CCTouch.TouchMove_W(x, y);
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			x = (int) event.getX();
			y = (int) event.getY();
			synchronized (this)
			{
				CCTouch.TouchUp_W(x, y);
			}
		}
		return false;
	}

	@Override
	public void onUpdate(float interpolation)
	{
		Main();
	}
	//---------------------------------------------
	private void Main()
	{
		// Locks the same object as onTouchEvent so touch input is not changed while it is read.
		synchronized(this)
    	{
    		CCTouch.ReadTouch();
    	}

		CCPUB.RunTime();
    	BTNMain();
        BTNSel();
        CCAd.Ad();
        CCMedia.MediaContrl();
        Exit();
	}
	//---------------------------------------------
	private void BTNMain()
	{
		CCBTN.BTNFun_Scale(1,  507,510,240,400,3,true);
		CCBTN.BTNFun_Scale(201,509,510,240,520,3,true);
		// The sound and music toggles sit side by side at the bottom of the screen.
		CCPUB.SoundBTN(360,670,3,true);
		CCPUB.MusicBTN(430,670,3,true);
	}
	//---------------------------------------------
    private void BTNSel()
    {
    	CCBTN.BTNRun();
    	
    	switch(CCBTN.m_ExecBTN)
    	{
	    	case 1:
				// Mode 4 is the world scene.
				CCPUB.setGameMode(4);
				break;
	    	case 2:
	    		CCUtils.moreGames();
	    		// Resets button and touch state after the call.
	    		Initialize();
		    	break;
	    	case 201:
	    		CCPUB.Rate();
	    		break;
	    	case 5:
	    		// IDs 5 and 6 toggle the sound and music status.
	    		CCPUB.setSoundStatus();
	    		break;
	    	case 6:
	    		CCPUB.setMusicStatus();
	    		break;
	    	case 14:
				CCPUB.setGameMode(9);
				break;
			case 3:
			default:
				break;
    	}
    	// Cleared so the same press is not handled again next frame.
    	CCBTN.m_ExecBTN = -1;
    }
    //---------------------------------------------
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
        	
        	// g_IsViewDark is set by CCMain's listener when the fade-out ends.
        	if(CCGame.g_IsViewDark)
      		{
      		CCGameRenderer.cMain.setMode(CCGame.g_NexMode);
        	}
  	}
  	//---------------------------------------------
  	private void Initialize()
  	{
  		CCGame.g_RunTime = 0;	
		// Matching the modes keeps Exit idle until a button requests a new mode.
		CCGame.g_CurMode = CCGame.g_NexMode;

		CCBTN.InitBTN();
		CCTouch.InitTouch();
  	}
  	//---------------------------------------------
  	private void ViewDark()
	{
		CCGame.g_ViewExec = 2;
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
	}
	//---------------------------------------------
	private void ViewOpen()
	{
		CCGame.g_ViewExec = 1;
		// CCLogo leaves g_IsLoading true; on that first entry the logo texture and fade-in are
		// reused, and the flag is cleared so later entries fade in normally.
		if(CCGame.g_IsLoading)
		{
			CCGame.g_IsLoading = false;
			return;
		}
		
		CCPUB.loadText("menua.tex",0,0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);
	}
	//---------------------------------------------
}
