/*
 * Holds one message that CCMsgQueue.SendMessage appends. All fields are final and set once in the
 * constructor, so a queued message cannot change; the three-argument SendMessage leaves param 3
 * and the position at 0.
 */
package com.belbeza.GemsJourney;

/**
 * One queued game message: its id, three parameters and a screen position.
 */
public class C_MSG {
	private final int mMessage, mParam1, mParam2, mParam3, mCursorX, mCursorY;
	//---------------------------------------------
	public C_MSG(int msg, int w1, int w2, int w3, int x, int y) {
		mMessage = msg;
		mParam1 = w1;
		mParam2 = w2;
		mParam3 = w3;
		mCursorX = x;
		mCursorY = y;
	}
	//---------------------------------------------
	public int GetMsgMessage() { return mMessage; }
	public int GetwParam1() { return mParam1; }
	public int GetwParam2() { return mParam2; }
	public int GetwParam3() { return mParam3; }
	public int GetCursorX() { return mCursorX; }
	public int GetCursorY() { return mCursorY; }
}
