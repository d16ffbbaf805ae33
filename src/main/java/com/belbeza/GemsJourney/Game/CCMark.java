package com.belbeza.GemsJourney.Game;

import com.rabbit.gbd.Gbd;

/**
 * The tutorial's mark over the board: a dimming layer with a stamp on the cell to look at (for
 * T_FALL also a bar). It has no frame call of its own: CCExec_Help sets its alpha every frame
 * while help runs, and that draws it when visible.
 */
public class CCMark {
	public static final int MARK_PIXEL = 182;	// one white pixel, scaled to the layer and the bar
	public static final int MARK_STAMP = 183;	// the stamp
	public static final float MARK_DIM = 0.5f;	// the layer's darkness at full alpha

	public static int m_Depth;
	public static boolean m_IsVisible;
	public static int m_X, m_Y;
	public static int m_RectX, m_RectY, m_RectW, m_RectH;

	//---------------------------------------------
	/** Once at boot, (1, 6): the engine's texture slot is not needed for sprites, the depth is. */
	public static void init(int slot, int depth) {
		m_Depth = depth;
		m_IsVisible = false;
	}
	//---------------------------------------------
	public static void setVisible(boolean b) {
		m_IsVisible = b;
	}
	//---------------------------------------------
	/** Draws the mark at this alpha if it is visible. */
	public static void setAlpha(float alpha) {
		if (!m_IsVisible || alpha <= 0)
			return;
		Gbd.canvas.writeSprite(MARK_PIXEL, 240, 400, m_Depth, 0, 0, 0, alpha * MARK_DIM, 480, 800, 0, false, false);
		Gbd.canvas.writeSprite(MARK_STAMP, m_X, m_Y, m_Depth, 1, 1, 1, alpha, 1, 1, 0, false, false);
		if (m_RectW > 0)
			Gbd.canvas.writeSprite(MARK_PIXEL, m_RectX, m_RectY, m_Depth, 1, 1, 1, alpha * MARK_DIM, m_RectW, m_RectH, 0,
					false, false);
	}
	//---------------------------------------------
	/** Puts the stamp at centre (x, y) and drops an earlier bar; one stamp serves every type. */
	public static void loadStamp(int type, int x, int y, boolean b) {
		m_X = x;
		m_Y = y;
		m_RectW = 0;
	}
	//---------------------------------------------
	/** A bar of w x h centred on (x, y), drawn with the stamp. */
	public static void fillRect(int x, int y, int w, int h) {
		m_RectX = x;
		m_RectY = y;
		m_RectW = w;
		m_RectH = h;
	}
	//---------------------------------------------
}
