/*
 * Spreads mucus from cells whose script attribute marks them as mucus onto one neighbouring still
 * jewel at a time, fading that jewel out while a pulsing mucus sprite fades in. Run is called each
 * tick: ScaleRun drives the pulse, a pending request in m_check_F (set through setFlag) is served
 * by Check once every jewel is waiting, and an active spread in m_change_F is advanced by Change.
 * IsExec picks the target and setMucus starts the spread, then Change deletes the jewel at full
 * alpha and Init resets the state. All spread state is static, so ShowMucus and IsExecClr see the
 * same target cell that Run is working on.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.Function.CCMedia;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCExec_OMucus {
    // EXTERN
    public static final float SCALEAREA = 0.1f;
    /**
     * With an amplitude of 0.1 and a step of 0.002 per Run, one full pulse takes 0.2 / 0.002 = 100
     * calls.
     */
    public static final float SCALESPEED = 0.002f;
    /**
     * Request flag set through setFlag; it stays set until Check runs while every jewel is
     * waiting.
     */
    public static boolean m_check_F = false;
    /**
     * True from setMucus until Change deletes the jewel or Init runs; while true, Check ignores
     * new requests.
     */
    public static boolean m_change_F = false;

    /**
     * Target cell of the current spread; Init sets both to -1, so ShowMucus and IsExecClr match no
     * grid cell.
     */
    public static int m_Row;
    public static int m_Col;
    public static float m_Count;
    public static float m_Scale;
    public static float m_ScaleA;
    public static float m_ScaleB;
    /**
     * Mucus sprite alpha from 0 to 1; the target jewel is drawn with 1 minus this value.
     */
    public static float m_Alpha;

    // OBJECT
    public CCMaze cMaze;	// Maze

    public CCExec_OMucus(CCMaze cM) {
        cMaze = cM;
    }

    private void ScaleRun() {
        m_Count += SCALESPEED;
        // Triangle wave on m_Count mod 0.2: at 0.05 it gives |0.05 - 0.1| = 0.05, at 0.1 it gives
        // 0, and at 0.15 it gives 0.05 again.
        m_Scale = Math.abs(m_Count % (SCALEAREA * 2f) - SCALEAREA);
        m_ScaleA = 1f + m_Scale;
        // m_ScaleA runs from 1.0 to 1.1 and m_ScaleB from 1.1 to 1.0 in opposite phase, so the
        // sprite stretches one way as it shrinks the other.
        m_ScaleB = SCALEAREA - m_Scale + 1f;
    }

    private void Change() {
        // If the target cell no longer holds a jewel, the spread is dropped rather than reading a
        // null entry.
        if (CCMaze.cJewels[m_Row][m_Col] == null) {
            Init();
            return;
        }
        // Set Alpha Value
        m_Alpha += CCPUB.getOffset(m_Alpha, 1.0, CCPUB.getDeltaTime_H(0.02f));
        CCMaze.cJewels[m_Row][m_Col].cPlayAct.mAlpha = 1f - m_Alpha;
        // Only an exact 1 ends the spread; the jewel is then deleted and the state reset so that a
        // later Check can start a new spread.
        if (m_Alpha == 1f) {
            cMaze.DelJewels(m_Row, m_Col);
            Init();
            return;
        }
    }

    // P.U.B.
    public void Init() {
        m_change_F = false;
        m_Alpha = 0f;
        m_Row = m_Col = -1;
    }

    public void Run() {
        ScaleRun();

        // Check runs before Change, so a spread that Check starts gets its first fade step in the
        // same tick.
        if (m_check_F)
            Check();

        if (m_change_F)
            Change();
    }

    public void Check() {
        // 有交換存在?
        if (m_change_F)
            return;

        // 全部微動中 ?
        if (!CCMaze.IsAllWaiting())
            return;

        // The flag is cleared only after all jewels are waiting, so a request made while jewels
        // are moving is retried on every Run.
        m_check_F = false;

        // On success setMucus has already stored the target; on failure Init clears any leftover
        // state.
        if (!IsExec()) {
            Init();
            return;
        }
    }

    public boolean IsExec() {
        // random start cell, then scan the 10x8 area cyclically
        int rndRow = CCPUB.Random(CCMaze.MAP_R);
        int rndCol = CCPUB.Random(CCMaze.MAP_C);
        for (int r = 0; r < CCMaze.MAP_R; r++) {
            for (int c = 0; c < CCMaze.MAP_C; c++) {
                int row = (r + rndRow) % CCMaze.MAP_R + CCMaze.m_Beg_R;
                int col = (c + rndCol) % CCMaze.MAP_C + CCMaze.m_Beg_C;
                // 無粘液 若無條件進入 ?
                if (!CCExec_Scr.IsScrMucus(row, col))
                    continue;

                // The switch falls through from the chosen case until cnt reaches 4, so exactly
                // four directions are tried once each. Starting at 2 tries l, r, u, d, and cases 4
                // to 7 repeat u, d, l, r so every start wraps around.
                int rnd = CCPUB.Random(4);    // 設定製造粘液方向 u->d->l->r
                int cnt = 0;
                switch (rnd) {
                    case 0:
                        if (ExecMucus_Sub(row - 1, col)) {// u
                            setMucus(row - 1, col);
                            return true;
                        }
                        cnt++;
                        if (cnt >= 4)
                            break;
                    case 1:
                        if (ExecMucus_Sub(row + 1, col)) {// d
                            setMucus(row + 1, col);
                            return true;
                        }
                        cnt++;
                        if (cnt >= 4)
                            break;
                    case 2:
                        if (ExecMucus_Sub(row, col - 1)) {// l
                            setMucus(row, col - 1);
                            return true;
                        }
                        cnt++;
                        if (cnt >= 4)
                            break;
                    case 3:
                        if (ExecMucus_Sub(row, col + 1)) {// r
                            setMucus(row, col + 1);
                            return true;
                        }
                        cnt++;
                        if (cnt >= 4)
                            break;
                    case 4:
                        if (ExecMucus_Sub(row - 1, col)) {// u
                            setMucus(row - 1, col);
                            return true;
                        }
                        cnt++;
                        if (cnt >= 4)
                            break;
                    case 5:
                        if (ExecMucus_Sub(row + 1, col)) {// d
                            setMucus(row + 1, col);
                            return true;
                        }
                        cnt++;
                        if (cnt >= 4)
                            break;
                    case 6:
                        if (ExecMucus_Sub(row, col - 1)) {// l
                            setMucus(row, col - 1);
                            return true;
                        }
                        cnt++;
                        if (cnt >= 4)
                            break;
                    case 7:
                        if (ExecMucus_Sub(row, col + 1)) {// r
                            setMucus(row, col + 1);
                            return true;
                        }
                        cnt++;
                        if (cnt >= 4)
                            break;
                }
            }
        }
        return false;
    }

    public boolean ShowMucus(int alyRow, int alyCol, int depth) {
        boolean flag = false;
        // Draws only at the current target; after Init m_Row is -1, so nothing is drawn and false
        // is returned.
        if (alyRow == m_Row)
            if (alyCol == m_Col) {
                int px = CCMaze.getCell_CX(m_Col) - CCMaze.m_Offset_X;
                int py = CCMaze.getCell_CY(m_Row) - CCMaze.m_Offset_Y;
                // Scales from ScaleRun give the pulse, and m_Alpha makes the sprite fade in as the
                // jewel fades out.
                Gbd.canvas.writeSprite(716, px, py, depth
                        , 1f, 1f, 1f, m_Alpha
                        , m_ScaleA, m_ScaleB, 0.0f, false, false);
                flag = true;
            }
        return flag;
    }

    // SUB
    public void setMucus(int row, int col) {
        // The mucus attribute is set right away, so ExecMucus_Sub, which needs attribute 0,
        // rejects this cell for later spreads.
        CCMaze.SetJewelsClr1(row, col, 1000);
        CCExec_Scr.SetScrAttr(row, col, CCExec_Scr.M_MUCUS);
        // reset values
        m_change_F = true;
        m_Row = row;
        m_Col = col;
        m_Alpha = 0f;

        CCMedia.PlaySound(18);
    }

    public boolean ExecMucus_Sub(int row, int col) {
        // 越界
        if (row < 0)
            return false;
        // Bounds use the full map size m_Map_R and m_Map_C, not the scanned MAP_R by MAP_C area.
        if (row >= CCMaze.m_Map_R)
            return false;
        if (col < 0)
            return false;
        if (col >= CCMaze.m_Map_C)
            return false;
        // 是否可以設定 Script Mucus Flag
        if (CCExec_Scr.GetScrAttr(row, col) != 0)
            return false;
        // 是否有珠寶存在
        if (CCMaze.cJewels[row][col] == null)
            return false;
        // 是否為靜止狀態珠寶
        if (CCMaze.cJewels[row][col].m_Ctrl != 3)
            return false;
        // 非粘液類的珠寶
        if (CCJewels.IsMucus(CCMaze.cJewels[row][col].m_Type))
            return false;
        // Exec Mucus
        return true;
    }

    /**
     * Returns false only for the cell currently being covered while a spread is active.
     */
    public static boolean IsExecClr(int alyRow, int alyCol) {
        if (!m_change_F)
            return true;
        if (m_Row != alyRow)
            return true;
        if (m_Col != alyCol)
            return true;
        return false;
    }

    public static void setFlag(boolean flag) {
        // When true, the next Run calls Check.
        m_check_F = flag;
    }

}
