package com.belbeza.GemsJourney;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * A scene as CCMain drives it: input from the UI thread, one update per frame.
 */
public interface CCObject {
	boolean onKeyDown(int keyCode, KeyEvent event);
	boolean onKeyUp(int keyCode, KeyEvent event);
	boolean onTouchEvent(MotionEvent event);
	void onUpdate(float delta);
}
