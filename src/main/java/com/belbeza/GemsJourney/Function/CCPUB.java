package com.belbeza.GemsJourney.Function;

import java.util.Random;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Data.CCSave;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.utils.CCTimer;

/**
 * Shared helpers: game flow requests, frame-time scaling and maths, number and bar drawing,
 * backgrounds, screen shake and dimming, the sound and music switches, the store page and the
 * horizontal drag tracker of the world and level select.
 */
public class CCPUB
{
	/** Sprite ids of the switch faces and the dimming overlay. */
	private static final int SOUND_ON = 170, SOUND_OFF = 171, MUSIC_ON = 172, MUSIC_OFF = 173, DIM_SCR = 174;
	/** Nominal frame in seconds: per-frame amounts are scaled by the real frame time over it. */
	private static final float FRAME = 0.016f;
	/** A gesture moving more than this (px) from its down point is a drag, not a click. */
	private static final int CLICKAREA = 12;
	private static final int DASHTIME = 16, DASHAREA = 6;

	private static final Random RND = new Random();
	private static int m_DashCount;
	private static boolean m_IsPauseSCR;
	private static boolean m_Touch, m_Drag;
	private static int m_LastX, m_Move;
	//---------------------------------------------
	public static void setGameMode(int mode)
	{
		CCGame.g_NexMode = mode;
	}
	//---------------------------------------------
	public static void setGameState(int state)
	{
		CCGame.g_NexState = state;
	}
	//---------------------------------------------
	/** Frame counter; wraps to 0, never negative. */
	public static void RunTime()
	{
		if (++CCGame.g_RunTime < 0)
			CCGame.g_RunTime = 0;
	}
	//---------------------------------------------
	/** Moves by delta inside the world's 40 stages; false (stage unchanged) past the last one. */
	public static boolean AddGameStage(int delta)
	{
		if (CCGame.g_GameStage + delta >= CCSave.LEVELMAX)
			return false;
		CCGame.g_GameStage += delta;
		return true;
	}
	//---------------------------------------------
	/** Global stage index over all worlds. */
	public static int GameSunStage()
	{
		return CCGame.g_SelWord * CCSave.LEVELMAX + CCGame.g_GameStage;
	}
	//---------------------------------------------
	/** A per-frame amount scaled by the frame time; at least 1 (by sign) while time passes, so
	 * int delays always end; 0 while the delta is 0 (paused). */
	public static int getDeltaTime_H(int v)
	{
		float k = CCTimer.getDeltaTime() / FRAME;
		if (k <= 0 || v == 0)
			return 0;
		int r = Math.round(v * k);
		return r != 0 ? r : (v > 0 ? 1 : -1);
	}
	//---------------------------------------------
	public static float getDeltaTime_H(float v)
	{
		return v * (CCTimer.getDeltaTime() / FRAME);
	}
	//---------------------------------------------
	/** The step from cur toward tar, at most step; exactly tar-cur when that is in reach. */
	public static double getOffset(double cur, double tar, double step)
	{
		double d = tar - cur;
		if (Math.abs(d) <= step)
			return d;
		return d > 0 ? step : -step;
	}
	//---------------------------------------------
	/** 0..n-1, or 0 for n <= 0. */
	public static int Random(int n)
	{
		return n <= 0 ? 0 : RND.nextInt(n);
	}
	//---------------------------------------------
	public static boolean chkBit(int value, int mask)
	{
		return (value & mask) != 0;
	}
	//---------------------------------------------
	public static double RadianToAngle(double radian)
	{
		return Math.toDegrees(radian);
	}
	//---------------------------------------------
	public static double AngleToRadian(double angle)
	{
		return Math.toRadians(angle);
	}
	//---------------------------------------------
	/** The signed smallest turn from cur to tar in degrees, -180..180. */
	private static double Turn(double cur, double tar)
	{
		double d = ((tar - cur) % 360 + 360) % 360;
		return d > 180 ? d - 360 : d;
	}
	//---------------------------------------------
	/** Unsigned smallest gap between two headings, 0..180. */
	public static double GetBetweenAngle(double cur, double tar)
	{
		return Math.abs(Turn(cur, tar));
	}
	//---------------------------------------------
	/** A turn of step degrees the shorter way, no further than tar. */
	public static double TurnAngle(double cur, double tar, double step)
	{
		double d = Turn(cur, tar);
		return d >= 0 ? Math.min(step, d) : -Math.min(step, -d);
	}
	//---------------------------------------------
	/** Digits spacing px apart, zero-padded to minDigits; align 5 centres them on x, else the
	 * first digit is at x. */
	public static void ShowNum(int value, int x, int y, int spacing, int minDigits, int align, int[] tbl, int depth)
	{
		Num(value, x, y, spacing, minDigits, align, tbl, depth, 1, 1, 1, true);
	}
	//---------------------------------------------
	public static void ShowNumFun(int value, float x, float y, int spacing, int minDigits, int align, int[] tbl,
			int depth, float alpha, float scale, float rgb)
	{
		Num(value, x, y, spacing, minDigits, align, tbl, depth, alpha, scale, rgb, false);
	}
	//---------------------------------------------
	private static void Num(int value, float x, float y, int spacing, int minDigits, int align, int[] tbl,
			int depth, float alpha, float scale, float rgb, boolean plain)
	{
		String s = Integer.toString(Math.max(0, value));
		while (s.length() < minDigits)
			s = "0" + s;
		if (align == 5)
			x -= (s.length() - 1) * spacing / 2f;
		for (int i = 0; i < s.length(); i++, x += spacing)
		{
			int id = tbl[s.charAt(i) - '0'];
			if (plain)
				Gbd.canvas.writeSprite(id, x, y, depth);
			else
				Gbd.canvas.writeSprite(id, x, y, depth, rgb, rgb, rgb, alpha, scale, scale, 0, false, false);
		}
	}
	//---------------------------------------------
	public static void ShowActCut_R(int sprite, int x, int y, int depth, float ratio)
	{
		ShowActCut_R(sprite, x, y, depth, ratio, 1, 0);
	}
	//---------------------------------------------
	/**
	 * A bar showing its left ratio (clamped to 0..1); x is its left end, where the bar sprites are
	 * anchored (CCExec_OGhost draws the bar's background at the same x). The stand-in engine
	 * cannot clip, so the sprite is scaled in x by the ratio instead of cut on the right.
	 */
	public static void ShowActCut_R(int sprite, int x, int y, int depth, float ratio, float scale, float rot)
	{
		ratio = Math.max(0, Math.min(1, ratio));
		Gbd.canvas.writeSprite(sprite, x, y, depth, 1, 1, 1, 1, ratio * scale, scale, rot, false, false);
	}
	//---------------------------------------------
	/** Loads a full-screen background into a texture slot and shows it. */
	public static void loadText(String file, int slot, int flag)
	{
		Gbd.canvas.loadText(file, slot, flag);
	}
	//---------------------------------------------
	public static void closeText(int slot)
	{
		Gbd.canvas.closeText(slot);
	}
	//---------------------------------------------
	/** Starts a short screen shake. */
	public static void setSceneDash()
	{
		m_DashCount = DASHTIME;
	}
	//---------------------------------------------
	/** Shakes the scene offsets while the shake lasts, then leaves them at 0. */
	public static void SceneDashCtrl()
	{
		if (m_DashCount > 0 && --m_DashCount > 0)
		{
			CCGame.g_SceneDash_X = Random(DASHAREA * 2 + 1) - DASHAREA;
			CCGame.g_SceneDash_Y = Random(DASHAREA * 2 + 1) - DASHAREA;
		}
		else
		{
			CCGame.g_SceneDash_X = 0;
			CCGame.g_SceneDash_Y = 0;
		}
	}
	//---------------------------------------------
	/** Dims the screen this frame (below the windows at depth 6). */
	public static void setPauseSCR()
	{
		m_IsPauseSCR = true;
	}
	//---------------------------------------------
	public static void showPauseSCR()
	{
		if (m_IsPauseSCR)
			Gbd.canvas.writeSprite(DIM_SCR, 240, 400, 5, 0, 0, 0, 0.6f, 1, 1, 0, false, false);
		m_IsPauseSCR = false;
	}
	//---------------------------------------------
	/** Draws the sound switch as it stands and registers button 5; it toggles nothing itself. */
	public static void SoundBTN(int x, int y, int depth, boolean enabled)
	{
		Gbd.canvas.writeSprite(CCGame.g_IsSound ? SOUND_ON : SOUND_OFF, x, y, depth);
		CCBTN.AddBTN(5, x, y, CCBTN.HIT_SWITCH, depth, enabled);
	}
	//---------------------------------------------
	public static void MusicBTN(int x, int y, int depth, boolean enabled)
	{
		Gbd.canvas.writeSprite(CCGame.g_IsMusic ? MUSIC_ON : MUSIC_OFF, x, y, depth);
		CCBTN.AddBTN(6, x, y, CCBTN.HIT_SWITCH, depth, enabled);
	}
	//---------------------------------------------
	public static void setSoundStatus()
	{
		CCGame.g_IsSound = !CCGame.g_IsSound;
		CCMedia.setMediaState();
		CCSave.UpdataData();
	}
	//---------------------------------------------
	public static void setMusicStatus()
	{
		CCGame.g_IsMusic = !CCGame.g_IsMusic;
		CCMedia.setMediaState();
		CCSave.UpdataData();
	}
	//---------------------------------------------
	/** Opens this app's store page. */
	public static void Rate()
	{
		Context ctx = CCGame.g_Context;
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ctx.getPackageName()));
		if (!(ctx instanceof Activity))
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(it);
	}
	//---------------------------------------------
	// Buttons 301/302 (other titles' pages) are never registered; with no package names known
	// for those titles, both open this app's page.
	public static void Rate_Jewelstar()
	{
		Rate();
	}
	//---------------------------------------------
	public static void Rate_JewelsLegend()
	{
		Rate();
	}
	//---------------------------------------------
	/** Resets the drag tracker. */
	public static void InitTouchMove()
	{
		m_Touch = m_Drag = false;
		m_Move = 0;
	}
	//---------------------------------------------
	/** Once per frame after ReadTouch: follows the finger in x. The move is prevX - curX; on the
	 * release frame the last move is kept for the flick. */
	public static void CHKTouchMove_X()
	{
		// a gesture that ended on an earlier frame no longer blocks clicks
		if (!m_Touch)
			m_Drag = false;
		if (CCTouch.chkTouchDown())
		{
			m_Touch = true;
			m_Drag = false;
			m_Move = 0;
			m_LastX = CCTouch.getTouchDown_X();
		}
		if (!m_Touch)
			return;
		int x = CCTouch.getTouchMove_X();
		if (x != m_LastX || !CCTouch.chkTouchUp())
		{
			m_Move = m_LastX - x;
			m_LastX = x;
		}
		if (Math.abs(x - CCTouch.getTouchDown_X()) > CLICKAREA || Math.abs(CCTouch.getTouchMove_Y() - CCTouch.getTouchDown_Y()) > CLICKAREA)
			m_Drag = true;
		if (CCTouch.chkTouchUp())
			m_Touch = false;
	}
	//---------------------------------------------
	public static boolean m_IsTouch()
	{
		return m_Touch;
	}
	//---------------------------------------------
	public static int getMoveArea()
	{
		return m_Move;
	}
	//---------------------------------------------
	/** The current or last gesture stayed within CLICKAREA of its down point. */
	public static boolean IsClick()
	{
		return !m_Drag;
	}
	//---------------------------------------------
}
