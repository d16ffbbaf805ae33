package com.belbeza.GemsJourney;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belbeza.GemsJourney.Data.CCGame;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Does the host's part around the launcher Activity under Robolectric: one frame every 16 ms of
 * clock (the GL thread's onDrawFrame), touches given in the 480x800 game space and sent to the
 * Activity in screen pixels, the Back key, pause and resume.
 */
public class GameDriver {
	public ActivityController<CCActivity> controller;
	public CCActivity activity;
	private long m_LastFrame;

	public GameDriver start() {
		controller = Robolectric.buildActivity(CCActivity.class).setup();
		activity = controller.get();
		activity.mRenderer.onSurfaceCreated(null, null);
		activity.mRenderer.onSurfaceChanged(null, activity.mView.getWidth(), activity.mView.getHeight());
		return this;
	}

	/** Runs frames until the main menu shows (the logo waits 3 s of wall-clock time). */
	public GameDriver toMenu() {
		return start().waitMenu();
	}

	public GameDriver waitMenu() {
		for (int i = 0; i < 2000 && CCGame.g_GameMode != 3; i++) {
			frame();
		}
		frames(30);
		return this;
	}

	public void frame() {
		// A host draws at most 60 frames a second of wall clock, which the logo and the level
		// clock read.
		long wait = m_LastFrame + 16 - System.currentTimeMillis();
		if (wait > 0) {
			try { Thread.sleep(wait); } catch (InterruptedException e) { throw new RuntimeException(e); }
		}
		m_LastFrame = System.currentTimeMillis();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		activity.mRenderer.onDrawFrame(null);
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/** One touch event sent to the Activity; no frame runs. */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action,
				x * activity.mView.getWidth() / CCActivity.GAME_W, y * activity.mView.getHeight() / CCActivity.GAME_H, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frames(30);
	}

	/** A finger drawn from one point to another over 8 frames. */
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		for (int i = 1; i <= 8; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(30);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(30);
	}

	/** The app sent to the background and brought back. */
	public void pauseResume() {
		controller.pause();
		frame();
		controller.resume();
		frames(30);
	}

	/** Runs frames until the scene's game mode is reached, at most the given seconds of clock. */
	public boolean waitMode(int mode, float seconds) {
		for (int i = 0; i < seconds * 60 && CCGame.g_GameMode != mode; i++) {
			frame();
		}
		return CCGame.g_GameMode == mode;
	}
}
