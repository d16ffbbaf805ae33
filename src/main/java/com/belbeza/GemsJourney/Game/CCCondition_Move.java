/*
 * Keeps the static move count for move-limited levels and draws it with a low-move warning. Init
 * resets the count, the position and the warning state; Add, Sub and setMove change the count and
 * getMove reads it. Run draws the warning and then the counter at the bar position given by
 * setPos.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.Data.CCNumActTBL;
import com.belbeza.GemsJourney.Function.CCMedia;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCCondition_Move
{
  public static final float ALPHAAREA = 2.0F;
  public static final float ALPHAAREA21 = 1.0F;
  public static final int SPD = 4;
  public static float Alpha;
  public static float Count;
  public static int m_BarX;
  public static int m_BarY;
  public static boolean m_IsSoundWarning;
  public static int m_Moved;

  public static void Add(int count)
  {
    m_Moved += count;
  }

  public static void Init()
  {
    m_BarX = 0;
    m_BarY = 0;
    m_Moved = 0;
    Count = 0.0F;
    Alpha = 1.0F;
    m_IsSoundWarning = true;
  }

  public static void Run()
  {
    Warning();
    ShowMove();
  }

  public static void ShowMove()
  {
    Gbd.canvas.writeSprite(203, 240 + m_BarX - 4, m_BarY - 44, SPD);
    CCPUB.ShowNum(m_Moved, m_BarX + 236, m_BarY - 26, 18, 2, 5, CCNumActTBL.InfoCTBL, SPD);
  }

  // Blinks the warning sprite by oscillating its alpha between 0 and 1.
  public static void ShowWarning()
  {
    Count += CCPUB.getDeltaTime_H(0.02F);
    // Count % 2 - 1 in absolute value gives a triangle wave: Count 0 gives 1, 0.5 gives 0.5, 1
    // gives 0, and 2 wraps back to 1.
    Alpha = Math.abs(Count % ALPHAAREA - ALPHAAREA21);
    Gbd.canvas.writeSprite(167, m_BarX + 240 - 4, m_BarY - 33, SPD, 1.0F, 1.0F, 1.0F, Alpha, 1.0F, 1.0F, 0.0F, false, false);
  }

  public static void Sub(int count)
  {
    // Re-arms the warning sound, so each spent move at five or fewer plays it again; the count is
    // clamped at zero.
    m_Moved -= count;
    m_IsSoundWarning = true;
    if (m_Moved < 0)
      m_Moved = 0;
  }

  public static void Warning()
  {
    // Warns only during normal play and only at five moves or fewer; above five the sound is
    // re-armed.
    if (!CCCHK_Result.chkIsRun())
      return;
    if (m_Moved > 5)
    {
      m_IsSoundWarning = true;
      return;
    }
    if (m_IsSoundWarning)
    {
      m_IsSoundWarning = false;
      CCMedia.PlaySound(23);
    }
    ShowWarning();
  }

  public static int getMove()
  {
    return m_Moved;
  }

  public static void setMove(int moved)
  {
    m_Moved = moved;
  }

  public static void setPos(int barX, int barY)
  {
    m_BarX = barX;
    m_BarY = barY;
  }
}
