/*
 * Starts the game: stores this Activity as the shared context, sets the engine up for a fixed
 * 480x800 space and shows a GLSurfaceView driven by a new CCGameRenderer. Touches are rescaled
 * into that space and, like keys, reach CCGameRenderer.cMain only once the GL thread has created
 * it. Pause and resume go to the view and to the CCGame flags the game reads.
 */
package com.belbeza.GemsJourney;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Function.CCMedia;
import com.rabbit.gbd.Gbd;

/**
 * The launcher Activity: sets the engine up for the 480x800 game space, shows the game's
 * GLSurfaceView and hands touches, keys, pause and resume on to the game.
 */
public class CCActivity extends Activity {
	public static final int GAME_W = 480;
	public static final int GAME_H = 800;
	public GLSurfaceView mView;
	public CCGameRenderer mRenderer;
	//---------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before Gbd.init and before any save access, since CCSave reads its preferences
		// through g_Context.
		CCGame.g_Context = this;
		Gbd.init(this, GAME_W, GAME_H);
		mRenderer = new CCGameRenderer();
		mView = new GLSurfaceView(this);
		mView.setRenderer(mRenderer);
		setContentView(mView);
	}
	//---------------------------------------------
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// cMain is null until the GL thread's first onSurfaceCreated, and a zero size before
		// layout would divide by zero below.
		if (CCGameRenderer.cMain == null || mView.getWidth() == 0 || mView.getHeight() == 0) {
			return false;
		}
		// Scenes read positions in the game space.
		MotionEvent ev = MotionEvent.obtain(event);
		// Float scaling of view pixels to game units: on a 1080x1920 view a touch at (540, 960)
		// becomes (240, 400).
		ev.setLocation(event.getX() * GAME_W / mView.getWidth(), event.getY() * GAME_H / mView.getHeight());
		CCGameRenderer.cMain.onTouchEvent(ev);
		// Only the copy is recycled; the system's own event is left untouched.
		ev.recycle();
		return true;
	}
	//---------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The game sees the key first; keys it does not take fall back to the default Activity
		// handling.
		if (CCGameRenderer.cMain != null && CCGameRenderer.cMain.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	//---------------------------------------------
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (CCGameRenderer.cMain != null && CCGameRenderer.cMain.onKeyUp(keyCode, event)) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	//---------------------------------------------
	@Override
	protected void onPause() {
		super.onPause();
		mView.onPause();
		// Resume is cleared before pause is set; both are volatile because the GL thread reads
		// them.
		CCGame.g_isonResume = false;
		CCGame.g_isonPause = true;
		// No frame runs while paused, so the music stops here.
		CCMedia.MediaContrl();
	}
	//---------------------------------------------
	@Override
	protected void onResume() {
		super.onResume();
		mView.onResume();
		// Only the resume flag is set here; g_isonPause is not touched.
		CCGame.g_isonResume = true;
	}
}
