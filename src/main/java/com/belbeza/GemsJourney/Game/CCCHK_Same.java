/*
 * Finds runs of three or more jewels of one type, first along each row and then down each column,
 * and marks them in each jewel's m_Flag: bit 0x2 for a row match, 0x4 for a column match.
 * Search_Fun walks a run recursively through the shared search fields, with Next_Pos and Prev_Pos
 * stepping along the current direction. On unwinding it adds combo and score and picks a cell for
 * a special flag: 0x80 for five or more, 0x10 or 0x20 for four, 0x40 where a row and a column run
 * cross. Main runs one full pass.
 */
package com.belbeza.GemsJourney.Game;

public class CCCHK_Same
{
  public int m_Combo;
  /**
   * Bits gathered from the run's cells by chkFlag: 0x6 when a cell already has the other
   * direction's clear bit, 0x100 when a cell has that bit.
   */
  public int m_Flag;
  public int m_Search_C;
  /**
   * Length of the run so far; shared across the recursion, so on unwinding every cell sees the
   * run's total length.
   */
  public int m_Search_Count;
  public int m_Search_Dire;
  public int m_Search_R;
  /**
   * Type of the run's first cell, or -1 before one is read.
   */
  public int m_Search_Type;
  public CCMaze cMaze;

  public CCCHK_Same(CCMaze cMaze)
  {
    this.cMaze = cMaze;
  }

  // Scans every row (direction 7), then every column (direction 8), for runs of matching jewels.
  private void JwewlsCheck()
  {
    // Direction 7 walks columns along a row; direction 8 walks rows down a column.
    this.m_Search_Dire = 7;
    this.m_Search_R = CCMaze.m_Beg_R;
    while (this.m_Search_R < CCMaze.m_Map_R)
    {
      this.m_Search_C = CCMaze.m_Beg_C;
      while (this.m_Search_C < CCMaze.m_Map_C)
      {
        this.m_Flag = 0;
        this.m_Search_Count = 0;
        this.m_Search_Type = -1;
        Search_Fun();
        // Search_Fun leaves the position on the run's last cell, so this step resumes past the run
        // and its cells are not searched again.
        this.m_Search_C++;
      }
      this.m_Search_R++;
    }
    this.m_Search_Dire = 8;
    this.m_Search_C = CCMaze.m_Beg_C;
    while (this.m_Search_C < CCMaze.m_Map_C)
    {
      this.m_Search_R = CCMaze.m_Beg_R;
      while (this.m_Search_R < CCMaze.m_Map_R)
      {
        this.m_Flag = 0;
        this.m_Search_Count = 0;
        this.m_Search_Type = -1;
        Search_Fun();
        this.m_Search_R++;
      }
      this.m_Search_C++;
    }
  }

  private boolean Next_Pos()
  {
    // Steps one cell in the current direction and returns false at the last column or row, so
    // recursion stops at the edge.
    if ((this.m_Search_Dire == 7) && (this.m_Search_C < CCMaze.m_Map_C - 1))
    {
      this.m_Search_C++;
      return true;
    }
    if ((this.m_Search_Dire == 8) && (this.m_Search_R < CCMaze.m_Map_R - 1))
    {
      this.m_Search_R++;
      return true;
    }
    return false;
  }

  private boolean Prev_Pos()
  {
    if ((this.m_Search_Dire == 7) && (this.m_Search_C >= 1))
    {
      this.m_Search_C--;
      return true;
    }
    if ((this.m_Search_Dire == 8) && (this.m_Search_R >= 1))
    {
      this.m_Search_R--;
      return true;
    }
    return false;
  }

