package com.belbeza.GemsJourney.Function;

import com.rabbit.gbd.Gbd;

/**
 * Immediate-mode buttons: the BTNFun* calls draw a button and register its hit area for the
 * frame; BTNRun resolves the touch against the registered buttons into m_ExecBTN and clears them.
 * A button fires on a completed tap: down inside it and up inside it.
 */
public class CCBTN
{
	/** The pressed button id, -1 for none. The Back keys write it from the input thread. */
	public static volatile int m_ExecBTN = -1;
	/**
	 * Hit half-sizes in px. The stand-in engine knows no sprite sizes, so each kind gets a fixed
	 * square: 40 keeps CCLevel's stage buttons (100 px apart) and the pause window's (90 apart)
	 * apart, 30 the sound and music switches (70 apart), 100 the world icons (480 apart).
	 */
	static final int HIT_BTN = 40, HIT_SWITCH = 30, HIT_ZOOM = 100;
	// registrations: id, x, y, half-size, depth, enabled
	private static final int[][] BTN = new int[128][6];
	private static int BTNNum;
	//---------------------------------------------
	public static void InitBTN()
	{
		BTNNum = 0;
		m_ExecBTN = -1;
	}
	//---------------------------------------------
	/** Simulates a press, handled by the next BTNSel. */
	public static void ExecBTN(int id)
	{
		m_ExecBTN = id;
	}
	//---------------------------------------------
	/** Fires the topmost enabled button hit by this frame's tap, unless a press is pending. */
	public static void BTNRun()
	{
		if (m_ExecBTN == -1 && CCTouch.chkTouchUp())
		{
			int depth = Integer.MIN_VALUE;
			for (int i = 0; i < BTNNum; i++)
			{
				int[] b = BTN[i];
				if (b[5] != 0 && b[4] >= depth && isHit(b[1], b[2], b[3], CCTouch.getTouchDown_X(), CCTouch.getTouchDown_Y())
						&& isHit(b[1], b[2], b[3], CCTouch.getTouchMove_X(), CCTouch.getTouchMove_Y()))
				{
					depth = b[4];
					m_ExecBTN = b[0];
				}
			}
		}
		BTNNum = 0;
	}
	//---------------------------------------------
	/** Face, with sprite2 laid over it while pressed. */
	public static void BTNFun(int id, int sprite, int sprite2, int x, int y, int depth, boolean enabled)
	{
		Gbd.canvas.writeSprite(sprite, x, y, depth);
		if (isPressed(x, y, HIT_BTN, enabled))
			Gbd.canvas.writeSprite(sprite2, x, y, depth);
		AddBTN(id, x, y, HIT_BTN, depth, enabled);
	}
	//---------------------------------------------
	/** Face shrunk while pressed; sprite2 is not drawn. */
	public static void BTNFun_Scale(int id, int sprite, int sprite2, int x, int y, int depth, boolean enabled)
	{
		float s = isPressed(x, y, HIT_BTN, enabled) ? 0.9f : 1.0f;
		Gbd.canvas.writeSprite(sprite, x, y, depth, 1, 1, 1, 1, s, s, 0, false, false);
		AddBTN(id, x, y, HIT_BTN, depth, enabled);
	}
	//---------------------------------------------
	/** As BTNFun; it fires on release like every button, and callers gate it with IsClick. */
	public static void BTNFun_Up(int id, int sprite, int sprite2, int x, int y, int depth, boolean enabled)
	{
		BTNFun(id, sprite, sprite2, x, y, depth, enabled);
	}
	//---------------------------------------------
	/** Face grown while pressed. */
	public static void BTNFun_ZOOM(int id, int sprite, int x, int y, int depth, boolean enabled)
	{
		float s = isPressed(x, y, HIT_ZOOM, enabled) ? 1.1f : 1.0f;
		Gbd.canvas.writeSprite(sprite, x, y, depth, 1, 1, 1, 1, s, s, 0, false, false);
		AddBTN(id, x, y, HIT_ZOOM, depth, enabled);
	}
	//---------------------------------------------
	static void AddBTN(int id, int x, int y, int half, int depth, boolean enabled)
	{
		if (BTNNum < BTN.length)
		{
			int[] b = BTN[BTNNum++];
			b[0] = id;
			b[1] = x;
			b[2] = y;
			b[3] = half;
			b[4] = depth;
			b[5] = enabled ? 1 : 0;
		}
	}
	//---------------------------------------------
	/** Finger down now, having gone down inside the button and still inside it. */
	static boolean isPressed(int x, int y, int half, boolean enabled)
	{
		return enabled && CCTouch.getisTouch()
				&& isHit(x, y, half, CCTouch.getTouchDown_X(), CCTouch.getTouchDown_Y())
				&& isHit(x, y, half, CCTouch.getTouchMove_X(), CCTouch.getTouchMove_Y());
	}
	//---------------------------------------------
	private static boolean isHit(int x, int y, int half, int px, int py)
	{
		return Math.abs(px - x) <= half && Math.abs(py - y) <= half;
	}
	//---------------------------------------------
}
