/*
 * Splash scene shown first by CCMain. Init marks loading as in progress, records the start time
 * and starts a fade-in. Each frame draws sprite 0 and runs ads. Once CCMain's listener reports the
 * fade-in finished, it retries CCMain.LoadAct until the sprite data has loaded. After that, and
 * only once more than 3000 ms have passed since Init, Exit resets the stage and world selection
 * and switches to mode 3, the menu. g_IsLoading stays true so CCMenu.ViewOpen skips its own
 * texture load and fade on this first entry.
 */
package com.belbeza.GemsJourney.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.belbeza.GemsJourney.CCGameRenderer;
import com.belbeza.GemsJourney.CCObject;
import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Function.CCAd;
import com.belbeza.GemsJourney.Function.CCMedia;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.belbeza.GemsJourney.Function.CCTouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCLogo implements CCObject
{
	//---------------------------------------------
	public long    	m_TimeBeg;
	public long    	m_TimeEnd;

	//---------------------------------------------
	public void Init()
	{
		// Cleared so loading restarts and Exit waits for it.
		CCGame.g_IsLoadACT = false;
		CCGame.g_IsLoading = true;
		InitTime();
		// Matches the modes so later scenes see no pending change.
		CCGame.g_CurMode = CCGame.g_NexMode;
		ViewOpen();
	}
	//---------------------------------------------
	public boolean 	onKeyDown(int keyCode, KeyEvent event){return false;}
	//---------------------------------------------
	public boolean 	onKeyUp(int keyCode, KeyEvent event){return false;}
	//---------------------------------------------
	public boolean onTouchEvent(MotionEvent event)
	{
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
	//---------------------------------------------
	private void Main()
	{
		synchronized(this)
    	{
    		CCTouch.ReadTouch();
    	}    	
		CCPUB.RunTime();
	    ShowAct();
	    LoadACT();
	    Exit();
	}
	//---------------------------------------------
	private boolean CountTime()
	{
		m_TimeEnd = System.currentTimeMillis();	
		// Wall-clock milliseconds since InitTime; true only after more than 3 seconds.
		if(m_TimeEnd - m_TimeBeg > 3000)
		{
			return true;
		}
		return false;
	}
	//---------------------------------------------
	private void InitTime()
	{
		m_TimeBeg = System.currentTimeMillis();
	}
	//---------------------------------------------
	private void ShowAct()
	{
		Gbd.canvas.writeSprite(0, 240, 400, 7);
		CCAd.Ad();
	}
	//---------------------------------------------
	private void Exit()
	{
		// Both loading and the minimum display time must be done before leaving.
		if(CCGame.g_IsLoadACT != true)
		{
			return;
		}
		if(CountTime()!=true)
		{
			return;
		}
    	if(CCGame.g_ViewExec != 2)
    	{
    		ViewDark();
    	}	
    	
    	CCMedia.PlayGameMusic(false);
    	CCGame.g_GameStage = 0;
    	CCGame.g_SelWord = 0;
		// Mode 3 is the menu scene; this call is made directly rather than waiting for
		// g_IsViewDark.
		CCGameRenderer.cMain.setMode(3);
	}
	//---------------------------------------------
	private void ViewDark()
	{
		CCGame.g_ViewExec = 2;
	}
	//---------------------------------------------	
	private void LoadACT()
	{
		// g_IsViewOpen is set by CCMain's listener when the fade-in completes.
		if(CCGame.g_IsViewOpen != true)
		{
			return;
		}
		if(CCGame.g_IsLoadACT == true)
		{
			return;
		}
		// Retried every frame until LoadAct reports that loading is done.
		if(CCMain.LoadAct() == true)
		{
			CCGame.g_IsLoadACT = true;
		}
	}
	//---------------------------------------------
	private void ViewOpen()
	{
		CCGame.g_ViewExec = 1;
		CCPUB.loadText("menua.tex",0,0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);
		FyAdControler.start();
	}
	//---------------------------------------------
}
