package com.belbeza.GemsJourney.Function;

/**
 * Touch and Back key input. The input thread writes events (the *_W methods, KeyBack), which are
 * latched until ReadTouch copies them into this frame's flags at the start of the game frame, so
 * a down and an up between two frames are both seen. The reads do not consume. Coordinates are
 * already in the 480x800 game space.
 */
public class CCTouch
{
	// write side (input thread)
	private static boolean	w_Down, w_Move, w_Up, w_Held, w_Back;
	private static int		w_DownX, w_DownY, w_X, w_Y;
	// this frame (game thread)
	private static boolean	m_Down, m_Move, m_Up, m_Touch, m_Back;
	private static int		m_DownX, m_DownY, m_X, m_Y;
	//---------------------------------------------
	public static synchronized void TouchDown_W(int x, int y)
	{
		w_Down = true;
		w_Held = true;
		w_DownX = w_X = x;
		w_DownY = w_Y = y;
	}
	//---------------------------------------------
	public static synchronized void TouchMove_W(int x, int y)
	{
		w_Move = true;
		w_X = x;
		w_Y = y;
	}
	//---------------------------------------------
	public static synchronized void TouchUp_W(int x, int y)
	{
		w_Up = true;
		w_Held = false;
		w_X = x;
		w_Y = y;
	}
	//---------------------------------------------
	/** A press is latched until the next ReadTouch, so getKeyBack is true for one frame. */
	public static synchronized void KeyBack(boolean press)
	{
		if (press)
			w_Back = true;
	}
	//---------------------------------------------
	public static synchronized void ReadTouch()
	{
		m_Down = w_Down;
		m_Move = w_Move;
		m_Up = w_Up;
		m_Back = w_Back;
		if (w_Down)
		{
			m_DownX = w_DownX;
			m_DownY = w_DownY;
		}
		m_X = w_X;
		m_Y = w_Y;
		// a tap that went down and up between two frames still counts as touching this frame
		m_Touch = w_Held || w_Down;
		w_Down = w_Move = w_Up = w_Back = false;
	}
	//---------------------------------------------
	/** Clears everything; the down point goes off screen so an up left from a gesture begun
	 * before this is no tap. */
	public static synchronized void InitTouch()
	{
		w_Down = w_Move = w_Up = w_Held = w_Back = false;
		m_Down = m_Move = m_Up = m_Touch = m_Back = false;
		w_DownX = w_DownY = m_DownX = m_DownY = -1000;
		CCPUB.InitTouchMove();
	}
	//---------------------------------------------
	public static boolean chkTouchDown()
	{
		return m_Down;
	}
	//---------------------------------------------
	public static boolean chkTouchMove()
	{
		return m_Move;
	}
	//---------------------------------------------
	public static boolean chkTouchUp()
	{
		return m_Up;
	}
	//---------------------------------------------
	public static int getTouchDown_X()
	{
		return m_DownX;
	}
	//---------------------------------------------
	public static int getTouchDown_Y()
	{
		return m_DownY;
	}
	//---------------------------------------------
	/** The last finger position (down, move or up). */
	public static int getTouchMove_X()
	{
		return m_X;
	}
	//---------------------------------------------
	public static int getTouchMove_Y()
	{
		return m_Y;
	}
	//---------------------------------------------
	/** The finger is down (or went down since the last frame). */
	public static boolean getisTouch()
	{
		return m_Touch;
	}
	//---------------------------------------------
	public static boolean getKeyBack()
	{
		return m_Back;
	}
	//---------------------------------------------
}
