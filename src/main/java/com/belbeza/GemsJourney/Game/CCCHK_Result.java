/*
 * Runs the end-of-level sequence as a mode-driven state machine that advances one step per Run
 * call. Play starts in begin mode and moves to run mode once the map is in place. When chkFinish
 * reports the move or time limit spent or the mode goal done, it waits for the board to settle,
 * fires leftover props, turns remaining moves or time into prize props and fires those, then
 * judges the task list with chkResult. A pass moves the map and a failure removes jewels one by
 * one, and both end by handing a game state to CCPUB. Mode, delay and result flags are static, so
 * other classes read them and Init must reset them.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.CCGameRenderer;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.belbeza.GemsJourney.Function.CCRate;

public class CCCHK_Result
{
  public static final int M_GAMEBEG = 0;
  public static final int M_GAMERUN = 1;
  public static final int M_CHKFINISH = 2;
  public static final int M_EXECPROP1 = 3;
  public static final int M_EXECPRICE = 4;
  public static final int M_EXECPROP2 = 5;
  public static final int M_CHKRESULT = 6;
  public static final int M_GAMEPASS = 7;
  public static final int M_GAMEOVER = 8;
  public static final int M_EXECSTATE = 9;
  /**
   * Current state, one of the M_ constants; set directly for the begin, run and exec-state modes
   * and through setMode for the rest, which also sets the delay.
   */
  public static int m_Mode;
  /**
   * Game state that exec-state mode passes to CCPUB.setGameState: 7 after a pass, 8 after a game
   * over.
   */
  public static int m_ExecState;
  /**
   * Countdown that Run reduces outside run mode; while it is above zero the current mode does
   * nothing.
   */
  public static int m_GameDly;
  public static boolean m_IsOver;
  public static boolean m_IsPass;
  /**
   * Prize prop codes; PrizeProp picks one of the three at random for each converted move or time
   * slice.
   */
  public final int[] PricePropTBL = { 3, 4, 1 };
  public CCMaze cMaze;

  public CCCHK_Result(CCMaze cMaze)
  {
    this.cMaze = cMaze;
  }

  // Triggers the first remaining prop on the board; returns true once none is left.
  private boolean ExecProp()
  {
    // Set on every call, so after triggering a prop Run waits this long before looking for the
    // next one; once none is left and the board is idle, setMode replaces it.
    m_GameDly = 80;
    for (int i = CCMaze.m_Beg_R; i < CCMaze.m_Map_R; i++)
    {
      for (int j = CCMaze.m_Beg_C; j < CCMaze.m_Map_C; j++)
      {
        CCJewels[][] cJewels = CCMaze.cJewels;
        // Prop codes 0 and 2 are not triggered; any other code on a live jewel is.
        if ((cJewels[i][j] == null) || (cJewels[i][j].m_Prop == 0) || (cJewels[i][j].m_Prop == 2))
          continue;
        CCMaze.SetJewelsClr1(i, j, 0);
        return false;
      }
    }
    return true;
  }

  // Removes one jewel per call, starting from a random cell; switches state once the board is empty.
  private void GameOver()
  {
    int rndRow = CCPUB.Random(CCMaze.m_Map_R);
    int rndCol = CCPUB.Random(CCMaze.m_Map_C);
    for (int r = CCMaze.m_Beg_R; r < CCMaze.m_Map_R; r++)
    {
      for (int c = CCMaze.m_Beg_C; c < CCMaze.m_Map_C; c++)
      {
        // The random offset rotates the scan start with wraparound; with 9 rows and rndRow 7, r 0
        // checks row 7 and r 2 checks row 0.
        int row = (r + rndRow) % CCMaze.m_Map_R;
        int col = (c + rndCol) % CCMaze.m_Map_C;
        CCJewels[][] cJewels = CCMaze.cJewels;
        if (cJewels[row][col] != null)
        {
          int type = cJewels[row][col].m_Type;
          int spriteId = cJewels[row][col].cPlayAct.mSpriteId;
          int x = (int)cJewels[row][col].cPlayAct.mXVal;
          int y = (int)cJewels[row][col].cPlayAct.mYVal;
          // Message 19 gets the sprite id, type and screen position before the cell is cleared,
          // and the early return removes only this one jewel per call.
          CCGameRenderer.cMSG.SendMessage(19, spriteId, 0, type, x, y);
          CCMaze.cJewels[row][col] = null;
          return;
        }
      }
    }
    // Reached only once no jewel is left on the board.
    m_ExecState = 8;
    m_Mode = M_EXECSTATE;
    m_GameDly = 64;
  }

  private void GamePass()
  {
    // Requested on every call; control passes on only after IsMoved(2) holds.
    this.cMaze.cScrMap.setMoveIn(false);
    if (this.cMaze.cScrMap.IsMoved(2))
    {
      m_ExecState = 7;
      m_Mode = M_EXECSTATE;
      m_GameDly = 16;
    }
  }

  private boolean IsExecPrize()
  {
    // Leftover moves under condition 1 or time under condition 2 become prizes; other conditions
    // never do.
    if ((CCMaze.m_PlayCondition == 1) && (CCCondition_Move.getMove() != 0))
      return true;
    return (CCMaze.m_PlayCondition == 2) && (CCCondition_Time.getTime() != 0L);
  }

  private boolean IsExistProp()
  {
    for (int i = CCMaze.m_Beg_R; i < CCMaze.m_Map_R; i++)
    {
      for (int j = CCMaze.m_Beg_C; j < CCMaze.m_Map_C; j++)
      {
        CCJewels[][] cJewels = CCMaze.cJewels;
        if ((cJewels[i][j] != null) && (cJewels[i][j].m_Prop != 0) && (cJewels[i][j].m_Prop != 2))
          return true;
      }
    }
    return false;
  }

  private boolean MovePrice()
  {
    // Each call spends one move on one prize prop with a delay of 10; with 3 moves left, three
    // calls create props and the fourth returns true.
    if (CCCondition_Move.getMove() == 0)
      return true;
    m_GameDly = 10;
    CCCondition_Move.Sub(1);
    PrizeProp();
    return false;
  }

  // Turns one idle jewel without a prop, starting from a random cell, into a random prize prop.
  private void PrizeProp()
  {
    int rndRow = CCPUB.Random(CCMaze.m_Map_R);
    int rndCol = CCPUB.Random(CCMaze.m_Map_C);
    for (int r = CCMaze.m_Beg_R; r < CCMaze.m_Map_R; r++)
    {
      for (int c = CCMaze.m_Beg_C; c < CCMaze.m_Map_C; c++)
      {
        int row = (r + rndRow) % CCMaze.m_Map_R;
        int col = (c + rndCol) % CCMaze.m_Map_C;
        // Only a jewel whose cell control is 3 and that carries no prop qualifies; if none does,
        // nothing is converted though the caller has already spent the move or time.
        if ((CCMaze.cJewels[row][col] != null) && (CCMaze.getCellCtrl(row, col) == 3) && (CCMaze.cJewels[row][col].m_Prop == 0))
        {
          CCMaze.SetJewelsClr1(row, col, 100);
          // Message 8 carries the cell, the chosen prop code and the fixed point 240, 702.
          CCGameRenderer.cMSG.SendMessage(8, row, col, this.PricePropTBL[CCPUB.Random(3)], 240, 702);
          return;
        }
      }
    }
  }

  private void SendBonusMSG()
  {
    if (CCMaze.m_PlayCondition == 1)
      CCGameRenderer.cMSG.SendMessage(32, 0, 0);
    if (CCMaze.m_PlayCondition == 2)
      CCGameRenderer.cMSG.SendMessage(33, 0, 0);
  }

  private boolean TimePrice()
  {
    if (CCCondition_Time.getTime() == 0L)
      return true;
    m_GameDly = 10;
    // Time is spent 5 units per prize prop.
    CCCondition_Time.Sub(5);
    PrizeProp();
    return false;
  }

  public static boolean chkIsRun()
  {
    return m_Mode == M_GAMERUN;
  }

  public static void setIsOver(boolean isOver)
  {
    // Message 36 goes out only on the change from false to true, so repeated calls do not resend
    // it.
    if ((!m_IsOver) && (isOver))
      CCGameRenderer.cMSG.SendMessage(36, 0, 0);
    m_IsOver = isOver;
  }

  public static void setIsPass(boolean isPass)
  {
    // Sends message 35 for every call with true while the over flag is clear.
    if ((!m_IsOver) && (isPass))
      CCGameRenderer.cMSG.SendMessage(35, 0, 0);
    m_IsPass = isPass;
  }

  /**
   * Sets the mode and the pause before it first acts: 32 for the prop, prize and result steps, 160
   * before the pass step and 128 before the game-over step; other modes keep the current delay.
   */
  private void setMode(int mode)
  {
    m_Mode = mode;
    switch (m_Mode)
    {
    case M_EXECPROP1:
    case M_EXECPRICE:
    case M_EXECPROP2:
    case M_CHKRESULT:
      m_GameDly = 32;
      break;
    case M_GAMEPASS:
      m_GameDly = 160;
      break;
    case M_GAMEOVER:
      m_GameDly = 128;
      break;
    default:
      break;
    }
  }

  public void Init()
  {
    m_Mode = M_GAMEBEG;
    m_IsPass = false;
    m_IsOver = false;
    m_GameDly = 0;
    m_ExecState = 0;
  }

  public void Run()
  {
    // The first call after m_IschkResult is cleared only sets it and returns, so checking starts
    // one call later.
    if (!CCMaze.m_IschkResult)
    {
      CCMaze.m_IschkResult = true;
      return;
    }
    // Outside run mode touch input is blocked and the delay counts down; a delay of 32 with 10
    // subtracted per call holds four calls and the fifth acts.
    if (m_Mode != M_GAMERUN)
    {
      CCMaze.m_IsTouch = false;
      if (m_GameDly > 0)
      {
        m_GameDly -= CCPUB.getDeltaTime_H(1);
        return;
      }
    }
    switch (m_Mode)
    {
    case M_GAMEBEG:
      if ((this.cMaze.cScrMap.IsMoved(1)) && (CCMaze.m_FallDly_1St == 0))
        m_Mode = M_GAMERUN;
      break;
    case M_GAMERUN:
      if (chkFinish())
        setMode(M_CHKFINISH);
      break;
    case M_CHKFINISH:
      if (CCMaze.IsAllWaiting())
      {
        if (IsExistProp())
        {
          setMode(M_EXECPROP1);
          // Message 34 is sent when the task goals are not yet met before leftover props fire.
          if (!chkResult())
            CCGameRenderer.cMSG.SendMessage(34, 0, 0);
        }
        else if (IsExecPrize())
        {
          setMode(M_EXECPRICE);
          SendBonusMSG();
        }
        else
        {
          setMode(M_CHKRESULT);
        }
      }
      break;
    case M_EXECPROP1:
      // Moves on only when no triggerable prop remains and every jewel is waiting, so chain
      // reactions finish first.
      if ((ExecProp()) && (CCMaze.IsAllWaiting()))
      {
        if (IsExecPrize())
        {
          setMode(M_EXECPRICE);
          SendBonusMSG();
        }
        else
        {
          setMode(M_CHKRESULT);
        }
      }
      break;
    case M_EXECPRICE:
      // Condition 1 spends moves; any other condition spends time.
      if (CCMaze.m_PlayCondition == 1)
      {
        if ((MovePrice()) && (CCMaze.IsAllWaiting()))
          setMode(M_EXECPROP2);
      }
      else if ((TimePrice()) && (CCMaze.IsAllWaiting()))
      {
        setMode(M_EXECPROP2);
      }
      break;
    case M_EXECPROP2:
      if ((ExecProp()) && (CCMaze.IsAllWaiting()))
        setMode(M_CHKRESULT);
      break;
    case M_CHKRESULT:
      if (chkResult())
      {
        setMode(M_GAMEPASS);
        setIsPass(true);
        break;
      }
      setMode(M_GAMEOVER);
      setIsOver(true);
      break;
    case M_GAMEPASS:
      GamePass();
      break;
    case M_GAMEOVER:
      GameOver();
      break;
    case M_EXECSTATE:
      // A pass stays in this mode while CCRate.chkCondition holds and retries on each call; any
      // other state is applied at once.
      if ((m_ExecState == 7) && (CCRate.chkCondition()))
        break;
      CCPUB.setGameState(m_ExecState);
      break;
    default:
      break;
    }
  }

  /**
   * Ends play when a limited move or time count reaches zero or the mode object reports its goal
   * done; with a condition other than 1 or 2 it never ends.
   */
  public boolean chkFinish()
  {
    if (CCMaze.m_PlayCondition == 2)
    {
      if (CCCondition_Time.getTime() == 0L)
        return true;
      if (CCMaze.mModeObj.chkFinish())
        return true;
    }
    if (CCMaze.m_PlayCondition == 1)
    {
      if (CCCondition_Move.getMove() == 0)
        return true;
      if (CCMaze.mModeObj.chkFinish())
        return true;
    }
    return false;
  }

  /**
   * Every task code in m_TaskInfo must be met; unknown codes and an empty list count as met.
   */
  public boolean chkResult()
  {
    for (int j = 0; j < CCMaze.m_TaskInfoNum; j++)
    {
      switch (CCMaze.m_TaskInfo[j])
      {
      case 1:
        // Code 1 needs at least one star.
        if (CCMaze.m_GameStar == 0)
          return false;
        break;
      case 2:
        if (!CCMaze.m_IsAllOpened)
          return false;
        break;
      case 3:
        // Codes 3 and 4 need every non-null counter to reach its target.
        for (int k = 0; k < CCMode_Task.TaskNum; k++)
        {
          CCMode_Task.CCTask[] cTask = CCMode_Task.cTask;
          if ((cTask[k] != null) && (cTask[k].CurNum < cTask[k].TarNum))
            return false;
        }
        break;
      case 4:
        for (int k = 0; k < CCMode_Fall.m_FallNum; k++)
        {
          CCMode_Fall.CCFall[] cFall = CCMode_Fall.cFall;
          if ((cFall[k] != null) && (cFall[k].CurNum < cFall[k].TarNum))
            return false;
        }
        break;
      case 5:
        // Code 5 needs the clone count to reach its target.
        if (CCMode_Clone.m_CurNum < CCMode_Clone.m_TarNum)
          return false;
        break;
      default:
        break;
      }
    }
    return true;
  }
}
