/*
 * Root scene controller that owns one instance of each scene, with a single CCActEff shared by the
 * level and run scenes. setMode runs the chosen scene's Init (or Resume) and then makes it
 * current. Key, touch and update calls are forwarded to the current scene. The inner listener
 * turns fade completions into the g_IsViewOpen and g_IsViewDark flags that the scenes poll to
 * finish their transitions. init loads saves, sound and the listener, begins sprite loading, then
 * enters the logo scene, which completes loading through LoadAct.
 */
package com.belbeza.GemsJourney.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.belbeza.GemsJourney.CCObject;
import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Data.CCSave;
import com.belbeza.GemsJourney.Function.CCMedia;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.belbeza.GemsJourney.Function.CCRate;
import com.belbeza.GemsJourney.Game.CCMark;
import com.belbeza.GemsJourney.PlayAct.CCActEff;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.action.OnActionCompleted;
import com.rabbit.gbd.utils.CCTimer;

public class CCMain implements CCObject {
	public CCObject mCurRunObj = null;

	public CCInterfaceListerner cListerner = new CCInterfaceListerner();
	
private class CCInterfaceListerner implements OnActionCompleted {
		@Override
		public void fadeInCompleted() {
			// The two flags are kept mutually exclusive; scenes wait on g_IsViewOpen to load and
			// on g_IsViewDark to switch.
			CCGame.g_IsViewOpen = true;
			CCGame.g_IsViewDark = false;
		}

		@Override
		public void fadeOutCompleted() {
			CCGame.g_IsViewDark = true;
			CCGame.g_IsViewOpen = false;
			// Text slot 0 is closed after each fade-out, which is why each scene's ViewOpen
			// reloads its texture.
			CCPUB.closeText(0);	
		}
	}
	
	public CCActEff cEff;
	public CCLogo  cLogo;
	public CCMenu  cMenu;
	public CCLevel cLevel;
	public CCRun   cRun;
	public CCWorld cWorld;
	
	public CCMain()
	{
		cEff   = new CCActEff();
		cLogo  = new CCLogo();
		cMenu  = new CCMenu();
		// The same effect object goes to the level and run scenes.
		cLevel = new CCLevel(cEff);
		cRun   = new CCRun(cEff);
		cWorld = new CCWorld();
	}

	public void init() {	
		Gbd.canvas.loadText(Gbd.graphics.getAppWidth(), Gbd.graphics.getAppHeight(), 0, 0, 0, 0, CCPicture.Format.RGB888);
		Gbd.canvas.setTextVisible(0, false);
		
		CCSave.LoadData();
		CCMedia.InitSound();
		CCMedia.setMediaState();
		Gbd.canvas.setCompletionListener(cListerner);
		// Sprite loading is only begun here; CCLogo finishes it through LoadAct.
		Gbd.canvas.loadACTBegin("image/sprite.act");
		Gbd.canvas.initACT(0);

		setMode(2);
		FyAdControler.showBannerBottom();
		CCRate.Init();
		CCGame.g_IsHelp = false;
		Gbd.fontCache.loadFont(
				Gbd.files.internal("font/help.fnt"),
				Gbd.files.internal("font/help.png"), 0, false);
		CCMark.init(1, 6);

	}

	public final void setMode(int mode) {
		// Stored even for modes the switch does not handle.
		CCGame.g_GameMode = mode;
		switch (mode) {
		case 2:
			// Each scene is initialised before it becomes current, so its first update sees the
			// new state.
			cLogo.Init();
			setObject(cLogo);
			break;
		case 3:
			cMenu.Init();
			setObject(cMenu);
			break;
		case 4:
			cWorld.Init();
			setObject(cWorld);
			break;
		case 5:
			cLevel.Init();
			setObject(cLevel);
			break;
		case 6:
			cRun.Init();
			setObject(cRun);
			break;
		case 7:
			// Mode 7 resumes the run scene without re-initialising it.
			cRun.Resume();
			setObject(cRun);
			break;
		case 9:
			// Data is saved before the app exits.
			CCSave.UpdataData();
			Gbd.app.onExit();
			break;
		default:
			break;
		}
	}
	
	public final void setObject(CCObject obj) {
		mCurRunObj = obj;
	}


	public static boolean LoadAct() {
		// Returns true only once loadACT(1) reports completion, after ending the load; otherwise
		// the caller retries.
		if (Gbd.canvas.loadACT(1)) {
			Gbd.canvas.loadACTEnd();
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mCurRunObj != null) {
			return mCurRunObj.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (mCurRunObj != null) {
			return mCurRunObj.onKeyUp(keyCode, event);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mCurRunObj != null) {		
			// The scene's return value is ignored, so this always reports the event as unhandled.
			mCurRunObj.onTouchEvent(event);	
		}
		return false;
	}

	@Override
	public void onUpdate(float delta) {
		if (mCurRunObj != null) {
			mCurRunObj.onUpdate(delta);
		}
	}
	
	public final void onDrawFrame() {
		// Uses CCTimer's frame delta instead of an interpolation value.
		float deltaTime = CCTimer.getDeltaTime();
		if (mCurRunObj != null) {
			mCurRunObj.onUpdate(deltaTime);
		}
	}
}
