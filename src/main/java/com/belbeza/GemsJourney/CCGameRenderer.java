package com.belbeza.GemsJourney;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLSurfaceView;

import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Scene.CCMain;
import com.rabbit.gbd.Gbd;

/**
 * The GL thread's side: creates the game once the surface exists and runs one frame per draw.
 */
public class CCGameRenderer implements GLSurfaceView.Renderer {
	public static CCMain cMain;
	public static final CCMsgQueue cMSG = new CCMsgQueue();
	private boolean m_IsCreated = false;
	//---------------------------------------------
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// A surface made again after a pause keeps the running game.
		if (!m_IsCreated) {
			m_IsCreated = true;
			// A new game in a process that ran one before: no scene shown or requested yet.
			CCGame.g_CurMode = CCGame.g_NexMode = 0;
			CCGame.g_CurState = CCGame.g_NexState = 0;
			cMain = new CCMain();
			cMain.init();
		}
	}
	//---------------------------------------------
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}
	//---------------------------------------------
	@Override
	public void onDrawFrame(GL10 gl) {
		Gbd.frame();
		cMain.onDrawFrame();
	}
}