  // Recursively extends the current run; on unwinding, marks runs of 3+ for clearing and sets special flags.
  private void Search_Fun()
  {
    int row = this.m_Search_R;
    int col = this.m_Search_C;
    // The cell's position within the run, 0 for the first cell.
    int startCount = this.m_Search_Count;
    int type = getJewelsType(row, col);
    if (CCJewels.IsNoMatch(type))
      return;
    if (this.m_Search_Type == -1)
      this.m_Search_Type = type;
    if (type == -1)
      return;
    if (this.m_Search_Type != type)
    {
      // Stepping back onto the last matching cell lets the caller's increment restart the scan at
      // this mismatching cell.
      Prev_Pos();
      return;
    }
    // A matching jewel whose cell control is not 3 ends the run without being counted.
    if (CCMaze.getCellCtrl(this.m_Search_R, this.m_Search_C) != 3)
      return;
    this.m_Search_Count++;
    chkFlag(this.m_Search_R, this.m_Search_C);
    if (Next_Pos())
      Search_Fun();
    if (this.m_Search_Count >= 3)
    {
      // Example: a row run of four at columns 2 to 5 gives count 4 at each cell; every cell gets
      // the clear bit and an S_CLR_4 score, and the combo is added once, at column 5, where count
      // equals startCount + 1.
      setClearFlag(row, col);
      // Scoring is skipped when the run crosses a jewel already cleared in the other direction.
      if ((this.m_Flag & (0x4 | 0x2)) != (0x4 | 0x2))
      {
        if (this.m_Search_Count == startCount + 1)
          this.cMaze.cCombo.AddCombo();
        this.m_Combo = CCExec_Combo.getComboCount();
        switch (this.m_Search_Count)
        {
        case 3:
          CCExec_Score.setJewelsScore(row, col, CCExec_Score.S_CLR_3, this.m_Combo);
          break;
        case 4:
          CCExec_Score.setJewelsScore(row, col, CCExec_Score.S_CLR_4, this.m_Combo);
          break;
        default:
          CCExec_Score.setJewelsScore(row, col, CCExec_Score.S_CLR_5, this.m_Combo);
          break;
        }
      }
      CCJewels[][] cJewels = CCMaze.cJewels;
      // Jewels carrying prop 1, 3, 4 or 5 never receive a special flag.
      switch (cJewels[row][col].m_Prop)
      {
      case 1:
      case 3:
      case 4:
      case 5:
        return;
      default:
        break;
      }
      if (this.m_Search_Count >= 5)
      {
        // When a cell in the run has bit 0x100, the special goes to that cell; otherwise it goes
        // to the run's first cell.
        if ((this.m_Flag & 0x100) == 0x100)
        {
          if ((0x100 & cJewels[row][col].m_Flag) == 0x100)
            cJewels[row][col].m_Flag |= 0x80;
          return;
        }
        if (startCount == 0)
          cJewels[row][col].m_Flag |= 0x80;
        return;
      }
      if (this.m_Search_Count == 4)
      {
        if ((this.m_Flag & 0x100) == 0x100)
        {
          if ((0x100 & cJewels[row][col].m_Flag) == 0x100)
          {
            // A column run of four sets 0x10, a row run 0x20.
            if (this.m_Search_Dire == 8)
              cJewels[row][col].m_Flag |= 0x10;
            else
              cJewels[row][col].m_Flag |= 0x20;
          }
          return;
        }
        if (startCount == 0)
        {
          if (this.m_Search_Dire == 8)
            cJewels[row][col].m_Flag |= 0x10;
          else
            cJewels[row][col].m_Flag |= 0x20;
        }
        return;
      }
      // Only a run of three reaches here; a cell with both clear bits, where a row and a column
      // run meet, gets 0x40.
      if (((this.m_Flag & (0x4 | 0x2)) == (0x4 | 0x2)) && ((cJewels[row][col].m_Flag & (0x4 | 0x2)) == (0x4 | 0x2)))
        cJewels[row][col].m_Flag |= 0x40;
    }
  }

  private void chkFlag(int row, int col)
  {
    if ((this.m_Search_Dire == 7) && ((0x4 & CCMaze.cJewels[row][col].m_Flag) == 0x4))
      this.m_Flag |= 0x4 | 0x2;
    if ((this.m_Search_Dire == 8) && ((0x2 & CCMaze.cJewels[row][col].m_Flag) == 0x2))
      this.m_Flag |= 0x4 | 0x2;
    if ((0x100 & CCMaze.cJewels[row][col].m_Flag) == 0x100)
      this.m_Flag |= 0x100;
  }

  private void setClearFlag(int row, int col)
  {
    if (this.m_Search_Dire == 7)
      CCMaze.cJewels[row][col].m_Flag |= 0x2;
    if (this.m_Search_Dire == 8)
      CCMaze.cJewels[row][col].m_Flag |= 0x4;
  }

  public void Main()
  {
    JwewlsCheck();
  }

  public int getJewelsType(int row, int col)
  {
    // Returns -1, treated as no match, for a cell getCellType rejects or whose jewel control is
    // not 3.
    if (CCMaze.getCellType(row, col, true, false) == -1)
      return -1;
    CCJewels[][] cJewels = CCMaze.cJewels;
    if (cJewels[row][col].m_Ctrl != 3)
      return -1;
    return cJewels[row][col].m_Type;
  }
}
