/*
 * Counts down a time budget in milliseconds for play condition 2, charges wall-clock time between
 * frames, and draws the remainder as minutes and seconds. Each frame, Run plays a low-time warning
 * under 15 s, then RunTime, then ShowTime. PauseTime only marks the current frame: RunTime then
 * moves the clock baseline to now instead of charging time. PrizeTime counts calls down to mark a
 * jewel as a time prize, and setDelay must seed that countdown first. ExecPrizeA consumes the mark
 * and sends message 18, and ExecPrizeB adds 10 s.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.CCGameRenderer;
import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Data.CCNumActTBL;
import com.belbeza.GemsJourney.Function.CCMedia;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCCondition_Time
{
	public static int m_BarX;
	public static int m_BarY;

	public static long m_TimeSum;
	public static long m_CurTime;
	public static long m_PreTime;
	public static boolean m_IsPause;

	public static boolean m_IsSoundWarning;

	public static int m_Delay1;
	public static int m_Delay2;
	public static int m_Count;

	/**
	 * Millisecond units, since m_TimeSum, m_CurTime and m_PreTime are all in ms.
	 */
	public static final int HH = 3600 * 1000;
	public static final int MM = 60 * 1000;
	public static final int SS = 1000;
	public static final int SPD = 4;

	public static void Init()
	{
		m_BarX = 0;
		m_BarY = 0;
		m_TimeSum = 0L;
		m_CurTime = 0L;
		m_PreTime = 0L;
		m_IsPause = false;

		// Arms the warning sound, so it plays once each time the budget first falls under 15 s.
		m_IsSoundWarning = true;

		ResumeTime();
	}

	public static void Run()
	{
		Warning();

		RunTime();
		ShowTime();

		m_IsPause = false;
	}

	public static void ExecPrizeA(int Row, int Col)
	{
		if (CCMaze.m_PlayCondition != 2)
			return;

		if (!CCCHK_Result.chkIsRun())
			return;

		if (!CCMaze.cJewels[Row][Col].m_IsPrizeTime)
			return;
		CCMaze.cJewels[Row][Col].m_IsPrizeTime = false;

		CCGameRenderer.cMSG.SendMessage(18, 0, 0, 0, CCMaze.getCell_CX(Col), CCMaze.getCell_CY(Row));
	}

	public static void ExecPrizeB()
	{
		if (!CCCHK_Result.chkIsRun())
			return;

		m_TimeSum += 10 * SS;
	}

	public static void PrizeTime(int jewels_t, int Row, int Col)
	{
		if (CCMaze.m_PlayCondition != 2)
			return;

		if (!CCCHK_Result.chkIsRun())
			return;

		// Each call counts down by one, and at zero the countdown reloads as m_Delay1 plus
		// CCPUB.Random(m_Delay2 - m_Delay1); with setDelay(5, 10) that is 5 plus Random(5) calls.
		if (--m_Count <= 0)
		{
			m_Count = m_Delay1 + CCPUB.Random(m_Delay2 - m_Delay1);
			CCMaze.cJewels[Row][Col].m_IsPrizeTime = true;
		}
	}

	public static void Warning()
	{
		if (!CCCHK_Result.chkIsRun())
			return;

		// 15 * SS is 15000 ms, and at or above it the sound re-arms, for example after ExecPrizeB
		// adds time.
		if (m_TimeSum >= 15 * SS)
		{
			m_IsSoundWarning = true;
			return;
		}

		if (m_IsSoundWarning)
		{
			m_IsSoundWarning = false;
			CCMedia.PlaySound(22);
		}

		CCCondition_Move.setPos(m_BarX, m_BarY);
		CCCondition_Move.ShowWarning();
	}

	public static void ShowTime()
	{
		long Sum = m_TimeSum;
		// For example, 75000 ms shows 1 and 15.
		int Min = (int) (Sum / MM);

		Sum %= MM;
		int Sec = (int) (Sum / SS);

		Gbd.canvas.writeSprite(202, 240 + m_BarX - 4, m_BarY - 46, SPD);
		Gbd.canvas.writeSprite(179, 240 + m_BarX - 2, m_BarY - 26, SPD);
		CCPUB.ShowNum(Min, 240 + m_BarX - 20 - 2, m_BarY - 26, 13, 2, 5, CCNumActTBL.InfoBTBL, SPD);
		CCPUB.ShowNum(Sec, 240 + m_BarX + 20 - 2, m_BarY - 26, 13, 2, 5, CCNumActTBL.InfoBTBL, SPD);
	}

	public static void RunTime()
	{
		// Outside game state 6 the clock is paused for this frame. Run clears m_IsPause
		// afterwards, so a pause must be requested every frame.
		// The first frames after the app was away count no time: nothing ran while it was away.
		if (CCGame.g_CurState != 6 || CCGame.g_isonPause || CCGame.g_isonResume)
			PauseTime();

		if (CCGame.g_CurState != 6)
			if (!CCCHK_Result.chkIsRun())
				PauseTime();

		if (m_IsPause)
		{
			// Moving the baseline to now means the paused span is never subtracted once counting
			// resumes.
			ResumeTime();
			return;
		}

		m_CurTime = System.currentTimeMillis();
		// With 30000 ms left and 16 ms since the last frame, 29984 remains; the budget never goes
		// below 0.
		m_TimeSum -= m_CurTime - m_PreTime;
		if (m_TimeSum < 0)
			m_TimeSum = 0;

		m_PreTime = m_CurTime;
	}

	public static void setPos(int x, int y)
	{
		m_BarX = x;
		m_BarY = y;
	}

	public static long getTime()
	{
		return m_TimeSum;
	}

	public static void setDelay(int dly1, int dly2)
	{
		m_Delay1 = dly1;
		m_Delay2 = dly2;
		m_Count = m_Delay1 + CCPUB.Random(m_Delay2 - m_Delay1);
	}

	public static void setTime(long time)
	{
		m_TimeSum = time;
		// Resets the baseline so the time before this call is not charged against the new budget.
		ResumeTime();
	}

	public static void Sub(int Sec)
	{
		// Takes whole seconds, so Sub(3) removes 3000 ms, clamped at 0.
		m_TimeSum -= (Sec * SS);
		if (m_TimeSum < 0)
			m_TimeSum = 0;
	}

	public static void PauseTime()
	{
		m_IsPause = true;
	}

	public static void ResumeTime()
	{
		m_CurTime = System.currentTimeMillis();
		m_PreTime = System.currentTimeMillis();
	}
}
